/*
 * Callable behind the LiveData from SavedFileDaoImpl.getAll. It runs the unfiltered saved-file
 * SELECT on the DAO's database and turns each row into a SavedFile, newest id first as the SQL
 * orders them.
 */
package app.filedb;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;
import app.entities.SavedFile;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SavedFileQuery implements Callable {
	public final SavedFileDaoImpl dao;
	public final RoomSQLiteQuery statement;

	@Override public final Object call() {
		Cursor cursor = DBUtil.query(dao.database, statement, false, null);
		ArrayList favList;
		try {
			// Indexes are looked up by column name, so a missing column throws before any row is
			// read.
			int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int path = CursorUtil.getColumnIndexOrThrow(cursor, "path");
			int isFav = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
			favList = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				int l = cursor.getInt(id);
				String str = null;
				if (!cursor.isNull(path)) {
					str = cursor.getString(path);
				}
				// isFavourite maps to true for any nonzero value, so 1 gives true and 0 gives
				// false.
				favList.add(new SavedFile(l, str, cursor.getInt(isFav) != 0));
			}
		} finally {
			cursor.close();
		}
		return favList;
	}

	@Override public final void finalize() {
		this.statement.release();
	}

	public SavedFileQuery(SavedFileDaoImpl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}
}
