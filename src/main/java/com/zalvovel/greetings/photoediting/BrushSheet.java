/*
 * Bottom sheet for brush settings: the view inflates the properties layout, routes both seek bars
 * to this fragment, and fills a horizontal colour row from ColorPickerAdapter. Seek bar moves are
 * forwarded by view id, and a colour tap closes the sheet before the colour is reported. The host
 * sets the public listener field before showing the sheet; while it is null, every event is
 * dropped.
 */
package com.zalvovel.greetings.photoediting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvovel.greetings.R;

/**
 * Brush settings: colour, opacity (0-100) and size, each reported to the listener as it changes.
 */
public final class BrushSheet extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    public interface BrushListener {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    /**
     * Set by the host; while null, progress changes are ignored and a colour tap neither reports
     * nor closes the sheet.
     */
    public BrushListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvColor = view.findViewById(R.id.rvColors);
        SeekBar sbOpacity = view.findViewById(R.id.sbOpacity);
        SeekBar sbSize = view.findViewById(R.id.sbSize);
        sbOpacity.setOnSeekBarChangeListener(this);
        sbSize.setOnSeekBarChangeListener(this);
        rvColor.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(requireContext());
        // The sheet closes before the colour is reported, and only when a listener exists;
        // otherwise the tap does nothing and the sheet stays open.
        colorPickerAdapter.onColorPickerClickListener = colorCode -> {
            if (listener != null) {
                dismiss();
                listener.onColorChanged(colorCode);
            }
        };
        rvColor.setAdapter(colorPickerAdapter);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener == null) {
            return;
        }
        if (seekBar.getId() == R.id.sbOpacity) {
            listener.onOpacityChanged(progress);
        } else if (seekBar.getId() == R.id.sbSize) {
            listener.onBrushSizeChanged(progress);
        }
    }

    /**
     * Nothing happens here because every value is already reported from onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
