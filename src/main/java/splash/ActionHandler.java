/*
 * Packs several small callbacks into one class, with type choosing the behavior where a method has
 * more than one. The database branch of apply queries transport contexts that have events, and the
 * cursor branch reads one long; read parses a JSON object of a filename and Base64 contents into a
 * Pair; getVersion names the device form factor. isWaiting always returns false, so as a
 * SplashGate it never holds the screen.
 */
package splash;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import app.imagecustom.BaseImageActivity;
import libraryversion.LibraryVersionComponents;

import com.downloader.OnPauseListener;
import com.downloader.OnStartOrResumeListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;

import java.io.IOException;
import java.util.List;

public final class ActionHandler implements SplashGate, androidx.arch.core.util.Function, LibraryVersionComponents.VersionProvider, Continuation, OnFailureListener, OnStartOrResumeListener, OnPauseListener {
  /**
   * Selects the branch in apply, read and onStartOrResume; the other methods ignore it.
   */
  public final int type;

  @Override
  public final Object apply(Object obj) {
    switch (type) {
      case 1:
        SQLiteDatabase it = (SQLiteDatabase) obj;
        // Returns the Cursor unread; distinct keeps one row per context even when it has many
        // events.
        return it.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
      default:
        Cursor cursor = (Cursor) obj;
        // An empty cursor, or one already past its last row, gives null instead of a value.
        if (!cursor.moveToNext()) {
          return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }
  }

  public final Object read(JsonReader jsonReader) throws IOException {
    switch (type) {
      case 6:
        jsonReader.beginObject();
        byte[] contents = null;
        String filename = null;
        // Keys may come in any order, and unknown keys are skipped.
        while (jsonReader.hasNext()) {
          String nextName = jsonReader.nextName();
          nextName.getClass();
          if (nextName.equals("filename")) {
            String nextString = jsonReader.nextString();
            filename = nextString;
            if (nextString == null) {
              throw new NullPointerException("Null filename");
            }
          } else if (!nextName.equals("contents")) {
            jsonReader.skipValue();
          } else {
            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
            contents = decode;
            if (decode == null) {
              throw new NullPointerException("Null contents");
            }
          }
        }
        jsonReader.endObject();
        // If both keys are absent, the message reads "Missing required properties: filename
        // contents".
        String missing = "";
        if (filename == null) {
          missing = "" + " filename";
        }
        if (contents == null) {
          missing = missing + " contents";
        }
        if (!missing.isEmpty()) {
          throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return android.util.Pair.create(filename, contents);
      default:
        // Any other type consumes the whole next value so the reader stays in step, and yields
        // null.
        jsonReader.skipValue(); return null;
    }
  }

  public final Object[] getInterceptors() {
    return new Object[0];
  }

  @Override
  public final Object then(Task task) {
    // Returns 403 whatever the task holds.
    return 403;
  }

  public ActionHandler(int type) {
    this.type = type;
  }

  @Override
  public final String getVersion(Context context) {
    int i = Build.VERSION.SDK_INT;
    // Features are tested in order, so a device reporting both television and watch counts as tv;
    // the embedded check runs only on API 26 and above, and no match gives an empty string.
    return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
  }

  @Override
  public final boolean isWaiting() {
    return false;
  }

  public final void dispose(Object obj) {
  }

  @Override
  public final void onStartOrResume() {
    // Each branch only reads a static field, which at most causes that class to be initialized.
    switch (type) {
      case 10:
        int i = ImageCustomizationActivity.DEFAULT_VALUE;
        return;
      case 12:
        int i2 = BaseImageActivity.NONE;
        return;
      case 13:
        int i3 = MultiImageFilterActivity.DEFAULT_POSITION;
        return;
      case 14:
        int i4 = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        return;
      default:
        int i5 = VideoFilterFragment.DEFAULT_INDEX;
        return;
    }
  }

  @Override
  public final void onFailure(Exception it) {
  }

  @Override
  public final void onPause() {
    int i = BaseImageActivity.NONE;
  }
}
