/*
 * Shows a paged list of video previews and, when no category is given, a row of video collections
 * above it. onCreateView binds the inflated layout. onViewCreated attaches the shared player,
 * observes three view-model streams (collections, preview pages and preview detail), installs an
 * endless-scroll listener and loads page 0. loadPage sets offset and isLoading; the preview
 * observer clears isLoading and either resets the adapter (first page) or appends. Tapping a
 * collection restarts paging with that collection's category, and tapping a preview requests its
 * detail, which is passed to the listener only if its id matches the tapped item.
 */
package com.zalvovel.greetings.statusMaker.fragment

import logging.Logger2

import androidx.viewbinding.ViewBindings

import adapters.VideoCollectionAdapter
import adapters.VideoPreviewAdapter2
import ads.manager.AdActivity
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
import app.callbacks2.VideoCollectionListener
import app.callbacks2.VideoPreviewListener
import app.media2.EndlessScrollListener
import base.BaseFragment
import binding.VideoPreviewListBinding
import com.zalvovel.greetings.R
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData
import com.zalvovel.greetings.greetingswishes.fragments.ItemListLayoutListener
import com.zalvovel.greetings.helpers.Resource
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import app.greetings.callbacks.VideoCollectionCallback
import app.greetings.callbacks.VideoListFirstCallback
import viewmodels.StatusMediaViewModel

class VideoPreviewListFragment(
    private val listener: VideoDetailListener, private val type: String, private val category: String
) : BaseFragment(), VideoCollectionListener, VideoPreviewListener {

    /**
     * Row offset of the latest request, always page * 10 (page 3 gives 30); the preview observer
     * compares it with START_PAGE to tell a first page from a later one.
     */
    private var offset = START_PAGE
    /**
     * Last tapped preview; a detail response is forwarded only when its first item's id matches
     * this one.
     */
    private var selectedItem: VideoPreviewListItem? = null
    /**
     * Set by loadPage and cleared by every preview response, success or not, so onLoadMore cannot
     * start a second request while one is pending.
     */
    private var isLoading = false
    lateinit var binding: VideoPreviewListBinding
    private var adapter: VideoPreviewAdapter2? = null
    /**
     * Once a collection is chosen, pages are loaded with its category instead of the constructor's
     * category.
     */
    private var collection: VideoCollectionData? = null
    private lateinit var viewModel: StatusMediaViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[StatusMediaViewModel::class.java]
        val view = inflater.inflate(R.layout.single_image_template_bottom_sheet, container, false)
        // Binds the layout by hand; every required child view must be present
        var missingId = R.id.back
        if (Logger2.findChildViewById(view, R.id.back) as ImageView? != null) {
            missingId = R.id.collection_list
            val collectionList = Logger2.findChildViewById(view, R.id.collection_list) as RecyclerView?
            if (collectionList != null) {
                missingId = R.id.container_layout
                if (Logger2.findChildViewById(view, R.id.container_layout) as ConstraintLayout? != null) {
                    missingId = R.id.empty_layout
                    val emptyLayout = Logger2.findChildViewById(view, R.id.empty_layout) as ConstraintLayout?
                    if (emptyLayout != null) {
                        missingId = R.id.list
                        val list = Logger2.findChildViewById(view, R.id.list) as RecyclerView?
                        if (list != null) {
                            missingId = R.id.rl_banner_holder
                            val bannerHolder = Logger2.findChildViewById(view, R.id.rl_banner_holder) as FrameLayout?
                            if (bannerHolder != null) {
                                missingId = R.id.text_empty
                                val textEmpty = Logger2.findChildViewById(view, R.id.text_empty) as TextView?
                                if (textEmpty != null) {
                                    missingId = R.id.text_refresh
                                    if (Logger2.findChildViewById(view, R.id.text_refresh) as TextView? != null) {
                                        missingId = R.id.title
                                        if (Logger2.findChildViewById(view, R.id.title) as TextView? != null) {
                                            // Only five of the checked views go into the binding;
                                            // back, container_layout, text_refresh and title just
                                            // have to exist.
                                            binding = VideoPreviewListBinding(
                                                collectionList, emptyLayout, list, bannerHolder, textEmpty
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
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same player is handed to the adapter created below.
        val player = MyApplication.instance2.attachPlayer(this)
        player.attachRecyclerView(binding.list)
        player.start()

        val touchListener = ScrollTouchListener()
        binding.list.setOnTouchListener(touchListener)

        // The empty layout starts visible so the "Loading..." text set by loadPage shows until the
        // first page arrives.
        if (binding.emptyLayout.visibility != View.VISIBLE) {
            binding.emptyLayout.visibility = View.VISIBLE
        }
        Logger2.log("categor : $category")
        if (category.isEmpty()) {
            if (viewModel.videoCollectionLive?.hasObservers() == true) {
                viewModel.videoCollectionLive?.removeObservers(this)
            }
            viewModel.videoCollectionLive?.observe(viewLifecycleOwner) { response ->
                if (response.status == Resource.Status.SUCCESS) {
                    val list = response.data
                    // A failed, null or empty response falls through to the "No data found" state
                    // below.
                    if (!list.isNullOrEmpty()) {
                        if (binding.emptyLayout.visibility == View.VISIBLE) {
                            binding.emptyLayout.visibility = View.GONE
                        }
                        val adapter = VideoCollectionAdapter(list, this, requireContext())
                        binding.collectionList.adapter = adapter
                        // Skips the empty-state code after a non-empty list has been shown.
                        return@observe
                    }
                }

                if (binding.emptyLayout.visibility != View.VISIBLE) {
                    binding.emptyLayout.visibility = View.VISIBLE
                }
                binding.textEmpty.text = "No data found"
                binding.textEmpty.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.empty_box, 0, 0
                )
            }
        }
        adapter = VideoPreviewAdapter2(this, requireContext(), player)
        binding.list.adapter = adapter
        if (viewModel.videoPreviewLive?.hasObservers() == true) {
            viewModel.videoPreviewLive?.removeObservers(viewLifecycleOwner)
        }
        viewModel.videoPreviewLive?.observe(viewLifecycleOwner) { response ->
            isLoading = false
            if (response.status == Resource.Status.SUCCESS) {
                val list = response.data
                if (list != null) {
                    // Only page 0 gives offset 0, so only the first page replaces the adapter
                    // content and decides whether the empty message shows; later pages just
                    // append.
                    if (offset == START_PAGE) {
                        adapter?.clearItems()
                        if (list.isEmpty()) {
                            binding.textEmpty.text = "No data found"
                            binding.textEmpty.setCompoundDrawablesWithIntrinsicBounds(
                                0, R.drawable.empty_box, 0, 0
                            )
                            if (binding.emptyLayout.visibility != View.VISIBLE) {
                                binding.emptyLayout.visibility = View.VISIBLE
                            }
                        } else if (binding.emptyLayout.visibility == View.VISIBLE) {
                            binding.emptyLayout.visibility = View.GONE
                        }
                    }
                    adapter?.addItems(list)
                }
            }
        }
        if (viewModel.videoDetailLive?.hasObservers() == true) {
            viewModel.videoDetailLive?.removeObservers(viewLifecycleOwner)
        }
        viewModel.videoDetailLive?.observe(viewLifecycleOwner) { response ->
            (requireActivity() as AdActivity).dismissProgress()

            if (response.status == Resource.Status.SUCCESS) {
                val list = response.data
                if (!list.isNullOrEmpty() && selectedItem != null) {
                    val preview = list[0]
                    // A detail for an earlier tap is dropped; on a match the observers are removed
                    // so later emissions of the same data do not reach the listener again.
                    if (preview.id == selectedItem?.id) {
                        if (viewModel.videoDetailLive?.hasObservers() == true) {
                            viewModel.videoDetailLive?.removeObservers(viewLifecycleOwner)
                        }
                        listener.onDetailSelected(preview)
                    }
                }
            }
        }
        val mScrollListener =
            object : EndlessScrollListener(binding.list.layoutManager!!) {
                override fun onLoadMore(page: Int): Boolean {
                    // Example: after page 1, offset is 10; onLoadMore(2) passes since 10 < 20 and
                    // nothing is loading, so loadPage(2) sets offset to 20 and a repeated
                    // onLoadMore(2) fails the check. Returning true reports that a load started.
                    if (page > START_PAGE && offset < page * 10 && !isLoading) {
                        Logger2.log("page:$offset,p:$page")
                        loadPage(page)
                        return true
                    }
                    return false
                }
            }

        binding.list.addOnScrollListener(mScrollListener)
        val listener = ItemListLayoutListener(this@VideoPreviewListFragment, 2)
        binding.list.addOnLayoutChangeListener(listener)
        if (category.isEmpty()) {
            val repo = viewModel.mediaRepo
            // Without a category the collection row is requested directly, limited to collections
            // of type multi or single.
            val where = String.format("type='%s' or type='%s'", "multi", "single")
            repo.api.fetchVideoCollections("api/video_collection_data.php", where)
                .enqueue(VideoCollectionCallback(repo))
        }
        // Every new view starts at the first page, which also clears the adapter.
        loadPage(START_PAGE)
    }

    /**
     * Assumes the host activity is an AdActivity; any other activity makes the cast throw
     * ClassCastException.
     */
    override fun attachTo(view: ViewGroup) {
        (requireActivity() as AdActivity).loadNativeAd(view)
    }

    /**
     * A new collection restarts paging from page 0, clearing the items of the previous one.
     */
    override fun onVideoCollectionSelected(path: VideoCollectionData) {
        collection = path
        loadPage(START_PAGE)
    }

    override fun onVideoPreviewSelected(item: VideoPreviewListItem) {
        // Without media permission nothing is requested and no progress is shown, only a toast.
        if (!Utils.verifyMediaVideoPermissions(requireActivity())) {
            Toast.makeText(requireContext(), "permission not granted", Toast.LENGTH_SHORT).show()
            return
        }
        selectedItem = item
        (requireActivity() as AdActivity).showProgressIfNeeded()
        viewModel.loadVideoPreviewById(item.id)
    }

    /**
     * Sets the loading status, offset and isLoading, clears the adapter for page 0 and shows its
     * loader, then picks one source: the selected collection's category, a direct API query when
     * no category was given, or the constructor's category.
     */
    private fun loadPage(p: Int) {
        binding.textEmpty.text = "Loading..."
        binding.textEmpty.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.loading_128, 0, 0
        )
        offset = p * 10
        isLoading = true
        adapter?.apply {
            if (p == START_PAGE) clearItems()
            showLoader()
        }
        val selectedCollection = collection
        if (selectedCollection != null) {
            // The !! throws if the chosen collection has a null category.
            viewModel.loadVideoPreviews(offset, selectedCollection.category!!, type)
        } else {
            if (category.isEmpty()) {
                val repo = viewModel.mediaRepo
                // For type "abc" and offset 20 this gives "type='abc' limit 20,10", i.e. 10 rows
                // starting at row 20.
                val where = String.format("type='%s' limit " + offset + ",10", type)
                repo.api.fetchVideoPreviews("api/video_preview_list.php", where)
                    .enqueue(VideoListFirstCallback(repo))
                // The return skips the view-model load below, which would otherwise run with an
                // empty category.
                return
            }
            viewModel.loadVideoPreviews(offset, category, type)
        }
    }

    /**
     * Implemented by the host to receive the detail of the preview the user tapped.
     */
    interface VideoDetailListener {
        fun onDetailSelected(preview: VideoPreviewItemDetail)
    }

    companion object {
        /**
         * Page numbers start at 0, so the first page's offset is 0 and later offsets step by 10.
         */
        const val START_PAGE = 0
    }

}
