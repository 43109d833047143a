/*
 * Room insertion adapter that binds id, path and favourite flag for saved_file_table. INSERT OR
 * REPLACE overwrites any row that clashes on a constraint, nullif sends an id of 0 as NULL, and
 * the flag is stored as 1 for true and 0 for false.
 */
package app.filedb;

import androidx.room.EntityInsertionAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.SavedFile;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavedFileInsertAdapter extends EntityInsertionAdapter {
	@Override public final String createQuery() {
		return "INSERT OR REPLACE INTO `saved_file_table` (`id`,`path`,`isFavourite`) VALUES (nullif(?, 0),?,?)";
	}

	@Override public final void bind(final SupportSQLiteStatement statement, final Object object) {
		final SavedFile entity = (SavedFile) object;
		statement.bindLong(1, (long) entity.id);
		if (entity.path == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.path);
		}
		statement.bindLong(3, (long) (entity.isFavourite ? 1 : 0));
	}

	public SavedFileInsertAdapter(DownsRoomDatabase db) {
		super(db);
	}
}
