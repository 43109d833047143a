package app.media2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.log.Logger2;

public final class ImageDownloadTask extends AsyncTask {

    @Override
    public final Object doInBackground(Object[] objects) {
        Bitmap mIcon11 = null;
        try {
            String[] url = (String[]) objects;
            final InputStream in = new URL(url[0]).openStream();
            mIcon11 = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            Logger2.log("Exception :" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return mIcon11;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap image = (Bitmap) obj;
        try {
            FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/img.jpg");
            // PNG is lossless, so the quality value of 100 is ignored.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Logger2.log("downloaded path : " + Environment.getExternalStorageDirectory() + "/img.jpg");
        } catch (Exception e) {
            Logger2.log("Exception :" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
