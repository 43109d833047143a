/*
 * Room adapter that deletes one saved_file_table row matched by id. Only the id is bound, so the
 * path and the favourite flag play no part in the match.
 */
package app.filedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.SavedFile;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavedFileDeleteAdapter extends EntityDeletionOrUpdateAdapter<SavedFile> {
	@Override public final String createQuery() {
		return "DELETE FROM `saved_file_table` WHERE `id` = ?";
	}

	public final void bind(final SupportSQLiteStatement statement, final SavedFile object) {
		statement.bindLong(1, (long) ((SavedFile) object).id);
	}

	public SavedFileDeleteAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
