/*
 * Feeds a RecyclerView that mixes two-card rows, native ad slots, a paging loader and an
 * ad-blocker loading row. addItems packs incoming GreetingCards two at a time into
 * VideoPreviewItemSet rows, inserts a "native_ad" marker after every AD_INTERVAL cards, and
 * appends the result. An odd last card waits in currentItemSet and is completed by the next call.
 * showLoader and removeLoader add and drop a single trailing marker, and clearItems empties the
 * list and resets the row and interval state. Card taps go to ActionClickListener objects holding
 * the adapter, and bound ad containers go to listener.onAdContainerReady.
 */
package app.adapters

import adapters.VideoPreviewAdapter
import android.content.Context
import android.util.Log
import views.ViewInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ads.manager.AdManager
import androidx.recyclerview.widget.RecyclerView
import binding.ThumbnailItemBinding
import bindings.ImageFrameItemBinding
import com.bumptech.glide.Glide
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import com.zalvovel.greetings.utils.Utils
import preview.VideoPreviewItemSet
import logging.Logger2

// The list passed in is not used; the adapter starts with its own empty list.
class MixedFeedAdapter(list: ArrayList<Any>, @JvmField val listener: FeedEventListener, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_AD = 2
        private const val VIEW_TYPE_VIDEO = 3
        private const val VIEW_TYPE_AD_BLOCKER = 4
    }

    /**
     * Counts cards since the last ad marker, not rows. It carries over across addItems calls, and
     * clearItems leaves it unchanged.
     */
    private var adCounter = 0
    /**
     * Sets how many cards come between ads. It starts at 4, grows by the configured
     * nativeFeedIncrementalCount after every ad, and clearItems sets it back to 4.
     */
    private var AD_INTERVAL = 4
    /**
     * Holds the row being filled. When a batch ends on an odd card, this same object is already in
     * items, so filling its second slot later changes the shown row in place.
     */
    private var currentItemSet = VideoPreviewItemSet()
    /**
     * getItemViewType has no case for this marker, so it falls through to the shimmer placeholder.
     */
    private val LOADER_TAG = "SHOW_LOADER"
    /**
     * Holds GreetingCard, VideoPreviewItemSet and marker strings in display order; addItems only
     * ever appends VideoPreviewItemSet rows and "native_ad" markers.
     */
    private val items = arrayListOf<Any>()

    /**
     * Callbacks to the host; of these, only onAdContainerReady is called in this class.
     */
    interface FeedEventListener {
        fun onLoaderAction(tag: String)
        fun onAdContainerReady(container: ViewGroup)
    }

    open class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    }

    inner class ImageViewHolder(view: View?) : BaseViewHolder(view) {
        val binding = ImageFrameItemBinding.bind(view!!)
    }

    inner class VideoViewHolder(view: View?) : BaseViewHolder(view) {
        val binding = ThumbnailItemBinding.bind(view!!)
    }

    /**
     * Example: [set, "native_ad", "SHOW_LOADER", "SHOW_AD_BLOCKER"] maps to 3, 2, 0, 4, and any
     * unknown string or object maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is String) {
            if (items[position] == "loading") VIEW_TYPE_LOADING
            else if (items[position] == "SHOW_AD_BLOCKER") VIEW_TYPE_AD_BLOCKER
            else if (items[position] == "native_ad") VIEW_TYPE_AD
            else VIEW_TYPE_LOADING
        } else {
            if (items[position] is GreetingCard) VIEW_TYPE_ITEM
            else if (items[position] is VideoPreviewItemSet) VIEW_TYPE_VIDEO
            else VIEW_TYPE_LOADING
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> ImageViewHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.image_frame_list_item_view,
                    parent,
                    false
                )
            )

            VIEW_TYPE_AD -> AdContainerViewHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.native_ad_layout,
                    parent,
                    false
                )
            )

            VIEW_TYPE_VIDEO -> VideoViewHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.image_frame_grid_list_item_view,
                    parent,
                    false
                )
            )

            // The ad-blocker row reuses the loader holder class from VideoPreviewAdapter.
            VIEW_TYPE_AD_BLOCKER -> VideoPreviewAdapter.LoaderHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.ad_blocker_loading_view,
                    parent,
                    false
                )
            )

            else -> BaseViewHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.shimmer_frame_collage_item,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            if (items[position] is GreetingCard) {
                val item = items[position] as GreetingCard
                // Half the screen width is used for both sides, so each tile is decoded as a
                // square; for example, 540 by 540 px on a 1080 px wide screen.
                val size = Utils.getScreenWidth() / 2
                Glide.with(context).load(item.link).placeholder(R.drawable.loading_large).override(size, size).centerInside().into(holder.binding.image)
                // A tap on the card or its image hands the link to the host.
                holder.binding.card.setOnClickListener(ActionClickListener(2, this, item))
                holder.binding.image.setOnClickListener(ActionClickListener(2, this, item))
            }
        } else if (holder is VideoViewHolder) {
            if (items[position] is VideoPreviewItemSet) {
                val item = items[position] as VideoPreviewItemSet
                // Either slot of a row may be null, because a half row added for an odd last card
                // has only first. Visibility is set both ways on each bind because holders are
                // recycled between full and half rows.
                if (item.first != null) {
                    if (holder.binding.layoutOne.visibility != View.VISIBLE)
                        holder.binding.layoutOne.visibility = View.VISIBLE
                    val temp = item.first as GreetingCard
                    Glide.with(context)
                        .load(temp.link)
                        .placeholder(R.drawable.loading_large)
                        .centerInside()
                        .into(holder.binding.thumbOne as ImageView)
                    holder.binding.iconView.setOnClickListener(ActionClickListener(2, this, temp))
                    holder.binding.thumbOne.setOnClickListener(ActionClickListener(2, this, temp))
                } else {
                    if (holder.binding.layoutOne.visibility != View.GONE)
                        holder.binding.layoutOne.visibility = View.GONE
                }
                // The second slot stays null until the next batch fills it. addItems then calls
                // notifyItemChanged on this row, which rebinds it and shows layoutTwo.
                if (item.second != null) {
                    if (holder.binding.layoutTwo.visibility != View.VISIBLE)
                        holder.binding.layoutTwo.visibility = View.VISIBLE
                    val temp = item.second as GreetingCard
                    Glide.with(context)
                        .load(temp.link)
                        .placeholder(R.drawable.loading_large)
                        .centerInside()
                        .into(holder.binding.thumbTwo as ImageView)
                    holder.binding.iconTwo.setOnClickListener(ActionClickListener(2, this, temp))
                    holder.binding.thumbTwo.setOnClickListener(ActionClickListener(2, this, temp))
                } else {
                    if (holder.binding.layoutTwo.visibility != View.GONE)
                        holder.binding.layoutTwo.visibility = View.GONE
                }
            }
        } else if (holder is AdContainerViewHolder) {
            // The container is handed over on every bind, so a recycled ad row asks the host for
            // an ad again.
            listener.onAdContainerReady(holder.adContainer)
        }
    }

    /**
     * If the last entry is already the loader marker, nothing is added, so repeated calls never
     * stack loaders.
     */
    fun showLoader() {
        val lastPosition = items.size
        if (lastPosition > 0 && items[lastPosition - 1] is String && items[lastPosition - 1] == LOADER_TAG) {
            return
        }
        items.add(LOADER_TAG)
        try {
            // If the insert notification throws, the error is only logged and the marker stays in
            // items.
            notifyItemInserted(itemCount - 1)
        } catch (e: Exception) {
            Log.e("MixedFeedAdapter", "showLoader error:", e)
        }
    }

    fun removeLoader() {
        if (items.size > 0 && items[items.size - 1] is String && items[items.size - 1] == LOADER_TAG) {
            items.removeAt(items.size - 1)
            // After removal, items.size equals the marker's old index; for example, with 7 entries
            // the entry at index 6 is removed and position 6 is notified.
            notifyItemRemoved(items.size)
        }
    }

    /**
     * An empty list returns here, which also leaves AD_INTERVAL and currentItemSet as they are.
     */
    fun clearItems() {
        if (items.size == 0) return
        val tempListSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, tempListSize)
        AD_INTERVAL = 4
        currentItemSet = VideoPreviewItemSet()
    }

    /**
     * Trailing loader and ad-blocker markers are removed first, so new rows follow the real
     * content and the range notified at the end starts right after it.
     */
    fun addItems(list: List<GreetingCard>) {
        removeLoader()
        if (items.size > 0 && items[items.size - 1] is String && items[items.size - 1] == "SHOW_AD_BLOCKER") {
            items.removeAt(items.size - 1)
            notifyItemRemoved(items.size)
        }

        Logger2.log("NATIVE_AD_COUNT_INTERVEL:4")

        val temp = arrayListOf<Any>()
        if (list.size > 0) {
            for (i in 0..list.size - 1) {
                // here add ads placeholder
                if (adCounter != 0 && adCounter % AD_INTERVAL == 0) {
                    temp.add("native_ad")
                    adCounter = 0
                    AD_INTERVAL += AdManager.getInstance().config.nativeFeedIncrementalCount
                }

                // An empty first slot starts a row. If this is the batch's last card, the half row
                // is queued now and stays in currentItemSet for the next call to complete.
                if (currentItemSet.first == null) {
                    currentItemSet.first = list[i]
                    if (i == list.size - 1) {
                        // odd case
                        temp.add(currentItemSet)
                    }
                } else if (currentItemSet.second == null) {
                    currentItemSet.second = list[i]
                    // When i is 0, this card completes the half row left by the previous batch.
                    // After the markers were removed, that row is the last entry in items, so it
                    // is refreshed rather than added a second time.
                    if (i != 0) {
                        // add item set here...
                        temp.add(currentItemSet)
                        currentItemSet = VideoPreviewItemSet()
                    } else {
                        // the set is already shown as the last item
                        notifyItemChanged(items.size - 1)
                        currentItemSet = VideoPreviewItemSet()
                    }
                }
                adCounter += 1
            }
        }
        items.addAll(temp)
        // The start index is the old size; for example, 6 entries plus 3 new ones are notified as
        // an insert at 6 with count 3, and an empty batch notifies a zero-length range.
        notifyItemRangeInserted(items.size - temp.size, temp.size)
    }
}
