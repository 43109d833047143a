/*
 * Room shared statement that deletes every row of STATUS_RECENT_FILE_TABLE; acquire and release go
 * through the SharedSQLiteStatement base.
 */
package app.filedb;

import androidx.room.SharedSQLiteStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

public final class StatusFileClearAdapter extends SharedSQLiteStatement {
	@Override public final String createQuery() {
		return "DELETE FROM STATUS_RECENT_FILE_TABLE";
	}

	public StatusFileClearAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
