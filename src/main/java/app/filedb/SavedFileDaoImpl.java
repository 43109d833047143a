/*
 * Implements SavedFileDao on a Room database. Each write wraps one adapter call in a transaction
 * that commits only when the statement succeeds. delete and update acquire the adapter's shared
 * statement, bind the entity and release the statement in an inner finally. The two reads return
 * LiveData that re-runs SavedFileQuery or SavedFileFavouriteQuery whenever SAVED_FILE_TABLE is
 * invalidated, newest id first.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.SavedFile;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavedFileDaoImpl implements SavedFileDao {
	public final SavedFileDeleteAdapter deleteAdapter;
	public final SavedFileInsertAdapter insertAdapter;
	public final SavedFileUpdateAdapter updateAdapter;
	public final RoomDatabase database;

	/**
	 * The query takes no arguments, so the same acquired statement is reused on every re-run.
	 */
	@Override public final LiveData getAll() {
		return database.getInvalidationTracker().createLiveData(
			new String[] {"SAVED_FILE_TABLE" },
			new SavedFileQuery(
				this,
				RoomSQLiteQuery.acquire("SELECT * from SAVED_FILE_TABLE ORDER BY id DESC", 0)));
	}

	/**
	 * true binds 1 and false binds 0, the same encoding SavedFileInsertAdapter stores. A null
	 * argument binds NULL, and isFavourite=NULL matches no row in SQL, so the LiveData then emits
	 * an empty list.
	 */
	@Override public final LiveData getByFavourite(Boolean fav) {
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from SAVED_FILE_TABLE where isFavourite=? ORDER BY id DESC", 1);
		if (fav == null) {
			query.bindNull(1);
		} else {
			query.bindLong(1, (long) (fav ? 1 : 0));
		}
		return database.getInvalidationTracker().createLiveData(
			new String[] {"SAVED_FILE_TABLE" },
			new SavedFileFavouriteQuery(this, query));
	}

	@Override public final void delete(SavedFile entityClass) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			final SavedFileDeleteAdapter deleteAdapter = this.deleteAdapter;
			final SupportSQLiteStatement statement = deleteAdapter.acquire();
			try {
				deleteAdapter.bind(statement, entityClass);
				statement.executeUpdateDelete();
			} finally {
				// Released in the inner finally, before setTransactionSuccessful() or endTransaction(), even if the delete throws.
				deleteAdapter.release(statement);
			}
			// setTransactionSuccessful() is reached only after the delete succeeds; endTransaction() runs on every path.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * The adapter uses INSERT OR REPLACE, so an entity whose id already exists replaces that row,
	 * favourite flag included. An id of 0 is sent as NULL.
	 */
	@Override public final void insert(SavedFile entityClass) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			// setTransactionSuccessful() is skipped if the insert throws; endTransaction() still runs.
			insertAdapter.insert(entityClass);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Matches on the entity's id; if no row has that id, nothing changes and no error is raised,
	 * because the affected-row count is not checked.
	 */
	@Override public final void update(SavedFile entityClass) {
		this.database.assertNotSuspendingTransaction();
		RoomDatabase database = this.database;
		database.beginTransaction();
		try {
			final SavedFileUpdateAdapter updateAdapter = this.updateAdapter;
			final SupportSQLiteStatement statement = updateAdapter.acquire();
			try {
				updateAdapter.bind(statement, entityClass);
				statement.executeUpdateDelete();
			} finally {
				updateAdapter.release(statement);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public SavedFileDaoImpl(DownsRoomDatabase downs) {
		this.database = downs;
		this.insertAdapter = new SavedFileInsertAdapter(downs);
		this.deleteAdapter = new SavedFileDeleteAdapter(downs);
		this.updateAdapter = new SavedFileUpdateAdapter(downs);
		new SavedFileClearAdapter(downs);
	}
}
