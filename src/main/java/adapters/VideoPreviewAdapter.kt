/*
 * Feeds a RecyclerView from one mixed list, items, which holds paired video previews, single
 * previews and String markers for native ads, a loader and an ad-blocker view. addItems groups
 * incoming previews two per VideoPreviewItemSet and places "native_ad" markers at an interval that
 * grows after each ad. showLoader and hideLoader add and remove a trailing loader tag, and
 * clearItems empties the list. getItemViewType maps each entry to a code, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder loads thumbnails with Glide and sets click
 * handlers that receive the adapter and the bound item. Each change to items is followed by the
 * matching notify call, so adapter positions stay equal to list indices.
 */
package adapters

import android.util.Log

import ads.manager.AdManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActionClickListener
import app.adapters.AdContainerViewHolder
import app.adapters.MultiPurposeClickListener
import app.callbacks2.VideoPreviewListener
import app.imagecustom.ClickHandler2
import app.imagecustom.ClickHandler3
import app.imagecustom.MultiActionClickListener
import binding.ThumbnailItemBinding
import binding.ImageFrameItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.makeramen.roundedimageview.RoundedImageView
import com.zalvovel.greetings.R
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem
import com.zalvovel.greetings.utils.Utils
import data.VideoPreviewItemSet
import listeners.ApplyClickListener
import views.ViewInflater
import android.view.LayoutInflater
import logging.Logger2

/**
 * In this adapter the listener is used only to attach ad content to ad container holders, and
 * context is used for every Glide load.
 */
class VideoPreviewAdapter(
    @JvmField
    val listener: VideoPreviewListener, val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Binds by holder class and checks the entry's type again before casting, so a holder never
     * binds an entry of the wrong kind. Loader holders match no branch and bind nothing.
     */
    @Override
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, index: Int) {
       when(h){
           is ItemSetHolder->{
               if (items[index] !is VideoPreviewItemSet) return
               val curItemSet = items[index] as VideoPreviewItemSet
               // Holders are recycled, so each half of a pair is shown or hidden explicitly.
               // Without this, a row holding a half-filled set could keep showing a layout from an
               // earlier full pair.
               if (curItemSet.first != null) {
                   if (h.binding.layoutOne.visibility != View.VISIBLE) {
                       h.binding.layoutOne.visibility = View.VISIBLE
                   }
                   val firstItem = curItemSet.first as VideoPreviewListItem
                   val firstVideoThumbnail = Glide.with(context).load(firstItem.preview_url)
                       .placeholder(R.drawable.loading_large).centerInside()

                   // The thumbnail is decoded as a square whose side is half the screen width. On
                   // a 1080-pixel-wide screen that gives 540 by 540.
                   val halfScreenWidth = Utils.getScreenWidth() / 2
                   firstVideoThumbnail.override(halfScreenWidth, halfScreenWidth)
                       .into(h.binding.thumbOne as RoundedImageView)


                   Logger2.log("image url:" + firstItem.thumb_image)
                   Logger2.log("description :" + firstItem.description)

                   // Each click handler is built from a numeric code, this adapter and the bound
                   // item. This half uses 6 on the icon and 7 on the thumbnail, while the second
                   // half uses 7 and 9.
                   h.binding.iconView.setOnClickListener(
                       MultiPurposeClickListener(
                           6, this, firstItem
                       )
                   )
                   (h.binding.thumbOne as RoundedImageView).setOnClickListener(
                       MultiActionClickListener(
                           7, this, firstItem
                       )
                   )
               } else {
                   if (h.binding.layoutOne.visibility != View.GONE) {
                       h.binding.layoutOne.visibility = View.GONE
                   }
               }

               // A missing second item ends the bind early, because nothing else remains to set up
               // for this row.
               if (curItemSet.second == null) {
                   if (h.binding.layoutTwo.visibility != View.GONE) {
                       h.binding.layoutTwo.visibility = View.GONE
                   }
                   return
               } else {
                   if (h.binding.layoutTwo.visibility != View.VISIBLE) {
                       h.binding.layoutTwo.visibility = View.VISIBLE
                   }

                   val firstItem = curItemSet.second as VideoPreviewListItem
                   val firstVideoThumbnail = Glide.with(context).load(firstItem.preview_url)
                       .placeholder(R.drawable.loading_large).centerInside()

                   val halfScreenWidth = Utils.getScreenWidth() / 2
                   firstVideoThumbnail.override(halfScreenWidth, halfScreenWidth)
                       .into(h.binding.thumbTwo as RoundedImageView)


                   Logger2.log("image url:" + firstItem.thumb_image)
                   Logger2.log("description :" + firstItem.description)

                   (h.binding.iconTwo as ImageView).setOnClickListener(
                       MultiActionClickListener(
                           7, this, firstItem
                       )
                   )
                   (h.binding.thumbTwo as RoundedImageView).setOnClickListener(
                       ClickHandler3(
                           9, this, firstItem
                       )
                   )
               }
           }

           is ImageItemHolder->{
               // Single previews use the same half-screen-width override as pairs. Both the card
               // and the image get a handler with code 8.
               if (items[index] !is VideoPreviewListItem) return
               val item = items[index] as VideoPreviewListItem
               val firstVideoThumbnail =
                   Glide.with(context)
                       .load(item.preview_url)
                       .placeholder(R.drawable.loading_large)
               val halfScreenWidth = Utils.getScreenWidth() / 2
               firstVideoThumbnail
                   .override(halfScreenWidth, halfScreenWidth)
                   .centerInside()
                   .into(h.binding.image)
               Logger2.log("image url:" + item.thumb_image)
               Logger2.log("description :" + item.description)
               (h.binding.card).setOnClickListener(
                    ClickHandler2(
                       8, this, item
                   )
               )
               (h.binding.image).setOnClickListener(
                    ActionClickListener(
                       8, this, item
                   )
               )
           }

           is AdContainerViewHolder->{
               // Ad rows get their content from the listener, which receives the holder's
               // container on every bind.
               listener.attachTo(h.adContainer)
           }


        }
    }

    /**
     * View-type codes come from getItemViewType: 1 is a single preview, 2 a native ad, 3 a pair of
     * previews and 4 the ad-blocker loading view. Any other code, including 0 for loaders, gets
     * the shimmer placeholder. Only codes 1 and 3 create holders with bindings.
     */
    @Override
    override fun onCreateViewHolder(p: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = ViewInflater.inflate(
                    p,
                    R.layout.image_frame_list_item_view,
                    p,
                    false
                )
                ImageItemHolder(view)
            }

            2 -> {
                val view = ViewInflater.inflate(
                    p,
                    R.layout.native_ad_layout,
                    p,
                    false
                )
                return AdContainerViewHolder(view)
            }


            3 -> {
                val view = ViewInflater.inflate(
                    p,
                    R.layout.image_frame_grid_list_item_view,
                    p,
                    false
                )
                ItemSetHolder(view)
            }

            4 -> {
                val view = ViewInflater.inflate(
                    p,
                    R.layout.ad_blocker_loading_view,
                    p,
                    false
                )
                LoaderHolder(view)
            }

            else -> {
                val view = ViewInflater.inflate(
                    p,
                    R.layout.shimmer_frame_collage_item,
                    p,
                    false
                )
                LoaderHolder(view)
            }
        }
    }

    /**
     * Number of individual previews between native ads. Each inserted ad raises it by AdManager's
     * native feed incremental count.
     */
    var adInterval = 4
    /**
     * Counts previews added since the last ad marker. It persists across addItems calls, so ad
     * spacing carries over between batches.
     */
    var itemsSinceAd = 0
    /**
     * The pair being filled. When a batch ends on an odd preview, the half-filled set is already
     * in items, and the next batch's first preview completes it in place.
     */
    var currentSet = VideoPreviewItemSet()
    /**
     * Trailing marker for the loading row. getItemViewType maps it to 0, the shimmer layout.
     */
    val loaderTag = "SHOW_LOADER"
    /**
     * Mixed entries in display order: VideoPreviewItemSet pairs, VideoPreviewListItem singles and
     * String markers. Its indices are the adapter positions.
     */
    val items = ArrayList<Any>()

    // Pairs the new items into sets of two and inserts a native ad slot every adInterval items.
    fun addItems(list: List<VideoPreviewListItem>) {
        // Any trailing loader is dropped first, so new rows are appended after real content.
        hideLoader()

        val oldSize = items.size

        if (oldSize > 0) {
            // A trailing ad-blocker marker is also removed. After removeAt, items.size equals the
            // removed position.
            if (items[items.size - 1] is String) {
                if (items[items.size - 1] == "SHOW_AD_BLOCKER") {
                    items.removeAt(items.size - 1)
                    notifyItemRemoved(items.size)
                }
            }
        }
        val max = 4
        Logger2.log("NATIVE_AD_COUNT_INTERVEL:$max")

        // The ad check runs before each preview, and itemsSinceAd != 0 keeps an ad from opening
        // the feed. With adInterval 4 on a fresh adapter, previews 0 to 3 fill two sets; before
        // preview 4 a "native_ad" marker is added and the counter resets.
        val tempCombined: MutableList<Any> = mutableListOf()
        (0..list.size - 1).forEachIndexed { index, _ ->
            if (itemsSinceAd != 0 && itemsSinceAd % adInterval == 0) {
                tempCombined.add("native_ad")
                adInterval += AdManager.getInstance().config.getNativeFeedIncrementalCount()
                itemsSinceAd = 0
            }
            if (currentSet.first == null) {
                currentSet.first = list[index]
                // A set is appended only once it is complete, unless the batch ends on its first
                // half. In that case it is appended half-filled and stays as currentSet.
                if (index == list.size - 1) {
                    tempCombined.add(currentSet)
                }
            } else if (currentSet.second == null) {
                currentSet.second = list[index]
                // A second half filled at index 0 means the set came from the previous batch and
                // is already the last entry of items, so that position is refreshed in place
                // instead of appending.
                if (index != 0) {
                    tempCombined.add(currentSet)
                    currentSet = VideoPreviewItemSet()
                } else {
                    notifyItemChanged(items.size - 1)
                    currentSet = VideoPreviewItemSet()
                }
            }
            itemsSinceAd += 1
        }
        items.addAll(tempCombined)
        // Notifies the appended range. For example, 6 entries before and 3 added gives start 6 and
        // count 3.
        notifyItemRangeInserted(items.size - tempCombined.size, tempCombined.size)
    }

    /**
     * Adds the loader marker at most once, at the end. Any exception from the notification is
     * logged, and the marker stays in items.
     */
    fun showLoader() {
        val oldSize = items.size

        if (oldSize > 0 && items[items.size - 1] is String && items[items.size - 1] == loaderTag) {
            return
        }
        items.add(loaderTag)
        try {
            notifyItemRangeInserted(oldSize, 1)
        } catch (e: Exception) {
            Log.e("status", "showLoader error:", e)
        }

    }

    @Override
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Strings are checked before item types. Any String other than the three known markers,
     * including loaderTag, maps to 0, as does any unrecognised object.
     */
    @Override
    override fun getItemViewType(i: Int): Int {
        return when {
            items[i] is String -> when {
                items[i] == "loading" && items[i] is String -> 0
                items[i] == "SHOW_AD_BLOCKER" && items[i] is String -> 4
                items[i] == "native_ad" && items[i] is String -> 2
                else -> 0
            }


            items[i] is VideoPreviewListItem -> 1
            items[i] is VideoPreviewItemSet -> 3
            else -> 0
        }

    }


    /**
     * Holder without bindings, used directly for loader and ad-blocker rows.
     */
    open class LoaderHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * Binding for the single-preview layout, created once per holder.
     */
    inner class ImageItemHolder(view: View) : LoaderHolder(view) {
        val binding: ImageFrameItemBinding = ImageFrameItemBinding.bind(view)
    }


    /**
     * Binding for the two-preview row layout, created once per holder.
     */
    inner class ItemSetHolder(view: View) : LoaderHolder(view) {

        val binding = ThumbnailItemBinding.bind(view)
    }

    /**
     * Resets currentSet so the next batch starts a fresh pair. itemsSinceAd and adInterval keep
     * their values, so ad spacing continues after a clear.
     */
    fun clearItems() {
        val oldSize = items.size
        if (oldSize == 0) return
        items.clear()
        currentSet = VideoPreviewItemSet()
        notifyItemRangeRemoved(0, oldSize)
    }

    /**
     * Removes the loader only if it is the last entry. After removal, items.size is the index it
     * occupied.
     */
    fun hideLoader() {
        if (items.size > 0 && items[items.size - 1] is String && items[items.size - 1] == loaderTag) {
            items.removeAt(items.size - 1)
            notifyItemRemoved(items.size)
        }
    }
}
