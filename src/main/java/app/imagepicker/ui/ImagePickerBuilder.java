/*
 * Records image-picker options by writing them straight into the static fields of
 * ImagePickerConfig, then launches the album activity through a result launcher. A builder comes
 * from ImagePickerHost.initialize, which first resets the config and stores the image loader, so
 * these setters only change options on top of that state. Because every setter writes global
 * static fields, two builders used at once share a single configuration. launch fills any text
 * still empty with string resources, and the thumbnail size if it is still unset, before it starts
 * the activity.
 */
package app.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.imagePicker.ui.album.ui.AlbumActivityImagePicker;

import java.util.ArrayList;

public final class ImagePickerBuilder {
    public final ImagePickerConfig config;
    public final ImagePickerHost host;

    public ImagePickerBuilder(ImagePickerHost imagePickerHost) {
        this.host = imagePickerHost;
        this.config = ImagePickerConfig.INSTANCE;
    }

    public final void setColumnCount(int i) {
        // getClass only fails fast when config is null. The value goes into the static field, not
        // through the instance.
        this.config.getClass();
        ImagePickerConfig.columnCount = i;
    }

    public final void setDefaultSpans() {
        this.config.getClass();
        // Portrait gets one span and landscape gets two.
        ImagePickerConfig.spanCountPortrait = 1;
        ImagePickerConfig.spanCountLandscape = 2;
    }

    public final void setSizeRange(int i, int i2) {
        this.config.getClass();
        ImagePickerConfig.sizeRangeStart = i;
        ImagePickerConfig.sizeRangeEnd = i2;
        // The bounds are stored as given, and the flag records that a range was set.
        ImagePickerConfig.sizeRangeEnabled = true;
    }

    public final void setAllImagesTitle() {
        this.config.getClass();
        ImagePickerConfig.allImagesTitle = "All of your photos";
    }

    public final void enableCamera() {
        this.config.getClass();
        ImagePickerConfig.cameraEnabled = true;
    }

    public final void setDoneIcon(Drawable drawable) {
        this.config.getClass();
        ImagePickerConfig.doneIcon = drawable;
    }

    public final void setEmptyMessage() {
        this.config.getClass();
        ImagePickerConfig.emptyMessage = "Please Select some images";
    }

    public final void setMaxReachedMessage() {
        this.config.getClass();
        ImagePickerConfig.maxReachedMessage = "You can't select any more.";
    }

    public final void setMaxSelection(int numberOfImages) {
        // A zero or negative count is raised to 1, so setMaxSelection(-3) stores 1.
        if (numberOfImages <= 0) {
            numberOfImages = 1;
        }
        this.config.getClass();
        ImagePickerConfig.maxSelection = numberOfImages;
    }

    public final void setSelectedImages(ArrayList arrayList) {
        this.config.getClass();
        ImagePickerConfig.selectedImages = arrayList;
    }

    public final void setSingleSelection() {
        this.config.getClass();
        ImagePickerConfig.selectionMode = 1;
    }

    public final void disableFolderView() {
        this.config.getClass();
        ImagePickerConfig.folderViewEnabled = false;
    }

    public final void launch(ActivityResultLauncher<Intent> activityResultLauncher) {
        // getClass throws if host is null. Both references are weak, so either one may already
        // have been cleared by the time launch runs.
        this.host.getClass();
        Activity activity = this.host.activityRef.get();
        Fragment fragment = this.host.fragmentRef.get();
        // An activity takes precedence over a fragment. With a null activity and a fragment, the
        // fragment's getContext is used, and it can be null when the fragment is detached, which
        // leads to the exception below.
        Context context = activity != null ? activity : fragment != null ? fragment.getContext() : null;
        if (context == null) {
            throw new NullPointerException("Activity or Fragment Null");
        }
        this.config.getClass();
        // Without an image loader, only a toast is shown, no defaults are filled in and the
        // intent is not launched.
        if (ImagePickerConfig.imageLoader == null) {
            Toast.makeText(context, "Image picker not launched", 0).show();
            return;
        } else {
            // The launched flag is set once per config. launchState is checked for null before the
            // flag is set.
            if (!ImagePickerConfig.launched) {
                ImagePickerConfig.launchState.getClass();
                ImagePickerConfig.launched = true;
            }
            // Only messages that are still empty are filled from string resources, so values set
            // through the setters above are kept.
            if (ImagePickerConfig.emptyMessage.length() == 0) {
                String string = context.getString(R.string.msg_no_selected);
                ImagePickerConfig.emptyMessage = string;
            }
            if (ImagePickerConfig.maxReachedMessage.length() == 0) {
                String string2 = context.getString(R.string.msg_full_image);
                ImagePickerConfig.maxReachedMessage = string2;
            }
            if (ImagePickerConfig.allImagesTitle.length() == 0) {
                String string3 = context.getString(R.string.str_all_view);
                ImagePickerConfig.allImagesTitle = string3;
            }
            if (ImagePickerConfig.albumTitle.length() == 0) {
                String string4 = context.getString(R.string.album);
                ImagePickerConfig.albumTitle = string4;
            }
            int i = ImagePickerConfig.albumThumbnailSize;
            // Integer.MAX_VALUE marks a size that was never set. In that case the size is read
            // from the album_thum_size dimension, in pixels, and truncated to int.
            ImagePickerConfig.albumThumbnailSize = i == Integer.MAX_VALUE ? (int) context.getResources().getDimension(R.dimen.album_thum_size) : i;
        }
        Intent intent = new Intent(context, AlbumActivityImagePicker.class);
        if (activity != null || fragment != null) {
            activityResultLauncher.launch(intent);
        } else {
            throw new NullPointerException("Activity or Fragment Null");
        }
    }
}
