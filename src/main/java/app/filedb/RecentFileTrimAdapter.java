/*
 * Shared delete that keeps only the 15 rows with the highest ids in RECENT_FILE_TABLE; for
 * example, ids 1 to 18 lose ids 1 to 3.
 */
package app.filedb;

import androidx.room.SharedSQLiteStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

public final class RecentFileTrimAdapter extends SharedSQLiteStatement {
	@Override public final String createQuery() {
		return "DELETE FROM RECENT_FILE_TABLE where id NOT IN (SELECT id from RECENT_FILE_TABLE ORDER BY id DESC LIMIT 15)";
	}

	public RecentFileTrimAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
