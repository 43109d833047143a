/*
 * A final subclass of MediaHolder that adds no members of its own.
 */
package app.media;

import base.MediaHolder;

public final class BaseMediaHolder extends MediaHolder {
}
