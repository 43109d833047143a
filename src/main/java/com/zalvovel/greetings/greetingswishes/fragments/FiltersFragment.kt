/*
 * Shows a chosen photo under a selectable filter overlay, and tracks jobs that save or share the
 * combination. Filters arrive from ImageFrameViewModel.imageLive at offsets that step by ten.
 * loadPage adds a loader placeholder and sends a request; FilterListCallback appends the answer,
 * and onSelected asks for the next page when the carousel nears the end. The photo comes from the
 * "path" argument, from the activity's selectedFile, or from the image picker. A picked image is
 * compressed to a cache file and shown by ImageSaveCallback. Choosing a filter stores its link in
 * filterUrl, which sharing requires, and the save and share jobs are kept in job and shareJob.
 */
package com.zalvovel.greetings.greetingswishes.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.card.MaterialCardView
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import com.zalvovel.greetings.helpers.Resource
import com.zalvovel.greetings.imagePicker.MimeType
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import com.zalvovel.greetings.widget.CarouselLayoutManager
import com.zalvovel.greetings.widget.CarouselRecyclerview
import com.zalvovel.greetings.widget.TouchImageView

import app.adapters.FilterAdapter

import base.BaseFragment






import app.imagepicker.ui.ImagePickerConfig
import app.imagepicker.ui.ImagePickerHost

import viewmodels.ImageFrameViewModel

import views.ViewFinder

import java.io.File

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

import android.util.Log
import androidx.core.content.ContextCompat
import ads.manager.AdActivity
import app.clicks.MultiClickListener
import app.imagecustom.ClickHandler
import bindings.FragmentFiltersBinding
import imageloader.ImageLoaderEngine
import app.mediaprocessing.VideoCompressor
import kotlinx.coroutines.Job

class FiltersFragment : BaseFragment(), CarouselLayoutManager.OnSelectedListener, FilterAdapter.FilterListener {
    /**
     * Last page number requested; onSelected asks for page + 1, and loadPage turns it into
     * itemOffset.
     */
    private var page = 0
    /** The running save job (MultiClickListener kind 9) and share job (imagecustom.ClickHandler kind 3). */
    var job: Job? = null
    var shareJob: Job? = null
    /**
     * True while a page request is in flight and after an empty page; while it is true, onSelected
     * requests no more pages.
     */
    private var endReached = false
    private var adapter: FilterAdapter? = null
    /**
     * Absolute path of the photo under the filter; null or empty means no photo is chosen, and the
     * pick hint is shown instead.
     */
    var imagePath: String? = ""
    /**
     * Link of the filter now shown over the photo; the share button ignores taps while it is null
     * or empty.
     */
    var filterUrl: String? = ""
    lateinit var viewModel: ImageFrameViewModel
    /**
     * Offset of the last requested page, ten per page, so page 2 gives 20; FilterListCallback
     * clears the list only when it is 0.
     */
    private var itemOffset = 0
    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentFiltersBinding

    companion object {
        const val START_PAGE = 0
        /**
         * Returns true only when a save or share job is set and active, and the HomeActivity
         * progress dialog is showing. A host that is not a HomeActivity makes the cast throw.
         */
        @JvmStatic
        fun isUiReady(frag3: FiltersFragment): Boolean {
            // The save job is checked before the share job, and only the first active one is
            // looked at.
            listOfNotNull(frag3.job, frag3.shareJob).firstOrNull { it.isActive }?.let {
                if (it.isActive && (frag3.requireActivity() as HomeActivity).progressDialog.isShowing) {
                    return true
                }
            }
            return false
        }

        fun onImagePicked(frag2: FiltersFragment, it2: ActivityResult) {
            // A cancelled or failed pick changes nothing.
            if (it2.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = it2.data
                // The picked Uri arrives in the "intent_path" extra; from Android 13 on, the typed
                // getParcelableExtra overload is used, and the untyped one before that.
                val realUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra("intent_path", Uri::class.java)
                } else {
                    intent?.getParcelableExtra<Uri>("intent_path")
                }
                if (realUri != null) {
                    (frag2.requireActivity() as AdActivity).apply {
                        showProgressIfNeeded()
                        progressDialog.setOnDismissListener { _ ->
                        }
                    }
                    val tempPath =
                        File(frag2.requireActivity().cacheDir, "filter.png").absolutePath
                    // The compressor receives the source Uri, the output path and
                    // ImageSaveCallback, which then gets the path of the written file.
                    val callback: VideoCompressor.FileCallback = ImageSaveCallback(frag2)
                    VideoCompressor.InstanceHolder.getInstance().compressImage(realUri, frag2.requireContext(), callback, tempPath)
                }
            }
        }
    }

    /**
     * Receives the compressed file's path and shows that file as the fragment's photo.
     */
    class ImageSaveCallback(val frag: FiltersFragment) : VideoCompressor.FileCallback {
        override fun onFileCompressed(file: String) {
            // Returns early when the fragment is detached or its host is not a HomeActivity, so a
            // late result does nothing.
            val activity = frag.activity as? HomeActivity ?: return
            // The file is stored on the activity before the view work is posted, so a recreated
            // FiltersFragment picks it up in onViewCreated.
            activity.selectedFile = File(file)
            // runOnUiThread runs the block at once when called on the main thread and posts it
            // otherwise, so the views are always changed on the main thread.
            activity.runOnUiThread {
                frag.imagePath = file
                frag.binding.imageContainer.visibility = View.VISIBLE
                frag.binding.btnCollection.visibility = View.VISIBLE
                frag.binding.customBtn.visibility = View.VISIBLE
                frag.binding.hintLayout.visibility = View.GONE
                // Every pick is compressed to the same cache file, so its time tells the picks apart.
                Glide.with(frag.binding.mainImage)
                    .load(file)
                    .signature(ObjectKey(File(file).lastModified()))
                    .into(frag.binding.mainImage)
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * built, before the CREATED state that AndroidX requires.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onImagePicked(this, result) }

    /**
     * Starts loading the given page: it sets the offset, blocks more page requests until the
     * answer arrives, shows the loader and asks the view model. Page 0 first empties the list, so
     * it also works as a reload.
     */
    private fun loadPage(startPage: Int) {
        itemOffset = 10 * startPage
        page = startPage
        endReached = true

        adapter?.let {
            // Only page 0 clears the existing rows, and it reports their removal before the loader
            // is added.
            if (startPage == 0 && it.items.isNotEmpty()) {
                val count = it.items.size
                it.items.clear()
                it.notifyItemRangeRemoved(0, count)
            }
            // Appends the loader placeholder unless it is already the last item
            val items = it.items
            val loaderItem = it.loaderTag
            // The last item counts as the loader only if it is a String equal to loaderTag, so a
            // second call before the answer adds no second loader.
            if (items.size <= 0 || items[items.size - 1] !is String || items[items.size - 1] != loaderItem) {
                items.add(loaderItem)
                // A failing notify is only logged; the loader item stays in the list.
                try {
                    it.notifyItemInserted(it.itemCount - 1)
                } catch (e: Exception) {
                    Log.e("status", "showLoader error:", e)
                }
            }
        }
        // The answer arrives on imageLive and is handled by FilterListCallback.
        viewModel.loadImages(itemOffset, "frame_filters")
    }

    fun openImagePicker() {
        // Stops when the media permission check returns false, and nothing is launched.
        Utils.verifyMediaImagesPermissions(requireActivity()).also { result ->
            if (result.not()) return
        }

        ImagePickerHost(null, this).initialize(ImageLoaderEngine()).apply {
            setMaxSelection(1)
            setSelectedImages(
                arrayListOf(
                    MimeType.GIF,
                )
            )
            setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
            setColumnCount(Color.parseColor("#000000"))
            setDefaultSpans()
            enableCamera()
            disableFolderView()
            setDoneIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_baseline_arrow_back_24,
                )
            )
            setAllImagesTitle()
            // This title is set on ImagePickerConfig itself, not on this builder.
            ImagePickerConfig.allImagesTitle = "Select Images"
            setMaxReachedMessage()
            setEmptyMessage()
            // The result comes back through imagePickerLauncher to onImagePicked.
            launch(imagePickerLauncher)
        }
    }

    /**
     * FilterListCallback also calls this through the adapter's listener to preselect the middle
     * filter of the first page.
     */
    override fun onFilterSelected(position: Int, link: String) {
        // The link is stored before the emptiness check, so an empty link clears the current
        // filter and makes the share button ignore taps.
        filterUrl = link
        try {
            if (link.isNotEmpty()) {
                // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on
                // disk, so showing the same filter again reloads it from disk.
                Glide.with(binding.filterImage)
                    .load(filterUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(binding.filterImage)
                filterUrl = link
            }
            // The carousel scrolls to the chosen position even when the link is empty.
            binding.filterList.smoothScrollToPosition(position)
        } catch (e: Exception) {
            Log.e("status", "e:", e)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's layout parameters are not taken from the
        // container.
        val view = layoutInflater.inflate(R.layout.filter_selection_fragment, null, false)
        // Binds the layout's views; the id of the first missing one is reported
        var id = R.id.btn_collection
        val btnCollection = ViewFinder.findChildViewById<ConstraintLayout>(view, id)
        if (btnCollection != null) {
            id = R.id.btn_gallery
            val btnGallery = ViewFinder.findChildViewById<MaterialCardView>(view, id)
            if (btnGallery != null) {
                id = R.id.custom_btn
                val customBtn = ViewFinder.findChildViewById<MaterialCardView>(view, id)
                if (customBtn != null) {
                    id = R.id.dwn_image
                    val dwnImage = ViewFinder.findChildViewById<ImageView>(view, id)
                    if (dwnImage != null) {
                        id = R.id.filter_image
                        val filterImage = ViewFinder.findChildViewById<ImageView>(view, id)
                        if (filterImage != null) {
                            id = R.id.filterList
                            val filterList = ViewFinder.findChildViewById<CarouselRecyclerview>(view, id)
                            if (filterList != null) {
                                id = R.id.hint_layout
                                val hintLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, id)
                                if (hintLayout != null) {
                                    id = R.id.image_container
                                    val imageContainer = ViewFinder.findChildViewById<ConstraintLayout>(view, id)
                                    if (imageContainer != null) {
                                        id = R.id.image_picker
                                        // A few views are only checked for presence and are not
                                        // passed into the binding.
                                        if (ViewFinder.findChildViewById<ImageView>(view, id) != null) {
                                            id = R.id.image_save
                                            val imageSave = ViewFinder.findChildViewById<ConstraintLayout>(view, id)
                                            if (imageSave != null) {
                                                id = R.id.list_container
                                                if (ViewFinder.findChildViewById<ConstraintLayout>(view, id) != null) {
                                                    id = R.id.main_image
                                                    val mainImage = ViewFinder.findChildViewById<TouchImageView>(view, id)
                                                    if (mainImage != null) {
                                                        id = R.id.main_layout
                                                        if (ViewFinder.findChildViewById<ConstraintLayout>(view, id) != null) {
                                                            id = R.id.rl_banner_holder
                                                            if (ViewFinder.findChildViewById<LinearLayout>(view, id) != null) {
                                                                id = R.id.share_image
                                                                val shareImage = ViewFinder.findChildViewById<ImageView>(view, id)
                                                                if (shareImage != null) {
                                                                    id = R.id.tap1
                                                                    val tap1 = ViewFinder.findChildViewById<ImageView>(view, id)
                                                                    if (tap1 != null) {
                                                                        id = R.id.tap2
                                                                        val tap2 = ViewFinder.findChildViewById<ImageView>(view, id)
                                                                        if (tap2 != null) {
                                                                            // The root is cast to ConstraintLayout, so any other
                                                                            // root type throws ClassCastException.
                                                                            binding = FragmentFiltersBinding(
                                                                                view as ConstraintLayout, btnCollection,
                                                                                btnGallery, customBtn, dwnImage, filterImage,
                                                                                filterList, hintLayout, imageContainer, imageSave,
                                                                                mainImage, shareImage, tap1, tap2
                                                                            )
                                                                            return binding.root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so the message names that view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onStop() {
        try {
            // Cancels the save job if it is still active when the fragment stops.
            job?.let {
                if (it.isActive) {
                    job?.cancel(null)
                }
            }
            // Collection observers are dropped on every stop; removeObservers only removes those
            // tied to viewLifecycleOwner.
            if (viewModel.collectionLive?.hasObservers() == true) {
                viewModel.collectionLive?.removeObservers(viewLifecycleOwner)
            }
            // The filter list observer stays while the view does, so a page answered in the
            // background still arrives when the screen is shown again.
            if (isRemoving && viewModel.imageLive?.hasObservers() == true) {
                viewModel.imageLive?.removeObservers(viewLifecycleOwner)
            }
        } catch (e: Exception) {
            Log.e("status", "onStop e:", e)
        }

        // super.onStop still runs when the cleanup above throws, because the exception is caught
        // and logged.
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it outlives the view and is shared by
        // every view this fragment instance creates.
        viewModel = ViewModelProvider(this)[ImageFrameViewModel::class.java]
        val list = ArrayList<Any>()
        // The adapter starts empty; loadPage and FilterListCallback fill it.
        adapter = FilterAdapter(list, this, requireContext())
        binding.filterList.setAdapter(adapter)
        binding.filterList.set3DItem(false)
        binding.filterList.setInfinite(false)
        binding.filterList.setHighlightView(R.id.card)

        binding.hintLayout.setOnClickListener {
            openImagePicker()
        }
        binding.btnGallery.setOnClickListener {
            openImagePicker()
        }
        binding.customBtn.setOnClickListener {
            openImagePicker()
        }

        // Clears any observers tied to the view owner before FilterListCallback is attached.
        if (viewModel.imageLive?.hasObservers() == true) {
            viewModel.imageLive?.removeObservers(viewLifecycleOwner)
        }

        // The callback is wrapped in LiveDataObserverAdapter so that a plain function can serve as
        // the Observer.
        viewModel.imageLive?.observe(viewLifecycleOwner, LiveDataObserverAdapter(FilterListCallback(this)))

        // A non-empty "path" argument wins over the activity's last selected file
        val file = (requireActivity() as HomeActivity).selectedFile
        if (arguments?.containsKey("path") == true
            && !arguments?.getString("path").isNullOrEmpty()
        ) {
            imagePath = arguments?.getString("path")
        } else if (file != null && file.exists()) {
            imagePath = file.absolutePath
        }
        if (imagePath.isNullOrEmpty()) {
            binding.imageContainer.visibility = View.GONE
            binding.btnCollection.visibility = View.GONE
            binding.customBtn.visibility = View.GONE
            binding.hintLayout.visibility = View.VISIBLE
            // The stored count goes up by one on each visit without a photo, but it is saved only
            // while the hint shows. A stored 0 or 1 shows the tap animations; a stored 2 gives 3,
            // which shows nothing and is not saved.
            val pref = MyApplication.instance2.getPrefInt("FiltersFragment") + 1
            if (pref <= 2) {
                binding.tap1.visibility = View.VISIBLE
                binding.tap2.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.tap1
                )
                binding.tap1.requestLayout()
                binding.tap1.startAnimation(anim)

                val anim2 = AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.tap2
                )
                binding.tap2.requestLayout()
                binding.tap2.startAnimation(anim2)
                MyApplication.instance2.putPrefInt(pref, "FiltersFragment")
            }
        } else {
            binding.imageContainer.visibility = View.VISIBLE
            binding.btnCollection.visibility = View.VISIBLE
            binding.customBtn.visibility = View.VISIBLE
            binding.hintLayout.visibility = View.GONE
            // The file's modification time is part of the cache key, so a changed file at the same
            // path is loaded again and not reused from the cache.
            Glide.with(binding.mainImage)
                .load(imagePath)
                .signature(ObjectKey(File(imagePath!!).lastModified()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(binding.mainImage)
        }
        binding.filterList.setItemSelectListener(this)
        loadPage(START_PAGE)
        binding.shareImage.setOnClickListener {
            // Sharing needs a chosen filter, so taps are ignored until filterUrl holds a link.
            if (filterUrl.isNullOrEmpty()) return@setOnClickListener

            ClickHandler(this, 3).onClick(it)
        }
        binding.dwnImage.setOnClickListener(MultiClickListener(this, 9))
    }

    /** Captures the framed image and saves it to the gallery folder; runs in the save job. */
    fun createImage() {
        CreateImageCoroutine(this).run()
    }

    /** Captures the framed image into the cache and shares it; runs in the share job. */
    fun batchShare() {
        ShareImageCoroutine(this).run()
    }

    /**
     * Called when the carousel settles on a position: it shows that filter and may ask for the
     * next page.
     */
    override fun onSelected(position: Int) {
        try {
            val link = adapter?.getLink(position)
            link?.let { s ->
                if (s.isNotEmpty()) {
                    Glide.with(binding.filterImage)
                        .load(s)
                        .dontAnimate()
                        .into(binding.filterImage)
                    filterUrl = s
                }
            }
            if (!endReached) {
                // Asks for the next page when the selection is within five of the end, so with 10
                // items, positions 5 to 9 trigger it. itemCount includes the loader if it is still
                // present, and a null adapter throws into the catch below.
                if (position >= adapter?.itemCount!! - 5) {
                    loadPage(page + 1)
                }
            }
        } catch (e: Exception) {
            Log.e("status", "e:", e)
        }
    }

    /**
     * Handles each imageLive result: it clears the list for the first page, appends the new
     * filters, removes the loader and updates endReached.
     */
    class FilterListCallback(private val frag: FiltersFragment) : Lambda<Any>(1), Function1<Any?, Any> {
        override fun invoke(p1: Any?): Any {
            val data = p1 as Resource<*>
            val fragment = frag
            // Any answer reopens paging, and only an empty successful page marks the end. After a
            // failure endReached stays false, so a later selection near the end asks again.
            fragment.endReached = false
            val items = data.data
            if (data.status == Resource.Status.SUCCESS && items != null) {
                val it = items as List<*>
                if (it.isEmpty()) {
                    fragment.endReached = true
                }
                // An itemOffset of 0 means the answer is for the first page, which replaces
                // whatever the list held.
                if (fragment.itemOffset == 0) {
                    fragment.adapter?.let { fAdapter ->
                        val count = fAdapter.items.size
                        if (count != 0) {
                            fAdapter.items.clear()
                            fAdapter.notifyItemRangeRemoved(0, count)
                        }
                    }
                }
                fragment.adapter?.let { fAdapter ->
                    // The first page preselects its middle filter
                    if (it.isNotEmpty() && fAdapter.items.isEmpty()) {
                        val s2 = (it[it.size / 2] as GreetingCard).link
                        fAdapter.listener.onFilterSelected(it.size / 2, s2)
                    }
                    // The loader is removed before appending, so the new rows follow the last real
                    // item.
                    fAdapter.removeLoader()
                    fAdapter.items.addAll(it as List<Any>)
                    val end = fAdapter.items.size
                    // Reports the appended range. With 10 existing and 10 new items, the 10 rows
                    // from 10 on.
                    fAdapter.notifyItemRangeInserted(end - it.size, it.size)
                }
            } else {
                // An answer that failed or carries no data only removes the loader.
                fragment.adapter?.removeLoader()
            }
            // Unit is returned as Any to fit the Function1<Any?, Any> type.
            return Unit
        }
    }

    // Observer around a function; equal to any observer adapter wrapping the same function
    class LiveDataObserverAdapter(private val callback: Function1<Any?, Any>) :
        Observer<Any?>, FunctionAdapter {
        /**
         * Passes each LiveData value to the wrapped function and ignores its result.
         */
        override fun onChanged(value: Any?) {
            callback(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return callback == other.functionDelegate
            }

            return false
        }

        override fun getFunctionDelegate(): Function<*> = callback

        /**
         * Hashes the wrapped function, so it stays consistent with equals.
         */
        override fun hashCode(): Int = callback.hashCode()
    }
}
