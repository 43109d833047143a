/*
 * Handles two click actions for MultiImageFilterActivity, chosen by mode. Mode 0 starts saving the
 * video: it checks the media-video permission and videoUri, shows an interstitial with
 * MultiImageVideoHandler as its callback when both pass, and otherwise shows a short toast giving
 * the reason. Any other mode pauses the player and opens a MusicListBottomSheet wired to a
 * MusicPickerCallback and the activity's view model.
 */
package app.filter.callbacks;

import android.view.View;
import android.widget.Toast;

import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import ads.manager.AdManager;
import logging.Logger2;
import viewmodels.VideoCollectionViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MultiImageClickListener implements View.OnClickListener {
    public final int mode;
    public final MultiImageFilterActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        MultiImageFilterActivity this$0 = this.activity;
        switch (i)
        {
            case 0: {
                int i2 = MultiImageFilterActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Used when the permission check fails; it is replaced below when the permission
                // passes but the video cannot go ahead.
                String message = "permission not granted";
                if (Utils.verifyMediaVideoPermissions(this$0)) {
                    Logger2.log("videoSetUp:" + this$0.videoUri);
                    Boolean f = Utils.verifyMediaVideoPermissions(this$0);
                    Intrinsics.checkNotNullExpressionValue(f, "verifyMediaVideoPermissions(this)");
                    // The permission is checked a second time here; the interstitial is shown only
                    // when it holds and a video URI is set.
                    if (f.booleanValue() && this$0.videoUri != null) {
                        AdManager.getInstance().showInterstitial(this$0, new MultiImageVideoHandler(this$0));
                        return;
                    }
                    // A missing URI reports "video path not found". "Can't process" is reached
                    // only when the URI is set but the second permission check fails.
                    if (this$0.videoUri == null) {
                        message = "video path not found";
                    } else {
                        message = "Can't process";
                    }
                }
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this$0, message, 0).show();
                return;
            }
            default: {
                int i3 = MultiImageFilterActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.pausePlayer();
                // The ref is created empty and given to MusicPickerCallback before the sheet
                // exists. It is filled once the sheet is built, so the callback's reference then
                // points at the sheet.
                Ref.ObjectRef<MusicListBottomSheet> listItem = new Ref.ObjectRef<>();
                MusicPickerCallback musicPickerCallback = new MusicPickerCallback(this$0, listItem);
                VideoCollectionViewModel videoCollectionViewModel = this$0.viewModel;
                if (videoCollectionViewModel != null) {
                    MusicListBottomSheet musicListBottomSheet = new MusicListBottomSheet(musicPickerCallback, videoCollectionViewModel);
                    listItem.element = musicListBottomSheet;
                    musicListBottomSheet.show(this$0.getSupportFragmentManager(), "category");
                    MyApplication.instance2.logContentSelect("MusicSelectionBottomSheet");
                    return;
                }
                // A null viewModel throws the uninitialized-property exception, so the return
                // after it is not reached.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                return;
            }
        }
    }

    public MultiImageClickListener(MultiImageFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
