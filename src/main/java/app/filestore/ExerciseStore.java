/*
 * Wraps the saved-file DAO of the app's Room database; AddTask inserts one SavedFile per execution
 * on an AsyncTask worker thread.
 */
package app.filestore;

import android.app.Application;
import android.os.AsyncTask;

import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

import app.entities.SavedFile;
import app.filedb.SavedFileDao;

/**
 * The saved files of the app's database; writes run off the main thread.
 */
public final class ExerciseStore {
    public final SavedFileDao dao;

    public ExerciseStore(Application application) {
        this.dao = DownsRoomDatabase.getInstance(application).savedFileDao();
    }

    public static final class AddTask extends AsyncTask<SavedFile, Void, Void> {
        public final SavedFileDao dao;

        public AddTask(SavedFileDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(SavedFile... files) {
            // Only the first argument is inserted: extra files passed to execute are ignored, and
            // a call with none throws ArrayIndexOutOfBoundsException.
            dao.insert(files[0]);
            return null;
        }
    }
}
