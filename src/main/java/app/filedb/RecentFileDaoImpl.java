package app.filedb;

import androidx.room.RoomDatabase;

import app.background.RoomLiveData;
import app.background.RoomSharedStatement;
import app.background.RoomSqlQuery;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import app.entities.RecentFile;
import app.sqlite.SqliteStatement;

public final class RecentFileDaoImpl implements RecentFileDao {
	public final RecentFileTrimAdapter trimAdapter;
	public final RecentFileInsertAdapter insertAdapter;
	public final RoomDatabase database;

	@Override public final RoomLiveData getAll() {
		// Observes RECENT_FILE_TABLE by name; rows come back newest id first.
		return database.e.b(
			new String[] {"RECENT_FILE_TABLE" },
			new RecentFileQuery(
				this,
				RoomSqlQuery.acquire(0, "SELECT * from RECENT_FILE_TABLE ORDER BY id DESC")));
	}

	@Override public final void trim() {
		database.b();
		RoomSharedStatement trimAdapter = this.trimAdapter;
		SqliteStatement statement = trimAdapter.acquire();
		database.c();
		try {
			statement.executeUpdateDelete();
			// m() is reached only when the delete does not throw; j() runs on every path.
			database.m();
		} finally {
			database.j();
			// The statement goes back to the adapter even when the delete throws.
			trimAdapter.release(statement);
		}
	}

	@Override public final void insert(RecentFile entity) {
		database.b();
		// Same order as trim: m() is reached only when the insert does not throw.
		database.c();
		try {
			insertAdapter.insert(entity);
			database.m();
		} finally {
			database.j();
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
