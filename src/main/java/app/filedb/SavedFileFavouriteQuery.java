package app.filedb;

import android.database.Cursor;

import app.background.RoomSqlQuery;
import app.entities.SavedFile;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Same row mapping as SavedFileQuery, used for the isFavourite-filtered listing.
 */
public final class SavedFileFavouriteQuery implements Callable {
	public final SavedFileDaoImpl dao;
	public final RoomSqlQuery statement;

	@Override public final Object call() {
		Cursor cursor = n4.b_2.z(dao.database, statement);
		ArrayList favList;
		try {
			int id = n4.b_2.r(cursor, "id");
			int path = n4.b_2.r(cursor, "path");
			int isFav = n4.b_2.r(cursor, "isFavourite");
			favList = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				int l = cursor.getInt(id);
				String str = null;
				if (!cursor.isNull(path)) {
					str = cursor.getString(path);
				}
				favList.add(new SavedFile(l, str, cursor.getInt(isFav) != 0));
			}
		} finally {
			cursor.close();
		}
		return favList;
	}

	/**
	 * The bound flag lives in the query until garbage collection releases it.
	 */
	@Override public final void finalize() {
		this.statement.release();
	}

	public SavedFileFavouriteQuery(SavedFileDaoImpl dao, RoomSqlQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}
}
