/*
 * A single click listener used by many screens. kind picks the action, and target is cast to the
 * screen type that action expects, so a mismatched pair fails with ClassCastException on click.
 * Kinds 1 to 14 each serve one screen; any other kind treats target as a VideoFilterFragment and
 * toggles playback. Some actions show an interstitial ad through AdManager before or instead of
 * continuing.
 */
package app.clicks3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import ads.manager.AdManager;

import app.adapters.HomeListAdapter;
import app.callbacks.TaskCallback;
import app.clicks2.ChallengeActivity;
import app.clicks2.GameActivity;
import app.clicks2.MultiChallengeActivity;
import app.levels.LevelManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment;
import com.zalvovel.greetings.photoediting.StickerBottomSheetFragment;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity;
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;
import com.zalvovel.greetings.utils.Utils;

import androidx.navigation.NavController;

import bindings.ActivityGreetingBinding;

import java.io.File;
import java.util.Iterator;

import com.google.android.exoplayer2.ExoPlayer;


import runtime.Preconditions;

import app.model.Tile;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the case in onClick; any value outside 1 to 14 falls through to default.
     */
    public final int kind;
    /**
     * The screen or adapter that the chosen case casts to; its type must match kind.
     */
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object context = target;
        switch (kind) {
            // A playing player is paused and a paused one is resumed. With no player yet, one is
            // prepared from videoUri if it is set; a null videoUri with no player does nothing.
            default: {
                VideoFilterFragment videoFilterFragment = (VideoFilterFragment) context;
                Preconditions.checkNotNullParameter(videoFilterFragment, "this$0");
                ExoPlayer mediaPlayerWrapper = videoFilterFragment.player;
                if (mediaPlayerWrapper != null && mediaPlayerWrapper.isPlaying()) {
                    videoFilterFragment.pausePlayback();
                } else {
                    ExoPlayer mediaPlayerWrapper2 = videoFilterFragment.player;
                    if (mediaPlayerWrapper2 != null && !mediaPlayerWrapper2.isPlaying()) {
                        videoFilterFragment.resumePlayback();
                    } else if (videoFilterFragment.player == null) {
                        String str = videoFilterFragment.videoUri;
                        if (str != null) {
                            videoFilterFragment.preparePlayer(str);
                        }
                    }
                }
                break;
            }
            // Resets the challenge: pointers cleared, completed count 0, the retry text back to
            // "10" while retryCount goes to 0, points cleared, then the menu dialog closes before
            // the ad.
            case 1: {
                ChallengeActivity challengeActivity = (ChallengeActivity) context;
                challengeActivity.adapter.clearPointers();
                challengeActivity.completedCount = 0;
                challengeActivity.retryCountText.setText("10");
                challengeActivity.retryCount = 0;
                challengeActivity.imageScaleView.clearPoints();
                challengeActivity.menuDialog.dismiss();
                // Nothing more runs after the ad: the board is already reset.
                AdManager.getInstance().showInterstitial(challengeActivity, () -> { });
                break;
            }
            case 2: {
                MultiChallengeActivity multiChallengeActivity = (MultiChallengeActivity) context;
                // Clears the selection on every tile so the board starts fresh with progress at 0,
                // and redraws the previews.
                Iterator it = multiChallengeActivity.adapter.items.iterator();
                while (it.hasNext()) {
                    ((Tile) it.next()).selected = false;
                }
                multiChallengeActivity.adapter.notifyDataSetChanged();
                multiChallengeActivity.completedCount = 0;
                multiChallengeActivity.retryCountText.setText("10");
                multiChallengeActivity.retryCount = 0;
                multiChallengeActivity.imageScaleView.clearPoints();
                multiChallengeActivity.menuDialog.dismiss();
                AdManager.getInstance().showInterstitial(multiChallengeActivity, () -> { });
                break;
            }
            // The ad depends on the level before it is raised. For example, level 4 gives 4 % 2 ==
            // 0, so the ad shows and the level becomes 5; at level 5 no ad shows and it becomes 6.
            case 3: {
                GameActivity gameActivity = (GameActivity) context;
                gameActivity.dialog.dismiss();
                int level = LevelManager.getInstance().currentLevel;
                LevelManager.getInstance().getClass();
                if (level % 2 == 0) {
                    AdManager.getInstance().showInterstitial(gameActivity, () -> { });
                }
                LevelManager.getInstance().currentLevel += 1;
                break;
            }
            // Navigates to the destination of the third bottom-navigation menu item (index 2). A
            // null navController or binding makes checkNotNull throw.
            case 4: {
                HomeActivity homeActivity = (HomeActivity) context;
                Preconditions.checkNotNullParameter(homeActivity, "this$0");
                NavController navController = homeActivity.navController;
                Preconditions.checkNotNull(navController);
                ActivityGreetingBinding binding = homeActivity.binding;
                Preconditions.checkNotNull(binding);
                navController.navigate(((BottomNavigationView) binding.bottomNav).getMenu().getItem(2).getItemId(), null, null);
                break;
            }
            // Goes through the back dispatcher, so any registered back callbacks run before the
            // default back handling.
            case 5: {
                ComponentActivity imageCustomizationActivity = (ImageCustomizationActivity) context;
                Preconditions.checkNotNullParameter(imageCustomizationActivity, "this$0");
                imageCustomizationActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 6: {
                ImageShowActivity imageShowActivity = (ImageShowActivity) context;
                Preconditions.checkNotNullParameter(imageShowActivity, "this$0");
                String str2 = imageShowActivity.imageUrl;
                Intent intent = new Intent(imageShowActivity, ImageCustomizationActivity.class);
                intent.putExtra("url", str2);
                // The collage flag is passed on only when the launching intent carries
                // collage=true; a missing or false extra leaves it off. The result comes back
                // through resultLauncher.
                if (imageShowActivity.getIntent() != null && imageShowActivity.getIntent().hasExtra("collage") && imageShowActivity.getIntent().getBooleanExtra("collage", false)) {
                    intent.putExtra("collage", true);
                }
                imageShowActivity.resultLauncher.launch(intent);
                break;
            }
            case 7: {
                HomeListAdapter homeListAdapter = (HomeListAdapter) context;
                Preconditions.checkNotNullParameter(homeListAdapter, "this$0");
                homeListAdapter.listener.onSeeAll();
                break;
            }
            case 8: {
                FiltersFragment filtersFragment = (FiltersFragment) context;
                Preconditions.checkNotNullParameter(filtersFragment, "this$0");
                filtersFragment.openImagePicker();
                break;
            }
            case 9: {
                StickerBottomSheetFragment stickerBottomSheetFragment = (StickerBottomSheetFragment) context;
                Preconditions.checkNotNullParameter(stickerBottomSheetFragment, "this$0");
                FragmentManager parentFragmentManager = stickerBottomSheetFragment.getParentFragmentManager();
                parentFragmentManager.getClass();
                // Removes the sticker sheet from its parent fragment manager; commit() schedules
                // the removal rather than running it at once.
                parentFragmentManager.beginTransaction().remove(stickerBottomSheetFragment).commit();
                break;
            }
            case 10: {
                MultiImageFilterActivity multiImageFilterActivity = (MultiImageFilterActivity) context;
                Preconditions.checkNotNullParameter(multiImageFilterActivity, "this$0");
                multiImageFilterActivity.openImagePicker();
                break;
            }
            case 11: {
                MusicSelectionActivity musicSelectionActivity = (MusicSelectionActivity) context;
                Preconditions.checkNotNullParameter(musicSelectionActivity, "this$0");
                musicSelectionActivity.resumePreview();
                break;
            }
            case 12: {
                SingleImageFilterActivity singleImageFilterActivity = (SingleImageFilterActivity) context;
                Preconditions.checkNotNullParameter(singleImageFilterActivity, "this$0");
                singleImageFilterActivity.resumePlayback();
                break;
            }
            case 13: {
                VideoEditorActivity videoEditorActivity = (VideoEditorActivity) context;
                Preconditions.checkNotNullParameter(videoEditorActivity, "this$0");
                // Once the current range is trimmed (trimStarted), the click confirms it;
                // otherwise it runs the trim command first, which confirms on success.
                if (videoEditorActivity.trimStarted) {
                    videoEditorActivity.onTrimRequested();
                } else {
                    videoEditorActivity.runTrimCommand(true);
                }
                break;
            }
            case 14: {
                VideoPlayerPreviewActivity videoPlayerPreviewActivity = (VideoPlayerPreviewActivity) context;
                Preconditions.checkNotNullParameter(videoPlayerPreviewActivity, "this$0");
                String videoPath = videoPlayerPreviewActivity.getVideoPath();
                // Picks the first of the two package names that is installed, checking them in the
                // order shown, or null when neither is installed.
                String packageName = Utils.isPackageInstalled(videoPlayerPreviewActivity, "com.whatsapp") ? "com.whatsapp" : Utils.isPackageInstalled(videoPlayerPreviewActivity, "com.whatsapp.w4b") ? "com.whatsapp.w4b" : (Utils.isPackageInstalled(videoPlayerPreviewActivity, "com.whatsapp") || Utils.isPackageInstalled(videoPlayerPreviewActivity, "com.whatsapp.w4b")) ? "com.whatsapp" : null;
                if (packageName != null) {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("video/mp4");
                    // The video file is exposed as a content URI; the FileProvider authority is
                    // the app's package name plus ".provider".
                    Uri uri = FileProvider.getUriForFile(videoPlayerPreviewActivity, videoPlayerPreviewActivity.getPackageName() + ".provider", new File(videoPath));
                    intent2.setPackage(packageName);
                    intent2.putExtra("android.intent.extra.STREAM", uri);
                    intent2.putExtra("android.intent.extra.TEXT", Utils.getShareText());
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                    // app read the shared content URI.
                    intent2.addFlags(1);
                    // The share intent is not started here. It is passed with the activity to
                    // TaskCallback(6, ...), which serves as the interstitial's callback.
                    AdManager.getInstance().showInterstitial(videoPlayerPreviewActivity, new TaskCallback(6, videoPlayerPreviewActivity, intent2));
                    break;
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(videoPlayerPreviewActivity, "Whatsapp have not been installed.", 0).show();
                    break;
                }
            }
        }
    }
}
