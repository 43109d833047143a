/*
 * Backs a RecyclerView list that holds video preview rows, native ad slots and a loading row
 * together in one list. Callers append pages with addItems, which first drops any trailing loader
 * and then places an ad marker between videos using a counter that carries over between calls.
 * showLoader and removeLoader add or remove a single marker at the end of the list.
 * getItemViewType maps each entry to type 1 for a video, 2 for the ad marker and 0 for anything
 * else, and onCreateViewHolder inflates the matching layout. onBindViewHolder loads thumbnails
 * with Glide, sets the text and player URL, wires the click listeners, and hands ad rows to the
 * listener.
 */
package adapters

import android.util.Log

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdContainerViewHolder
import app.callbacks2.VideoPreviewListener
import app.imagecustom.MultiActionClickListener
import app.mediaprocessing.AdConfig
import binding.CustomOverlayItemBinding
import com.bumptech.glide.Glide
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.card.MaterialCardView
import com.makeramen.roundedimageview.RoundedImageView
import com.player.autoplayer.AutoPlayer
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.fragments.ClickActionListener
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem
import listeners.ApplyClickListener
import logging.Logger

class VideoPreviewAdapter2(
    @JvmField val listener: VideoPreviewListener,
    private val context: Context,
    @JvmField val helper: AdConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Marker string appended by showLoader; it is neither "native_ad" nor a VideoPreviewListItem,
     * so it gets view type 0 and shows the shimmer layout.
     */
    val loaderTag = "SHOW_LOADER"
    /**
     * Backing list shared by every method; it holds VideoPreviewListItem entries plus String
     * markers, and each change is followed by the matching notify call so adapter positions stay
     * in step with it.
     */
    val items: ArrayList<Any> = arrayListOf()
    /**
     * Number of videos added since the last ad marker; it is kept between addItems calls so ad
     * spacing continues across pages, and clearItems leaves it unchanged.
     */
    var itemsSinceAd = 0

    /**
     * Holder for type 0 rows that binds nothing; it is open so VideoHolder can extend it.
     */
    open class ShimmerHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Builds its binding by looking up each required child in a fixed order; the first view that
     * is not found stops the chain.
     */
    inner class VideoHolder(view: View) : ShimmerHolder(view) {
        @JvmField val binding: CustomOverlayItemBinding

        init {
            // id of the view that is looked up last; reported if it is missing
            var missingId = R.id.apply_button
            var bound: CustomOverlayItemBinding? = null
            val applyButton = Logger.findChildViewById(view, R.id.apply_button) as MaterialCardView?
            if (applyButton != null) {
                missingId = R.id.apply_button1
                val applyButton1 = Logger.findChildViewById(view, R.id.apply_button1) as MaterialCardView?
                if (applyButton1 != null) {
                    missingId = R.id.autoPlayer
                    val autoPlayer = Logger.findChildViewById(view, R.id.autoPlayer) as AutoPlayer?
                    if (autoPlayer != null) {
                        missingId = R.id.btn_play
                        val btnPlay = Logger.findChildViewById(view, R.id.btn_play) as ImageView?
                        if (btnPlay != null) {
                            missingId = R.id.btn_progress
                            val btnProgress = Logger.findChildViewById(view, R.id.btn_progress) as SpinKitView?
                            if (btnProgress != null) {
                                missingId = R.id.card_view
                                val cardView = Logger.findChildViewById(view, R.id.card_view) as MaterialCardView?
                                if (cardView != null) {
                                    missingId = R.id.text
                                    val text = ViewBindings.findChildViewById<View>(view, R.id.text) as TextView?
                                    if (text != null) {
                                        missingId = R.id.text1
                                        val text1 = Logger.findChildViewById(view, R.id.text1) as TextView?
                                        if (text1 != null) {
                                            missingId = R.id.thumb
                                            val thumb = Logger.findChildViewById(view, R.id.thumb) as RoundedImageView?
                                            if (thumb != null) {
                                                missingId = R.id.thumb_layout
                                                val thumbLayout =
                                                    Logger.findChildViewById(view, R.id.thumb_layout) as ConstraintLayout?
                                                if (thumbLayout != null) {
                                                    missingId = R.id.title_text
                                                    val titleText =
                                                        Logger.findChildViewById(view, R.id.title_text) as TextView?
                                                    if (titleText != null) {
                                                        missingId = R.id.video_layout
                                                        // video_layout is only checked for presence and is
                                                        // not passed to the binding.
                                                        if ((Logger.findChildViewById(view, R.id.video_layout) as ConstraintLayout?) != null) {
                                                            // The root is cast to ConstraintLayout, so an
                                                            // inflated layout with any other root type throws
                                                            // ClassCastException here.
                                                            bound = CustomOverlayItemBinding(
                                                                view as ConstraintLayout,
                                                                applyButton,
                                                                applyButton1,
                                                                autoPlayer,
                                                                btnPlay,
                                                                btnProgress,
                                                                cardView,
                                                                text,
                                                                text1,
                                                                thumb,
                                                                thumbLayout,
                                                                titleText
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // bound stays null when any lookup failed, and missingId then names the first view not
            // found; for example, a missing R.id.thumb leaves missingId at R.id.thumb.
            if (bound == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            binding = bound
        }
    }

    /**
     * viewType values come from getItemViewType: 1 inflates the video row, 2 the ad container, and
     * any other value the loading shimmer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> VideoHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.video_list_item_view,
                    parent,
                    false
                )
            )
            2 -> AdContainerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.native_ad_layout,
                    parent,
                    false
                )
            )
            else -> ShimmerHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.loading_video_preview_shimmer,
                    parent,
                    false
                )
            )
        }
    }

    internal fun showLoader() {
        // This guard keeps at most one loader at the tail, so repeated calls add nothing.
        if (items.size > 0 && items[items.size - 1] is String && items[items.size - 1] == loaderTag)
            return

        items.add(loaderTag)
        // itemCount already includes the new marker, so this is the marker's index.
        notifyItemInserted(itemCount - 1)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any String other than "native_ad", including loaderTag, falls through to 0, as does any
        // entry of an unknown type.
        return if (items[position] is String) {
            if (items[position] == "loading")
                0
            else if (items[position] == "native_ad")
                2
            else
                0
        } else if (items[position] is VideoPreviewListItem) {
            1
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoHolder) {
            // If the position holds something other than a VideoPreviewListItem, nothing is bound
            // to the VideoHolder.
            if (items[position] is VideoPreviewListItem) {
                val item = items[position] as VideoPreviewListItem

                // Glide shows the loading_large placeholder until the thumbnail arrives.
                Glide.with(context)
                    .load(item.thumb_image).placeholder(R.drawable.loading_large)
                    .into(holder.binding.panelB as ImageView)

                Logger.log("image url:" + item.thumb_image)
                // A new LayoutSizeListener for this holder is added to the container on each bind.
                holder.binding.container.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutSizeListener(holder)
                )

                (holder.binding.panelC as TextView).text = item.description
                Logger.log("description :" + item.description)
                // preview and container both get a MultiActionClickListener with action code 8 and
                // this item, so both views route to the same action.
                holder.binding.preview.setOnClickListener(
                    MultiActionClickListener(
                        8,
                        this,
                        item
                    )
                )
                holder.binding.container.setOnClickListener(
                    MultiActionClickListener(
                        8,
                        this,
                        item
                    )
                )

                (holder.binding.colorSliderB as AutoPlayer).setUrl(item.preview_url)
                (holder.binding.colorSliderB as AutoPlayer).setAnimationTime(500)
                (holder.binding.colorSliderB as AutoPlayer).setOnClickListener(
                    PlayerClickListener(
                        holder,
                        this,
                        position
                    )
                )
                (holder.binding.colorSliderB as AutoPlayer).setOnClickListener(
                    ClickActionListener(position, 1, holder, this)
                )
                (holder.binding.colorSliderB as AutoPlayer).setPlayerListener(
                    PlayerStateListener(
                        position,
                        holder
                    )
                )
            }
        } else if (holder is AdContainerViewHolder) {
            // Ad rows carry no data of their own; the listener fills the holder's adContainer.
            listener.attachTo(holder.adContainer)
        }
    }

    internal fun addItems(postItems: List<VideoPreviewListItem>) {
        // Drops a trailing loader first so the new entries follow the last real row.
        removeLoader()

        // issue an ad every so often
        val sequence = arrayListOf<Any>()
        val first = 0
        val last = postItems.size - 1
        for (i in first..last) {
            // after every something like 6th spot we will show an Ad
            if (itemsSinceAd != 0 && itemsSinceAd % (4 * 1.5).toInt() == 0) {
                sequence.add("native_ad")
                itemsSinceAd = 0
            }
            sequence.add(postItems[i])
            itemsSinceAd++

            if (i == last) {
                break
            }
        }

        items.addAll(sequence)

        // After addAll, items.size minus the batch size is the old size, which is the index of the
        // first new entry; an empty postItems notifies a range of zero.
        notifyItemRangeInserted(items.size - sequence.size, sequence.size)
    }

    fun clearItems() {
        val length = items.size
        // An empty list has nothing to remove or notify.
        if (length == 0) return

        items.clear()
        // length is captured before clear so the removed range covers every former row.
        notifyItemRangeRemoved(0, length)
    }

    internal fun removeLoader() {
        if (items.size > 0 && items[items.size - 1] is String && items[items.size - 1] == loaderTag) {
            items.removeAt(items.size - 1)
            // After removeAt, items.size equals the loader's former index.
            notifyItemRemoved(items.size)
        }
    }
}
