/*
 * Room data-access contract for recent files: insert one, observe all, and trim.
 */
package app.filedb;

import androidx.lifecycle.LiveData;
import app.entities.RecentFile;

public interface RecentFileDao {
	void insert(RecentFile file);
	LiveData getAll();
	void trim();
}
