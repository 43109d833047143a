/*
 * Routes a tap to one of six handlers picked by kind. Each handler pairs an owner object with the
 * item it concerns, and both are cast to the types that case expects. Most cases pass the item, or
 * a string read from it, to a listener held by the owning adapter. Case 4 instead closes an exit
 * dialog and cancels the activity's ffmpeg task.
 */
package app.adapters;

import android.view.View;

import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

import app.entities.SavedFile;

import kotlin.jvm.internal.Ref;
import runtime.Preconditions;

import adapters.VideoPreviewAdapter;

public final class MultiPurposeClickListener implements View.OnClickListener {
    // Selects which owner/item pair the click belongs to.
    public final int kind;
    public final Object owner;
    /**
     * The item paired with owner: a GreetingCard, String, Ref.ObjectRef, MultiImageFilterActivity
     * or VideoPreviewListItem, depending on kind.
     */
    public final Object owner1;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MixedFeedAdapter gr = (MixedFeedAdapter) owner;
                GreetingCard item1 = (GreetingCard) owner1;
                Preconditions.checkNotNullParameter(gr, "this$0");
                Preconditions.checkNotNullParameter(item1, "$item1");
                // If the card's link is null, this throws with a named message before the listener
                // sees it.
                String link = item1.getLink();
                Preconditions.checkNotNullExpressionValue(link, "item1.link");
                gr.listener.onLoaderAction(link);
                break;
            }
            case 1:{
                GifAdapter ga = (GifAdapter) owner;
                GreetingCard item1 = (GreetingCard) owner1;
                Preconditions.checkNotNullParameter(ga, "this$0");
                Preconditions.checkNotNullParameter(item1, "$item");
                // The card goes first to the favorite handler and then to the update listener, in
                // that order.
                ga.clickHandler.onItemFavorited(item1);
                ga.updateImageListener.onModelSelected(item1);
                break;
            }
            case 2:{
                QuoteAdapter q = (QuoteAdapter) owner;
                String item1 = (String) owner1;
                Preconditions.checkNotNullParameter(q, "this$0");
                q.listener.onTextChanged(item1);
                break;
            }
            case 3:{
                SavedFilesAdapter sf = (SavedFilesAdapter) owner;
                // The SavedFile is read out of the holder when the tap happens, so whatever
                // element refers to at that moment is the file that gets opened.
                Ref.ObjectRef item = (Ref.ObjectRef) owner1;
                Preconditions.checkNotNullParameter(sf, "this$0");
                Preconditions.checkNotNullParameter(item, "$item");
                String path = ((SavedFile) item.element).path;
                sf.listener.onFileOpened(path);

                break;
            }
            case 4:{
                androidx.appcompat.app.AlertDialog exitDialog = (androidx.appcompat.app.AlertDialog) owner;

                MultiImageFilterActivity activity = (MultiImageFilterActivity) owner1;
                Preconditions.checkNotNullParameter((Object) exitDialog, "$exitDialog");
                Preconditions.checkNotNullParameter(activity, "this$0");
                // The dialog is dismissed first, so it is already closed even if cancelling the
                // task throws.
                exitDialog.dismiss();
                activity.cancelFfmpegTask();
                break;
            }default:{
                VideoPreviewAdapter vp = (VideoPreviewAdapter) owner;
                VideoPreviewListItem item = (VideoPreviewListItem) owner1;
                Preconditions.checkNotNullParameter(vp, "this$0");
                Preconditions.checkNotNullParameter(item, "$item1");
                vp.listener.onVideoPreviewSelected(item);
                break;
            }
        }

    }

    /**
     * The arguments come in the order kind, owner, item, unlike the adapter listeners, which take
     * the owner first.
     */
    public MultiPurposeClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.owner1 = item;
    }
}
