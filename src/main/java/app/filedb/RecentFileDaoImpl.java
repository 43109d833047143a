/*
 * Implements RecentFileDao on a Room database by passing each operation to a statement adapter
 * built in the constructor. Writes run inside a transaction that commits only when the statement
 * completes. getAll returns LiveData that re-runs a RecentFileQuery whenever RECENT_FILE_TABLE is
 * invalidated.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.RecentFile;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentFileDaoImpl implements RecentFileDao {
	public final RecentFileTrimAdapter trimAdapter;
	public final RecentFileInsertAdapter insertAdapter;
	public final RoomDatabase database;

	/**
	 * Rows come newest first, by descending id, and the statement is handed to RecentFileQuery to
	 * run again on each invalidation.
	 */
	@Override public final LiveData getAll() {
		return database.getInvalidationTracker().createLiveData(
			new String[] {"RECENT_FILE_TABLE" },
			new RecentFileQuery(
				this,
				RoomSQLiteQuery.acquire("SELECT * from RECENT_FILE_TABLE ORDER BY id DESC", 0)));
	}

	/**
	 * Keeps the 15 highest ids through RecentFileTrimAdapter's query; for example, with ids 1 to
	 * 20, ids 1 to 5 are deleted.
	 */
	@Override public final void trim() {
		database.assertNotSuspendingTransaction();
		SharedSQLiteStatement trimAdapter = this.trimAdapter;
		// The shared statement is acquired before the transaction and released in finally, after
		// endTransaction, so the adapter can hand it out again on the next trim.
		SupportSQLiteStatement statement = trimAdapter.acquire();
		database.beginTransaction();
		try {
			statement.executeUpdateDelete();
			// setTransactionSuccessful() is reached only when the delete does not throw; endTransaction() runs on every path.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			trimAdapter.release(statement);
		}
	}

	/**
	 * The adapter uses INSERT OR IGNORE, so a row that clashes on a constraint such as an existing
	 * id is skipped without error; an id of 0 is sent as NULL.
	 */
	@Override public final void insert(RecentFile entity) {
		database.assertNotSuspendingTransaction();
		// Same order as trim: setTransactionSuccessful() is reached only when the insert does not throw.
		database.beginTransaction();
		try {
			insertAdapter.insert(entity);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public RecentFileDaoImpl(DownsRoomDatabase downs) {
		this.database = downs;
		this.insertAdapter = new RecentFileInsertAdapter(downs);
		new RecentFileDeleteAdapter(downs);
		new RecentFileUpdateAdapter(downs);
		new RecentFileClearAdapter(downs);
		this.trimAdapter = new RecentFileTrimAdapter(downs);
	}
}
