/*
 * Bottom-sheet dialog for editing a piece of text. It opens fully expanded at 65% of the screen
 * height, fills the field with the starting text with the cursor at the end, and brings up the
 * keyboard. The done button sends the text to the listener through SendTextClickListener, and the
 * close card dismisses the sheet through DismissClickListener.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.app.Dialog;
import logging.Logger2;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import bindings.TextEditingFragmentBinding;

public final class TextEditingFragment extends BottomSheetDialogFragment {
    public TextEditingFragmentBinding binding;
    /**
     * The activity passed to the constructor receives the edited text.
     */
    public final TextEditListener listener;
    /**
     * Must be non-null: onViewCreated reads its length.
     */
    public final String text;

    public interface TextEditListener {
        void onTextSaved(String str);
    }

    public TextEditingFragment(CreateOwnActivity createOwnActivity, String str) {
        this.listener = createOwnActivity;
        this.text = str;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.NewDialog);
        // Opening expanded with skipCollapsed means a swipe down hides the sheet instead of
        // stopping at the peek height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setHideable(true);
        return dialog;
    }

    @Override
    public final int getTheme() {
        // Matches the style given to the dialog in onCreateDialog.
        return R.style.NewDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.text_editing_fragment, viewGroup, false);
        // missingId names the view being checked next, so the exception reports the first missing
        // one.
        int missingId = R.id.container_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) Logger2.findChildViewById(inflate, R.id.container_layout);
        if (constraintLayout != null) {
            missingId = R.id.done;
            ImageView imageView = (ImageView) Logger2.findChildViewById(inflate, R.id.done);
            if (imageView != null) {
                missingId = R.id.edit_text;
                EditText editText = (EditText) Logger2.findChildViewById(inflate, R.id.edit_text);
                if (editText != null) {
                    missingId = R.id.ic_menu_close;
                    MaterialCardView materialCardView = (MaterialCardView) Logger2.findChildViewById(inflate, R.id.ic_menu_close);
                    if (materialCardView != null) {
                        this.binding = new TextEditingFragmentBinding((ConstraintLayout) inflate, constraintLayout, imageView, editText, materialCardView);
                        return inflate;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.containerLayout;
        // Uses the whole display's height: a 2000 px tall screen gives a 1300 px container.
        constraintLayout.getLayoutParams().height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.65d);
        EditText editText = (EditText) view.findViewById(R.id.edit_text);
        editText.setText(this.text);
        // Places the cursor after the starting text; an empty text leaves the cursor where setText
        // put it.
        if (this.text.length() > 0) {
            editText.setSelection(this.text.length());
        }
        // Focus comes first so the keyboard toggled below targets this field.
        editText.requestFocus();
        ((ImageView) this.binding.done).setOnClickListener(new SendTextClickListener(this, editText));
        ((MaterialCardView) this.binding.icMenuClose).setOnClickListener(new DismissClickListener(this));
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            // Toggles the keyboard on for the sheet; SendTextClickListener toggles it again when
            // the text is sent.
            inputMethodManager.toggleSoftInput(0, 1);
        }
    }
}
