package app.filedb;

import app.background.RoomDeleteAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.SavedFile;
import app.sqlite.SqliteStatement;

public final class SavedFileDeleteAdapter extends RoomDeleteAdapter<SavedFile> {
	@Override public final String createQuery() {
		return "DELETE FROM `saved_file_table` WHERE `id` = ?";
	}

	/**
	 * Only the id is bound; an id not in the table deletes nothing.
	 */
	public final void bind(final SqliteStatement statement, final Object object) {
		statement.bindLong(1, (long) ((SavedFile) object).id);
	}

	public SavedFileDeleteAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
