package app.filedb;

import app.background.RoomDeleteAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.StatusFile;

public final class StatusFileUpdateAdapter extends RoomDeleteAdapter<StatusFile> {
	@Override public final String createQuery() {
		// Finds the row by the third parameter; OR ABORT rolls back on a constraint failure.
		return "UPDATE OR ABORT `status_recent_file_table` SET `id` = ?,`path` = ? WHERE `id` = ?";
	}

	public StatusFileUpdateAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
