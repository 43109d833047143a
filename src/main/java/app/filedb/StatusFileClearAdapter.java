package app.filedb;

import app.background.RoomSharedStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

public final class StatusFileClearAdapter extends RoomSharedStatement {
	@Override public final String createQuery() {
		// Empties only the status table; the recent and saved tables are untouched.
		return "DELETE FROM STATUS_RECENT_FILE_TABLE";
	}

	public StatusFileClearAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
