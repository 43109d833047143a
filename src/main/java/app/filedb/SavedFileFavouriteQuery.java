/*
 * Callable behind the LiveData from SavedFileDaoImpl.getByFavourite. It runs the already bound
 * favourite query on the DAO's database and maps each row to a SavedFile of id, path and flag, in
 * the order the SQL returns.
 */
package app.filedb;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;
import app.entities.SavedFile;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SavedFileFavouriteQuery implements Callable {
	public final SavedFileDaoImpl dao;
	public final RoomSQLiteQuery statement;

	@Override public final Object call() {
		Cursor cursor = DBUtil.query(dao.database, statement, false, null);
		ArrayList favList;
		try {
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
				// Any nonzero isFavourite reads as true: a stored 1 gives true and 0 gives false.
				favList.add(new SavedFile(l, str, cursor.getInt(isFav) != 0));
			}
		} finally {
			// The cursor is closed even if mapping throws; the bound statement stays held for the
			// next run.
			cursor.close();
		}
		return favList;
	}

	@Override public final void finalize() {
		this.statement.release();
	}

	public SavedFileFavouriteQuery(SavedFileDaoImpl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}
}
