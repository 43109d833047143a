package app.filedb;

import android.database.Cursor;

import app.background.RoomSqlQuery;
import app.entities.SavedFile;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SavedFileQuery implements Callable {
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
				// Any nonzero isFavourite reads as true, which covers the 1 or 0 the adapters
				// write.
				favList.add(new SavedFile(l, str, cursor.getInt(isFav) != 0));
			}
		} finally {
			cursor.close();
		}
		return favList;
	}

	/**
	 * The query is released only at garbage collection, so repeated calls reuse the same bound
	 * query.
	 */
	@Override public final void finalize() {
		this.statement.release();
	}

	public SavedFileQuery(SavedFileDaoImpl dao, RoomSqlQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}
}
