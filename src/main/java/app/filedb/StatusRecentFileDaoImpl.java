/*
 * Builds the status recent-file DAO over the given Room database, keeping the database with its
 * insert and trim adapters.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

import dao.StatusRecentFileDao;

public final class StatusRecentFileDaoImpl implements StatusRecentFileDao {
	public final StatusFileInsertAdapter insertAdapter;
	public final StatusFileTrimAdapter trimAdapter;
	public final RoomDatabase database;

	/**
	 * downs is both the RoomDatabase the DAO holds and the base of each adapter.
	 */
	public StatusRecentFileDaoImpl(DownsRoomDatabase downs) {
		this.database = downs;
		this.insertAdapter = new StatusFileInsertAdapter(downs);
		new StatusFileDeleteAdapter(downs);
		new StatusFileUpdateAdapter(downs);
		new StatusFileClearAdapter(downs);
		this.trimAdapter = new StatusFileTrimAdapter(downs);
	}
}
