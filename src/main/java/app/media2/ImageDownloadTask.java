/*
 * Copies each URL to its own file on an AsyncTask background thread and counts the successes.
 * onPostExecute logs that count on the main thread.
 */
package app.media2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import com.zalvovel.greetings.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import logging.Logger2;

/**
 * Downloads every given URL into the external cache dir, named after the last URL path segment,
 * where GameActivity.loadImage looks for a cached copy.
 */
public final class ImageDownloadTask extends AsyncTask {

    @Override
    public final Object doInBackground(Object[] objects) {
        int saved = 0;
            // The cast needs the runtime array to really be a String[], as it is when execute is
            // given one.
            String[] url = (String[]) objects;
        for (String link : url) {
        try {
                String path = new URL(link).getPath();
                // The name is the last path segment, so ".../img/a.png" is saved as a.png, and
                // URLs ending in the same name write to the same file.
                File file = new File(MyApplication.instance2.getExternalCacheDir(), path.substring(path.lastIndexOf('/') + 1));
                // A failure to open the stream skips the file and goes straight to the outer
                // catch.
                final InputStream in = new URL(link).openStream();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    // A download cut off part way leaves no truncated picture behind.
                    file.delete();
                    throw e;
                } finally {
                    // The input stream is closed whether the copy succeeds or fails.
                    in.close();
                }
                // Reached only after a full copy, so saved counts only complete files.
                saved++;
                Logger2.log("downloaded path : " + file);
        } catch (Exception e) {
            // A failure on one URL is logged and the loop goes on to the next.
            Logger2.log("Exception :" + e.getLocalizedMessage());
            e.printStackTrace();
            }
        }
        // The count is boxed and handed to onPostExecute.
        return saved;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Logger2.log("downloaded images : " + obj);
    }
}
