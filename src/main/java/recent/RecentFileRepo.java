package recent;

import android.os.AsyncTask;

import app.filedb.RecentFileDao;

/**
 * Background jobs on the recent-files table.
 */
public final class RecentFileRepo {
    private RecentFileRepo() {
    }

    /** Trims the table to its newest rows (RecentFileDao.trim) off the main thread. */
    public static final class ClearTask extends AsyncTask<Void, Void, Void> {
        private final RecentFileDao dao;

        public ClearTask(RecentFileDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.trim();
            return null;
        }
    }
}
