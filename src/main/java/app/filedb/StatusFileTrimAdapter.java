/*
 * Shared delete that keeps only the 10 highest ids in STATUS_RECENT_FILE_TABLE; for example, ids 1
 * to 12 lose ids 1 and 2.
 */
package app.filedb;

import androidx.room.SharedSQLiteStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

public final class StatusFileTrimAdapter extends SharedSQLiteStatement {
	@Override public final String createQuery() {
		return "DELETE FROM STATUS_RECENT_FILE_TABLE where id NOT IN (SELECT id from STATUS_RECENT_FILE_TABLE ORDER BY id DESC LIMIT 10)";
	}

	public StatusFileTrimAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
