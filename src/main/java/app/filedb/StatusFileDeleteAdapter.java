package app.filedb;

import app.background.RoomDeleteAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.StatusFile;

public final class StatusFileDeleteAdapter extends RoomDeleteAdapter<StatusFile> {
	@Override public final String createQuery() {
		// Deletes by id alone; a missing id removes nothing and raises no error.
		return "DELETE FROM `status_recent_file_table` WHERE `id` = ?";
	}

	public StatusFileDeleteAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
