package app.callbacks;

import android.database.Cursor;

/** Reads a long from the first column of the next row and pairs it with the stored value. */
public final class RowIdReader implements SQLiteEventStore.Function {

  public final long contextId;

  public RowIdReader(long contextId) {
    this.contextId = contextId;
  }

  @Override
  public final Object apply(Object obj) {
    Cursor cursor = (Cursor) obj;
    // The result of moveToNext is not checked, so the cursor must hold at least one row.
    cursor.moveToNext();
    return new e6.e_2(cursor.getLong(0), this.contextId);
  }
}
