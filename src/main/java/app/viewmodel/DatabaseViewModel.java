/*
 * View model that gets the Room database singleton for the application and calls
 * statusRecentFileDao, keeping no reference to the result.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;

public final class DatabaseViewModel extends AndroidViewModel {
  public DatabaseViewModel(Application application) {
    super(application);
    DownsRoomDatabase.getInstance(application).statusRecentFileDao();
  }
}
