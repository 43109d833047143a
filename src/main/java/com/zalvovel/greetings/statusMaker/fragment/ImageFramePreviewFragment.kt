/*
 * Lists image-frame collections above a paged list of template previews, and turns a chosen
 * template into a set of picked, compressed images. ImageFramePreviewFragment observes three
 * LiveData streams of an activity-scoped StatusMediaViewModel. Collections fill the collection
 * list, previews fill VideoPreviewAdapter page by page, and a template detail opens the image
 * picker. Control runs from a tap on a preview to the detail request, then the picker,
 * VideoCompressor and finally onImagesCompressed. The fields category, pageOffset and isLoading
 * are shared by loadPage, the scroll listener and the observers, so a collection tap or a scroll
 * changes what the next preview response is added to.
 */
package com.zalvovel.greetings.statusMaker.fragment

import android.util.Log

import androidx.viewbinding.ViewBindings

import adapters.VideoCollectionAdapter
import adapters.VideoPreviewAdapter
import ads.manager.AdActivity
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import binding.ImageFrameListBinding
import app.callbacks2.VideoCollectionListener
import app.callbacks2.VideoPreviewListener
import com.google.gson.Gson
import com.zalvovel.greetings.R
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData
import com.zalvovel.greetings.greetingswishes.fragments.PreviewLayoutChangeListener
import com.zalvovel.greetings.helpers.Resource
import com.zalvovel.greetings.imagePicker.MimeType
import com.zalvovel.greetings.statusMaker.data.animations.AnimationModel
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.background.PreviewTaskRunnable
import kotlin.jvm.internal.Ref
import imageloader.ImageLoaderEngine
import app.mediaprocessing.VideoCompressor
import app.imagepicker.ui.ImagePickerConfig
import app.imagepicker.ui.ImagePickerHost
import app.media2.EndlessScrollListener
import api.ApiClient
import viewmodels.StatusMediaViewModel
import logging.DebugLog

class ImageFramePreviewFragment : BaseFragment(), VideoCollectionListener, VideoPreviewListener,
    VideoCompressor.ImagesCallback {
    /**
     * A collection tap switches the category and reloads from page 0, which clears the preview
     * list before the new category's items arrive.
     */
    override fun onVideoCollectionSelected(videoCollectionData: VideoCollectionData) {
        MyApplication.instance!!.logContentSelect("Video Collection:" + videoCollectionData.name)
        category = videoCollectionData.category
        loadPage(0)
    }

    lateinit var binding: ImageFrameListBinding
    private lateinit var viewModel: StatusMediaViewModel
    /**
     * Item offset of the most recently requested page, always page * 10; for example, page 2 gives
     * 20. The preview observer reads it to decide whether to replace or append.
     */
    private var pageOffset = 0
    private var previewAdapter: VideoPreviewAdapter? = null
    /**
     * Holds the first detail of the last successful detail response; its json supplies the image
     * count for the picker.
     */
    var selectedDetail: VideoPreviewItemDetail? = null
    /**
     * Set by loadPage and cleared by every preview response, success or not, so the scroll
     * listener never asks for a second page while one is pending.
     */
    private var isLoading = false
    /**
     * An empty string means no category; loadPage then requests general previews.
     */
    private var category = ""
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The picked images (the picker's answer in the application's picked list) are compressed;
        // onImagesCompressed then opens the collage maker.
        val uris = if (result.resultCode == Activity.RESULT_OK) MyApplication.instance.pickedImages else ArrayList()
        (requireActivity() as AdActivity).showProgressIfNeeded()
        // The compressor is a shared singleton created on first use and reused after that.
        if (VideoCompressor.instance == null) VideoCompressor.instance = VideoCompressor()
        // When the picker was cancelled, an empty list is passed, and onImagesCompressed then
        // reports an empty selection.
        VideoCompressor.instance!!.compressImages(uris, requireContext(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.image_frame_list_fragment, container, false)
        // Scoped to the activity, so the same ViewModel and its LiveData outlive this view and can
        // be shared with other fragments of the activity.
        viewModel = ViewModelProvider(requireActivity()).get(
            StatusMediaViewModel::class.java
        )
        // Bind the child views; the id of the first missing one is reported
        var missingId = R.id.collection_list
        val collectionList = ViewBindings.findChildViewById<View>(view, R.id.collection_list) as RecyclerView?
        if (collectionList != null) {
            missingId = R.id.empty_layout
            val emptyLayout = ViewBindings.findChildViewById<View>(view, R.id.empty_layout) as ConstraintLayout?
            if (emptyLayout != null) {
                missingId = R.id.list
                val list = ViewBindings.findChildViewById<View>(view, R.id.list) as RecyclerView?
                if (list != null) {
                    // The inflated root itself is used as the SwipeRefreshLayout, so the layout's
                    // root must be that type or this cast throws.
                    val swiperefresh = view as SwipeRefreshLayout
                    missingId = R.id.test_mode
                    val testMode = ViewBindings.findChildViewById<View>(view, R.id.test_mode) as CheckBox?
                    if (testMode != null) {
                        missingId = R.id.text_empty
                        val emptyIcon = ViewBindings.findChildViewById<View>(view, R.id.text_empty) as TextView?
                        if (emptyIcon != null) {
                            missingId = R.id.text_refresh
                            // text_refresh is only checked for presence; it is not kept in the
                            // binding.
                            if (ViewBindings.findChildViewById<View>(view, R.id.text_refresh) as TextView? != null) {
                                binding = ImageFrameListBinding(
                                    collectionList,
                                    emptyLayout,
                                    list,
                                    swiperefresh,
                                    testMode,
                                    emptyIcon
                                )
                                return view
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; missingId then holds the id of the lookup
        // that failed.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null "category" argument preselects a collection and filters the first page;
        // otherwise category stays empty.
        if (arguments != null && requireArguments().containsKey("category") &&
            requireArguments().getString("category") != null
        ) {
            category = requireArguments().getString("category")!!
        }
        // The empty layout stays visible until a non-empty collection list arrives.
        if (binding.emptyLayout.visibility != View.VISIBLE) {
            binding.emptyLayout.visibility = View.VISIBLE
        }

        if (viewModel.videoCollectionLive != null && viewModel.videoCollectionLive!!.hasActiveObservers()) {
            viewModel.videoCollectionLive?.removeObservers(this)
        }
        if (viewModel.videoCollectionLive != null) {
            viewModel.videoCollectionLive?.observe(viewLifecycleOwner, Observer { resource ->
                if (resource.status == Resource.Status.SUCCESS) {
                    val items = resource.data as List<VideoCollectionData>?
                    if (items != null && !items.isEmpty()) {
                        if (binding.emptyLayout.visibility == View.VISIBLE) {
                            binding.emptyLayout.visibility = View.GONE
                        }
                        // A synthetic "New" entry is put at index 0, ahead of the server's
                        // collections.
                        val videoCollectionData = VideoCollectionData(
                            "New",
                            "",
                            ApiClient.getBaseUrl() + "apps/StatusMaker/Collections_Logo/new-min%20(1).png",
                            ApiClient.getBaseUrl() + "apps/StatusMaker/images/collections/new-min.png"
                        )
                        val videoCollectionDataList: MutableList<VideoCollectionData> =
                            ArrayList(items)
                        videoCollectionDataList.add(0, videoCollectionData)
                        val videoCollectionAdapter = VideoCollectionAdapter(
                            videoCollectionDataList,
                            this@ImageFramePreviewFragment,
                            requireContext()
                        )
                        binding.collectionList.adapter = videoCollectionAdapter
                        // Without a category, no collection is marked as selected.
                        if (category.length > 0) {
                            // Select the first collection of the current category, or "New" when none matches
                            val collectionItems = videoCollectionAdapter.items
                            var selectedIndex = 0
                            var i = 0
                            while (i < collectionItems.size) {
                                if (collectionItems[i].category == category) {
                                    videoCollectionAdapter.selectedIndex = i
                                    videoCollectionAdapter.notifyDataSetChanged()
                                    selectedIndex = i
                                    break
                                }
                                i++
                            }
                            // The loop ends with i equal to the size only when nothing matched; in
                            // that case the category "New" still selects the inserted entry at
                            // index 0.
                            if (i == collectionItems.size && category == "New") {
                                videoCollectionAdapter.selectedIndex = 0
                                videoCollectionAdapter.notifyDataSetChanged()
                            }
                            // Only matches past the first four entries are scrolled to. A match at
                            // index 5 scrolls the list; a match at index 2 does not.
                            if (selectedIndex > 3) binding.collectionList.scrollToPosition(selectedIndex)
                        }
                    }
                }
            })
        }
        // A new adapter is made for each view, so the list is refilled by the preview observer and
        // loadPage rather than kept across view recreation.
        previewAdapter = VideoPreviewAdapter(
            this, requireContext()
        )
        binding.list.adapter = previewAdapter
        // Observers left on the activity-scoped LiveData are removed before this view's observer
        // is attached.
        if (viewModel.videoPreviewLive != null && viewModel.videoPreviewLive!!.hasActiveObservers()) {
            viewModel.videoPreviewLive?.removeObservers(viewLifecycleOwner)
        }
        if (viewModel.videoPreviewLive != null) {
            viewModel.videoPreviewLive?.observe(viewLifecycleOwner,
                Observer { resource ->
                    isLoading = false
                    val imagePreviewListItemResponseData = resource.data

                    if (resource.status == Resource.Status.SUCCESS && imagePreviewListItemResponseData != null) {
                        DebugLog.log("imagePreviewListItemResponseData page :$pageOffset")
                        // Page 0 replaces the list; any later page is appended to it. For example,
                        // pageOffset 20 appends the third page.
                        if (pageOffset == 0) {
                            previewAdapter?.clearItems()
                        }
                        previewAdapter?.addItems(imagePreviewListItemResponseData as List<VideoPreviewListItem>)
                    } else {
                        // A failed or empty response only hides the loader, and the items already
                        // shown are kept.
                        previewAdapter?.hideLoader()
                    }
                })
        }
        if (viewModel.videoDetailLive != null && viewModel.videoDetailLive!!.hasActiveObservers()) {
            viewModel.videoDetailLive?.removeObservers(viewLifecycleOwner)
        }
        if (viewModel.videoDetailLive != null) {
            viewModel.videoDetailLive?.observe(viewLifecycleOwner,
                Observer { resource ->
                    (requireActivity() as AdActivity).dismissProgress()
                    if (resource.status == Resource.Status.SUCCESS) {
                        val itemDetails = resource.data as Collection<*>?
                        if (itemDetails != null && !itemDetails.isEmpty()) {
                            // Only the first detail of the response is used.
                            val itemDetail = (itemDetails as List<*>)[0] as VideoPreviewItemDetail
                            MyApplication.instance!!.logContentSelect("collageSelected:" + itemDetail.name)
                            DebugLog.log("itemDetails isVideoFilter is:" + itemDetail.isVideoFilter)
                            selectedDetail = itemDetail
                            // The detail's json is parsed as an AnimationModel; its imageCount
                            // sets how many images the picker allows.
                            val animationItemDetail =
                                Gson().fromJson(selectedDetail?.json, AnimationModel::class.java) as AnimationModel?
                            val isPermanent = Utils.verifyMediaImagesPermissions(requireActivity())
                            // The picker is launched only when the permission check passes;
                            // otherwise the detail is stored but nothing opens.
                            if (isPermanent) {
                                val builder = ImagePickerHost(null, this).initialize(ImageLoaderEngine())
                                builder.setSingleSelection()
                                builder.setMaxSelection(animationItemDetail!!.imageCount)
                                builder.setSelectedImages(arrayListOf(MimeType.GIF))
                                builder.setMaxSelection(animationItemDetail.imageCount)
                                builder.setSizeRange(
                                    Color.parseColor("#ffffff"),
                                    Color.parseColor("#ffffff")
                                )
                                builder.setColumnCount(Color.parseColor("#000000"))
                                builder.setDefaultSpans()
                                builder.enableCamera()
                                builder.disableFolderView()
                                builder.setDoneIcon(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_baseline_arrow_back_24
                                    )
                                )
                                builder.setAllImagesTitle()
                                ImagePickerConfig.allImagesTitle = "Select Images"
                                builder.setMaxReachedMessage()
                                builder.setEmptyMessage()
                                // The result comes back to imagePickerLauncher, which starts
                                // compression.
                                builder.launch(imagePickerLauncher)
                            }
                        }
                    }
                })
        }
        val layoutManager = binding.list.layoutManager
        val endlessScrollListener: EndlessScrollListener =
            object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(page: Int): Boolean {
                    // pageOffset is the offset of the last page requested. With page 1 loaded
                    // (offset 10), onLoadMore(1) is refused because 10 < 10 is false, while
                    // onLoadMore(2) loads because 10 < 20. Page 0 is never requested here; it is
                    // loaded below and by collection taps.
                    if (page > 0 && pageOffset < page * 10) {
                        if (!isLoading) {
                            loadPage(page)
                            return true
                        }
                    }
                    // False is returned when nothing new was requested.
                    return false
                }
            }
        binding.list.addOnScrollListener(endlessScrollListener)
        val layoutChangeListener = PreviewLayoutChangeListener(this, 1)
        binding.list.addOnLayoutChangeListener(layoutChangeListener)
        // Pull-to-refresh is turned off; reloading happens only through loadPage.
        binding.swiperefresh.isEnabled = false
        // The observers are attached first, then the collections and the first page are requested;
        // pageOffset is reset so the first response replaces the list.
        pageOffset = 0
        viewModel.loadVideoCollections("image_frame")
        loadPage(0)
        Log.d("status", "after launch category:" + category)
        // The test-mode box takes its state from the stored preference but stays hidden.
        val testMode = MyApplication.instance!!.getPrefBoolean("test_mode_image")
        binding.testMode.isChecked = testMode
        binding.testMode.visibility = View.GONE
        val testModeCheckedChangeListener = TestModeCheckedChangeListener()
        binding.testMode.setOnCheckedChangeListener(testModeCheckedChangeListener)
    }

    /**
     * A tap only requests the full detail; the picker opens later, from the detail observer.
     */
    override fun onVideoPreviewSelected(item: VideoPreviewListItem) {
        val isPermanent = Utils.verifyMediaImagesPermissions(requireActivity())
        if (isPermanent) {
            (requireActivity() as AdActivity).showProgressIfNeeded()
            viewModel.loadVideoPreviewById(item.id)
            MyApplication.instance!!.logContentSelect("collage Item:" + item.name)
        } else {
            // Without the permission, nothing is requested and only a message is shown.
            Toast.makeText(requireContext(), "permission not granted", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requests one page of ten previews, starting at the item offset page * 10.
     */
    fun loadPage(page: Int) {
        // The flag is set before the request so a scroll during loading cannot start a duplicate
        // page.
        isLoading = true
        pageOffset = page * 10
        // The empty view's text and icon switch to a loading state while the request runs.
        binding.emptyIcon.text = "Loading..."
        binding.emptyIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.loading_128, 0, 0)
        // The adapter is null only before onViewCreated creates it; page 0 then clears nothing.
        if (previewAdapter != null) {
            if (page == 0) previewAdapter!!.clearItems()
            previewAdapter?.showLoader()
        }
        // An empty category or "Trending" uses the general preview list, and any other category is
        // filtered. For example, category "Trending" with page 3 calls loadImagePreviews(30).
        if (category.length > 0 && category != "Trending") viewModel.loadImagesByCategory(
            pageOffset,
            category
        ) else viewModel.loadImagePreviews(pageOffset)
    }

    /**
     * Fills the given container through the hosting AdActivity, so the activity must be an
     * AdActivity.
     */
    override fun attachTo(view: ViewGroup) {
        (requireActivity() as AdActivity).loadNativeAd(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the compressed image paths from VideoCompressor, following the picker result.
     */
    override fun onImagesCompressed(list: ArrayList<String>) {
        var selectedImages = list
        // An empty result shows a message and never reaches the collage maker.
        if (list.isEmpty()) {
            val activity = requireActivity()
            // The progress is dismissed through runOnUiThread, which posts it to the UI thread.
            activity.runOnUiThread { (activity as AdActivity).dismissProgress() }
            Toast.makeText(requireContext(), "empty image selection", Toast.LENGTH_SHORT).show()
            return
        }
        // The list is wrapped in a Ref.ObjectRef so the runnable receives it as a holder instead
        // of the list itself.
        val imagesRef: Ref.ObjectRef<ArrayList<String>> = Ref.ObjectRef()
        imagesRef.element = selectedImages
        // PreviewTaskRunnable is run on the UI thread with this fragment and the paths.
        requireActivity().runOnUiThread(PreviewTaskRunnable(7, this, imagesRef))
    }

    companion object {
        /** Page numbers start here. */
        const val INITIAL_PAGE = 0
    }
}
