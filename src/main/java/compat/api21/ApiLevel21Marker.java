/*
 * Empty ApiCompatBase subclass annotated with TargetApi level 21.
 */
package compat.api21;

import android.annotation.TargetApi;

@TargetApi(21)
public final class ApiLevel21Marker extends ApiCompatBase {
}
