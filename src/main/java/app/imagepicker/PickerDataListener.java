/*
 * Callback interface for a picker's data events, covering the image list, single items, the
 * current selection, status text and the PickerViewData. An implementer receives updates without
 * holding the data itself.
 */
package app.imagepicker;

import android.net.Uri;

import app.imageloading.ImageLoader;

import com.zalvovel.greetings.imagePicker.ui.picker.model.PickerListItem;
import com.zalvovel.greetings.imagePicker.ui.picker.model.PickerViewData;

import java.util.ArrayList;
import java.util.List;

public interface PickerDataListener {
    void onCountChanged(int count);

    void onError(String message);

    void onImagesLoaded(List items);

    void onImageUpdated(int position, PickerListItem.Image image);

    /**
     * Carries the current view data along with the clicked position and that item's URI string.
     */
    void onItemClicked(PickerViewData pickerViewData, int position, String uri);

    void onItemRemoved(int position);

    void onLoadingStarted();

    void onMessage(String message);

    void onSelectionCleared();

    /**
     * uriList is a raw list, passed together with the ImageLoader and the multiple-selection flag.
     */
    void onSelectionRestored(ArrayList uriList, ImageLoader imageLoader, boolean allowMultiple);

    void onTitleChanged(String title);

    void onUrisSelected(List<? extends Uri> list);

    void onViewDataReady(PickerViewData pickerViewData);

    void onViewDataUpdated(PickerViewData pickerViewData);
}
