package app.filedb;

import android.database.Cursor;

import app.background.RoomSqlQuery;
import app.entities.RecentFile;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecentFileQuery implements Callable {
	public final RoomSqlQuery statement;
	public final RecentFileDaoImpl dao;

	@Override public final Object call() {
		Cursor cursor = n4.b_2.z(dao.database, statement);
		ArrayList list;
		try {
			// Columns are looked up by name, so the select may return them in any order.
			int id = n4.b_2.r(cursor, "id");
			int path = n4.b_2.r(cursor, "path");
			list = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				int recentFile = cursor.getInt(id);
				String str = null;
				// A NULL path stays null in the RecentFile.
				if (!cursor.isNull(path)) {
					str = cursor.getString(path);
				}
				list.add(new RecentFile(recentFile, str));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * The query is released only at garbage collection, so call can run more than once.
	 */
	@Override public final void finalize() {
		this.statement.release();
	}

	public RecentFileQuery(RecentFileDaoImpl dao, RoomSqlQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}
}
