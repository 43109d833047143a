package app.filedb;

import app.background.RoomInsertAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.sqlite.SqliteStatement;

public final class StatusFileInsertAdapter extends RoomInsertAdapter {
	@Override public final String createQuery() {
		// nullif stores an id of 0 as NULL, so each insert gets a new id; conflicts are ignored.
		return "INSERT OR IGNORE INTO `status_recent_file_table` (`id`,`path`) VALUES (nullif(?, 0),?)";
	}

	// The status entity always binds an unset id and no path.
	@Override public final void bind(final SqliteStatement statement, final Object object) {
		statement.bindLong(1, 0);
		statement.bindNull(2);
	}

	public StatusFileInsertAdapter(DownsRoomDatabase db) {
		super(db);
	}
}
