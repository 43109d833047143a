package app.filedb;

import app.background.RoomSharedStatement;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

public final class SavedFileClearAdapter extends RoomSharedStatement {
	@Override public final String createQuery() {
		// Removes every saved file, favourites included.
		return "DELETE FROM SAVED_FILE_TABLE";
	}

	public SavedFileClearAdapter(DownsRoomDatabase database) {
		super(database);
	}
}
