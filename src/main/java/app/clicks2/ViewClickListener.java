/*
 * One click listener is shared by many screens: the constructor stores a target and an action
 * code, and onClick switches on the code, casts the target to the type that code expects and runs
 * that screen's handler. The caller must pair each code with the matching target type, or the cast
 * throws ClassCastException at click time rather than at construction. Codes 0 to 11 have their
 * own cases; any other value, negative ones included, reaches the default, which expects a
 * VideoFilterFragment.
 */
package app.clicks2;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.AppUpdateActivity;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.activities.ui.home.HomeFragment;
import com.zalvovel.greetings.greetingswishes.fragments.SavedFilesFragment;
import com.zalvovel.greetings.imagePicker.ui.album.ui.AlbumActivityImagePicker;
import com.zalvovel.greetings.imagePicker.ui.detail.ui.DetailImageActivityImagePicker;
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewListFragment;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;
import com.zalvovel.greetings.utils.Utils;

import app.media2.FilePathResolver;
import models.ImageModel;
import presenters.DetailPresenter;
import views.DetailView;

/**
 * Listens to a view click and runs the handler selected by {@code action} on {@code target}.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and stays fixed for the listener's lifetime.
     */
    public final int action;
    /**
     * Kept as Object and cast inside each case, so its real type must match what action expects.
     */
    public final Object target;

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                ChallengeActivity activity = (ChallengeActivity) this.target;
                RewardedAd rewardedAd = activity.rewardedAd;
                if (rewardedAd != null) {
                    // RewardEarnedListener receives the reward callback and grants the hint when
                    // the user earns it.
                    rewardedAd.show(activity, new RewardEarnedListener(activity));
                    // A shown ad is used up: the button hides until another ad loads.
                    activity.rewardedAd = null;
                    activity.rewardButton.setVisibility(View.INVISIBLE);
                } else {
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");
                }
                break;
            }

            case 1:
                // Only logs; no ad is shown and the target is never read.
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
                break;

            case 2: {
                GameActivity activity = (GameActivity) this.target;
                // The dialog is dismissed before the activity handles back.
                activity.dialog.dismiss();
                activity.onBackPressed();
                break;
            }

            case 3: {
                Activity activity = (AppUpdateActivity) this.target;
                activity.finish();
                break;
            }

            case 4: {
                ComponentActivity activity = (ImageShowActivity) this.target;
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 5: {
                HomeFragment fragment = (HomeFragment) this.target;
                // Navigation errors are swallowed, so a tap that cannot reach the saved
                // destination leaves the screen as it is.
                try {
                    NavHostFragment.findNavController(fragment).navigate(R.id.navigation_saved, null, null);
                } catch (Exception e) {
                    // navigation failures are ignored
                }
                break;
            }

            case 6: {
                SavedFilesFragment fragment = (SavedFilesFragment) this.target;
                // The icon's tag holds the text true or false and must already be set. A tag of
                // false gives favorite true, which stores true, shows heart_fill and loads with
                // true.
                boolean favorite = !Boolean.parseBoolean(((ImageView) fragment.binding.favoriteIcon).getTag().toString());
                ((ImageView) fragment.binding.favoriteIcon).setTag("" + favorite);
                ((ImageView) fragment.binding.favoriteIcon).setImageResource(favorite ? R.drawable.heart_fill : R.drawable.heart_blank);
                fragment.viewModel.loadExercises(favorite);
                break;
            }

            case 7: {
                AlbumActivityImagePicker picker = (AlbumActivityImagePicker) this.target;
                // Albums load only when the permission check returns true; otherwise a short toast
                // appears and nothing loads.
                Boolean granted = Utils.verifyMediaImagesPermissions(picker);
                if (granted) {
                    picker.loadAlbums();
                } else {
                    Toast.makeText(picker, "permission not granted", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 8: {
                DetailImageActivityImagePicker picker = (DetailImageActivityImagePicker) this.target;
                ViewPager viewPager = picker.viewPager;
                if (viewPager != null) {
                    // Toggles selection of the image on the current page; nothing happens when the
                    // pager or that page's uri is null.
                    int currentItem = viewPager.getCurrentItem();
                    DetailPresenter presenter = picker.presenter;
                    ImageModel model = presenter.model;
                    Uri uri = model.getImage(currentItem);
                    if (uri != null) {
                        if (model.isSelected(uri)) {
                            model.removeSelected(uri);
                        } else {
                            boolean limitReached = model.isLimitReached();
                            DetailView view = presenter.view;
                            // At the limit the image stays unselected and the view is told the
                            // maximum count.
                            if (limitReached) {
                                view.showLimitReached(model.getMaxCount());
                            } else {
                                model.addSelected(uri);
                                // With auto-finish on, adding an image ends the selection at once.
                                if (model.isAutoFinish()) {
                                    view.finishSelection();
                                }
                            }
                        }
                        // Runs after every branch, the limit case included, so the view refreshes
                        // for this uri.
                        presenter.updateSelection(uri);
                    }
                }
                break;
            }

            case 9: {
                MusicSelectionActivity activity = (MusicSelectionActivity) this.target;
                // The "change" button: pick another music file.
                activity.openMusicPicker();
                break;
            }

            case 10: {
                SingleImageFilterActivity activity = (SingleImageFilterActivity) this.target;
                // Playback is paused before the preview list is shown.
                activity.pausePlayback();
                VideoPreviewListFragment fragment = new VideoPreviewListFragment(activity, "single", activity.category);
                // The back-stack name is the FragmentManager's class name, not the fragment's, so
                // every entry added here shares one name.
                String name = activity.getSupportFragmentManager().getClass().getName();
                FragmentManager manager = activity.getSupportFragmentManager();
                // The new fragment replaces the container's content only when
                // popBackStackImmediate reports that nothing was popped; otherwise the pop alone
                // is the result and the fragment built above goes unused.
                if (!manager.popBackStackImmediate(name, 0)) {
                    manager.beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .replace(R.id.container, fragment)
                            .addToBackStack(name)
                            .commit();
                }
                break;
            }

            case 11: {
                VideoEditorActivity activity = (VideoEditorActivity) this.target;
                Uri uri = activity.videoUri;
                // Without a chosen uri the tap does nothing. The picked video's path becomes the
                // source again before loadVideo is called, which undoes earlier trims.
                if (uri != null) {
                    activity.sourcePath = FilePathResolver.getFilePath(activity, uri);
                    activity.loadVideo();
                }
                break;
            }

            default: {
                VideoFilterFragment fragment = (VideoFilterFragment) this.target;
                fragment.startDownload();
                break;
            }
        }

    }

    /**
     * Arguments come as target then action, the reverse of the field order.
     */
    public ViewClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
