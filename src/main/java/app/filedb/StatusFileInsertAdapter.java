/*
 * Room insertion adapter that binds a StatusFile's id and path for status_recent_file_table.
 * INSERT OR IGNORE leaves an existing conflicting row in place without error. nullif sends an id
 * of 0 as NULL, and a null path binds SQL NULL.
 */
package app.filedb;

import androidx.room.EntityInsertionAdapter;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.entities.StatusFile;

public final class StatusFileInsertAdapter extends EntityInsertionAdapter {
	@Override public final String createQuery() {
		return "INSERT OR IGNORE INTO `status_recent_file_table` (`id`,`path`) VALUES (nullif(?, 0),?)";
	}

	@Override public final void bind(final SupportSQLiteStatement statement, final Object object) {
		final StatusFile entity = (StatusFile) object;
		statement.bindLong(1, (long) entity.id);
		if (entity.path == null) {
		statement.bindNull(2);
		} else {
			statement.bindString(2, entity.path);
		}
	}

	public StatusFileInsertAdapter(DownsRoomDatabase db) {
		super(db);
	}
}
