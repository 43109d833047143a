/*
 * Routes a click to one of nine handlers chosen by the action code, with the owner and argument
 * cast to the types that code expects. Codes 0 to 4 forward a tapped card or quote from an adapter
 * to that adapter's callbacks. Codes 5 to 7 dismiss an exit dialog and stop an FFmpeg task. Any
 * other code hands a video preview item to its adapter's listener. Whoever builds this listener
 * must pair each code with matching owner and argument types, since a mismatch throws
 * ClassCastException only when the click happens.
 */
package app.adapters;

import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.greetingswishes.model.QuoteItem;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import adapters.VideoPreviewAdapter;

import logging.Logger2;

import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 through 7 have their own cases and every other value
     * falls to the video preview branch.
     */
    public final int action;
    /**
     * Object the branch reads its listener or dialog from; its required type depends on the
     * action.
     */
    public final Object owner;
    /**
     * Item or activity passed along with the owner, cast per action like the owner.
     */
    public final Object arg;

    public ActionClickListener(int action, Object owner, Object arg) {
        this.action = action;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                final CreateOwnAdapter o = (CreateOwnAdapter) owner;
                final GreetingCard item = (GreetingCard) arg;
                String link = item.getLink();
                // Only the card's link reaches the callback, not the card itself.
                o.listener.onImagePicked(link);
                return;
            }
            case 1: {
                GreetingsAdapter o = (GreetingsAdapter) owner;
                final GreetingCard item = (GreetingCard) arg;
                String title = item.getLink();
                // The callback gets the adapter's category and action handler, with the card's
                // link passed as the second argument.
                o.adListener.onSaveImage(
                        o.category,
                        title,
                        o.actionHandler
                );
                return;
            }
            case 2: {
                final MixedFeedAdapter o = (MixedFeedAdapter) owner;
                final GreetingCard item1 = (GreetingCard) arg;
                final String link = item1.getLink();
                o.listener.onLoaderAction(link);
                return;
            }
            case 3: {
                final GifAdapter o = (GifAdapter) owner;
                final GreetingCard item = (GreetingCard) arg;
                // Both callbacks receive the same card, the share callback first and model
                // selection second.
                o.clickHandler.onItemShared(item);
                o.updateImageListener.onModelSelected(item);
                return;
            }
            case 4: {
                final QuoteAdapter o = (QuoteAdapter) owner;
                QuoteItem item = (QuoteItem) arg;
                // The count is stored under the current date's key. Counts 0 through 4 pass, so five
                // saves succeed before the toast appears.
                int limitVal = 5;
                // The count read under today's key decides the branch; with a stored count of 3
                // the else branch logs it, writes 4 and forwards a new card.
                int currentVal = MyApplication.instance2.getPrefInt(Utils.getCurrentDate());
                if (currentVal >= limitVal) {
                    o.repository.showToast("you have reached daily 5 downloads limit");
                    Logger2.log("Daily Download limit for day:" + Utils.getCurrentDate());
                    MyApplication.instance2.logContentSelect("Daily Download limit");
                } else {
                    Logger2.log("day:" + Utils.getCurrentDate() + ",count:" + currentVal);
                    // Pre-increment means the new count is stored before the card is forwarded.
                    MyApplication.instance2.putPrefInt(++currentVal, Utils.getCurrentDate());
                    GreetingCard card = new GreetingCard();
                    // A millisecond timestamp prefix keeps the names of repeated saves apart.
                    card.setName(System.currentTimeMillis() + "quotes.png");
                    card.setLink(item.getImageLink());
                    // The listener receives a fresh card carrying the quote's image link, not the
                    // quote item.
                    o.listener.onItemDeleted(card);
                }
                return;
            }
            case 5: {
                final AlertDialog exitDialog = (AlertDialog) owner;
                final ImageFrameFilterActivity activity = (ImageFrameFilterActivity) arg;
                // Dismissing first means the dialog is already closed even if the cancel call
                // throws.
                exitDialog.dismiss();
                activity.cancelFfmpegTask();
                return;
            }
            case 6: {
                final AlertDialog exitDialog = (AlertDialog) owner;
                final MultiImageFilterActivity activity = (MultiImageFilterActivity) arg;
                exitDialog.dismiss();
                activity.cancelFfmpegTask();
                return;
            }
            case 7: {
                final AlertDialog exitDialog = (AlertDialog) owner;
                final MusicSelectionActivity activity = (MusicSelectionActivity) arg;
                exitDialog.dismiss();
                // A null id means no execution is tracked, so nothing is cancelled; clearing the
                // id after cancelling keeps a repeated tap from cancelling the same id again.
                Long l = activity.executionId;
                if (l != null) {
                    Config.nativeFFmpegCancel(l);
                    activity.executionId = null;
                }
                return;
            }
            default: {
                // Reached for every action above 7 or below 0.
                final VideoPreviewAdapter o = (VideoPreviewAdapter) owner;
                final VideoPreviewListItem item = (VideoPreviewListItem) arg;
                o.listener.onVideoPreviewSelected(item);
                return;
            }
        }
    }
}
