/*
 * Callable that runs the recent-file SELECT on the owning DAO's database and maps each cursor row
 * to a RecentFile of id and path. It is the compute step behind the LiveData from
 * RecentFileDaoImpl.getAll, so it may run many times with the same statement.
 */
package app.filedb;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;
import app.entities.RecentFile;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecentFileQuery implements Callable {
	public final RoomSQLiteQuery statement;
	public final RecentFileDaoImpl dao;

	@Override public final Object call() {
		Cursor cursor = DBUtil.query(dao.database, statement, false, null);
		ArrayList list;
		try {
			// Column indexes are looked up by name once per call, so a missing column throws
			// before any row is read.
			int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int path = CursorUtil.getColumnIndexOrThrow(cursor, "path");
			list = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				int recentFile = cursor.getInt(id);
				String str = null;
				if (!cursor.isNull(path)) {
					str = cursor.getString(path);
				}
				list.add(new RecentFile(recentFile, str));
			}
		} finally {
			// The cursor is closed even when mapping throws. The statement stays acquired for
			// later calls until finalize releases it.
			cursor.close();
		}
		return list;
	}

	@Override public final void finalize() {
		this.statement.release();
	}

	public RecentFileQuery(RecentFileDaoImpl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}
}
