/*
 * Operations a picker screen exposes to whatever drives it: changing the image list and selection,
 * loading and empty states, camera, permissions and registering a PickerListener.
 */
package app.imagepicker;

import android.net.Uri;

import com.zalvovel.greetings.imagePicker.ui.picker.PickerActivityImagePicker;

import java.util.ArrayList;
import java.util.List;

public interface PickerView {
    void addImage(Uri uri);

    void clearAll();

    void clearSelection();

    List<Uri> getSelectedUris();

    void hideLoading();

    void openCamera();

    void refreshList();

    void removeImageAt(int i);

    void requestPermissions();

    void setPickerListener(PickerActivityImagePicker.PickerListener listener);

    void showEmptyState();

    void showImages(ArrayList images);

    void showLoading();

    void updateSelectionCount(int count);
}
