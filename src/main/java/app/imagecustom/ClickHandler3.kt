/*
 * Routes a view click to one of eleven behaviours chosen by the integer action code, casting
 * target and argument to the types that branch expects. Most branches pass the argument, or a
 * value read from it, to a listener held by the adapter in target. Other branches dismiss a dialog
 * and cancel running work, apply a daily download cap, or start an interstitial ad for the
 * wallpaper screen. Each action code must be paired with target and argument of matching types,
 * because every branch casts without checking and a mismatch throws when the click happens.
 */
package app.imagecustom

import android.app.WallpaperManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.downloader.Status
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity
import com.zalvovel.greetings.greetingswishes.fragments.WallpaperViewFragment
import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import ads.manager.AdManager
import ads.manager.AdActivity
import adapters.MusicPreviewAdapter
import adapters.VideoPreviewAdapter
import app.adapters.GifAdapter
import app.adapters.GreetingsAdapter
import app.adapters.MixedFeedAdapter
import app.adapters.QuoteAdapter
import app.adapters.SavedFilesAdapter
import app.dispatch.FragmentActionCallback
import app.entities.SavedFile
import app.imagepicker.ItemAdapter
import logging.Logger2
import music.MusicTrack
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several screens: [action] picks the handler,
 * [target] and [argument] are the values that handler works on.
 */
class ClickHandler3(
    val action: Int,

    val target: Any?,
    val argument: Any?

) : View.OnClickListener {


    /**
     * The clicked view is never read, so the outcome depends only on the three constructor values.
     */
    override fun onClick(view: View?) {


        // Any code outside 0 to 9, negative ones included, falls through to the final branch.
        when (action) {


            0 -> {

                val dialog: AlertDialog = target as AlertDialog
                val activity: ImageCustomizationActivity = argument as ImageCustomizationActivity

                // The dialog closes first, so it disappears even when no download is in progress.
                dialog.dismiss()
                val task = activity.downloadTask
                // Cancel is sent only to a task whose status is RUNNING; a null, paused or
                // finished task is left as it is.
                if (task != null && task.status == Status.RUNNING) {
                    task.cancel()
                }
            }

            1 -> {

                val adapter: GreetingsAdapter = target as GreetingsAdapter
                val card: GreetingCard = argument as GreetingCard

                adapter.adListener.onItemEdited(card)
            }

            2 -> {

                val adapter: MixedFeedAdapter = target as MixedFeedAdapter
                val card: GreetingCard = argument as GreetingCard

                adapter.listener.onLoaderAction(card.link)
            }

            3 -> {

                val adapter: GifAdapter = target as GifAdapter
                val card: GreetingCard = argument as GreetingCard

                // The counter is stored under a key built from the current date, so every day has
                // its own count.
                val count: Int = MyApplication.instance.getPrefInt(Utils.getCurrentDate())
                // Example: with 4 stored, the click goes through and 5 is written. The next click
                // that day sees 5 and is refused.
                if (count >= 5) {
                    adapter.repository.showToast("you have reached daily 5 downloads limit")
                    Logger2.log("Daily Download limit for day:${Utils.getCurrentDate()}")
                    MyApplication.instance.logContentSelect("Daily Download limit")
                } else {
                    Logger2.log("day:${Utils.getCurrentDate()},count:${count}")
                    // The new count is written before either listener runs, so this click is
                    // counted even if a listener then throws.
                    MyApplication.instance.putPrefInt(count + 1, Utils.getCurrentDate())
                    adapter.clickHandler.onItemDeleted(card)
                    adapter.updateImageListener.onModelSelected(card)
                }
            }

            4 -> {

                val adapter: QuoteAdapter = target as QuoteAdapter
                adapter.listener.onTextSelected(argument as String)
            }

            5 -> {

                val adapter: SavedFilesAdapter = target as SavedFilesAdapter
                // The SavedFile is read from the reference's element at click time, so it reflects
                // whatever the element holds when the click happens; element must be a SavedFile.
                val item: Ref.ObjectRef<*> = argument as Ref.ObjectRef<*>

                adapter.listener.onFileOpened((item.element as SavedFile).path)
            }

            6 -> {

                val fragment: WallpaperViewFragment = target as WallpaperViewFragment
                // This is a nullable cast, so a null manager is accepted and handed on unchanged.
                val manager: WallpaperManager? = argument as WallpaperManager?

                if (fragment.previewBitmap != null) {
                    try {
                        // Setting the wallpaper is left to FragmentActionCallback with code 2,
                        // which receives the manager and the fragment. The hosting activity must
                        // be an AdActivity or the cast throws.
                        AdManager.getInstance().showInterstitial(
                            fragment.requireActivity() as AdActivity,
                            FragmentActionCallback(
                                2,
                                manager,
                                fragment
                            )
                        )
                    } catch (ex: IOException) {
                        // An IOException is only printed and logged; the user sees no message.
                        ex.printStackTrace()
                        Logger2.log("error in setting wallpaper : ${ex.message}")
                    }
                } else {
                    // No ad or callback starts while previewBitmap is still null.
                    Toast.makeText(
                        fragment.requireContext(),
                        "Image not Loaded",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            7 -> {

                val adapter: ItemAdapter = target as ItemAdapter
                val holder: ItemAdapter.ItemViewHolder = argument as ItemAdapter.ItemViewHolder

                // The position is read at click time, so it takes account of moves made after
                // binding. It can be RecyclerView.NO_POSITION (-1) if the holder is no longer
                // bound.
                adapter.listener.onItemClick(holder.bindingAdapterPosition)
            }

            8 -> {

                val adapter: MusicPreviewAdapter = target as MusicPreviewAdapter
                val track: MusicTrack = argument as MusicTrack

                adapter.listener.showText(track.url)
            }

            9 -> {

                val adapter: VideoPreviewAdapter = target as VideoPreviewAdapter
                val item: VideoPreviewListItem = argument as VideoPreviewListItem

                adapter.listener.onVideoPreviewSelected(item)
            }

            else -> {

                val dialog: AlertDialog = target as AlertDialog
                val fragment: VideoFilterFragment = argument as VideoFilterFragment

                // The dialog is dismissed before the fragment's command is cancelled, the same
                // order as action 0.
                dialog.dismiss()
                fragment.cancelCommand()
            }
        }
    }
}
