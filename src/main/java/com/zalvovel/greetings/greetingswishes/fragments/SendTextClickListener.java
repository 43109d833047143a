/*
 * Done-button handler of the text sheet. It hands the typed text to the sheet's listener, toggles
 * the soft keyboard and closes the sheet.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class SendTextClickListener implements View.OnClickListener {
    public final EditText editText;
    public final TextEditingFragment fragment;

    public SendTextClickListener(TextEditingFragment textEditingFragment, EditText editText) {
        this.fragment = textEditingFragment;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        TextEditingFragment textEditingFragment = this.fragment;
        // The whole field is passed as a String, even when empty, before the keyboard or the sheet
        // changes.
        textEditingFragment.listener.onTextSaved(this.editText.getText().toString());
        InputMethodManager inputMethodManager = (InputMethodManager) textEditingFragment.requireContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            // Toggling hides the keyboard that onViewCreated brought up, if it is still showing.
            inputMethodManager.toggleSoftInput(1, 0);
        }
        textEditingFragment.dismiss();
    }
}
