package app.imagepicker

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MultiClickListener
import app.imagecustom.ClickHandler3
import com.bumptech.glide.Glide

/**
 * Grid of the picker's images. A tap on an image reports its position (ClickHandler3 kind 7);
 * the last tile is the action tile (take a photo), which reports onAction (MultiClickListener 12).
 * An image is loaded by its holder's controller once the holder is laid out (DeferredCallback).
 */
class ItemAdapter(@JvmField val listener: Listener) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    interface Listener {
        fun onItemClick(position: Int)

        fun onAction()
    }

    /** Work a holder runs when it is due. */
    fun interface Controller {
        fun trigger()
    }

    class ItemViewHolder(@JvmField val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        @JvmField var controller: Controller = Controller {}
    }

    @JvmField val items = ArrayList<Uri>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val imageView = ImageView(parent.context)
        val size = parent.resources.displayMetrics.widthPixels / 3
        imageView.layoutParams = ViewGroup.LayoutParams(size, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ItemViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (position == items.size) {
            holder.controller = Controller {}
            Glide.with(holder.imageView).clear(holder.imageView)
            holder.imageView.setImageResource(android.R.drawable.ic_menu_camera)
            holder.imageView.setOnClickListener(MultiClickListener(this, 12))
            return
        }
        val uri = items[position]
        holder.controller = Controller { Glide.with(holder.imageView).load(uri).into(holder.imageView) }
        holder.imageView.setOnClickListener(ClickHandler3(7, this, holder))
        holder.imageView.post(DeferredCallback(false, holder))
    }

    override fun getItemCount(): Int = items.size + 1
}
