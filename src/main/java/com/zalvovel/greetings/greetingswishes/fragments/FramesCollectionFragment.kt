/*
 * Shows a horizontal row of frame collections and, below it, a paged feed of greeting cards for
 * the selected collection, and lets the user pick one image that is then compressed into the
 * cache. onViewCreated observes collectionLive and enqueues the collection request; a successful
 * non-empty list fills FrameCollectionAdapter and auto-selects the first collection, which runs
 * loadPage(0) and viewModel.loadImages. Results on imageLive are appended to MixedFeedAdapter, and
 * the scroll listener asks for later pages. loadPage, the imageLive observer and the scroll
 * listener share offset and loading to decide which page is current and whether a request is
 * pending. onLoaderAction launches the picker, whose result goes through pickImageLauncher to
 * VideoCompressor and back through PathResultCallback.
 */
package com.zalvovel.greetings.greetingswishes.fragments

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.greetings.R
import com.zalvovel.greetings.firebase.models.frames.CollectionData
import com.zalvovel.greetings.helpers.Resource
import com.zalvovel.greetings.imagePicker.MimeType
import com.zalvovel.greetings.utils.Utils
import ads.manager.AdActivity
import app.adapters.FrameCollectionAdapter
import app.adapters.MixedFeedAdapter
import base.BaseFragment
import bindings.FrameSelectionBinding
import dispatch.TaskRunnable
import app.imagepicker.ui.ImagePickerConfig
import app.imagepicker.ui.ImagePickerHost
import app.mediaprocessing.VideoCompressor
import app.media2.EndlessScrollListener
import util.AppUtils
import viewmodels.ImageFrameViewModel
import java.io.File

import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import ads.manager.AdManager
import app.greetings.callbacks.CollectionCallback
import imageloader.ImageLoaderEngine

class FramesCollectionFragment : BaseFragment(), MixedFeedAdapter.FeedEventListener,
    FrameCollectionAdapter.OnFrameSelectedListener {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FrameSelectionBinding
    private var viewModel: ImageFrameViewModel? = null
    /**
     * Path of the selected collection; loadPage still shows the loader while it is null but sends
     * no request.
     */
    private var currentPath: String? = null
    var frameUrl: String? = ""
    /**
     * Item offset of the last requested page, page * 10; the imageLive observer treats 0 as the
     * first page.
     */
    private var offset = 0
    /**
     * Set by loadPage and cleared by the imageLive observer on any result, success or not.
     */
    private var loading = false
    private var frameAdapter: MixedFeedAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so no layout params from container are applied; the root must
        // be a ConstraintLayout for the cast below.
        val view: View = layoutInflater.inflate(R.layout.frame_selection_fragment, null, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.collection_list
        val list = AppUtils.findChildViewById(view, R.id.collection_list) as RecyclerView?
        if (list != null) {
            missingId = R.id.list
            val list1 = AppUtils.findChildViewById(view, R.id.list) as RecyclerView?
            if (list1 != null) {
                missingId = R.id.rl_banner_holder
                val banner = AppUtils.findChildViewById(view, R.id.rl_banner_holder) as LinearLayout?
                if (banner != null) {
                    binding =
                        FrameSelectionBinding(view as ConstraintLayout, list, list1, banner)
                    return binding.root as ConstraintLayout
                }
            }
        }
        // Reached only when a lookup returned null; for example, with both lists found but no
        // banner, missingId is rl_banner_holder and the message names that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStop() {
        // viewLifecycleOwner throws IllegalStateException when no view exists, and the catch keeps
        // super.onStop from being skipped.
        try {
            if (viewModel?.collectionLive?.hasActiveObservers() == true) {
                viewModel?.collectionLive?.removeObservers(viewLifecycleOwner)
            }
            if (viewModel?.imageLive?.hasActiveObservers() == true) {
                viewModel?.imageLive?.removeObservers(viewLifecycleOwner)
            }
        } catch (e: Exception) {
            // Failures while detaching observers are ignored
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[ImageFrameViewModel::class.java]
        // Drops observers from an earlier view so only one observer from this fragment receives
        // results.
        if (viewModel?.collectionLive?.hasActiveObservers() == true) {
            viewModel?.collectionLive?.removeObservers(viewLifecycleOwner)
        }
        viewModel?.collectionLive?.observe(
            viewLifecycleOwner,
            Observer<Resource<*>> { result ->
                if (result.status === Resource.Status.SUCCESS) {
                    // A failed, null or empty result leaves the collection row untouched and
                    // selects nothing.
                    val listW = result.data as List<CollectionData>?
                    if (!listW.isNullOrEmpty()) {
                        val adapter = FrameCollectionAdapter(listW, this, requireContext())
                        (binding.collectionList as RecyclerView).adapter = adapter
                        if (listW.isNotEmpty()) {
                            // Selecting the first collection runs loadPage(0), so the feed fills
                            // without a tap.
                            onItemSelected(listW[0].path)
                        }
                    }
                }
            })
        viewModel?.let {
            val repository = it.imageRepo
            // The request is asynchronous; its response is handled by CollectionCallback built on
            // the repository, not in this method.
            repository.api.fetchCollections(
                "api/data.php",
                "collection_data_item",
                "frame_collection"
            ).enqueue(CollectionCallback(repository))
        }

        // Starts empty; rows appear only after loadPage and the imageLive observer run.
        frameAdapter = MixedFeedAdapter(ArrayList(), this, requireContext())
        (binding.list as RecyclerView).adapter = frameAdapter
        if (viewModel?.imageLive?.hasActiveObservers() == true) {
            viewModel?.imageLive?.removeObservers(viewLifecycleOwner)
        }
        viewModel?.imageLive?.observe(viewLifecycleOwner, Observer<Resource<*>> { result ->
            loading = false
            val newItems = result.data
            if (result.status == Resource.Status.SUCCESS && newItems != null) {
                // Clear previous items if this is the first page
                if (offset == 0) frameAdapter?.clearItems()
                frameAdapter?.addItems(newItems as List<GreetingCard>)
            } else {
                // Handle error or no more items
                frameAdapter?.removeLoader()
            }
        })

        val scrollListener =
            object : EndlessScrollListener((binding.list as RecyclerView).layoutManager) {
                // Returns true only when a request was started. With offset 10 and loading false,
                // page 2 passes (10 < 20) and sets offset to 20; a later page 2 or page 1 then
                // fails the check.
                override fun onLoadMore(page: Int): Boolean {
                    if (page > 0) {
                        // Check if we have more items to load
                        if (offset < page * 10 && !loading) {
                            loadPage(page)
                            return true
                        }
                    }
                    return false
                }
            }

        (binding.list as RecyclerView).addOnScrollListener(scrollListener)
    }

    /**
     * offset and loading are set before the request so the observer and scroll listener see the
     * new page.
     */
    private fun loadPage(page: Int) {
        // Pages hold 10 items each
        offset = page * 10
        loading = true

        // Show loader
        frameAdapter?.apply {
            // Page 0 clears at once so the previous collection's cards are not shown while the new
            // ones load.
            if (page == 0) clearItems()
            showLoader()
        }

        // Load data
        currentPath?.let {
            viewModel?.loadImages(offset, it)
        }
    }

    /**
     * The tapped path is kept in frameUrl. The single-item picker opens only when image permission
     * is granted, and otherwise nothing happens.
     */
    override fun onLoaderAction(path: String) {
        frameUrl = path
        if (Utils.verifyMediaImagesPermissions(requireActivity())) {
            // The configured picker is launched with pickImageLauncher, which receives the chosen
            // image.
            ImagePickerHost(null, this)
                .initialize(ImageLoaderEngine())
                .apply {
                    setMaxSelection(1)
                    setSelectedImages(arrayListOf(MimeType.GIF))
                    setSizeRange(
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#ffffff")
                    )
                    setColumnCount(Color.parseColor("#000000"))
                    setDefaultSpans()
                    enableCamera()
                    disableFolderView()
                    setDoneIcon(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_baseline_arrow_back_24
                        )
                    )
                    setAllImagesTitle()
                    // ImagePickerConfig.allImagesTitle is shared state, so this title holds for
                    // any picker that reads it afterwards.
                    ImagePickerConfig.allImagesTitle = "Select Images"
                    setMaxReachedMessage()
                    setEmptyMessage()
                }
                .launch(pickImageLauncher)
        }
    }

    override fun onAdContainerReady(group: ViewGroup) {
        // The host activity must be an AdActivity; otherwise the cast throws ClassCastException.
        AdManager.getInstance().loadBanner(requireActivity() as AdActivity, group)
    }

    override fun onItemSelected(path: String) {
        // Stored before loadPage so the page 0 request uses the new collection.
        currentPath = path
        // Reloading the initial page of data
        loadPage(0)
    }

    /**
     * Registered as a property initializer, during construction, as the Activity Result API
     * requires before the fragment is started.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // From API 33 the typed getParcelableExtra is used; older releases use the
                    // untyped form with the same "intent_path" key.
                    val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        result.data?.getParcelableExtra(
                            "intent_path",
                            Uri::class.java
                        )
                    else result.data?.getParcelableExtra("intent_path")
                    // Any result other than RESULT_OK, or one without a Uri, does nothing.
                    uri?.let {
                        (requireActivity() as AdActivity).showProgressIfNeeded()
                        val apply = (requireActivity() as AdActivity).progressDialog
                        apply.setOnDismissListener { }
                        val destinationPath: String =
                            File(requireActivity().cacheDir, "temp.png").absolutePath
                        val finalPath: String = destinationPath

                        // The compressed file path comes back through
                        // PathResultCallback.onFileCompressed.
                        VideoCompressor.InstanceHolder.getInstance()
                            .compressImage(
                                it,
                                requireContext(),
                                PathResultCallback(this),
                                finalPath
                            )
                    }
                }
            }
        }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Holds a strong reference to the fragment until the compressor releases this callback.
         */
        private class PathResultCallback(private val fragment: FramesCollectionFragment) :
            VideoCompressor.FileCallback {
            override fun onFileCompressed(outputPath: String) {
                // The result is posted to the activity's UI thread. Nothing is posted if the
                // fragment is no longer attached when compression finishes.
                fragment.activity?.runOnUiThread(TaskRunnable(8, fragment, outputPath))
            }
        }
    }
}
