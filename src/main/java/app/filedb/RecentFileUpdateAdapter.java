package app.filedb;

import app.background.RoomDeleteAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.RecentFile;

public final class RecentFileUpdateAdapter extends RoomDeleteAdapter<RecentFile> {
	@Override public final String createQuery() {
		// Finds the row by the third parameter; OR ABORT rolls back the statement on a constraint
		// failure.
		return "UPDATE OR ABORT `recent_file_table` SET `id` = ?,`path` = ? WHERE `id` = ?";
	}

	public RecentFileUpdateAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
