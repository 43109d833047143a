/*
 * Shows a list of frame collections and a paged list of image previews, and hands the detail of a
 * tapped preview to the hosting activity through FrameSelectionCallback. onViewCreated wires three
 * view model streams. Collection results fill the collection list and select the first entry.
 * Preview results fill the preview adapter ten items per page. Detail results go to the activity.
 * loadItems and the endless scroll listener share itemOffset and isLoading, so a page is requested
 * only when it lies past the last requested offset and no request is pending. loadItems and
 * onViewCreated rely on onCreateView having assigned the view model and binding.
 */
package com.zalvovel.greetings.statusMaker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.callbacks2.VideoCollectionListener
import app.callbacks2.VideoPreviewListener
import callbacks.FrameSelectionCallback
import app.media2.EndlessScrollListener
import ads.manager.AdActivity
import adapters.VideoCollectionAdapter
import adapters.VideoPreviewAdapter
import binding.ImageFrameBottomSheetBinding
import com.zalvovel.greetings.R
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData
import com.zalvovel.greetings.greetingswishes.fragments.ItemListLayoutListener
import com.zalvovel.greetings.helpers.Resource
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem
import com.zalvovel.greetings.utils.Utils
import viewmodels.StatusMediaViewModel

class ImageFrameBottomSheetFragment() : BaseFragment(),
    VideoCollectionListener, VideoPreviewListener {

    companion object {
        /**
         * Used both as the first page index passed to loadItems and as the offset of that page, so
         * a preview result arriving while itemOffset equals it replaces the list instead of
         * extending it.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Frame selections are reported to the activity the sheet is shown in, also when the framework
     * rebuilds the sheet with a new one.
     */
    private val callback: FrameSelectionCallback
        get() = requireActivity() as FrameSelectionCallback
    /**
     * Preview the user tapped last; set in onVideoPreviewSelected and cleared once a matching
     * detail arrives.
     */
    private var selectedItem: VideoPreviewListItem? = null
    private lateinit var viewModel: StatusMediaViewModel
    /**
     * Collection whose category filters the previews; while null, previews are loaded without a
     * category.
     */
    private var selectedCollection: VideoCollectionData? = null
    private var adapter: VideoPreviewAdapter? = null
    /**
     * Item offset of the latest request, page times ten; for page 3 it holds 30.
     */
    private var itemOffset = 0
    /**
     * True from a loadItems call until the next preview result of any status reaches the observer;
     * while true, scroll-triggered loads are refused.
     */
    private var isLoading = false
    private lateinit var binding: ImageFrameBottomSheetBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment rather than to its view, so the same view model and its live
        // data serve a rebuilt view.
        viewModel = ViewModelProvider(this)[StatusMediaViewModel::class.java]
        val view = inflater.inflate(R.layout.image_frame_bottom_sheet, container, false)
        // Every required child view must be present; the id of the first missing one is reported
        var id = R.id.back
        val back = ViewBindings.findChildViewById<ImageView>(view, id)
        if (back != null) {
            id = R.id.collection_list
            val collectionList = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (collectionList != null) {
                id = R.id.container_layout
                val containerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (containerLayout != null) {
                    id = R.id.empty_layout
                    val emptyLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (emptyLayout != null) {
                        id = R.id.list
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (list != null) {
                            id = R.id.text_empty
                            val textEmpty = ViewBindings.findChildViewById<TextView>(view, id)
                            if (textEmpty != null) {
                                id = R.id.text_refresh
                                val textRefresh = ViewBindings.findChildViewById<TextView>(view, id)
                                if (textRefresh != null) {
                                    id = R.id.title
                                    val title = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (title != null) {
                                        id = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                        if (toolbar != null) {
                                            binding = ImageFrameBottomSheetBinding(
                                                view as ConstraintLayout,
                                                back,
                                                collectionList,
                                                containerLayout,
                                                emptyLayout,
                                                list,
                                                textEmpty,
                                                textRefresh,
                                                title,
                                                toolbar
                                            )
                                            return view
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that lookup's id, which is
        // turned into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shows a loading message in the empty area, records the item offset, empties the adapter for
     * page 0 and shows the adapter's loader before asking the view model. With a selected
     * collection the request is filtered by its category, which must be non-null or the !! throws;
     * otherwise unfiltered previews are loaded.
     */
    fun loadItems(offset: Int) {
        (binding.textEmpty as TextView).text = "Loading..."
        (binding.textEmpty as TextView).setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.loading_128,
            0,
            0
        )

        // Pages hold ten items, so page 2 starts at item 20.
        itemOffset = offset * 10
        isLoading = true
        // Page 0 starts a fresh list, for example after another collection is chosen.
        adapter?.let { if (offset == 0) it.clearItems() }
        adapter?.showLoader()
        selectedCollection?.let {
            viewModel.loadImagesByCategory(itemOffset, it.category!!)
        } ?: run {
            viewModel.loadImagePreviews(itemOffset)
        }
    }

    fun getBinding(): ImageFrameBottomSheetBinding {
        return binding;
    }

    /**
     * The host must be an AdActivity or the cast throws.
     */
    override fun attachTo(view: ViewGroup) {
        (requireActivity() as AdActivity).loadNativeAd(view)
    }

    /**
     * Every collection switch restarts from page 0.
     */
    override fun onVideoCollectionSelected(path: VideoCollectionData) {
        selectedCollection = path
        loadItems(DEFAULT_VALUE)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.list as RecyclerView).setOnTouchListener(ScrollTouchListener())
        // Collection observers registered with the fragment itself are removed before the
        // view-lifecycle observer is added.
        if(viewModel.videoCollectionLive?.hasActiveObservers()== true){
            viewModel.videoCollectionLive?.removeObservers(this@ImageFrameBottomSheetFragment)
        }
        viewModel.videoCollectionLive?.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                // Missing or empty data leaves both lists as they are.
                resource.data?.let { items ->
                    if (items.isNotEmpty()) {
                        if ((binding.emptyLayout as ConstraintLayout).visibility == View.VISIBLE) (binding.emptyLayout as ConstraintLayout).visibility =
                            View.GONE
                        (binding.collectionList as RecyclerView).adapter = VideoCollectionAdapter(items, this, requireContext())
                        // The first collection is selected automatically, which starts loading its
                        // page 0.
                        onVideoCollectionSelected(items[0] as VideoCollectionData)
                    }
                }
            }
        }

        // A new preview adapter for each view; the observers and scroll listener below feed it.
        adapter = VideoPreviewAdapter(this, requireContext())
        (binding.list as RecyclerView).adapter = adapter

        // Observers tied to the current view lifecycle are dropped first, so this is the only
        // preview observer for that owner.
        if(viewModel.videoPreviewLive?.hasActiveObservers() == true) viewModel.videoPreviewLive?.removeObservers(viewLifecycleOwner)
        viewModel.videoPreviewLive?.observe(viewLifecycleOwner) {
            // Cleared on every result, success or not, so a failed page does not block later
            // scroll loads.
            isLoading = false
            if (it.status == Resource.Status.SUCCESS) {
                it.data?.let {
                    // Only the first page decides the empty state: no items shows the empty
                    // message, any items hide it. Later pages are only appended.
                    if (itemOffset == DEFAULT_VALUE) {
                        adapter?.clearItems()
                        if (it.isEmpty()) {
                            (binding.textEmpty as TextView).text = "No data found"
                            (binding.textEmpty as TextView).setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.drawable.empty_box,
                                0,
                                0
                            )
                            (binding.emptyLayout as ConstraintLayout).visibility = View.VISIBLE
                        } else {
                            (binding.emptyLayout as ConstraintLayout).visibility = View.GONE
                        }

                    }
                    adapter?.addItems(it)
                }
            }
        }

        if(viewModel.videoDetailLive?.hasActiveObservers() == true){
            viewModel.videoDetailLive?.removeObservers(viewLifecycleOwner)
        }
        // The progress shown in onVideoPreviewSelected is dismissed on any detail result, matching
        // or not.
        viewModel.videoDetailLive?.observe(viewLifecycleOwner) {
            (requireActivity() as AdActivity).dismissProgress()
            if (it.status == Resource.Status.SUCCESS) {
                it.data?.let {
                    // A detail is used only when its id matches the last tapped item, so a late
                    // reply for an earlier tap is dropped. After a match the selection is cleared
                    // so the callback fires once.
                    if (it.isNotEmpty() && selectedItem != null && (it[0] as VideoPreviewItemDetail).id == selectedItem?.id){
                        selectedItem = null
                        callback.onFrameSelected(it[0] as VideoPreviewItemDetail)
                    }
                }
            }
        }

        val layoutManager = (binding.list as RecyclerView).layoutManager
        // A page is requested only when it is past page 0, lies beyond the current itemOffset and
        // no load is running; returning true reports that a load started. With itemOffset 10, page
        // 2 gives 20, which exceeds 10, so it loads; page 1 again gives 10, which does not.
        val scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int): Boolean {
                if (page > DEFAULT_VALUE) {
                    val offset = page * 10
                    if (offset > itemOffset) {
                        if (!isLoading) {
                            loadItems(page)
                            return true
                        }
                    }
                }
                return false
            }
        }

        (binding.list as RecyclerView).addOnScrollListener(scrollListener)
        (binding.list as RecyclerView).addOnLayoutChangeListener(
            ItemListLayoutListener(
                this,
                1
            )
        )
        // Starts the chain: the collection result selects a collection, and that loads the first
        // preview page.
        viewModel.loadVideoCollections("image_frame")
    }

    /**
     * Without media image permission only a toast is shown and nothing is requested. Otherwise the
     * item is remembered for the id match in the detail observer, and its detail is requested
     * behind a progress indicator.
     */
    override fun onVideoPreviewSelected(item: VideoPreviewListItem) {
        if (!Utils.verifyMediaImagesPermissions(requireActivity())) {
            Toast.makeText(requireContext(), "permission not granted", Toast.LENGTH_SHORT).show()
            return
        }
        selectedItem = item
        (requireActivity() as AdActivity).showProgressIfNeeded()
        viewModel.loadVideoPreviewById(item.id)
    }
}
