/*
 * Only apply reads kind. Its encoding branch gives the report and a StringWriter to the encoder
 * nb.a_2.a and converts the text to bytes only after writing ends, so an IOException midway still
 * returns the text written so far. then() completes at once with a null result, whatever it
 * receives, and b() hands JSON reading to nb.a_2.b.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;

/**
 * Several small callbacks sharing one class; {@code kind} selects what {@link #apply} does:
 * kind 1 advances a cursor, any other kind encodes a crash report as UTF-8 JSON.
 */
public final class ReportEncoder implements SQLiteEventStore.Function, d8.g_2.a_2, r6.i_2, d7.a_2.a_3,
        TextInputLayout.f_2, dc.a_2.a_3, nb.a_2.a_3, z5.d_2, SuccessContinuation, ua.a_2, f4.f_2 {
    public final int kind;

    public ReportEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object cursor) {
        switch (this.kind) {
            // default is listed first, but case 1 still matches kind 1. The returned Boolean is
            // true only when a next row exists.
            default:
                CrashlyticsReport report = (CrashlyticsReport) cursor;
                yb.d_2 encoder = nb.a_2.a;

                StringWriter stringWriter = new StringWriter();
                try {
                    encoder.a(report, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            case 1: {
                return ((Cursor) cursor).moveToNext();
            }
        }
    }

    @Override
    public r6.g_2[] d() {
        return new r6.g_2[]{new s6.a_2()};
    }

    @Override
    public Task then(Object obj) {
        return Tasks.forResult(null);
    }

    @Override
    public void c(dc.b_2 statistics) {
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        return nb.a_2.b(jsonReader);
    }

    @Override
    public boolean e(int i, int i2, int i3, int i4, int i5) {
        int n = v6.c_2.n;
        // True needs the middle three arguments to match one of two triples, and then i5 must
        // match too unless i is 2: (2, 67, 79, 77, 0) gives true, while (1, 67, 79, 77, 0) gives
        // false.
        if (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) {
            return true;
        }
        return i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
    }

    @Override
    public void f(ua.n_2 task) {
        int page = HomeActivity.DEFAULT_PAGE;
    }

    @Override
    public void g(Object obj) {
        ((q6.b_2) obj).g();
    }

    @Override
    public void h() {
        int position = MultiImageFilterActivity.DEFAULT_POSITION;
    }
}
