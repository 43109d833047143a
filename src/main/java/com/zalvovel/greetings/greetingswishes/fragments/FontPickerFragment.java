/*
 * Lists the font files bundled in the assets folder named fonts and shows them in a list through a
 * FontAdapter, which is given the host activity. The list is filled once, when the view is
 * created.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;

import java.io.IOException;

import app.adapters.FontAdapter;

public final class FontPickerFragment extends base.BaseFragment {
    public final FontAdapter.FontSelectedListener activity;
    public RecyclerView fontList;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fontList = view.findViewById(R.id.font_list);
        try {
            // Returns bare file names relative to fonts, not full asset paths; an empty folder
            // gives an empty array.
            String[] fontA = requireContext().getAssets().list("fonts");
            // The host must be a CreateOwnActivity, or this cast throws ClassCastException.
            FontAdapter fontAdapter = new FontAdapter(fontA, (CreateOwnActivity) requireActivity());
            fontList.setAdapter(fontAdapter);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("status", "FontPickerFragment e : " + e.getMessage());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.quotes_font_selector, container, false);
    }

    /**
     * The framework's constructor for a panel restored with its activity.
     */
    public FontPickerFragment() {
        this(null);
    }

    public FontPickerFragment(CreateOwnActivity activity) {
        // onViewCreated does not read this field; it passes requireActivity to the adapter.
        this.activity = activity;
    }
}
