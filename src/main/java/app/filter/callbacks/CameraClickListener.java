/*
 * Handles two toolbar actions for the image editing screen, chosen by the which code given at
 * construction. Code 0 checks for a camera and for media permission, points the capture intent at
 * a fixed cache file, records that file's path on the activity and launches the camera through the
 * activity's launcher. Any other code turns the activity's image view a further 90 degrees.
 */
package app.filter.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalvovel.greetings.statusMaker.activities.ImageEditingActivity;
import com.zalvovel.greetings.utils.Utils;

import java.io.File;

public final class CameraClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;
    public final int which;

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                ImageEditingActivity imageEditingActivity = activity;
                int i = ImageEditingActivity.DEFAULT_POSITION;
                String str = "Camera not found on this device";
                if (imageEditingActivity.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                    // A null or false permission result returns with no toast, since
                    // Boolean.TRUE.equals treats null as false.
                    if (!Boolean.TRUE.equals(Utils.verifyMediaImagesPermissions(imageEditingActivity))) {
                        return;
                    }
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    try {
                        // Every capture targets the same temp.jpg in the cache directory, so each
                        // new photo replaces the last one.
                        File createImageFile = new File(imageEditingActivity.getCacheDir(), "temp.jpg");
                        Uri fromFile;
                        if (Build.VERSION.SDK_INT >= 24) {
                            fromFile = FileProvider.getUriForFile(imageEditingActivity, imageEditingActivity.getPackageName() + ".provider", createImageFile);
                        } else {
                            fromFile = Uri.fromFile(createImageFile);
                        }
                        imageEditingActivity.savedPath = createImageFile.getAbsolutePath();
                        intent.putExtra("output", fromFile);
                        imageEditingActivity.pipLauncher.launch(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while building the URI or launching replaces the toast
                        // text with the retry message.
                        str = "Error occurred while trying to open camera, please try again";
                    }
                }
                Toast.makeText(imageEditingActivity, str, 1).show();
                return;
            default:
                ImageEditingActivity imageEditingActivity2 = activity;
                int position = ImageEditingActivity.DEFAULT_POSITION;
                View view2 = imageEditingActivity2.imageView;
                if (view2 != null) {
                    // The angle is not wrapped: repeated taps go 90, 180, 270, 360 and beyond.
                    float rotation = view2.getRotation() + 90.0f;
                    View view3 = imageEditingActivity2.imageView;
                    if (view3 != null) {
                        view3.setRotation(rotation);
                    }
                }
        }
    }

    public CameraClickListener(ImageEditingActivity imageEditingActivity, int i) {
        this.which = i;
        this.activity = imageEditingActivity;
    }
}
