/*
 * Shows greeting cards as image tiles in a RecyclerView, mixed with loading placeholders and
 * native ad slots. Each entry of items picks a view type: a GreetingCard becomes a tile, the
 * string "native_ad" becomes an ad container, and anything else becomes a shimmer placeholder.
 * Tiles load their link through Glide and pass their four buttons to listener objects that receive
 * the adapter and the card. Ad containers go to clickHandler.loadNativeAd each time they are
 * bound. Nothing in this class adds to or changes items.
 */
package app.adapters

import ads.manager.AdActivity
import views.ViewInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.VideoProgressDialogBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.fragments.GifListFragment
import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import greetings.callbacks.GreetingsCallback
import greetings.callbacks.ModelCallback
import logging.Logger2
import androidx.viewbinding.ViewBindings
import app.imagecustom.ClickHandler2
import app.imagecustom.ClickHandler3

class GifAdapter(
    val repository : AdActivity,
    clickHandler: GreetingsCallback,
    gifListFragment: GifListFragment?,
    category: String,
    @JvmField val updateImageListener: ModelCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the
     * loading type is also what every unrecognised entry falls back to.
     */
    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_AD = 2
    }

    /**
     * Stored as GreetingsCallback; only loadNativeAd is called on it here.
     */
    @JvmField val clickHandler: GreetingsCallback = clickHandler
    var lastPosition = 0
    var adInterval = 4

    /**
     * Holds GreetingCard objects and marker strings in display order; getItemCount is its size,
     * and positions index straight into it.
     */
    val items = arrayListOf<Any>()
    /**
     * Holder for the shimmer placeholder and base class of GifViewHolder; the view is
     * force-unwrapped, so a null view throws at construction.
     */
    open class LoadingViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
    }

    inner class GifViewHolder(view: View) : LoadingViewHolder(view) {
        // Looks up the item views; throws when a required one is missing.
        val binding: VideoProgressDialogBinding = run {
            // id always holds the ID of the lookup in progress, so when any lookup returns null
            // the exception below names that view.
            var id = R.id.buttons_layout
            val buttonsLayout = Logger2.findChildViewById(view, R.id.buttons_layout) as LinearLayout?
            if (buttonsLayout != null) {
                id = R.id.ic_whatsapp
                val icWhatsapp = Logger2.findChildViewById(view, R.id.ic_whatsapp) as TextView?
                if (icWhatsapp != null) {
                    id = R.id.image
                    val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    if (image != null) {
                        // The root view itself must be a MaterialCardView; any other root makes
                        // this cast throw ClassCastException instead of the missing-view error.
                        val card = view as MaterialCardView
                        id = R.id.text_save
                        val textSave = Logger2.findChildViewById(view, R.id.text_save) as TextView?
                        if (textSave != null) {
                            id = R.id.text_share
                            val textShare = Logger2.findChildViewById(view, R.id.text_share) as TextView?
                            if (textShare != null) {
                                id = R.id.top_card
                                val topCard = Logger2.findChildViewById(view, R.id.top_card) as FrameLayout?
                                if (topCard != null) {
                                    // The card root fills two of the binding's slots.
                                    return@run VideoProgressDialogBinding(card, buttonsLayout, icWhatsapp, image, card, textSave, textShare, topCard)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups returned null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: items = [card, "native_ad", "loading", 5] gives 1, 2, 0, 0; any other string and
     * any non-card object fall back to the loading type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is String) {
            if (items[position] == "loading") VIEW_TYPE_LOADING
            else if (items[position] == "native_ad") VIEW_TYPE_AD
            else VIEW_TYPE_LOADING
        } else {
            if (items[position] is GreetingCard) VIEW_TYPE_ITEM else VIEW_TYPE_LOADING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            VIEW_TYPE_ITEM -> GifViewHolder(ViewInflater.inflate(parent, R.layout.item_gif_view, parent, false))
            VIEW_TYPE_AD -> AdContainerViewHolder(ViewInflater.inflate(parent, R.layout.native_ad_layout, parent, false))
            else -> LoadingViewHolder(ViewInflater.inflate(parent, R.layout.loading_image_shimmer, parent, false))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is GifViewHolder){
            // The cast holds because GifViewHolder is created only for VIEW_TYPE_ITEM, which
            // getItemViewType returns only for a GreetingCard.
            val item = items[position] as GreetingCard
            Logger2.log("path:${item.link}")
            // The request is tied to the context of progressLayout. The placeholder shows until
            // the link loads, and Glide drops any earlier request on the recycled ImageView, so a
            // reused tile does not show the previous card.
            Glide.with(holder.binding.progressLayout.context).load(item.link)
                .placeholder(R.drawable.loading_icon).centerInside().into(holder.binding.progressBar as ImageView)
            // Save (with the daily limit), open, share and WhatsApp share; each also reports the
            // card to the fragment.
            holder.binding.progressText.setOnClickListener(ClickHandler3(3, this, item))
            holder.binding.tryAgainButton.setOnClickListener(ClickHandler2(3, this, item))
            holder.binding.cancelButton.setOnClickListener(ActionClickListener(3, this, item))
            holder.binding.exitMessage.setOnClickListener(MultiPurposeClickListener(1, this, item))
        }else if(holder is AdContainerViewHolder)
            // This runs on every bind, so a recycled ad container asks for an ad again each time
            // it is bound.
            clickHandler.loadNativeAd(holder.adContainer)
    }
}
