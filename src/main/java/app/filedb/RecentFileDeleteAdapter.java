package app.filedb;

import app.background.RoomDeleteAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.RecentFile;

public final class RecentFileDeleteAdapter extends RoomDeleteAdapter<RecentFile> {
	/**
	 * Deletes by id alone; a missing id removes nothing.
	 */
	@Override public final String createQuery() {
		return "DELETE FROM `recent_file_table` WHERE `id` = ?";
	}

	public RecentFileDeleteAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
