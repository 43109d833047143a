/*
 * Room update adapter that rewrites a status_recent_file_table row's id and path and matches on
 * that same id, so the key is unchanged. A null path binds SQL NULL, and OR ABORT aborts the
 * statement on a constraint violation.
 */
package app.filedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.StatusFile;

public final class StatusFileUpdateAdapter extends EntityDeletionOrUpdateAdapter<StatusFile> {
	@Override public final String createQuery() {
		return "UPDATE OR ABORT `status_recent_file_table` SET `id` = ?,`path` = ? WHERE `id` = ?";
	}

	public final void bind(final SupportSQLiteStatement statement, final StatusFile entity) {
		statement.bindLong(1, (long) entity.id);
		if (entity.path == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.path);
		}
		statement.bindLong(3, (long) entity.id);
	}

	public StatusFileUpdateAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
