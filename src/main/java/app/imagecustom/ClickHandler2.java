/*
 * One click listener shared by several screens: kind chooses what a click does, and owner and item
 * supply the objects it acts on. Kinds 1, 2, 3, 5 and the default pass the item to listeners held
 * by an adapter. Kind 4 opens ImageShowActivity for a quote's image. Kind 0 switches a retry
 * dialog into a loading state. Kinds 6 and 7 close an exit dialog and call cancelFfmpegTask on a
 * filter activity. Each case casts owner and item to fixed types, so a mismatched pairing throws
 * ClassCastException on click.
 */
package app.imagecustom;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.activities.SplashActivity;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.greetingswishes.model.QuoteItem;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

import ads.manager.AdActivity;
import app.adapters.GifAdapter;
import app.adapters.GreetingsAdapter;
import app.adapters.MixedFeedAdapter;
import app.adapters.QuoteAdapter;
import app.imagepicker.ItemAdapter;
import adapters.VideoPreviewAdapter;
import dialogs.RetryDialogBinding;
import tasks.TaskRunnable;

public final class ClickHandler2 implements View.OnClickListener
{
    /**
     * Values 0 to 7 pick a case; any other value takes the default VideoPreviewAdapter branch.
     */
    public final int kind;

    public final Object owner;

    public final Object item;

    @Override
    public final void onClick(View view) {

        switch (kind) {

        case 0: {
            RetryDialogBinding dialogBinding = (RetryDialogBinding) owner;
            SplashActivity activity = (SplashActivity) item;
            ((Button) dialogBinding.retryButton).setVisibility(View.GONE);
            ((ProgressBar) dialogBinding.progressBar).setVisibility(View.VISIBLE);
            ((TextView) dialogBinding.messageText).setText("Loading...");
            // The retry runs one second later through TaskRunnable kind 9 on the current thread's
            // looper, and the dialog shows the loading state until then.
            new Handler().postDelayed(new TaskRunnable(9, activity, dialogBinding), 1000L);
            break;
        }
        case 1: {
            GreetingsAdapter adapter = (GreetingsAdapter) owner;
            GreetingCard card = (GreetingCard) item;
            adapter.adListener.onItemShared(card);
            break;
        }
        case 2: {
            MixedFeedAdapter adapter = (MixedFeedAdapter) owner;
            GreetingCard card = (GreetingCard) item;
            String link = card.getLink();
            adapter.listener.onLoaderAction(link);
            break;
        }
        case 3: {
            GifAdapter adapter = (GifAdapter) owner;
            GreetingCard card = (GreetingCard) item;
            // The same card goes to both listeners, the edit callback first.
            adapter.clickHandler.onItemEdited(card);
            adapter.updateImageListener.onModelSelected(card);
            break;
        }
        case 4: {
            QuoteAdapter adapter = (QuoteAdapter) owner;
            QuoteItem quote = (QuoteItem) item;
            AdActivity activity;
            // The adapter's repository field is the activity that both builds and starts the
            // intent, passing the quote's image link under the "url" extra.
            Intent intent = new Intent(activity = adapter.repository, ImageShowActivity.class);
            intent.putExtra("url", quote.getImageLink());
            activity.startActivity(intent);
            break;
        }
        case 5: {
            ItemAdapter adapter = (ItemAdapter) owner;
            RecyclerView.ViewHolder holder = (ItemAdapter.ItemViewHolder) item;
            // If the holder is no longer bound, the position is RecyclerView.NO_POSITION (-1), and
            // that value is passed on unchanged.
            adapter.listener.onItemClick(holder.getBindingAdapterPosition());
            break;
        }
        case 6: {
            // Kinds 6 and 7 take the same steps and differ only in the activity type that item is
            // cast to.
            androidx.appcompat.app.AppCompatDialog exitDialog = (androidx.appcompat.app.AlertDialog) owner;
            MultiImageFilterActivity activity = (MultiImageFilterActivity) item;
            exitDialog.dismiss();
            activity.cancelFfmpegTask();
            break;
        }
        case 7: {
            androidx.appcompat.app.AppCompatDialog exitDialog = (androidx.appcompat.app.AlertDialog) owner;
            SingleImageFilterActivity activity = (SingleImageFilterActivity) item;
            exitDialog.dismiss();
            activity.cancelFfmpegTask();
            break;
        }
        default: {
            VideoPreviewAdapter adapter = (VideoPreviewAdapter) owner;
            VideoPreviewListItem previewItem = (VideoPreviewListItem) item;
            adapter.listener.onVideoPreviewSelected(previewItem);
            break;
        }
        }
    }


public ClickHandler2(int kind, Object owner, Object item) {


    this.kind = kind;
    this.owner = owner;
    this.item = item;

    }
}
