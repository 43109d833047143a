/*
 * Room data-access contract for saved files: insert, update and delete one, and observe all of
 * them or only those matching a favourite flag.
 */
package app.filedb;

import androidx.lifecycle.LiveData;
import app.entities.SavedFile;

public interface SavedFileDao {
	void insert(SavedFile file);
	void update(SavedFile file);
	LiveData getAll();
	LiveData getByFavourite(Boolean fav);
	void delete(SavedFile file);
}
