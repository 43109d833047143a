package app.filedb;

import app.background.RoomSharedStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

public final class RecentFileClearAdapter extends RoomSharedStatement {
	@Override public final String createQuery() {
		// Removes every row; SQLite matches the table name case-insensitively.
		return "DELETE FROM RECENT_FILE_TABLE";
	}

	public RecentFileClearAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
