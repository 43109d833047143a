/*
 * Handles the editing screen's back and save buttons, selected by which. Save renders the image
 * container to a bitmap and writes it as a JPEG beside the original image, under a name built from
 * the activity's position. On success it triggers a media scan and finishes the activity with
 * RESULT_OK and the new file's path in a "path" extra. Each failing stage shows its own toast and
 * leaves the activity open.
 */
package app.filter.callbacks;

import android.util.Log;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.zalvovel.greetings.statusMaker.activities.ImageEditingActivity;
import com.zalvovel.greetings.utils.Utils;


import java.io.File;
import java.io.FileOutputStream;

public final class ImageSaveClickListener implements View.OnClickListener {
    public final int which;
    public final ImageEditingActivity activity;

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                int i = ImageEditingActivity.DEFAULT_POSITION;
                ComponentActivity imageEditingActivity = activity;
                imageEditingActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                ImageEditingActivity imageEditingActivity1 = activity;
                int position = ImageEditingActivity.DEFAULT_POSITION;
                File file = new File(imageEditingActivity1.imagePath);
                Bitmap captureView = Utils.captureView(imageEditingActivity1.getBinding().imageContainer);
                boolean saved = false;
                if (captureView == null) {
                    imageEditingActivity1.showToast("Can't save image");
                } else {
                    // Only the folder of imagePath is reused: for imagePath /x/pic.png and
                    // position 3 the output is /x/imageEdit3.jpg, overwritten on a repeat save
                    // with the same position.
                    File file2 = new File(file.getParentFile(),
                            "imageEdit" + imageEditingActivity1.position + ".jpg");
                    Class<Utils> cls = Utils.class;
                    // Holds the Utils class monitor across folder creation and writing, so other
                    // code locking the same class cannot run between those steps.
                    synchronized (cls) {
                        File absoluteFile = file2.getAbsoluteFile();
                        File parentFile = absoluteFile.getParentFile();
                        boolean z = false;
                        if (parentFile.exists()) {
                            z = true;
                        }
                        // True when the folder already exists; otherwise it takes the mkdirs
                        // result, and a false there skips the write.
                        boolean mkdirs = true;
                        if (!z) {
                            mkdirs = parentFile.mkdirs();
                        }
                        if (mkdirs) {
                            try {
                                absoluteFile.createNewFile();
                                FileOutputStream fileOutputStream = new FileOutputStream(absoluteFile);
                                // saved takes compress's own result, so a false return with no
                                // exception still ends in the "Unable to save" toast.
                                boolean compressed = captureView.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.close();
                                saved = compressed;
                            } catch (Exception e) {
                                // saved stays false here, so this toast is followed by the "Unable
                                // to save" toast as well.
                                Toast.makeText(imageEditingActivity1, "Error while saving image!", 0).show();
                                StringBuilder sb = new StringBuilder();
                                sb.append("Exception :");
                                sb.append(e.getLocalizedMessage());
                                Log.d("ImageSaveClickListener", sb.toString());
                            }
                        } else {
                            Toast.makeText(imageEditingActivity1, "Failed to make folder!", 0).show();
                        }
                    }
                    if (saved) {
                        Utils.sendMediaScanBroadcast(imageEditingActivity1, file2.getAbsolutePath());
                        Intent intent = new Intent();
                        intent.putExtra("path", file2.getAbsolutePath());
                        // -1 is Activity.RESULT_OK.
                        imageEditingActivity1.setResult(-1, intent);
                        imageEditingActivity1.finish();
                    } else {
                        Toast.makeText(imageEditingActivity1, "Unable to save", 0).show();
                    }
                }
        }
    }

    public ImageSaveClickListener(ImageEditingActivity imageEditingActivity, int i) {
        this.which = i;
        this.activity = imageEditingActivity;
    }
}
