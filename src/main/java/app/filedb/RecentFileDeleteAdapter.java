package app.filedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.RecentFile;

/**
 * Room adapter that deletes one recent_file_table row matched by the entity's id. Only placeholder
 * 1 is bound, so the path plays no part in the match.
 */
public final class RecentFileDeleteAdapter extends EntityDeletionOrUpdateAdapter<RecentFile> {
	@Override public final String createQuery() {
		return "DELETE FROM `recent_file_table` WHERE `id` = ?";
	}

	public final void bind(final SupportSQLiteStatement statement, final RecentFile entity) {
		statement.bindLong(1, (long) entity.id);
	}

	public RecentFileDeleteAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
