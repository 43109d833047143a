/*
 * Callbacks an image picker uses to report picked images and navigation, and to drive detail,
 * loading, error and message display.
 */
package ui.imagepicker;

import android.net.Uri;

import app.imageloading.ImageLoader;

import com.zalvovel.greetings.imagePicker.ui.detail.model.DetailImageViewData;

import java.util.List;

public interface ImagePickerListener {
  /**
   * The count is passed alongside the list of picked image URIs.
   */
  void onImagesPicked(int imageCount, List<? extends Uri> imageUris);

  void onBack();
  void dismiss();
  void onRetry();
  void setImageLoader(ImageLoader imageLoader);
  void showImageDetail(DetailImageViewData image);
  void hideImageDetail(DetailImageViewData item);
  void showLoading();
  void hideLoading();
  void showError(String message);
  void showMessage(String message);
}
