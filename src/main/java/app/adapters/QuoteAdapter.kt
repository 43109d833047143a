package app.adapters

import ads.manager.AdActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imagecustom.BaseImageActivity
import app.imagecustom.ClickHandler2
import app.imagecustom.ClickHandler3
import com.bumptech.glide.Glide
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.model.QuoteItem
import greetings.callbacks.GreetingsCallback

/**
 * Quote cards interleaved with native ad rows. Each card shows its background image with the
 * quote text and offers copy, share text, write on image and save (five saves a day).
 * QuoteListFragment fills items and keeps the ad spacing in nativeAdCounter and adInterval.
 */
class QuoteAdapter(val activity: AdActivity, baseImageActivity: BaseImageActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Saves the quote's image (onItemDeleted downloads a card into the gallery folder).
     */
    val callback: GreetingsCallback = baseImageActivity

    /**
     * Copies (onTextChanged), shares (onTextSelected) or writes on an image (onFontSelected) the
     * quote text.
     */
    val listener: GreetingsCallback = baseImageActivity

    val items = ArrayList<Any>()
    var nativeAdCounter = 0
    var adInterval = 4

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuoteHolder) {
            val item = items[position] as QuoteItem
            Log.d("QuoteAdapter", "path:${item.imageLink}")
            Glide.with(holder.image.context)
                .load(item.imageLink)
                .placeholder(R.drawable.loading_icon)
                .into(holder.image)
            holder.text.text = item.text
            // A tap on the image opens it in the image viewer.
            holder.image.setOnClickListener(ClickHandler2(4, this, item))
            holder.copy.setOnClickListener(MultiPurposeClickListener(2, this, item.text))
            holder.share.setOnClickListener(ClickHandler3(4, this, item.text))
            holder.write.setOnClickListener {
                listener.onFontSelected(item.text)
            }
            holder.save.setOnClickListener(ActionClickListener(4, this, item))
        }
        // The preview is attached on every bind, rebinds after scrolling included.
        if (holder is AdContainerViewHolder) {
            callback.attachPreview(holder.adContainer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> QuoteHolder(inflater.inflate(R.layout.item_quote_view, parent, false))
            2 -> AdContainerViewHolder(inflater.inflate(R.layout.native_ad_layout, parent, false))
            else -> PlainViewHolder(inflater.inflate(R.layout.loading_image_shimmer, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * "loading" and unknown entries show the shimmer, "native_ad" an ad row, QuoteItem a card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is String && items[position] == "native_ad") {
            2
        } else if (items[position] is QuoteItem) {
            1
        } else {
            0
        }
    }

    inner class QuoteHolder(view: View) : PlainViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val text: TextView = view.findViewById(R.id.text)
        val copy: TextView = view.findViewById(R.id.copy)
        val share: TextView = view.findViewById(R.id.share)
        val write: TextView = view.findViewById(R.id.write)
        val save: TextView = view.findViewById(R.id.save)
    }
}
