/*
 * One click listener shared by several screens and adapters: the mode chosen at construction
 * decides how the two stored objects are cast and what a click does. Dialog modes dismiss an
 * AlertDialog and then act on an activity or a download request. Adapter modes forward a card
 * link, quote text, album or video preview item to the adapter's listener. The first stored object
 * is always the dialog or adapter, and the second is the activity, request or item.
 */
package app.imagecustom;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.downloader.Status;
import com.downloader.request.DownloadRequest;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.activities.ThankYouActivity;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.imagePicker.ui.album.model.Album;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

import adapters.VideoPreviewAdapter;
import adapters.VideoPreviewAdapter2;
import com.zalvovel.greetings.imagePicker.ui.album.ui.AlbumActivityImagePicker.AlbumAdapter;
import app.adapters.MixedFeedAdapter;
import app.adapters.QuoteAdapter;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object feedItem;
    public final Object fileInfo;
    public final int type;

    /**
     * mode selects the branch in onClick. obj must match that branch's first cast and obj1 its
     * second, or the click throws ClassCastException.
     */
    public MultiActionClickListener(int mode, Object obj, Object obj1) {
        this.type = mode;
        this.feedItem = obj;
        this.fileInfo = obj1;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.type;
        Object currentTaskTimestamp = this.fileInfo;
        Object currentTimestamp = this.feedItem;
        switch (mode) {
            case 0:
                AlertDialog exitDialog = (AlertDialog) currentTimestamp;
                HomeActivity homeActivity = (HomeActivity) currentTaskTimestamp;
                int homeInit = HomeActivity.NO_ID;
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                // Both null checks run before the dialog is touched, so a null object throws
                // without anything being dismissed.
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                exitDialog.dismiss();
                Intent intent = new Intent(homeActivity, ThankYouActivity.class);
                // After ThankYouActivity starts with FLAG_ACTIVITY_CLEAR_TOP, the home activity
                // finishes itself and is removed from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeActivity.startActivity(intent);
                homeActivity.finish();
                return;
            case 1:
                AlertDialog downloadDialog = (AlertDialog) currentTimestamp;
                DownloadRequest downloadTask = (DownloadRequest) currentTaskTimestamp;
                int imageShowInit = ImageShowActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(downloadDialog, "$exitDialog");
                // The dialog is dismissed first. cancel() is called only while the task status is
                // RUNNING, so other states just close the dialog.
                downloadDialog.dismiss();
                if (downloadTask.getStatus() == Status.RUNNING) {
                    downloadTask.cancel();
                    return;
                }
                return;
            case 2:
                MixedFeedAdapter feedAdapter = (MixedFeedAdapter) currentTimestamp;
                GreetingCard item2 = (GreetingCard) currentTaskTimestamp;
                Intrinsics.checkNotNullParameter(feedAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item2");
                String link = item2.getLink();
                // A null link fails this check, so the adapter's listener is never called with
                // null.
                Intrinsics.checkNotNullExpressionValue(link, "item2.link");
                feedAdapter.listener.onLoaderAction(link);
                return;
            case 3:
                QuoteAdapter quoteAdapter = (QuoteAdapter) currentTimestamp;
                String quotestatus = (String) currentTaskTimestamp;
                Intrinsics.checkNotNullParameter(quoteAdapter, "this$0");
                // Only the adapter is null-checked; the quote string is passed to onTextSelected
                // as it is.
                quoteAdapter.listener.onTextSelected(quotestatus);
                return;
            case 4:
                AlbumAdapter albumAdapter = (AlbumAdapter) currentTimestamp;
                RecyclerView.ViewHolder holder = (AlbumAdapter.AlbumViewHolder) currentTaskTimestamp;
                Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                // The same getAdapterPosition() value is passed as the position and used to index albums, so both
                // refer to one entry.
                int position = holder.getAdapterPosition();
                // NO_POSITION, -1, means the holder is no longer bound, for example during a
                // removal animation. The click is ignored instead of indexing albums with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Album album = albumAdapter.albums.get(position);
                albumAdapter.listener.onAlbumSelected(position, album);
                return;
            case 5:
                // Modes 5 and 6 act alike for the multi-image and single-image filter screens:
                // close the dialog, then call the activity's cancelFfmpegTask.
                AlertDialog multiFilterDialog = (AlertDialog) currentTimestamp;
                MultiImageFilterActivity multiFilterActivity = (MultiImageFilterActivity) currentTaskTimestamp;
                int multiFilterInit = MultiImageFilterActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(multiFilterDialog, "$exitDialog");
                Intrinsics.checkNotNullParameter(multiFilterActivity, "this$0");
                multiFilterDialog.dismiss();
                multiFilterActivity.cancelFfmpegTask();
                return;
            case 6:
                AlertDialog singleFilterDialog = (AlertDialog) currentTimestamp;
                SingleImageFilterActivity singleFilterActivity = (SingleImageFilterActivity) currentTaskTimestamp;
                int singleFilterInit = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(singleFilterDialog, "$exitDialog");
                Intrinsics.checkNotNullParameter(singleFilterActivity, "this$0");
                singleFilterDialog.dismiss();
                singleFilterActivity.cancelFfmpegTask();
                return;
            case 7:
                // Mode 7 and the default both forward the item to onVideoPreviewSelected; they
                // differ only in which adapter class the first object must be.
                VideoPreviewAdapter previewAdapter = (VideoPreviewAdapter) currentTimestamp;
                VideoPreviewListItem item1 = (VideoPreviewListItem) currentTaskTimestamp;
                Intrinsics.checkNotNullParameter(previewAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item1, "$item1");
                previewAdapter.listener.onVideoPreviewSelected(item1);
                return;
            default:
                // Any mode outside 0 to 7 lands here and requires a VideoPreviewAdapter2.
                VideoPreviewAdapter2 secondPreviewAdapter = (VideoPreviewAdapter2) currentTimestamp;
                VideoPreviewListItem item = (VideoPreviewListItem) currentTaskTimestamp;
                Intrinsics.checkNotNullParameter(secondPreviewAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                secondPreviewAdapter.listener.onVideoPreviewSelected(item);
                return;
        }
    }
}
