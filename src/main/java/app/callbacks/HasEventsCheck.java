/*
 * apply answers whether a transport context has at least one stored event. An unknown context
 * returns FALSE without touching the events table; otherwise a LIMIT 1 query is handed to
 * ReportEncoder(1), whose result is true when a row exists. a() reuses the two fields as a file
 * and an ImageCustomizationActivity.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

import java.io.File;

/**
 * Checks whether any event is stored for a transport context, or returns a saved image file
 * to the calling activity.
 */
public final class HasEventsCheck implements SQLiteEventStore.Function, df.a_2 {

  public final Object store;
  public final Object context;

  public HasEventsCheck(Object store, Object context) {
    this.store = store;
    this.context = context;
  }

  @Override
  public final Object apply(Object db) {
    SQLiteEventStore eventStore = (SQLiteEventStore) this.store;
    c6.t_2 transportContext = (c6.t_2) this.context;
    SQLiteDatabase database = (SQLiteDatabase) db;
    Long contextId = SQLiteEventStore.getTransportContextId(database, transportContext);
    return contextId == null ? Boolean.FALSE : (Boolean) SQLiteEventStore.tryWithCursor(
        eventStore.getDb()
            .rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                new String[]{contextId.toString()}),
        new ReportEncoder(1));
  }

    @Override
    public void a() {
        File file = (File) this.store;
        Activity activity = (ImageCustomizationActivity) this.context;
        int defaultValue = ImageCustomizationActivity.DEFAULT_VALUE;
        Intent intent = new Intent();
        intent.putExtra("url", file.getAbsolutePath());
        // The file's absolute path goes back under "url" with RESULT_OK, and then the activity
        // closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
