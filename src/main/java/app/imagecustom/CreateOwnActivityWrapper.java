/*
 * Holds one fixed reference to a CreateOwnActivity; the class does nothing beyond storing it.
 */
package app.imagecustom;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;

public final class CreateOwnActivityWrapper {
    public final CreateOwnActivity activity;

    public CreateOwnActivityWrapper(CreateOwnActivity createOwnActivity) {
        this.activity = createOwnActivity;
    }
}
