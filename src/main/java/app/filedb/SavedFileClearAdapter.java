/*
 * Room shared statement that deletes every row of SAVED_FILE_TABLE; acquire and release go through
 * the SharedSQLiteStatement base.
 */
package app.filedb;

import androidx.room.SharedSQLiteStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

public final class SavedFileClearAdapter extends SharedSQLiteStatement {
	@Override public final String createQuery() {
		return "DELETE FROM SAVED_FILE_TABLE";
	}

	public SavedFileClearAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
