/*
 * A RecyclerView adapter for filter thumbnails. GreetingCard rows show a foreground and a
 * background image through Glide, and every other row shows a shimmer layout. Tapping the
 * foreground image hands the adapter, the card and its bound position to OwnerClickListener.
 * removeLoader drops a trailing loaderTag entry, and getLink reads a row's link with a "0"
 * fallback.
 */
package app.adapters

import android.content.Context
import views.ViewInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zalvovel.greetings.R
import logging.Logger
import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import viewbinding.FilterItemBinding

class FilterAdapter(
    list: ArrayList<Any>,
    @JvmField
    val listener: FilterListener,
    val context: Context,
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are read from this list by position. Any outside change needs a matching notify call so
     * the RecyclerView stays in step with it.
     */
    val items = ArrayList<Any>()
    /**
     * removeLoader removes only a last entry equal to this string. getItemViewType does not test
     * for it, so it falls to the shimmer type through the else branch.
     */
    val loaderTag = "SHOW_LOADER"

    interface FilterListener {
        fun onFilterSelected(page: Int, link: String)
    }


    /**
     * The class is open so FilterItemHolder can extend it, and a bare instance serves the shimmer
     * rows.
     */
    open class FilterShimmerHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class FilterItemHolder(view: View) : FilterShimmerHolder(view) {
        val binding: FilterItemBinding

        init {
            // Looks up every child view and reports the first one that is missing
            val card = view as MaterialCardView
            // missingId always holds the ID currently being looked up. It starts at img and moves
            // to imgBg once img is found, so the error names the first view that is absent.
            var missingId = R.id.img
            binding = run {
                val img = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
                if (img != null) {
                    missingId = R.id.imgBg
                    val imgBg = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBg)
                    if (imgBg != null) {
                        // return@run leaves the run block with the finished binding and skips the
                        // throw below.
                        return@run FilterItemBinding(card, card, img, imgBg)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            FilterItemHolder(ViewInflater.inflate(parent, R.layout.filter_view_layout, parent, false))
        } else {
            FilterShimmerHolder(ViewInflater.inflate(parent, R.layout.filter_view_shimmer, parent, false))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    fun removeLoader() {
        // This guard stops an empty list from being indexed at -1.
        if (items.size > 0) {
            if (items[items.size - 1] is String && items[items.size - 1] == loaderTag) {
                items.removeAt(items.size - 1)
                // After removeAt, items.size equals the removed index. For example, with 5 rows
                // the loader at index 4 is removed, size becomes 4, and notifyItemRemoved(4) is
                // sent.
                notifyItemRemoved(items.size)
            }
        }
    }

    /**
     * Returns "0" when the row is not GreetingCard or the index is out of range. The exception is
     * logged, not rethrown.
     */
    fun getLink(position: Int): String {
        try {
            if (items[position] is GreetingCard) {
                val item = (items[position] as GreetingCard)
                return item.link
            }
        } catch (ex: Exception) {
            Log.e("FilterAdapter", "e:", ex)
        }
        return "0"
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only GreetingCard rows become FilterItemHolder, so shimmer rows bind nothing. The click
        // listener set on img below captures the position at bind time.
        if (holder is FilterItemHolder && items[position] is GreetingCard) {
            val item = items[position] as GreetingCard
            // Both requests ask for a 150 by 150 pixel target, scaled with centerInside.
            Glide.with(context)
                    .load(item.link)
                    .override(150, 150)
                    .centerInside()
                    .into(holder.binding.img as ImageView)

            // The background image is loaded from the card's name field, not its link, and shows
            // black until it arrives.
            Glide.with(context)
                    .load(item.name)
                    .override(150, 150)
                    .centerInside()
                    .placeholder(R.color.black)
                    .into(holder.binding.imgBg as ImageView)
            (holder.binding.img as ImageView).setOnClickListener(
                    OwnerClickListener(
                            this,
                            item,
                            position
                    )
            )

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only GreetingCard gets the real filter layout. Any other entry, including the loader tag, shows
     * the shimmer.
     */
    override fun getItemViewType(position: Int): Int {
        // The "loading" branch and the else branch both return 0.
        return if (items[position] is String && items[position] == "loading") {
            0
        } else if (items[position] is GreetingCard) {
            1
        } else {
            0
        }
    }

}
