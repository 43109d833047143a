package app.dispatch;

import android.app.WallpaperManager;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment;
import com.zalvovel.greetings.greetingswishes.fragments.WallpaperViewFragment;
import com.zalvovel.greetings.statusMaker.fragment.ImageFramePreviewFragment;
import com.zalvovel.greetings.utils.MyApplication;

import adcallbacks.InterstitialCallback;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * execute() loads pending entries for a work spec. onComplete() dispatches on kind, with first and
 * second cast to match.
 */
public final class FragmentActionCallback implements SynchronizationGuard.CriticalSection<Object>, InterstitialCallback {
   public final int kind;
   public final Object first;
   public final Object second;

   public FragmentActionCallback(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public Object execute() {
      EventStore eventStore = (EventStore) first;
      TransportContext workSpec = (TransportContext) second;
      return eventStore.loadBatch(workSpec);
   }

   @Override
   public void onComplete() {
      try {
         // Kind 1 logs and opens the filter screen, and kind 2 sets the wallpaper. Any other kind
         // starts second from the preview fragment.
         switch (kind) {
            case 1: {
               Fragment fragment = (FiltersFragment) first;
               Intent intent = (Intent) second;
               MyApplication.instance.logContentSelect("Filter customized");
               fragment.startActivity(intent);
               return;
            }
            case 2: {
               WallpaperManager wallpaperManager = (WallpaperManager) first;
               WallpaperViewFragment fragment = (WallpaperViewFragment) second;
               // setBitmap throws the checked IOException, which is why onComplete catches Throwable
               // and rethrows it unchanged.
               wallpaperManager.setBitmap(fragment.previewBitmap);
               // Pops back to navigation_home and keeps it on the stack. The toast appears only if
               // setting the wallpaper succeeded.
               NavHostFragment.findNavController(fragment).popBackStack(R.id.navigation_home, false);
               Toast.makeText(fragment.requireContext(), "Image set as wallpaper", Toast.LENGTH_SHORT).show();
               return;
            }
            default: {
               Fragment fragment = (ImageFramePreviewFragment) first;
               Intent intent = (Intent) second;
               fragment.startActivity(intent);
               return;
            }
         }
      } catch (Throwable t) {
         // Written as a throw so the compiler sees that onComplete ends here; rethrow itself never
         // returns.
         throw rethrow(t);
      }
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so a checked throwable passes without being declared.
      throw (T) thrown;
   }
}
