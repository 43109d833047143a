/*
 * Room adapter that deletes one status_recent_file_table row matched by the entity's id. Only
 * placeholder 1 is bound, so the path plays no part in the match.
 */
package app.filedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.StatusFile;

public final class StatusFileDeleteAdapter extends EntityDeletionOrUpdateAdapter<StatusFile> {
	@Override public final String createQuery() {
		return "DELETE FROM `status_recent_file_table` WHERE `id` = ?";
	}

	public final void bind(final SupportSQLiteStatement statement, final StatusFile entity) {
		statement.bindLong(1, (long) entity.id);
	}

	public StatusFileDeleteAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
