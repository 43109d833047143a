/*
 * Closes the text-editing bottom sheet when the close control is tapped, without passing any text
 * back.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final TextEditingFragment fragment;

    public DismissClickListener(TextEditingFragment textEditingFragment) {
        this.fragment = textEditingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
