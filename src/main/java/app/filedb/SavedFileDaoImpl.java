package app.filedb;

import androidx.room.RoomDatabase;

import app.background.RoomLiveData;
import app.background.RoomSqlQuery;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.SavedFile;
import app.sqlite.SqliteStatement;

public final class SavedFileDaoImpl implements SavedFileDao {
	public final SavedFileDeleteAdapter deleteAdapter;
	public final SavedFileInsertAdapter insertAdapter;
	public final SavedFileUpdateAdapter updateAdapter;
	public final RoomDatabase database;

	@Override public final RoomLiveData getAll() {
		return database.e.b(
			new String[] {"SAVED_FILE_TABLE" },
			new SavedFileQuery(
				this,
				RoomSqlQuery.acquire(0, "SELECT * from SAVED_FILE_TABLE ORDER BY id DESC")));
	}

	@Override public final RoomLiveData getByFavourite(Boolean fav) {
		RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT * from SAVED_FILE_TABLE where isFavourite=? ORDER BY id DESC");
		// A null flag binds NULL, and isFavourite=NULL is never true in SQL, so the list stays
		// empty.
		if (fav == null) {
			query.bindNull(1);
		} else {
			query.bindLong(1, (long) (fav ? 1 : 0));
		}
		return database.e.b(
			new String[] {"SAVED_FILE_TABLE" },
			new SavedFileFavouriteQuery(this, query));
	}

	@Override public final void delete(SavedFile entityClass) {
		database.b();
		database.c();
		try {
			final SavedFileDeleteAdapter deleteAdapter = this.deleteAdapter;
			final SqliteStatement statement = deleteAdapter.acquire();
			try {
				deleteAdapter.bind(statement, entityClass);
				statement.executeUpdateDelete();
			} finally {
				// Released in the inner finally, before m() or j(), even if the delete throws.
				deleteAdapter.release(statement);
			}
			// m() is reached only after the delete succeeds; j() runs on every path.
			database.m();
		} finally {
			database.j();
		}
	}

	@Override public final void insert(SavedFile entityClass) {
		database.b();
		database.c();
		try {
			// m() is skipped if the insert throws; j() still runs.
			insertAdapter.insert(entityClass);
			database.m();
		} finally {
			database.j();
		}
	}

	@Override public final void update(SavedFile entityClass) {
		this.database.b();
		RoomDatabase database = this.database;
		database.c();
		try {
			final SavedFileUpdateAdapter updateAdapter = this.updateAdapter;
			final SqliteStatement statement = updateAdapter.acquire();
			try {
				updateAdapter.bind(statement, entityClass);
				// An id that is not in the table changes zero rows, and nothing reports it.
				statement.executeUpdateDelete();
			} finally {
				updateAdapter.release(statement);
			}
			database.m();
		} finally {
			database.j();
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
