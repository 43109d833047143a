/*
 * Supplies the end icon for a text field whose content can be shown or masked as a password. The
 * icon is always visible, its image is the eye drawable unless the constructor gets a nonzero id,
 * and clicks go to a MultiClickListener built around this delegate. Whether the password counts as
 * visible is read from the attached EditText's transformation method each time. Masking methods do
 * nothing until setEditText has attached a field.
 */
package app.clicks;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.resids.DrawableResIds;
import app.resids.StringResIds;

public final class PasswordToggleDelegate extends EndIconDelegate {

    public EditText editText;
    public int iconResId = DrawableResIds.design_password_eye;
    public final MultiClickListener clickListener = new MultiClickListener(this, 1);

    @Override
    public final void onSetup() {
        refreshIconState();
    }

    @Override
    public final int getIconContentDescription() {
        return StringResIds.password_toggle_content_description;
    }

    @Override
    public final int getIconResId() {
        return iconResId;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clickListener;
    }

    @Override
    public final boolean isEndIconVisible() {
        return true;
    }

    @Override
    public final boolean isPasswordVisible() {
        TextView textView = editText;
        // A missing EditText counts as visible. Only a PasswordTransformationMethod on the field
        // counts as masked.
        return !(textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        refreshIconState();
    }

    @Override
    public final void maskPassword() {
        TextView textView = editText;
        if (textView != null) {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void applyInitialTransformation() {
        TextView textView = editText;
        // Masking is applied only when the input type equals one of these four exact values. Any
        // other value, including one that adds further bits to them, leaves the text unmasked.
        boolean isPasswordInput = textView != null && (
                textView.getInputType() == 16
                        || textView.getInputType() == 128
                        || textView.getInputType() == 144
                        || textView.getInputType() == 224
        );
        if (isPasswordInput) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public PasswordToggleDelegate(com.google.android.material.textfield.a_2 textInputLayout, int resId) {
        super(textInputLayout);
        // Zero means no override, so the default eye drawable stays.
        if (resId != 0) {
            this.iconResId = resId;
        }
    }
}
