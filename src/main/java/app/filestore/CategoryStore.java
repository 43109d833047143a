package app.filestore;

import android.app.Application;
import android.os.AsyncTask;

import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

import app.entities.RecentFile;
import app.filedb.RecentFileDao;

/**
 * The recent files of the app's database; writes run off the main thread.
 */
public final class CategoryStore {
    public final RecentFileDao dao;

    public CategoryStore(Application application) {
        this.dao = DownsRoomDatabase.getInstance(application).recentFileDao();
    }

    public static final class AddTask extends AsyncTask<RecentFile, Void, Void> {
        public final RecentFileDao dao;

        public AddTask(RecentFileDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(RecentFile... files) {
            dao.insert(files[0]);
            return null;
        }
    }

    /**
     * Run when a screen starts: keeps only the newest recent files.
     */
    public static final class Loader extends AsyncTask<Void, Void, Void> {
        public final RecentFileDao dao;

        public Loader(RecentFileDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... nothing) {
            dao.trim();
            return null;
        }
    }
}
