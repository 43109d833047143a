/*
 * A RecyclerView adapter for a feed of greeting cards with native ad rows mixed in. addItems
 * appends each batch and inserts a "native_ad" marker whenever enough cards have passed. Its
 * counters persist across calls, and the spacing grows after every ad. getItemViewType maps
 * GreetingCard to 1, "native_ad" to 2 and anything else to the shimmer type 0. When bound, card
 * rows load the thumbnail and wire four click targets, while ad rows ask adListener to load a
 * native ad into their container.
 */
package app.adapters

import actions.ActionHandler
import views.ViewInflater
import ads.manager.AdActivity
import ads.manager.AdManager
import app.imagecustom.BaseImageActivity
import app.imagecustom.ClickHandler2
import app.imagecustom.ClickHandler3
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ThumbnailItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import greetings.callbacks.GreetingsCallback
import listeners.ApplyClickListener
import logging.Logger

/**
 * Greeting thumbnails interleaved with native ad rows. The BaseImageActivity argument is used here
 * only through its GreetingsCallback type.
 */
class GreetingsAdapter(val presenter: AdActivity, adListener: BaseImageActivity,
@JvmField
val actionHandler: ActionHandler,
                       @JvmField
                       val category: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val adListener: GreetingsCallback = adListener

    val items = ArrayList<Any>()
    /**
     * This is the number of cards placed between ads. Each time an ad is inserted it grows by the
     * config's nativeFeedIncrementalCount. A value of 0 would make the % in addItems throw
     * ArithmeticException.
     */
    var nativeAdInterval=4
    /**
     * This counts the cards added since the last ad. It carries over between addItems calls, so ad
     * spacing continues across batches.
     */
    var nativeAdCounter=0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GreetingHolder) {
            // Only GreetingCard entries map to view type 1, so this cast holds for every
            // GreetingHolder.
            val greetingCard = items[position] as GreetingCard
            Logger.log("path:${greetingCard.link}")
            Glide.with(holder.binding.layoutTwo.context)
                .load(greetingCard.link)
                .placeholder(R.drawable.loading_icon)
                .into(holder.binding.iconView)
            // Save: the card is downloaded into the gallery folder.
            holder.binding.iconTwo.setOnClickListener {
                // The card is captured per bind, so the callback always receives the card shown in
                // this holder.
                adListener.onItemDeleted(greetingCard)
            }
            // ClickHandler3, ClickHandler2 and ActionClickListener each receive 1, this adapter
            // and the bound card.
            holder.binding.thumbTwo.setOnClickListener(ClickHandler3(
                1,
                this,
                greetingCard
            ))
            holder.binding.thumbOne.setOnClickListener(ClickHandler2(
                1,
                this,
                greetingCard
            ))
            holder.binding.centerView.setOnClickListener(ActionClickListener(
                1,
                this,
                greetingCard
            ))
        }
        if (holder is AdContainerViewHolder) {
            // Every bind of an ad row calls loadNativeAd again, including when a recycled holder
            // is rebound.
            adListener.loadNativeAd(holder.adContainer)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> GreetingHolder(ViewInflater.inflate(parent, R.layout.item_image_view, parent, false))
            2 -> AdContainerViewHolder(ViewInflater.inflate(parent, R.layout.native_ad_layout, parent, false))
            else -> {
                PlainViewHolder(ViewInflater.inflate(parent, R.layout.loading_image_shimmer, parent, false))
            }
        }

    }

    /**
     * Starting from counter 0 and interval 4, six cards c1 to c6 become c1 c2 c3 c4 native_ad c5
     * c6. The counter reaches 4 just before c5, 4 % 4 is 0, so the ad goes first and the counter
     * restarts. Because the counter grows by 1 and resets at each ad, it reaches the interval
     * exactly.
     */
    fun addItems(items: List<GreetingCard>) {
        Logger.log("NATIVE_AD_COUNT_INTERVEL:4")
        val nItems=ArrayList<Any>()
        for(item in items) {
            // A counter of 0 means either the very first card or a card just after an ad. Skipping
            // the check here keeps an ad from leading the feed and from doubling up.
            if(nativeAdCounter!=0){
                if(nativeAdCounter%nativeAdInterval==0){
                    nItems.add("native_ad")
                    nativeAdInterval+=AdManager.getInstance().config.nativeFeedIncrementalCount
                    nativeAdCounter=0
                }
            }
            nItems.add(item)
            nativeAdCounter+=1
        }
        this.items.addAll(nItems)
        // The range starts at the old size. For example, with 10 existing rows and a batch of 5
        // cards plus 1 ad, the call is notifyItemRangeInserted(10, 6).
        notifyItemRangeInserted(this.items.size - nItems.size, nItems.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The "loading" branch and the final else branch both yield 0, the shimmer layout.
        return if (items[position] is String && items[position] == "loading") {
            0
        } else if (items[position] is String && items[position] == "native_ad") {
            2
        } else if (items[position] is GreetingCard) {
            1
        } else {
            0
        }
    }

    inner class GreetingHolder(view: View) : PlainViewHolder(view) {
        val binding: ThumbnailItemBinding

        init {
            // Looks up every child view and reports the first one that is missing
            var missingId = R.id.buttons_layout
            binding = run {
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttons_layout) != null) {
                    missingId = R.id.ic_customize
                    val icCustomize = ViewBindings.findChildViewById<TextView>(view, R.id.ic_customize)
                    if (icCustomize != null) {
                        missingId = R.id.image
                        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                        if (image != null) {
                            // The root must be a MaterialCardView, or the cast throws. It is
                            // passed twice to the binding constructor.
                            val card = view as MaterialCardView
                            missingId = R.id.text_save
                            val textSave = ViewBindings.findChildViewById<TextView>(view, R.id.text_save)
                            if (textSave != null) {
                                missingId = R.id.text_share
                                val textShare = ViewBindings.findChildViewById<TextView>(view, R.id.text_share)
                                if (textShare != null) {
                                    missingId = R.id.top_card
                                    val topCard = ViewBindings.findChildViewById<FrameLayout>(view, R.id.top_card)
                                    if (topCard != null) {
                                        return@run ThumbnailItemBinding(card, icCustomize, image, card, textSave, textShare, topCard)
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the ID into its full resource name for the error message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

    }

}
