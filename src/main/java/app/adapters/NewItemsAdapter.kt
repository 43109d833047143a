package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.model.TemplateItem

/**
 * The "What's New" row of the home list: one chip per new template, showing its name. A tap hands
 * the template's category to the listener, which opens that collection.
 */
class NewItemsAdapter(val keys: List<TemplateItem>, val listener: ItemListener) :
    RecyclerView.Adapter<NewItemsAdapter.KeyHolder>() {

    fun interface ItemListener {
        fun onItemSelected(key: String)
    }

    class KeyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyHolder {
        return KeyHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.new_item_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: KeyHolder, position: Int) {
        val item = keys[position]
        holder.title.text = item.name
        holder.itemView.setOnClickListener { listener.onItemSelected(item.category) }
    }

    override fun getItemCount(): Int {
        return keys.size
    }
}
