package app.adapters

import ads.manager.AdActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imagecustom.BaseImageActivity
import app.imagecustom.ClickHandler3
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.model.QuoteItem

/**
 * The Quotes tab: quote rows with copy, share text, "write on image" (the quote card maker) and
 * save (five a day, ActionClickListener kind 4),
 * with "native_ad" rows between them. QuoteListFragment appends pages to items and counts the
 * rows since the last ad in nativeAdCounter; adInterval grows after each ad.
 */
class QuoteAdapter(
    @JvmField val repository: AdActivity,
    @JvmField val listener: BaseImageActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_AD = 2
    }

    val items = arrayListOf<Any>()
    var nativeAdCounter = 0
    var adInterval = 4

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class QuoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.quote_text)
        val copy: View = view.findViewById(R.id.quote_copy)
        val share: View = view.findViewById(R.id.quote_share)
        val edit: View = view.findViewById(R.id.quote_edit)
        val save: View = view.findViewById(R.id.quote_save)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is QuoteItem -> VIEW_TYPE_ITEM
            item == "native_ad" -> VIEW_TYPE_AD
            else -> VIEW_TYPE_LOADING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> QuoteViewHolder(inflater.inflate(R.layout.item_quote_view, parent, false))
            VIEW_TYPE_AD -> AdContainerViewHolder(inflater.inflate(R.layout.native_ad_layout, parent, false))
            else -> LoadingViewHolder(inflater.inflate(R.layout.loading_image_shimmer, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuoteViewHolder) {
            val quote = items[position] as QuoteItem
            holder.text.text = quote.text
            // Copy puts the quote on the clipboard, share sends it as text after the interstitial,
            // and edit opens the quote card maker with it.
            holder.copy.setOnClickListener { listener.onTextChanged(quote.text) }
            holder.share.setOnClickListener(ClickHandler3(4, this, quote.text))
            holder.edit.setOnClickListener { listener.onFontSelected(quote.text) }
            holder.save.setOnClickListener(ActionClickListener(4, this, quote))
        } else if (holder is AdContainerViewHolder) {
            // The ad container is handed over on every bind, so a recycled holder has it attached
            // again.
            listener.loadNativeAd(holder.adContainer)
        }
    }
}
