package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.VideoPreviewListener
import binding.ImageFrameItemBinding
import com.bumptech.glide.Glide
import com.zalvovel.greetings.R
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem

/**
 * The filter templates of the video filter screen, one thumbnail card each; a tap hands the
 * template to the listener.
 */
class VideoFilterCollectionAdapter(
    @JvmField val items: ArrayList<VideoPreviewListItem>,
    private val listener: VideoPreviewListener,
    private val context: Context
) : RecyclerView.Adapter<VideoFilterCollectionAdapter.FilterHolder>() {

    class FilterHolder(val binding: ImageFrameItemBinding, view: android.view.View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_frame_list_item_view, parent, false)
        return FilterHolder(ImageFrameItemBinding.bind(view), view)
    }

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.thumb_image).placeholder(R.drawable.loading_large).into(holder.binding.image)
        holder.binding.card.setOnClickListener { listener.onVideoPreviewSelected(item) }
    }

    override fun getItemCount(): Int = items.size

    /** The first count rows were removed. */
    fun notifyRemoved(count: Int) = notifyItemRangeRemoved(0, count)

    /** Rows from start up to end (exclusive) were added. */
    fun notifyInserted(start: Int, end: Int) = notifyItemRangeInserted(start, end - start)
}
