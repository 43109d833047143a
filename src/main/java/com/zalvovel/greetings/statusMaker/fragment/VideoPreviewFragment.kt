/*
 * Lists video templates of one category page by page, with a collection strip that switches the
 * category and reloads from page 0. Choosing a template asks the activity-scoped
 * StatusMediaViewModel for its detail. The detail observer then opens either the system video
 * picker, whose result navigates to the filter screen, or the image picker limited to the
 * template's image count, whose compressed result returns through onImagesCompressed. The
 * callbacks share category, pageOffset, isLoading and selectedDetail. onCreateView must run before
 * anything touches binding, and onViewCreated builds the adapter before its first loadPage.
 */
package com.zalvovel.greetings.statusMaker.fragment

import android.util.Log

import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zalvovel.greetings.R
import com.zalvovel.greetings.databinding.SingleImageTemplateListBinding
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData
import com.zalvovel.greetings.helpers.Resource
import com.zalvovel.greetings.greetingswishes.fragments.FragmentLayoutChangeListener
import com.zalvovel.greetings.imagePicker.MimeType
import com.zalvovel.greetings.statusMaker.data.animations.AnimationModel
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import ads.manager.AdActivity
import app.background.ActionRunnable
import app.callbacks.CallbackHandler
import app.callbacks2.VideoCollectionListener
import app.callbacks2.VideoPreviewListener
import app.imagepicker.ui.ImagePickerConfig
import app.media2.EndlessScrollListener
import app.media2.FilePathResolver
import app.mediaprocessing.VideoCompressor.ImagesCallback
import adapters.VideoPreviewAdapter2
import adapters.VideoCollectionAdapter
import app.greetings.callbacks.VideoCollectionCallback
import viewmodels.StatusMediaViewModel
import base.BaseFragment
import imageloader.ImageLoaderEngine
import app.imagepicker.ui.ImagePickerHost
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Ref
import logging.Logger2

/**
 * The three interfaces deliver a chosen collection, a chosen preview item and the compressed
 * images back to this fragment.
 */
class VideoPreviewFragment : BaseFragment(), VideoCollectionListener, VideoPreviewListener,
    ImagesCallback {

    /**
     * Assigned only at the end of onCreateView. Reading it earlier, loadPage included, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  binding: SingleImageTemplateListBinding
    /**
     * Scoped to the activity, so its LiveData and held values outlive this fragment's view. This
     * is why onViewCreated removes old observers and skips a stale detail.
     */
    private lateinit var  viewModel: StatusMediaViewModel
    /**
     * Null until onViewCreated builds it. loadPage and the observers reach it through null checks
     * or safe calls.
     */
    private var adapter: VideoPreviewAdapter2? = null
    /**
     * Set by the detail observer before a picker is launched. onVideoPickerResult reads it back to
     * build the navigation arguments.
     */
    var selectedDetail: VideoPreviewItemDetail? = null
    /**
     * True from loadPage until the next preview response arrives, whether that response succeeds
     * or not. onLoadMore requests nothing while it is true.
     */
    private var isLoading = false
    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the Activity Result API requires.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        // The picked images are compressed (CallbackHandler's fragment branch), then
        // onImagesCompressed opens the maker that fits the template.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The picker leaves its answer in the application's picked list, which CallbackHandler
            // compresses.
            CallbackHandler(this, 11).onActivityResult(result)
        }

    private fun onImagePickerResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data

            if (data?.data != null) {
                val videoFullPath = FilePathResolver.getFilePath(requireContext(), data.data!!)
                Log.d("status", "videoFullPath :" + videoFullPath + " ,data path :" + data.data?.path)
                if (videoFullPath != null) {
                    val selectedItemDetail = selectedDetail
                    if (selectedItemDetail != null) {
                        NavHostFragment.findNavController(this).
                        navigate(R.id.action_navigation_status_to_navigation_filter, bundleOf(
                                "json" to selectedItemDetail.json,
                                "preview_url" to selectedItemDetail.preview_url
                            ))
                    } else {
                        Toast.makeText(requireContext(), "data not fetched", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireContext(), "data not fetched", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), "data not found", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Receives the video chosen through the ACTION_GET_CONTENT intent launched in the detail
     * observer.
     */
    private val videoPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onVideoPickerResult(result)
        }

    /**
     * Navigates to the filter screen only when the result is RESULT_OK, carries a Uri, that Uri
     * resolves to a file path and a detail is selected. Any failing check shows a toast instead;
     * for example, backing out of the picker gives "Task Cancelled".
     */
    private fun onVideoPickerResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data

            if (data?.data != null) {
                val videoFullPath = FilePathResolver.getFilePath(requireContext(), data.data!!)
                Log.d("status", "videoFullPath :" + videoFullPath + " ,data path :" + data.data?.path)
                if (videoFullPath != null) {
                    // Copied to a local so Kotlin can smart-cast it, because a mutable property
                    // cannot be smart-cast after a null check.
                    val selectedItemDetail = selectedDetail
                    if (selectedItemDetail != null) {
                        // The filter destination receives the template json, the resolved video
                        // path and the preview URL under the keys json, path and preview_url.
                        NavHostFragment.findNavController(this).navigate(
                            R.id.action_navigation_status_to_navigation_filter, bundleOf(
                                "json" to selectedItemDetail.json,
                                "path" to videoFullPath,
                                "preview_url" to selectedItemDetail.preview_url
                            ))
                    } else {
                        Toast.makeText(requireContext(), "data not fetched", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireContext(), "data not fetched", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), "data not found", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Empty means no category has been chosen yet, and loadPage then requests "Hindi". It is
     * filled from the fragment arguments or from a chosen collection.
     */
    private var category = ""
    /**
     * Holds an item offset, not a page number: loadPage stores page * 10, so page 3 gives 30. A
     * value of 0 tells the preview observer to clear the list before adding.
     */
    var pageOffset = 0

    /**
     * Switching collection reloads from page 0, which clears the list inside loadPage before the
     * new category's items arrive.
     */
    override fun onVideoCollectionSelected(videoCollectionData: VideoCollectionData) {
        MyApplication.instance.logContentSelect("Video Collection:"+videoCollectionData.name)
        category = videoCollectionData.category
        loadPage(Companion.INITIAL_PAGE)
    }

    /**
     * Inflates the layout, looks up each required child in a fixed order and builds the binding
     * from them. The first missing child ends the chain and falls through to the exception below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.single_image_template_list, container, false)
        // Passing requireActivity() as owner shares this ViewModel instance with everything else
        // in the same activity.
        viewModel = ViewModelProvider(requireActivity())[StatusMediaViewModel::class.java]
        // Reassigned before each lookup, so after a failed lookup it still holds the ID that was
        // missing.
        var id: Int = R.id.back
        val back: ImageView? = Logger2.findChildViewById(view, id) as ImageView?
        if (back != null) {
            id = R.id.collection_list
            val collectionList: RecyclerView? = Logger2.findChildViewById(view, id) as RecyclerView?
            if (collectionList != null) {
                id = R.id.empty_layout
                val emptyLayout: ConstraintLayout? = Logger2.findChildViewById(view, id) as ConstraintLayout?
                if (emptyLayout != null) {
                    id = R.id.list
                    val list: RecyclerView? = Logger2.findChildViewById(view, id) as RecyclerView?
                    if (list != null) {
                        id = R.id.rl_banner_holder
                        val rlBannerHolder: FrameLayout? = Logger2.findChildViewById(view, id) as FrameLayout?
                        if (rlBannerHolder != null) {
                            id = R.id.test_mode
                            val testMode: CheckBox? = Logger2.findChildViewById(view, id) as CheckBox?
                            if (testMode != null) {
                                id = R.id.text_empty
                                val textEmpty: TextView? = Logger2.findChildViewById(view, id) as TextView?
                                if (textEmpty != null) {
                                    id = R.id.text_refresh
                                    val textRefresh: TextView? = Logger2.findChildViewById(view, id) as TextView?
                                    if (textRefresh != null) {
                                        id = R.id.title
                                        val title: TextView? = Logger2.findChildViewById(view, id) as TextView?
                                        if (title != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with another root type throws ClassCastException
                                            // here.
                                            binding =
                                                SingleImageTemplateListBinding(
                                                    view as ConstraintLayout,
                                                    back,
                                                    collectionList,
                                                    emptyLayout,
                                                    list,
                                                    rlBannerHolder,
                                                    testMode,
                                                    textEmpty,
                                                    textRefresh,
                                                    title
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
        val prefix: String = "Missing required view with ID: "
        // Uses the ID left by the failed lookup. For example, a missing list view gives a message
        // ending in that view's resource name.
        val resourceName: String = view.getResources().getResourceName(id)
        throw NullPointerException(prefix + resourceName)
    }

    /**
     * Sets up ads and the adapter first, then the collection strip and its request, the preview
     * and detail observers, paging, and the first page load. The adapter must exist before
     * loadPage so its clearing and loader take effect.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad configuration is tied to the list and started before the adapter that receives it
        // is built.
        val adConfig = MyApplication.instance.attachPlayer(this)
        adConfig.attachRecyclerView(binding.list)
        adConfig.start()
        // A non-null "category" argument replaces the current category. Otherwise the category
        // stays as it was.
        if (getArguments() != null && getArguments()?.containsKey("category") == true
            && getArguments()?.getString("category") != null) {
            category = getArguments()?.getString("category")!!
        }
        adapter = VideoPreviewAdapter2(
            this,
            requireContext(),
            adConfig
        )
        binding.list.setAdapter(adapter)
        // The collection strip: a tap on a collection changes the category (onVideoCollectionSelected).
        viewModel.videoCollectionLive?.observe(viewLifecycleOwner) { response ->
            if (response.status == Resource.Status.SUCCESS && !response.data.isNullOrEmpty()) {
                binding.collectionList.adapter = VideoCollectionAdapter(response.data!!, this, requireContext())
            }
        }
        // Produces the filter type='multi' or type='single', which is sent with the collection
        // request.
        val where = String.format("type='%s' or type='%s'", "multi", "single")
        // enqueue runs the request asynchronously, and VideoCollectionCallback handles its answer
        // with the repository rather than this fragment.
        viewModel.mediaRepo.api.fetchVideoCollections("api/video_collection_data.php", where)
            .enqueue(VideoCollectionCallback(viewModel.mediaRepo))
        // Drop observers left from an earlier view before observing again
        if (viewModel.videoPreviewLive?.hasActiveObservers() == true) {
            viewModel.videoPreviewLive?.removeObservers(getViewLifecycleOwner())
        }
        val videoPreviewLive = viewModel.videoPreviewLive
        if (videoPreviewLive != null) {
            videoPreviewLive.observe(
                viewLifecycleOwner,
                LiveDataObserver { o ->
                    val resource = o as Resource<*>
                    // Any response ends the load, so scrolling may request the next page even
                    // after a failure.
                    isLoading = false
                    val data: List<VideoPreviewListItem>? = resource.data as
                            List<VideoPreviewListItem>?
                    if (resource.status === Resource.Status.SUCCESS && data != null) {
                        Logger2.log("videoPreviewListItemResponseData page :"+pageOffset)
                        // Offset 0 means the first page, so its items replace the list rather than
                        // being appended to it.
                        if (pageOffset == 0) {
                            adapter?.clearItems()
                        }
                        adapter?.addItems(data)
                    } else {
                        // A failure or missing data only removes the loading row, and the items
                        // already shown stay.
                        adapter?.removeLoader()
                    }
                }
            )
        }
        if (viewModel.videoDetailLive?.hasActiveObservers() == true) {
            viewModel.videoDetailLive?.removeObservers(getViewLifecycleOwner())
        }
        val videoDetailLive = viewModel.videoDetailLive
        // A detail already held before this view (an earlier pick) is not acted on again.
        val staleDetail = videoDetailLive?.value
        if (videoDetailLive != null) {
            videoDetailLive.observe(
                viewLifecycleOwner,
                LiveDataObserver { o ->
                    val resource = o as Resource<*>
                    (requireActivity() as AdActivity).dismissProgress()
                    // LiveData hands a new observer the value it already holds. The identity check
                    // against staleDetail skips that replay, so re-creating the view does not
                    // reopen a picker.
                    if (resource.status === Resource.Status.SUCCESS && resource !== staleDetail) {
                        val itemDetails: List<VideoPreviewItemDetail>? = resource.data as
                                List<VideoPreviewItemDetail>?
                        if (!itemDetails.isNullOrEmpty()) {
                            // Only the first detail in the list is used. An empty or null list
                            // does nothing.
                            val itemDetail: VideoPreviewItemDetail = itemDetails[0]
                            Logger2.log("itemDetails isVideoFilter is:"+itemDetail.isVideoFilter)
                            // Filter templates take one video from the system picker, and all
                            // other templates take images from the in-app picker.
                            if (itemDetail.isVideoFilter) {
                                selectedDetail = itemDetail
                                Toast.makeText(
                                    requireContext(),
                                    "pickVideo",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The picker opens only when this returns true. Otherwise
                                // selectedDetail stays set and nothing else happens here.
                                if (Utils.verifyMediaVideoPermissions(
                                        requireActivity()
                                    )) {
                                    val intent: Intent =
                                        Intent(Intent.ACTION_GET_CONTENT)
                                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                                    intent.setType("video/*")
                                    // Asks the system for a single openable video.
                                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                                    videoPickerLauncher.launch(intent)
                                }
                            } else {
                                selectedDetail = itemDetail
                                val gson: Gson = Gson()
                                val model: AnimationModel =
                                    gson.fromJson(selectedDetail!!.json, AnimationModel::class.java)
                                if (Utils.verifyMediaImagesPermissions(
                                        requireActivity()
                                    )
                                ) {
                                    val pickerBuilder = ImagePickerHost(null, this).initialize(ImageLoaderEngine())
                                    pickerBuilder.setSingleSelection()
                                    pickerBuilder.setSelectedImages(
                                        arrayListOf(MimeType.GIF)
                                    )
                                    // The selection limit follows the template; for example, an
                                    // imageCount of 3 allows three pictures.
                                    pickerBuilder.setMaxSelection(model.imageCount)
                                    pickerBuilder.setSizeRange(
                                        Color.parseColor("#ffffff"),
                                        Color.parseColor("#ffffff")
                                    )
                                    pickerBuilder.setColumnCount(Color.parseColor("#000000"))
                                    pickerBuilder.setDefaultSpans()
                                    pickerBuilder.enableCamera()
                                    pickerBuilder.disableFolderView()
                                    pickerBuilder.setDoneIcon(
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.ic_baseline_arrow_back_24
                                        )
                                    )
                                    pickerBuilder.setAllImagesTitle()
                                    // Set on the shared ImagePickerConfig object, so it applies to
                                    // any picker that reads it afterwards.
                                    ImagePickerConfig.allImagesTitle = "Select Images"
                                    pickerBuilder.setMaxReachedMessage()
                                    pickerBuilder.setEmptyMessage()
                                    // The result comes back through imagePickerLauncher.
                                    pickerBuilder.launch(imagePickerLauncher)
                                }
                            }
                        }
                    }
                }
            )
        }
        // Pages hold 10 items; a page is requested only while no load is running
        binding.list.addOnScrollListener(
            object : EndlessScrollListener(binding.list.getLayoutManager()) {
                // Starts a load only for page 1 or later whose offset (page * 10) is past
                // pageOffset, and only while nothing is loading. For example, with pageOffset 10,
                // page 2 passes (10 < 20) and sets the offset to 20; a second call for page 2
                // fails (20 < 20), so a page is never requested twice. Returns true only when a
                // load began.
                override fun onLoadMore(page: Int): Boolean {
                    if (page > 0 && pageOffset < (page * 10) && !isLoading) {
                        loadPage(page)
                        return true
                    }
                    return false
                }
            }
        )
        binding.list.addOnLayoutChangeListener(FragmentLayoutChangeListener(this, 2))
        // INITIAL_PAGE is a page number. It works as an offset here only because page 0 is offset
        // 0, and loadPage resets pageOffset anyway.
        pageOffset = Companion.INITIAL_PAGE
        loadPage(pageOffset)
        Log.d("status", "after launch category:" + category)
        // The saved test_mode flag is shown in the checkbox, which is then hidden while its
        // listener stays attached.
        val b = MyApplication.instance.getPrefBoolean("test_mode")
        binding.testMode.setChecked(b)
        binding.testMode.setVisibility(View.GONE)
        binding.testMode.setOnCheckedChangeListener(
            TestModeCheckedListener()
        )
    }

    /**
     * Runs only if the video permission check returns true. It then shows progress and requests
     * the detail by id, and the answer reaches the detail observer set up in onViewCreated.
     */
    override fun onVideoPreviewSelected(videoPreview: VideoPreviewListItem) {
        if (Utils.verifyMediaVideoPermissions(
                requireActivity()
            )) {
            (requireActivity() as AdActivity).showProgressIfNeeded()
            viewModel.loadVideoPreviewById(videoPreview.id)
            MyApplication.instance.logContentSelect("Video Item:"+videoPreview.name)
        } else {
            Toast.makeText(requireContext(), "permission not granted", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Turns a page number into an item offset (page 2 gives 20) and marks a load as running. It
     * then shows the loading text and icon, clears the list for page 0, shows the adapter's loader
     * and requests that slice of the category. It touches binding, so it must run after
     * onCreateView.
     */
    fun loadPage(page:Int) {
        isLoading = true
        pageOffset = page * 10
        binding.textEmpty.setText("Loading...")
        binding.textEmpty.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.loading_128,
            0,
            0
        )
        if (adapter != null) {
            if (page == 0) {
                adapter!!.clearItems()
            }
            adapter?.showLoader()
        }
        viewModel.loadVideosByCategory(
            pageOffset,
            if (category.isNotEmpty()) category else "Hindi"
        )
    }

    /**
     * The host activity must be an AdActivity, and the native ad goes into the frame passed in.
     */
    override fun attachTo(frameLayout: ViewGroup) {
        (requireActivity() as AdActivity).loadNativeAd(frameLayout)
    }

    /**
     * An empty list shows a toast and stops. Otherwise the images are handed to an ActionRunnable,
     * together with this fragment, and posted to the UI thread.
     */
    override fun onImagesCompressed(images: ArrayList<String>) {
        // Holder shared with the runnable posted to the UI thread
        val imagesRef: Ref.ObjectRef<ArrayList<String>> = Ref.ObjectRef()
        imagesRef.element = images
        if (images.isEmpty()) {
            Toast.makeText(requireContext(), "empty image selection", Toast.LENGTH_SHORT)
                .show()
            return
        }
        requireActivity().runOnUiThread(
            ActionRunnable(
                7,
                this,
                imagesRef
            )
        )
    }

    companion object {
        /**
         * Page number 0, which loadPage turns into offset 0 before clearing the list and fetching
         * the first page.
         */
        const val INITIAL_PAGE = 0
    }
}
