package app.filedb;

import app.background.RoomLiveData;
import app.entities.SavedFile;

/**
 * Both listings return newest id first.
 */
public interface SavedFileDao {
	void insert(SavedFile file);
	void update(SavedFile file);
	RoomLiveData getAll();
	RoomLiveData getByFavourite(Boolean fav);
	void delete(SavedFile file);
}
