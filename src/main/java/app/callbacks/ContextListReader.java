/*
 * Serves as several small callbacks at once: apply turns every remaining cursor row into one built
 * object and returns them as a list once the cursor runs out. Columns 1 to 3 feed the builder, and
 * column 0 is not read. Only a() and onPause() read kind. b() hands JSON reading to nb.a_2.b, and
 * c() passes the app's installer package name through FirebaseCommonRegistrar.a.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;

import java.io.IOException;
import java.util.ArrayList;

import app.clicks2.ChallengeActivity;
import app.clicks2.MultiChallengeActivity;
import app.imagecustom.BaseImageActivity;
import app.model.Level2;

/**
 * Reads all transport contexts from a cursor; {@code kind} selects the behaviour of the other
 * small callbacks sharing this class.
 */
public
final class ContextListReader implements SQLiteEventStore.Function, d8.g_2.a_2, r6.i_2, d7.a_2.a_3,
        lc.f_2.a_2, nb.a_2.a_3, df.a_2, f4.d_2 {
    /**
     * Set once in the constructor and read only by a() and onPause().
     */
    public final int kind;

    public ContextListReader(int kind)
    {
        this.kind = kind;
    }

  @Override
  public final Object apply(Object obj) {
    Cursor cursor = (Cursor) obj;

      // An empty cursor returns this list empty, never null.
      ArrayList contexts = new ArrayList<>();
        while(true) {
        // moveToNext advances from the cursor's current position, and its false result is the
        // loop's only exit, so rows already passed are not revisited.
        if (!cursor.moveToNext()) {
            return contexts;
        }
        c6.k_2.a_2 builder = c6.t_2.a();
        builder.b(cursor.getString(1));
        builder.c(l6.a_2.b(cursor.getInt(2)));
        String string = cursor.getString(3);
        // A null column 3 stays null on the builder instead of becoming an empty array; otherwise
        // the text is Base64-decoded with default flags.
        builder.b = string == null ? null : Base64.decode(string, 0);
        contexts.add(builder.a());
    }
  }

    @Override
    public final void a() {
        switch (this.kind) {
            case 8: {
                Level2 level = ChallengeActivity.levelData;
                break;
            }
            default: {
                Level2 level = MultiChallengeActivity.levelData;
                break;
            }
        }
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        return nb.a_2.b(jsonReader);
    }

    @Override
    public final String c(Context context) {
        String packageName = context.getPackageName();
        // getInstallerPackageName returns null when no installer is recorded for the package, for
        // example after an adb install, and that case yields an empty string rather than null.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName);
        }
        return "";
    }

    @Override
    public boolean e(int i, int i2, int i3, int i4, int i5) {
        int b = d7.a_2.b;
        // Always false, whatever the five arguments.
        return false;
    }

    @Override
    public final r6.g_2[] d() {
        // A new one-element array on each call.
        return new r6.g_2[]{new y6.s_2()};
    }

    @Override
    public final void g(Object obj) {
        ((q6.b_2) obj).f();
    }

    @Override
    public final void onPause() {
        switch (this.kind) {
            case 10:
                int defaultValue = ImageCustomizationActivity.DEFAULT_VALUE;
                break;
            case 11:
                int none = BaseImageActivity.NONE;
                break;
            case 12:
                int position = MultiImageFilterActivity.DEFAULT_POSITION;
                break;
            case 13:
                int resultCode = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
                break;
            default:
                int defaultIndex = VideoFilterFragment.DEFAULT_INDEX;
        }
    }
}
