package com.zalvovel.greetings.imagePicker.ui.picker.model;

/**
 * What the picker screen shows: its title and the number of grid columns.
 */
public final class PickerViewData {
    public final String title;
    public final int spanCount;

    public PickerViewData(String title, int spanCount) {
        this.title = title;
        this.spanCount = spanCount;
    }
}
