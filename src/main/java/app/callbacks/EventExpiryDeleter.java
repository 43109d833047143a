/*
 * Counts old events per transport_name and passes the grouped cursor through tryWithCursor to an
 * ExecutorRunnable of kind 4. It then deletes those events and returns the deleted row count as an
 * Integer.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

import app.executors.ExecutorRunnable;

/**
 * A {@link SQLiteEventStore.Function} that deletes events older than the cutoff, recording
 * the dropped counts per transport first.
 */
public final class EventExpiryDeleter implements SQLiteEventStore.Function {

  public final SQLiteEventStore store;
  public final long cutoffMs;

  public EventExpiryDeleter(SQLiteEventStore store, long cutoffMs) {
    this.store = store;
    this.cutoffMs = cutoffMs;
  }

  @Override
  public final Object apply(Object db) {
    SQLiteDatabase database = (SQLiteDatabase) db;
    SQLiteEventStore eventStore = this.store;
    String[] args = {String.valueOf(this.cutoffMs)};
    SQLiteEventStore.tryWithCursor(database.rawQuery(
        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
        args),
        new ExecutorRunnable(eventStore, 4));
    // This must follow the count, since both bind the same args: a cutoff of 1000 matches
    // timestamp 999 but not 1000.
    return Integer.valueOf(database.delete("events", "timestamp_ms < ?", args));
  }
}
