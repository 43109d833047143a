package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.model.TemplateItem

/**
 * The "What's new" row of the home feed: one card per new status-maker key (its picture and
 * name). A tap hands the key's category to the listener, which opens its template list.
 */
class NewItemsAdapter(
    private val items: List<TemplateItem>,
    private val listener: ItemListener
) : RecyclerView.Adapter<NewItemsAdapter.NewItemViewHolder>() {

    fun interface ItemListener {
        fun onItemSelected(category: String)
    }

    class NewItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.new_item_image)
        val title: TextView = view.findViewById(R.id.new_item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewItemViewHolder =
        NewItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.new_item_view, parent, false))

    override fun onBindViewHolder(holder: NewItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        Glide.with(holder.image).load(item.link).into(holder.image)
        holder.itemView.setOnClickListener { listener.onItemSelected(item.category) }
    }

    override fun getItemCount(): Int = items.size
}
