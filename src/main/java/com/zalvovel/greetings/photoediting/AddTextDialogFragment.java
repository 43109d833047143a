/*
 * Shows a full-screen, transparent dialog where the user edits a piece of text and picks its
 * color, font and alignment, then hands the result back through `TextSubmitListener`.
 * `newInstance` packs the starting text, color, gravity and font into the arguments and shows the
 * dialog at once. `onViewCreated` wires the alignment buttons and both pickers, applies the
 * starting values from the arguments and opens the keyboard. The done button hides the keyboard,
 * dismisses the dialog and reports the text with the current color, font and the edit box's own
 * gravity.
 */
package com.zalvovel.greetings.photoediting;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

import androidx.core.content.ContextCompat;

import logging.Logger2;

import fonts.FontItem;

import java.util.Objects;

/**
 * The caller assigns `listener` after `newInstance` returns; if it is left null, submitting still
 * closes the dialog but reports nothing.
 */
public class AddTextDialogFragment extends DialogFragment {
    public interface TextSubmitListener {
        /*
         * Callback for submitted text
         * inputText Entered text.
         * colorCode Color is to be used .
         */
        void onTextSubmitted(String inputText, int colorCode, Typeface typeface, int gravity);
    }

    /**
     * Passed as the flags argument to both keyboard calls, so no extra show or hide flags are
     * requested.
     */
    public static final int INITIAL_FLAG = 0;
    /**
     * Holds the color that is submitted. It is set from the arguments first and then replaced by
     * each pick in the color strip.
     */
    public int selectedColor;
    public EditText editText;
    public InputMethodManager inputMethodManager;
    public TextSubmitListener listener;
    /**
     * Holds only the starting gravity from the arguments. The alignment buttons change the edit
     * box directly, and submission reads the box's gravity, not this field.
     */
    public int gravity;
    /**
     * Stays `Typeface.DEFAULT` unless the arguments carry a `FontItem` with a non-null typeface or
     * the user picks a font.
     */
    public Typeface typeface = Typeface.DEFAULT;
    public ImageView doneButton;

    /**
     * Besides building the fragment, this shows it under the tag "h" through the activity's
     * support fragment manager. The values live in the arguments bundle, so `onViewCreated` can
     * read them again when the fragment is rebuilt.
     */
    public static AddTextDialogFragment newInstance(@NonNull AppCompatActivity activity, String text, int colorCode, int gravity, FontItem typeface) {
        AddTextDialogFragment fragment = new AddTextDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_input_text", text);
        args.putInt("extra_color_code", colorCode);
        args.putInt("extra_gravity", gravity);
        args.putSerializable("extra_typeface", typeface);
        Logger2.log("from show.");
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "h");
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    /**
     * Sizes the dialog window to fill both width and height with a see-through background. This
     * runs on every start, so the layout's own background is all that shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editText = view.findViewById(R.id.add_text_edit_text);
        inputMethodManager = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        doneButton = view.findViewById(R.id.add_text_done_tv);
        ImageView leftAlign = view.findViewById(R.id.left_align_tv);
        ImageView rightAlign = view.findViewById(R.id.right_align_tv);
        ImageView centerAlign = view.findViewById((R.id.center_align_tv));

        leftAlign.setOnClickListener(v->
        {
            // Alignment clicks are ignored while the text is empty or only whitespace. In that
            // case the gravity and the highlighted icon stay as they are.
            if(!editText.getText().toString().trim().isEmpty()) {
                editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // The chosen button is tinted `colorPrimary` and the other two white. The same
                // tinting appears below for the starting gravity.
                rightAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                leftAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                centerAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            }
        });
        rightAlign.setOnClickListener(v->
        {
            if(!editText.getText().toString().trim().isEmpty()) {
                editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                rightAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                leftAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                centerAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            }
        });
        centerAlign.setOnClickListener(v->
        {
            if(!editText.getText().toString().trim().isEmpty()) {
                editText.setGravity(Gravity.CENTER);
                rightAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                leftAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                centerAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            }
        });
        RecyclerView colorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        colorPickerRecyclerView.setLayoutManager(layoutManager);

        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        // Recolors the text at once and remembers the color, so the preview and the submitted
        // value stay the same.
        colorPickerAdapter.onColorPickerClickListener = colorCode -> {
            selectedColor = colorCode;
            editText.setTextColor(colorCode);
        };
        colorPickerRecyclerView.setAdapter(colorPickerAdapter);

        RecyclerView fontPickerRecyclerView = view.findViewById(R.id.add_text_family_picker_recycler_view);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        fontPickerRecyclerView.setLayoutManager(layoutManager2);

        Charsets charsets = new Charsets(getActivity());
        // A chosen font replaces `typeface` and is applied to the edit box straight away.
        charsets.onFontSelectedListener = new Charsets.OnFontSelectedListener() {
            @Override
            public void onFontSelected(FontItem fontItem) {
                typeface = fontItem.typeface;
                editText.setTypeface(typeface);
            }
        };
        fontPickerRecyclerView.setAdapter(charsets);

        // Read the initial state from the arguments
        editText.setText(getArguments().getString("extra_input_text"));
        // `Bundle.getInt` returns 0 when the key is absent, which gives a color value of 0.
        selectedColor = getArguments().getInt("extra_color_code");
        // As with the color, a missing gravity reads as 0, which matches none of the cases in the
        // switch below, so no alignment icon is highlighted.
        gravity = getArguments().getInt("extra_gravity");
        if (getArguments().containsKey("extra_typeface"))
        {
            FontItem item = (FontItem)getArguments().getSerializable("extra_typeface");
            // A missing `FontItem` or one whose typeface is null leaves the default typeface in
            // place.
            if (item != null && item.typeface != null)
                typeface = item.typeface;
        }
        editText.setTextColor(selectedColor);
        editText.setGravity(gravity);
        editText.setTypeface(typeface);
        // Forces the soft keyboard open, and the following `requestFocus` puts typing into the
        // edit box.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, INITIAL_FLAG);
        editText.requestFocus();
        // Only the three exact combinations used by the alignment buttons are matched. Any other
        // gravity, such as plain `Gravity.START` without `CENTER_VERTICAL`, leaves all icons in
        // their layout tint.
        switch (gravity)
        {
            case Gravity.START | Gravity.CENTER_VERTICAL:
                rightAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                leftAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                centerAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            break;
            case Gravity.CENTER:
                rightAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                leftAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                centerAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            break;
            case Gravity.END | Gravity.CENTER_VERTICAL:
                rightAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                leftAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                centerAlign.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            break;
        }

        // Notify the listener when the user is done with text editing
        doneButton.setOnClickListener(view1 -> {
            // The keyboard is hidden and the dialog dismissed before the text is read. The
            // `editText` reference still returns its content after dismissal.
            inputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), INITIAL_FLAG);
            dismiss();
            String inputText = editText.getText().toString();
            // Empty text is never submitted, but whitespace-only text is, because this check does
            // not trim. That differs from the alignment buttons above.
            if (!TextUtils.isEmpty(inputText) && listener != null) {
                // `editText.getGravity()` carries any alignment the user picked, which may differ
                // from the starting `gravity` field.
                listener.onTextSubmitted(inputText, selectedColor, typeface, editText.getGravity());
            }
        });
    }
}
