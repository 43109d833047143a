/*
 * Room shared statement that deletes every row of RECENT_FILE_TABLE; acquire and release go
 * through the SharedSQLiteStatement base.
 */
package app.filedb;

import androidx.room.SharedSQLiteStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

public final class RecentFileClearAdapter extends SharedSQLiteStatement {
	@Override public final String createQuery() {
		return "DELETE FROM RECENT_FILE_TABLE";
	}

	public RecentFileClearAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
