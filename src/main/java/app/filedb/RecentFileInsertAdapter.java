/*
 * Room insertion adapter that binds a RecentFile's id and path for recent_file_table. INSERT OR
 * IGNORE skips a row that hits a constraint instead of failing. nullif turns an id of 0 into NULL,
 * and a null path is bound as SQL NULL.
 */
package app.filedb;

import androidx.room.EntityInsertionAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.RecentFile;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentFileInsertAdapter extends EntityInsertionAdapter {
	@Override public final String createQuery() {
		return "INSERT OR IGNORE INTO `recent_file_table` (`id`,`path`) VALUES (nullif(?, 0),?)";
	}

	@Override public final void bind(final SupportSQLiteStatement statement, final Object object) {
		final RecentFile entity = (RecentFile) object;
		statement.bindLong(1, (long) entity.id);
		if (entity.path == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.path);
		}
	}

	public RecentFileInsertAdapter(DownsRoomDatabase db) {
		super(db);
	}
}
