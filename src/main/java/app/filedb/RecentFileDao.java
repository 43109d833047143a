package app.filedb;

import app.background.RoomLiveData;
import app.entities.RecentFile;

public interface RecentFileDao {
	void insert(RecentFile file);
	RoomLiveData getAll();
	/**
	 * Keeps only the newest rows; RecentFileTrimAdapter sets the limit.
	 */
	void trim();
}
