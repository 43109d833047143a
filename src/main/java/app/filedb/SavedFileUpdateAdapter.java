/*
 * Room update adapter that rewrites a saved_file_table row's id, path and favourite flag and
 * matches on that same id, so the key stays the same. Placeholders 1 and 4 both get the id, the
 * flag is bound as 1 or 0, and OR ABORT aborts the statement on a constraint violation.
 */
package app.filedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.SavedFile;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavedFileUpdateAdapter extends EntityDeletionOrUpdateAdapter<SavedFile> {
	@Override public final String createQuery() {
		return "UPDATE OR ABORT `saved_file_table` SET `id` = ?,`path` = ?,`isFavourite` = ? WHERE `id` = ?";
	}

	public final void bind(final SupportSQLiteStatement statement, final SavedFile object) {
		final SavedFile entity = (SavedFile) object;
		statement.bindLong(1, (long) entity.id);
		if (entity.path == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.path);
		}
		statement.bindLong(3, (long) (entity.isFavourite ? 1 : 0));
		statement.bindLong(4, (long) entity.id);
	}

	public SavedFileUpdateAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
