/*
 * Drives a picture-in-picture photo editor screen. A source image arrives from the intent, the
 * camera or the gallery. It is centre-cropped to a screen-wide square for a blurred, filtered
 * background, and scaled to cover one slot of the chosen layout for the foreground, which
 * BackPhotoView shows under that layout's overlay. onCreate decodes resources, builds the mask
 * tables and the GPUImage filter list in a coroutine, then calls loadSourceImage, which binds the
 * views and calls loadPipOverlay to produce both layers. Later toggle clicks and list taps re-run
 * parts of that path, and saving captures the composed view to a PNG recorded through the view
 * model.
 */
package com.zalvovel.greetings.pipcameratemplate

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import android.widget.ToggleButton

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ads.manager.AdActivity
import ads.manager.AdManager

import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity
import com.zalvovel.greetings.imagePicker.MimeType
import com.zalvovel.greetings.pipcameratemplate.customComponents.BackPhotoView
import com.zalvovel.greetings.utils.Utils

import app.callbacks.TaskCallback
import app.imagepicker.ui.ImagePickerBuilder
import app.imagepicker.ui.ImagePickerConfig
import app.media2.FilePathResolver
import app.mediaprocessing.VideoCompressor
import app.imagecustom.DelayedTask
import greetings.adapters.FilterAdapter
import greetings.adapters.ThumbnailAdapter
import viewmodels.ExerciseListViewModel



import imageloader.ImageLoaderEngine

import models.MaskPoint


import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedList

import jp.co.cyberagent.android.gpuimage.GPUImage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.imagepicker.ui.ImagePickerHost
import app.entities.RecentFile
import app.entities.SavedFile
import app.filestore.CategoryStore
import jp.co.cyberagent.android.gpuimage.filter.*

class PipEditorActivity : AdActivity(), View.OnClickListener,
    ThumbnailAdapter.OnThumbnailClickListener,
    FilterAdapter.OnFilterClickListener {
    private var viewModel: ExerciseListViewModel? = null
    // Chooses how a tap in the effect list is applied in onItemClick: 0 (both button) runs the
    // foreground effect and the background filter, 1 (front) runs only the effect, 2 (back) runs
    // only the filter, and any other value ignores the tap.
    private var filterMode = 0
    // Source cropped to a centred square and scaled to screenWidth on each side; it is the
    // background input that renderPreview blurs and filters on every redraw.
    private var croppedBitmap: Bitmap? = null
    // Source scaled to cover the current mask slot and kept unfiltered, so each effect change in
    // applyEffectAt starts from it rather than from an already filtered image; it is null after a
    // failed build, which blocks list taps in filter mode.
    private var currentMaskedBitmap: Bitmap? = null
    private var photoView: BackPhotoView? = null
    private var currentFilter: GPUImageFilter? = null
    // Gaussian blur radius for the background; set to 5 when views are bound and afterwards to the
    // seek bar's progress value.
    private var blurRadius = 0f
    private var blurSeekBar: SeekBar? = null
    private var blurToggle: ToggleButton? = null
    private var backButton: ImageView? = null
    private var doneButton: ImageView? = null
    // Selected layout; it indexes pipOverlayIds, names the mask_<index> drawable and picks the row
    // of maskSizes and maskPositions, so it must stay within all three.
    private var pipIndex = 0
    private var effectRecycler: RecyclerView? = null
    // Position of the last background filter applied; applyFilterAt ignores a tap on the same
    // position.
    private var selectedFilterIndex = 0
    // Position of the last foreground effect applied; applyEffectAt ignores a tap on the same
    // position.
    private var selectedEffectIndex = 0
    private var filterToggle: ToggleButton? = null
    // Built in onCreate; its order is the order handed to the effect adapter, so an adapter
    // position indexes straight into it for both the effect and the background filter.
    private var filters: ArrayList<GPUImageFilter>? = null
    private var overlayView: ImageView? = null
    private var backCameraButton: ToggleButton? = null
    private var bothCamerasButton: ToggleButton? = null
    private var frontCameraButton: ToggleButton? = null
    // Set the first time the filter panel opens, so the thumbnail and filter list are handed to
    // the adapter only once.
    private var effectsLoaded = false
    // Carries the current foreground effect between calls; renderPreview uses its own GPUImage, so
    // background filtering never changes this filter.
    private var gpuImage: GPUImage? = null
    // Per-layout slot width and height in screen pixels, parsed from the mask_size array.
    private var maskSizes: ArrayList<MaskPoint>? = null
    // Per-layout slot position in screen pixels, parsed from the mask_space array; row i matches
    // row i of maskSizes.
    private var maskPositions: ArrayList<MaskPoint>? = null
    private var maskBitmap: Bitmap? = null
    private var maskToggle: ToggleButton? = null
    private var midMaskImageView: ImageView? = null
    // Full decoded source; it is copied to a software ARGB_8888 bitmap whenever the decoder
    // returns a hardware one.
    private var sourceBitmap: Bitmap? = null
    @JvmField
    var selectedImagePath: String? = null
    @JvmField
    var imageUri: Uri? = null
    private var overlayBitmap: Bitmap? = null
    private var currentPipIndex = 0
    private var pipRecycler: RecyclerView? = null
    @JvmField
    var requestCode = 0
    private var effectAdapter: FilterAdapter? = null
    private var pipAdapter: ThumbnailAdapter? = null
    private var filterOptionsLayout: RelativeLayout? = null
    // Reused ratio: first overlay width to screen width, then screen width over 720 for the mask
    // tables, then the overlay ratio again inside loadPipOverlay.
    private var scale = 0.0
    private var screenWidth = 0
    // Fixed at true, so renderPreview always blurs the background before applying any filter.
    private val blurEnabled = true

    // Registered as a field initializer because registerForActivityResult has to be called before
    // the activity reaches STARTED; the picked result goes to onImagePicked.
    private val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onImagePicked(this, result)
        }

    private val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The path comes from the companion field that onClick writes just before the
                // capture intent is launched.
                val path = cameraImagePath
                if (path != null) {
                    selectedImagePath = path
                    imageUri = Uri.fromFile(File(path))
                    // Reuses the current layout index, so a new photo keeps the selected overlay
                    // and mask.
                    reloadSourceImage()
                }
            }
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_editor)
        viewModel = ViewModelProvider(this)[ExerciseListViewModel::class.java]

        // Runs CategoryStore's loader against the view model's store DAO as soon as the screen is
        // created.
        val categoryStore = viewModel!!.categoryStore
        CategoryStore.Loader(categoryStore.dao).execute()

        // System display width in pixels; every bitmap size and mask coordinate below is scaled to
        // it.
        screenWidth = Resources.getSystem().displayMetrics.widthPixels

        val intent: Intent = intent
        selectedImagePath = intent.getStringExtra("selectedImagePath")
        imageUri = intent.getParcelableExtra("imageUri")
        this.requestCode = intent.getIntExtra("requestCode", 3)
        // Without this extra, pipIndex stays 0 and the first overlay is used.
        if (intent.hasExtra("currentPip")) {
            pipIndex = intent.getIntExtra("currentPip", 0)
        }
        gpuImage = GPUImage(this)
        currentFilter = null
        effectsLoaded = false
        // The progress shown here is dismissed at the end of loadPipOverlay.
        showProgressIfNeeded()

        // Resource decoding and scaling run on the IO dispatcher; the code after each withContext
        // resumes on the main thread before any view is touched.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                overlayBitmap = BitmapFactory.decodeResource(resources, R.drawable.overlay_pip_0)
                maskBitmap = BitmapFactory.decodeResource(resources, R.drawable.mask_0)
            }
            // Example: a 720 px wide overlay on a 1080 px screen gives scale 1.5, so a 720×1280
            // overlay becomes 1080×1920 below, floored to whole pixels.
            scale = screenWidth / overlayBitmap!!.width.toDouble()
            val overlay = overlayBitmap!!
            val overlayWidth = overlay.width.toDouble()
            val overlayWidthScale = scale
            val overlayHeight = overlayBitmap?.height?.toDouble()
            val overlayHeightScale = scale
            if (overlayHeight != null) withContext(Dispatchers.IO) {
                overlayBitmap = Bitmap.createScaledBitmap(
                    overlay,
                    Math.floor(overlayWidth * overlayWidthScale).toInt(),
                    Math.floor(overlayHeight * overlayHeightScale).toInt(),
                    false
                )
            }
            // The mask is scaled by the overlay's ratio rather than its own, so mask and overlay
            // stay pixel-aligned.
            val mask = maskBitmap!!
            val maskWidth = mask.width.toDouble()
            val maskWidthScale = scale
            val maskHeight = maskBitmap?.height?.toDouble()
            val maskHeightScale = scale
            if (maskHeight != null) withContext(Dispatchers.IO) {
                maskBitmap = Bitmap.createScaledBitmap(
                    mask,
                    Math.floor(maskWidth * maskWidthScale).toInt(),
                    Math.floor(maskHeight * maskHeightScale).toInt(),
                    false
                )
            }
            // Mask coordinates in the resources are given for a 720 px wide layout
            scale = screenWidth / 720.0
            // Each entry is an "x,y" string; both parts are parsed as integers, multiplied by
            // scale and floored. Example: "360,200" on a 1080 px screen (scale 1.5) becomes (540,
            // 300). A string without a comma, or with non-digits, throws from substring or
            // Integer.valueOf.
            maskPositions = ArrayList()
            val maskSpace = ArrayList<MaskPoint>()
            Log.v(
                "MASK_TEST", "${resources.getStringArray(R.array.mask_space).size}"
            )
            for (str in resources.getStringArray(R.array.mask_space)) {
                maskSpace.add(
                    MaskPoint(
                        Math.floor(
                            (Integer.valueOf(
                                str.substring(
                                    0, str.indexOf(',')
                                )
                            ).toDouble()) * scale
                        ).toInt(),
                        Math.floor(
                            (Integer.valueOf(
                                str.substring(
                                    str.indexOf(',') + 1, str.length
                                )
                            ).toDouble()) * scale
                        ).toInt()
                    )
                )
            }
            maskPositions = maskSpace
            // Sizes use the same format and scaling as positions; row i of both lists describes
            // layout i.
            maskSizes = ArrayList()
            val maskSize = ArrayList<MaskPoint>()
            for (str in resources.getStringArray(R.array.mask_size)) {
                maskSize.add(
                    MaskPoint(
                        Math.floor(
                            (Integer.valueOf(
                                str.substring(0, str.indexOf(','))
                            ).toDouble()) * scale
                        ).toInt(),
                        Math.floor(
                            (Integer.valueOf(
                                str.substring(str.indexOf(',') + 1, str.length)
                            ).toDouble()) * scale
                        ).toInt()
                    )
                )
            }
            maskSizes = maskSize
            // Index 0 is the plain GPUImageFilter, which leaves the image unchanged. It is set on
            // gpuImage below and matches the initial selectedFilterIndex and selectedEffectIndex
            // of 0.
            filters = ArrayList()
            filters?.add(GPUImageFilter())
            filters?.add(GPUImageContrastFilter(2.0f))
            filters?.add(GPUImageGrayscaleFilter())
            filters?.add(GPUImageSepiaToneFilter())
            filters?.add(GPUImageHueFilter(-180.0f))
            filters?.add(GPUImageHueFilter(-108.0f))
            filters?.add(GPUImageHueFilter(-36.0f))
            filters?.add(GPUImageHueFilter(36.0f))
            filters?.add(GPUImageHueFilter(108.0f))
            filters?.add(GPUImageSaturationFilter(0.3f))
            filters?.add(GPUImageColorInvertFilter())
            filters?.add(GPUImageEmbossFilter())
            filters?.add(GPUImageSketchFilter())
            // A contrast, Sobel edge detection and colour inversion chain, wrapped as one group so
            // it takes a single list position.
            val linkedList = LinkedList<GPUImageFilter>()
            linkedList.add(GPUImageContrastFilter())
            linkedList.add(GPUImageSobelEdgeDetectionFilter())
            linkedList.add(GPUImageColorInvertFilter())
            filters?.add(GPUImageFilterGroup(linkedList))
            filters?.add(GPUImageSharpenFilter(0.5f))
            filters?.add(GPUImageSharpenFilter(4.0f))
            filters?.add(GPUImageCGAColorspaceFilter())
            filters?.add(GPUImageHighlightShadowFilter(0.5f, 0.0f))
            filters?.add(GPUImageRGBFilter(1.5f, 0.0f, 0.0f))
            filters?.add(GPUImageRGBFilter(0.0f, 1.5f, 0.0f))
            filters?.add(GPUImageRGBFilter(0.0f, 0.0f, 1.5f))
            filters?.add(GPUImageRGBFilter(1.5f, 0.0f, 1.5f))
            filters?.add(GPUImageRGBFilter(1.5f, 1.5f, 0.0f))
            filters?.add(GPUImageRGBFilter(0.0f, 1.5f, 1.5f))
            filters?.add(GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0.0f, 0.0f, 0.0f), 0.3f, 0.75f))
            filters?.add(GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(1.0f, 1.0f, 1.0f), 0.2f, 0.75f))
            // Tone curves are read from raw curve files; each one becomes a separate list entry.
            val lookupFilter = GPUImageToneCurveFilter()
            lookupFilter.setFromCurveFileInputStream(resources.openRawResource(R.raw.test3))
            filters?.add(lookupFilter)
            val lookupFilter2 = GPUImageToneCurveFilter()
            lookupFilter2.setFromCurveFileInputStream(resources.openRawResource(R.raw.test4))
            filters?.add(lookupFilter2)
            filters?.add(GPUImageGaussianBlurFilter(4.5f))
            filters?.add(GPUImagePixelationFilter())
            filters?.add(GPUImagePosterizeFilter())
            filters?.add(GPUImageSmoothToonFilter())
            filters?.add(GPUImageToonFilter(0.1f, 150.0f))
            filters?.add(GPUImageBulgeDistortionFilter(0.25f, 0.4f, PointF(0.5f, 0.5f)))
            filters?.add(GPUImageBulgeDistortionFilter(0.25f, -0.3f, PointF(0.5f, 0.5f)))
            filters?.add(GPUImageMonochromeFilter(1.0f, floatArrayOf(0.0f, 0.0f, 1.5f)))
            filters?.add(GPUImageMonochromeFilter(1.0f, floatArrayOf(0.0f, 1.5f, 1.5f)))
            filters?.add(GPUImageMonochromeFilter(0.0f, floatArrayOf(1.5f, 1.5f, 1.0f)))
            filters?.add(GPUImageVibranceFilter())
            filters?.add(GPUImageSolarizeFilter(0.75f))
            filters?.add(GPUImageLuminanceFilter())
            filters?.add(GPUImageWhiteBalanceFilter(4000.0f, 1.0f))
            filters?.add(GPUImageSwirlFilter())
            filters?.add(GPUImageSwirlFilter(0.375f, 0.75f, PointF(0.5f, 0.5f)))
            filters?.add(GPUImageSwirlFilter(0.25f, 0.5f, PointF(0.5f, 0.5f)))
            filters?.add(GPUImageSharpenFilter())
            filters?.add(GPUImageLuminanceThresholdFilter(0.75f))
            filters?.add(GPUImageLuminanceThresholdFilter(0.25f))
            filters?.add(GPUImageLuminanceThresholdFilter(0.1f))
            filters?.add(GPUImageLuminanceThresholdFilter(0.9f))
            filters?.add(GPUImageToonFilter())
            filters?.add(GPUImageCrosshatchFilter())
            filters?.add(GPUImageGlassSphereFilter())
            filters?.add(GPUImageSphereRefractionFilter())
            filters?.add(GPUImageLaplacianFilter())
            filters?.add(GPUImageColorBalanceFilter())
            filters?.add(GPUImageExposureFilter(0.65f))
            filters?.add(GPUImageExposureFilter(0.3f))
            filters?.add(GPUImageExposureFilter(0.15f))
            filters?.add(GPUImageLevelsFilter())
            filters?.add(GPUImageBoxBlurFilter())
            filters?.add(GPUImageBilateralBlurFilter())
            filters?.add(GPUImageFalseColorFilter())
            filters?.add(GPUImageHighlightShadowFilter())
            filters?.add(GPUImageKuwaharaFilter())
            filters?.add(GPUImageHazeFilter())
            filters?.add(GPUImageHazeFilter(0.2f, 0.05f))
            filters?.add(GPUImageHazeFilter(0.45f, 0.15f))
            // Pixelation entry whose pixel size of 0.001 is set after construction; the entry
            // after it keeps the default.
            filters?.add(GPUImagePixelationFilter().apply { setPixel(0.001f) })
            filters?.add(GPUImagePixelationFilter())
            gpuImage!!.setFilter(filters!![0])
            // Without the permission, loading waits for onRequestPermissionsResult, which calls
            // loadSourceImage on a grant.
            if (Utils.verifyMediaImagesPermissions(this@PipEditorActivity)) {
                loadSourceImage()
            }
        }
    }

    // Decodes imageUri into sourceBitmap, then binds every view and listener and shows the
    // selected layout. It must run before reloadSourceImage, which relies on the views and offset
    // points set up here.
    private fun loadSourceImage() {
        try {
            val contentResolver: ContentResolver = this.contentResolver
            if (imageUri != null) {
                // API 28 and up use ImageDecoder; older versions go through loadBitmapFromUri,
                // which also applies Exif rotation and subsampling.
                sourceBitmap =
                    if (Build.VERSION.SDK_INT >= 28) ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(contentResolver, imageUri!!)
                    ) else loadBitmapFromUri(
                        requestCode, imageUri
                    )
                // ImageDecoder may return a hardware bitmap, whose pixels the CPU cannot read; it
                // is copied to ARGB_8888 so cropping, scaling and GPUImage can use it.
                if (Build.VERSION.SDK_INT >= 26) {
                    val config = sourceBitmap!!.config
                    val config2 = Bitmap.Config.HARDWARE
                    if (config == config2) {
                        sourceBitmap = sourceBitmap!!.copy(Bitmap.Config.ARGB_8888, false)
                    }
                }
            } else sourceBitmap = null
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                "An error has occured. Please try again.",
                Toast.LENGTH_SHORT
            ).show()
        }
        // Fresh offset points are created before the first masked build, because buildMaskedBitmap
        // writes into all four and returns null when centerOffset is null.
        centerOffset = MaskPoint()
        centerOffsetLarge = MaskPoint()
        topLeftOffset = MaskPoint()
        topLeftOffsetLarge = MaskPoint()
        backButton = findViewById(R.id.btn_back)
        doneButton = findViewById(R.id.btn_done)
        findViewById<View>(R.id.btn_camera).setOnClickListener(this)
        findViewById<View>(R.id.btn_gallery).setOnClickListener(this)
        backButton?.setOnClickListener(this)
        doneButton?.setOnClickListener(this)
        filterOptionsLayout = findViewById(R.id.rl_options_for_filters)
        bothCamerasButton = findViewById(R.id.filter_btn_both)
        frontCameraButton = findViewById(R.id.filter_btn_front)
        backCameraButton = findViewById(R.id.filter_btn_back)
        filterToggle = findViewById(R.id.filterBtn)
        maskToggle = findViewById(R.id.maskBtn)
        blurToggle = findViewById(R.id.bgBlurBtn)
        blurRadius = 5f
        blurSeekBar = findViewById(R.id.blurSeekBar)
        // Each progress change redraws the background with the new radius, synchronously on the
        // listener's thread.
        blurSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                blurRadius = progress.toFloat()
                renderPreview(croppedBitmap, maskBitmap)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        bothCamerasButton?.setOnClickListener(this)
        frontCameraButton?.setOnClickListener(this)
        backCameraButton?.setOnClickListener(this)
        filterToggle?.setOnClickListener(this)
        maskToggle?.setOnClickListener(this)
        blurToggle?.setOnClickListener(this)
        // Both adapters receive this activity; onItemClick, the only item handler here, tells the
        // two lists apart by which toggle is checked.
        pipAdapter = ThumbnailAdapter(this)
        effectAdapter = FilterAdapter(this, this)
        val linearLayoutManager = LinearLayoutManager(this)
        // Orientation 0 is RecyclerView's HORIZONTAL, so both lists scroll sideways.
        linearLayoutManager.orientation = 0
        val linearLayoutManager2 = LinearLayoutManager(this)
        linearLayoutManager2.orientation = 0
        pipRecycler = findViewById<View>(R.id.recycler_pip_list) as RecyclerView
        pipRecycler!!.setAdapter(pipAdapter)
        pipRecycler!!.setHasFixedSize(true)
        pipRecycler!!.setLayoutManager(linearLayoutManager)
        pipRecycler!!.setItemAnimator(DefaultItemAnimator())
        effectRecycler = findViewById<View>(R.id.recycler_effect_list) as RecyclerView
        effectRecycler!!.setAdapter(effectAdapter)
        effectRecycler!!.setHasFixedSize(true)
        effectRecycler!!.setLayoutManager(linearLayoutManager2)
        effectRecycler!!.setItemAnimator(DefaultItemAnimator())
        overlayView = findViewById<View>(R.id.overLay) as ImageView
        midMaskImageView = findViewById<View>(R.id.midMaskImage) as ImageView
        photoView = findViewById<View>(R.id.backPhotoView) as BackPhotoView
        Paint()
        // The list selection and the applied layout both start from the intent's index.
        currentPipIndex = pipIndex
        // Selections reset to 0, the identity filter, so a first tap on position 0 changes
        // nothing.
        selectedFilterIndex = 0
        selectedEffectIndex = 0
        overlayView?.setEnabled(false)
        // Builds the overlay, mask, background and foreground for the starting layout and
        // dismisses the progress shown in onCreate.
        loadPipOverlay(pipIndex)
    }

    // Re-decodes after the camera returns. Unlike loadSourceImage, it neither rebinds views nor
    // resets the offset points and selections, and it keeps the current layout, so the current
    // background filter and foreground effect are applied to the new photo.
    fun reloadSourceImage() {
        try {
            val contentResolver: ContentResolver = this.contentResolver
            if (imageUri != null) {
                sourceBitmap =
                    if (Build.VERSION.SDK_INT >= 28) ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(contentResolver, imageUri!!)
                    ) else loadBitmapFromUri(
                        requestCode, imageUri
                    )
                if (Build.VERSION.SDK_INT >= 26) {
                    if (sourceBitmap!!.config == Bitmap.Config.HARDWARE) {
                        sourceBitmap = sourceBitmap!!.copy(Bitmap.Config.ARGB_8888, false)
                    }
                }
            } else sourceBitmap = null
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                "An error has occured. Please try again.",
                Toast.LENGTH_SHORT
            ).show()
        }
        loadPipOverlay(pipIndex)
    }

    // Switches to layout i. It decodes the overlay and mask_<i>, scales both by the
    // overlay-to-screen ratio, rebuilds the square background and the masked foreground, and sends
    // them to the three views. i must be a valid index of pipOverlayIds, or the array lookup
    // throws.
    private fun loadPipOverlay(i: Int) {
        val decodeResource = BitmapFactory.decodeResource(
            this.resources,
            pipOverlayIds[i]
        )
        pipIndex = i
        val identifier = this.resources.getIdentifier(
            "mask_$pipIndex", "drawable", this.packageName
        )
        // Cleared first, so a mask that fails to decode stays null and the whole rebuild below is
        // skipped, leaving the views as they were.
        maskBitmap = null
        val options = BitmapFactory.Options()
        options.inScaled = true
        try {
            overlayBitmap = decodeResource
            maskBitmap = BitmapFactory.decodeResource(this.resources, identifier, options)
            if (overlayBitmap != null && maskBitmap != null) {
                // Both bitmaps use one ratio taken from the new overlay's width, so overlays of
                // different widths still fill the screen width.
                scale = screenWidth / overlayBitmap!!.width.toDouble()
                val bitmap = overlayBitmap
                val width = bitmap!!.width.toDouble()
                val widthScale = scale
                val height = overlayBitmap!!.height.toDouble()
                val heightScale = scale
                overlayBitmap = Bitmap.createScaledBitmap(
                    bitmap, Math.floor(width * widthScale).toInt(), Math.floor(height * heightScale).toInt(), false
                )
                val bitmap2 = maskBitmap
                val width2 = bitmap2!!.width.toDouble()
                val maskWidthScale = scale
                val height2 = maskBitmap!!.height.toDouble()
                val maskHeightScale = scale
                maskBitmap = Bitmap.createScaledBitmap(
                    bitmap2, Math.floor(width2 * maskWidthScale).toInt(), Math.floor(
                        height2 * maskHeightScale
                    ).toInt(), false
                )
                try {
                    // The background is rebuilt from the full source on every layout change; a
                    // null source throws here, shows the message and finishes the screen.
                    croppedBitmap = cropToSquare(sourceBitmap)
                } catch (e: Exception) {
                    Toast.makeText(
                        this, "Error occurred while trying to open Editor, please try again", Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
                // Background first, then the overlay image, then the foreground, whose build also
                // rewrites the companion offsets for this layout.
                renderPreview(croppedBitmap, maskBitmap)
                overlayView!!.setImageBitmap(overlayBitmap)
                val maskedBitmap = buildMaskedBitmap(pipIndex)
                currentMaskedBitmap = maskedBitmap
                if (maskedBitmap != null) {
                    // The foreground passes through gpuImage's current filter, so a chosen effect
                    // carries over to the new layout.
                    gpuImage!!.setImage(maskedBitmap)
                    photoView!!.setImageWithMask(
                        gpuImage!!.getBitmapWithFilterApplied(currentMaskedBitmap), pipIndex, true
                    )
                    System.gc()
                }
            }
        } catch (e: OutOfMemoryError) {
            Toast.makeText(this, "Error loading image", Toast.LENGTH_LONG).show()
            currentMaskedBitmap = null
        }
        // Runs on every path, including the skipped and failed ones.
        dismissProgress()
    }

    // Redraws the background. It blurs the square with the current radius, applies currentFilter
    // when one is chosen, and shows an ARGB_8888 copy with alpha enabled. Nothing happens if
    // either input is null; the mask is only checked, never drawn.
    private fun renderPreview(bitmap: Bitmap?, mask: Bitmap?) {
        if (bitmap != null && mask != null) {
            // A separate GPUImage, so the foreground effect held by gpuImage stays untouched.
            val previewImage = GPUImage(this)
            var result: Bitmap? = bitmap
            if (blurEnabled) {
                previewImage.setFilter(GPUImageGaussianBlurFilter(blurRadius))
                try {
                    result = previewImage.getBitmapWithFilterApplied(result)
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.no_space), Toast.LENGTH_SHORT).show()
                    finish()
                } catch (e: OutOfMemoryError) {
                    Toast.makeText(this, getString(R.string.no_space), Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            val filter = currentFilter
            if (filter != null) {
                previewImage.setFilter(filter)
                result = previewImage.getBitmapWithFilterApplied(result)
            }
            val options = BitmapFactory.Options()
            options.inMutable = true
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val copy = result!!.copy(Bitmap.Config.ARGB_8888, true)
            copy.setHasAlpha(true)
            midMaskImageView!!.setImageBitmap(copy)
        }
    }

    // Returns images/original_image.png under the app's external files directory, creating the
    // folder when needed. The same name is reused, so each capture replaces the last. If the
    // external directory is unavailable, the parent is null and the File is just the bare name.
    private fun getOriginalImageFile(): File {
        var filesDir = this.getExternalFilesDir(Environment.getDataDirectory().absolutePath)
        if (filesDir != null) {
            filesDir = File(
                filesDir.absolutePath + File.separator + "images"
            )
            if (!filesDir.exists()) {
                filesDir.mkdirs()
            }
        }
        return File(filesDir, "original_image.png")
    }

    // Pre-API-28 decode path. It finds a file path for Exif, reads the whole stream into memory
    // and measures it. It then decodes with a power-of-two sample size so that neither
    // half-dimension stays above 720, and rotates by the Exif orientation.
    private fun loadBitmapFromUri(requestCode: Int, uri: Uri?): Bitmap {
        val bitmap: Bitmap
        var bytes: ByteArray? = null
        // For requestCode 1, the path comes from the _data column of the Uri's first row in the
        // media store; a null cursor gives an empty path.
        val str: String = if (requestCode == 1) {
            val contentResolver = this.contentResolver
            val cursor = contentResolver.query(uri!!, arrayOf("_data"), null, null, null)
            if (cursor == null) {
                ""
            } else {
                cursor.use {
                    val columnIndex = it.getColumnIndexOrThrow("_data")
                    it.moveToFirst()
                    it.getString(columnIndex)
                }
            }
        } else {
            selectedImagePath!!
        }
        val attribute = ExifInterface(str).getAttribute("Orientation")
        // A missing Orientation tag counts as 1, the normal orientation.
        val orientation = if (attribute != null) Integer.parseInt(attribute) else 1
        val contentResolver2 = this.contentResolver
        val openInputStream = contentResolver2.openInputStream(uri!!)
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while (true) {
                val read = openInputStream!!.read(buffer)
                if (read == -1) {
                    break
                }
                byteArrayOutputStream.write(buffer, 0, read)
            }
            byteArrayOutputStream.flush()
            byteArrayOutputStream.close()
            openInputStream.close()
            bytes = byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val options = BitmapFactory.Options()
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size, options)
        val outHeight = options.outHeight
        val outWidth = options.outWidth
        var sampleSize = 1
        // Example: 4000×3000 halves to 2000×1500, and the loop doubles sampleSize 1→2→4 until
        // 2000/4=500 and 1500/4=375 are both at most 720, so the image decodes at 1000×750. Images
        // up to 720 on both sides keep sampleSize 1.
        if (outHeight > 720 || outWidth > 720) {
            val halfHeight = outHeight / 2
            val halfWidth = outWidth / 2
            while (halfHeight / sampleSize > 720 || halfWidth / sampleSize > 720) {
                sampleSize *= 2
            }
        }
        options.inSampleSize = sampleSize
        openInputStream!!.close()
        options.inJustDecodeBounds = false
        var rotation = 0
        // EXIF orientation values 6, 3 and 8 map to clockwise rotations of 90, 180 and 270
        // degrees; the mirrored values fall through as 0.
        if (orientation == 6) {
            rotation = 90
        }
        if (orientation == 3) {
            rotation = 180
        }
        if (orientation == 8) {
            rotation = 270
        }
        val decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        // Unrotated images are returned as decoded, which avoids a second bitmap.
        if (rotation == 0) {
            return decodeByteArray
        }
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // Filtered rotation of the whole bitmap; 90 and 270 degrees swap width and height.
        bitmap = Bitmap.createBitmap(
            decodeByteArray,
            0,
            0,
            decodeByteArray.width,
            decodeByteArray.height,
            matrix,
            true
        )
        return bitmap
    }

    // Centre-crops to a square of the shorter side and scales it to screenWidth×screenWidth.
    // Example: 1080×720 takes x 180..900 as 720×720, then scales it to the screen width. A null
    // input throws.
    private fun cropToSquare(bitmap: Bitmap?): Bitmap {
        val bitmap2: Bitmap? = if (bitmap!!.width >= bitmap.height) {
            Bitmap.createBitmap(
                bitmap, bitmap.width / 2 - bitmap.height / 2, 0, bitmap.height, bitmap.height
            )
        } else {
            try {
                Bitmap.createBitmap(
                    bitmap, 0, bitmap.height / 2 - bitmap.width / 2, bitmap.width, bitmap.width
                )
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.no_space), Toast.LENGTH_SHORT).show()
                finish()
                null
            } catch (e: OutOfMemoryError) {
                Toast.makeText(this, getString(R.string.no_space), Toast.LENGTH_SHORT).show()
                finish()
                null
            }
        }
        return Bitmap.createScaledBitmap(bitmap2!!, screenWidth, screenWidth, false)
    }

    // Scales the source so it covers the mask slot and stores the offsets used to place it.
    private fun buildMaskedBitmap(i: Int): Bitmap? {
        // Returns null when i is outside either table or a bitmap is missing, so callers must
        // handle a null foreground.
        if (i < 0 || i >= maskSizes!!.size || i >= maskPositions!!.size || maskBitmap == null || sourceBitmap == null) {
            return null
        }
        // Cover fit: the larger ratio makes the scaled source at least as big as the slot on both
        // axes. Example: slot 300×400 and source 1000×800 give 0.3 and 0.5; 0.5 wins, so the
        // source becomes 500×400.
        var ratio = maskSizes!![i].x.toDouble() / sourceBitmap!!.width
        val heightRatio = maskSizes!![i].y.toDouble() / sourceBitmap!!.height
        if (ratio < heightRatio) {
            ratio = heightRatio
        }
        val scaledBitmap = Bitmap.createScaledBitmap(
            sourceBitmap!!,
            Math.floor(sourceBitmap!!.width.toDouble() * ratio).toInt(),
            Math.floor(sourceBitmap!!.height.toDouble() * ratio).toInt(),
            false
        )
        if (scaledBitmap != null && centerOffset != null && maskPositions != null && maskBitmap != null) {
            val copy = ArrayList(maskSizes!!)
            if (!copy.isEmpty()) {
                var index = i
                if (index < 0 || index >= maskPositions!!.size) {
                    index = 0
                }
                // Offsets centre the scaled source on the slot. In the 500×400 example the
                // overflow is (200, 0), so centerOffset is the slot position minus (100, 0) and
                // topLeftOffset is (100, 0). The Large variants use 1.5 times the scaled size,
                // giving half-overflows of (225, 100).
                centerOffset!!.x =
                    maskPositions!![index].x - (scaledBitmap.width.toFloat() - maskSizes!![index].x.toFloat()) / 2
                centerOffset!!.y =
                    maskPositions!![index].y - (scaledBitmap.height.toFloat() - maskSizes!![index].y.toFloat()) / 2
                centerOffsetLarge!!.x =
                    maskPositions!![index].x - (scaledBitmap.width.toFloat() * 1.5f - maskSizes!![index].x.toFloat()) / 2
                centerOffsetLarge!!.y =
                    maskPositions!![index].y - (scaledBitmap.height.toFloat() * 1.5f - maskSizes!![index].y.toFloat()) / 2
                topLeftOffset!!.x =
                    (scaledBitmap.width.toFloat() - maskSizes!![index].x.toFloat()) / 2
                topLeftOffset!!.y =
                    (scaledBitmap.height.toFloat() - maskSizes!![index].y.toFloat()) / 2
                topLeftOffsetLarge!!.x =
                    (scaledBitmap.width.toFloat() * 1.5f - maskSizes!![index].x.toFloat()) / 2
                topLeftOffsetLarge!!.y =
                    (scaledBitmap.height.toFloat() * 1.5f - maskSizes!![index].y.toFloat()) / 2
                return scaledBitmap
            }
        }
        return null
    }

    // Background filter path: stores the choice and redraws through renderPreview; a repeat tap on
    // the selected position does nothing.
    private fun applyFilterAt(i: Int) {
        if (selectedFilterIndex == i) {
            return
        }
        selectedFilterIndex = i
        // filters must already hold position i; the effect adapter was given this same list, so
        // the positions line up.
        currentFilter = filters!![i]
        renderPreview(croppedBitmap, maskBitmap)
    }

    // Foreground effect path: sets the filter on gpuImage and re-renders from the unfiltered
    // currentMaskedBitmap, passing 0 and false to setImageWithMask.
    private fun applyEffectAt(i: Int) {
        if (selectedEffectIndex == i) {
            return
        }
        selectedEffectIndex = i
        gpuImage!!.setFilter(filters!![i])
        photoView!!.setImageWithMask(
            gpuImage!!.getBitmapWithFilterApplied(currentMaskedBitmap), 0, false
        )
    }

    // Routes taps by toggle. With the mask toggle on, a tap switches layouts. With the filter
    // toggle on, it applies an effect and/or a filter according to filterMode. With neither toggle
    // on, the tap is ignored.
    override fun onItemClick(view: View, position: Int) {
        if (maskToggle!!.isChecked) {
            if (position == currentPipIndex) {
                return
            }
            currentPipIndex = position
            loadPipOverlay(position)
            return
        }
        if (filterToggle!!.isChecked) {
            if (currentMaskedBitmap == null) {
                Toast.makeText(this, "Error loading image", Toast.LENGTH_LONG).show()
                return
            }
            val mode = filterMode
            // Mode 0 falls through to applyFilterAt after the effect, so one tap updates both
            // layers with the same list entry.
            if (mode == 0) {
                applyEffectAt(position)
            } else if (mode == 1) {
                applyEffectAt(position)
                return
            } else if (mode != 2) {
                return
            }
            applyFilterAt(position)
        }
    }

    // Only forwards to the superclass; results for this screen arrive through the registered
    // launchers.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Handles the picker result. It needs RESULT_OK and a Uri under the intent_path extra, and
    // returns silently when the extra is missing. Paths ending in .gif are rejected; otherwise the
    // image is compressed into cache/pip.jpg and handling continues in imageSaveCallback.
    private fun onImagePicked(activity: PipEditorActivity, result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            Toast.makeText(activity, "Image not selected", Toast.LENGTH_SHORT).show()
            return
        }
        @Suppress("DEPRECATION")
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.data?.getParcelableExtra("intent_path", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.data?.getParcelableExtra<Uri>("intent_path")
        }
        val resolvedUri = parcelable ?: return
        val resolvedPath = FilePathResolver.getFilePath(activity, resolvedUri)
        if (resolvedPath.endsWith(".gif")) {
            activity.showToast("gif not supported")
            return
        }
        activity.showProgressIfNeeded()
        // Replaces any earlier dismiss listener with one that does nothing.
        activity.progressDialog.setOnDismissListener { }
        // The same cache name is reused, so each pick overwrites the previous compressed copy.
        val file = File(activity.cacheDir, "pip.jpg")
        VideoCompressor.InstanceHolder.getInstance()
            .compressImage(resolvedUri, activity, imageSaveCallback(resolvedUri, activity, file), file.absolutePath)
    }

    // Carries the compressor's callback back to the UI thread, where a DelayedTask receives the
    // original Uri, the activity and the target file.
    private class imageSaveCallback(
        private val uri: Uri,
        private val activity: PipEditorActivity,
        private val file: File,
    ) : VideoCompressor.FileCallback {
        override fun onFileCompressed(path: String?) {
            activity.runOnUiThread(DelayedTask(uri, activity, file))
        }
    }


    // Clears the image inputs and mask positions, then finishes without calling super, so back
    // always closes this screen.
    override fun onBackPressed() {
        selectedImagePath = null
        imageUri = null
        maskPositions?.clear()
        scale = 0.0

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, resultCode: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, resultCode)
        // Utils.verifyMediaImagesPermissions asks with request code 1; a first result of 0 is
        // PERMISSION_GRANTED. The rationale check looks at CAMERA, while the messages refer to
        // storage.
        if (requestCode == 1 && resultCode.isNotEmpty()) {
            if (resultCode[0] == 0) {
                loadSourceImage()
                return
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA
                )
            ) {
                Toast.makeText(
                    this,
                    this.resources.getString(R.string.message_no_storage_permission_snackbar),
                    Toast.LENGTH_LONG
                ).show()
            }
            // This short message shows on every denial, after the long one whenever the rationale
            // check passes.
            Toast.makeText(this, "Storage permission needed!", Toast.LENGTH_SHORT).show()
        }
    }

    // ToggleButtons flip their checked state before the click listener runs, so each toggle branch
    // below sees the new state.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                onBackPressed()
            }

            R.id.btn_camera -> {
                // The check uses the rear-camera feature string; devices without that feature get
                // a toast instead.
                if (this.packageManager.hasSystemFeature("android.hardware.camera")) {
                    if (Utils.verifyMediaImagesPermissions(this) == true) {
                        val cameraIntentForPortraitPic =
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        try {
                            val originalImageFile = getOriginalImageFile()
                            val fromFile = if (Build.VERSION.SDK_INT >= 24) {
                                FileProvider.getUriForFile(
                                    this, this.packageName + ".provider", originalImageFile
                                )
                            } else {
                                Uri.fromFile(originalImageFile)
                            }
                            // Stored before launching, because cameraLauncher reads it to find the
                            // captured file.
                            cameraImagePath = originalImageFile.absolutePath
                            // "output" is the value of MediaStore.EXTRA_OUTPUT; it asks the camera
                            // app to write the full-size photo to that Uri.
                            cameraIntentForPortraitPic.putExtra("output", fromFile)
                            cameraLauncher.launch(cameraIntentForPortraitPic)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(
                                this,
                                "Error occurred while trying to open camera, please try again",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                } else {
                    Toast.makeText(
                        applicationContext, R.string.no_camera, Toast.LENGTH_LONG
                    ).show()
                }
            }

            R.id.btn_done -> {
                // Saves whatever the imageHolder view currently draws, rather than re-rendering
                // the layers.
                val screenShot = Utils.captureView(findViewById(R.id.imageHolder))
                if (screenShot == null) {
                    showToast("Can't save image")
                } else {
                    val imageFile =
                        Utils.getImageFile("Wishes_PIP" + System.currentTimeMillis() + ".png")
                    var folderReady: Boolean? = imageFile.parentFile?.exists()
                    // mkdirs only runs when the parent is missing; a null parent also ends at the
                    // failure toast.
                    if (folderReady == false) {
                        folderReady = imageFile.parentFile?.mkdirs() == true
                    }
                    if (folderReady != true) {
                        showToast("Failed to make folder!")
                    } else {
                        // An existing file of the same name is deleted first; the millisecond
                        // timestamp in the name makes a clash unlikely.
                        if (imageFile.exists()) {
                            imageFile.delete()
                        }
                        try {
                            imageFile.createNewFile()
                            val fileOutputStream = FileOutputStream(imageFile)
                            // PNG is lossless, so the quality argument 90 has no effect on the
                            // output.
                            screenShot.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                            fileOutputStream.close()
                            // After writing, the file is announced to the media scanner and
                            // recorded twice through the view model: as a recent entry, and as a
                            // saved entry with false for its flag. Then the interstitial is shown
                            // with a TaskCallback carrying the ImageShowActivity intent.
                            Utils.sendMediaScanBroadcast(
                                this, imageFile.absolutePath
                            )
                            val file2 = RecentFile(0, imageFile.absolutePath)
                            viewModel?.saveExerciseItem(file2)
                            val file = SavedFile(0, imageFile.absolutePath, false)
                            viewModel?.saveExercise(file)
                            val intent = Intent(this, ImageShowActivity::class.java)
                            intent.putExtra("url", imageFile.absolutePath)
                            AdManager.getInstance().showInterstitial(this,
                                TaskCallback(4, this, intent)
                            )

                        } catch (e: Exception) {
                            showToast("Error while saving image!")
                            e.printStackTrace()
                        }
                    }
                }
            }

            R.id.btn_gallery -> {
                // The picker opens only when the media permission is present; otherwise
                // verifyMediaImagesPermissions makes the request and nothing opens.
                val granted = Utils.verifyMediaImagesPermissions(this)
                if (granted) {
                    val imagePicker =
                        ImagePickerHost(this, null).initialize(ImageLoaderEngine())

                    with(imagePicker) {
                        setSingleSelection()
                        setMaxSelection(1)
                        setSelectedImages(arrayListOf(MimeType.GIF))
                        setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
                        setColumnCount(Color.parseColor("#000000"))
                        setDefaultSpans()
                        enableCamera()
                        disableFolderView()
                        setDoneIcon(ContextCompat.getDrawable(this@PipEditorActivity, R.drawable.ic_baseline_arrow_back_24))
                        setAllImagesTitle()
                        ImagePickerConfig.allImagesTitle = "Select Image"
                        setMaxReachedMessage()
                        setEmptyMessage()
                        launch(galleryLauncher)
                    }
                }
            }

            // The three panel toggles act as a one-of-three group: turning one on hides the other
            // two panels and unchecks their toggles. Tapping a checked toggle turns it off first,
            // and the else branch re-checks it, so a panel cannot be closed by its own toggle.
            R.id.bgBlurBtn -> {
                if (blurToggle!!.isChecked) {
                    if (maskToggle!!.isChecked) {
                        maskToggle!!.isChecked = false
                        pipRecycler!!.visibility = View.INVISIBLE
                    }
                    if (filterToggle!!.isChecked) {
                        filterToggle!!.isChecked = false
                        effectRecycler!!.visibility = View.INVISIBLE
                        filterOptionsLayout!!.visibility = View.INVISIBLE
                    }
                    blurSeekBar!!.visibility = View.VISIBLE
                    return
                }
                blurToggle?.isChecked = true
            }

            R.id.filterBtn -> {
                if (filterToggle!!.isChecked) {
                    // The thumbnail is built once from a centre square of the full source, scaled
                    // to 150×150; together with the filter list it feeds the adapter's previews. A
                    // null sourceBitmap throws here.
                    if (!effectsLoaded) {
                        effectsLoaded = true
                        val source = sourceBitmap!!
                        val squareBitmap = if (source.width >= source.height) {
                            Bitmap.createBitmap(
                                source, source.width / 2 - source.height / 2, 0,
                                source.height, source.height
                            )
                        } else {
                            Bitmap.createBitmap(
                                source, 0, source.height / 2 - source.width / 2,
                                source.width, source.width
                            )
                        }
                        val adapter = effectAdapter!!
                        val thumbnail = Bitmap.createScaledBitmap(squareBitmap, 150, 150, false)
                        adapter.sourceBitmap = thumbnail
                        adapter.filters = filters!!
                        adapter.notifyDataSetChanged()
                    }
                    effectRecycler!!.visibility = View.VISIBLE
                    filterOptionsLayout!!.visibility = View.VISIBLE
                    if (maskToggle!!.isChecked) {
                        maskToggle!!.isChecked = false
                        pipRecycler!!.visibility = View.INVISIBLE
                    }
                    if (blurToggle!!.isChecked) {
                        blurToggle!!.isChecked = false
                        blurSeekBar!!.visibility = View.GONE
                    }
                    return
                }
                filterToggle!!.isChecked = true
            }

            // The three mode buttons behave as a radio group in the same way, setting filterMode
            // to 2 for back, 0 for both and 1 for front.
            R.id.filter_btn_back -> {
                if (backCameraButton!!.isChecked) {
                    if (bothCamerasButton!!.isChecked) {
                        bothCamerasButton!!.isChecked = false
                    }
                    if (frontCameraButton!!.isChecked) {
                        frontCameraButton!!.isChecked = false
                    }
                    filterMode = 2
                    return
                }
                backCameraButton!!.isChecked = true
            }

            R.id.filter_btn_both -> {
                if (bothCamerasButton!!.isChecked) {
                    if (backCameraButton!!.isChecked) {
                        backCameraButton!!.isChecked = false
                    }
                    if (frontCameraButton!!.isChecked) {
                        frontCameraButton!!.isChecked = false
                    }
                    filterMode = 0
                    return
                }
                bothCamerasButton!!.isChecked = true
            }

            R.id.filter_btn_front -> {
                if (frontCameraButton!!.isChecked) {
                    if (backCameraButton!!.isChecked) {
                        backCameraButton!!.isChecked = false
                    }
                    if (bothCamerasButton!!.isChecked) {
                        bothCamerasButton!!.isChecked = false
                    }
                    filterMode = 1
                    return
                }
                frontCameraButton!!.isChecked = true
            }

            // Showing the layout list hides the filter panel and the blur seek bar. The seek bar
            // uses GONE while the lists use INVISIBLE, so only the seek bar gives up its layout
            // space.
            R.id.maskBtn -> {
                if (maskToggle!!.isChecked) {
                    pipRecycler!!.visibility = View.VISIBLE
                    if (filterToggle!!.isChecked) {
                        filterToggle!!.isChecked = false
                        effectRecycler!!.visibility = View.INVISIBLE
                        filterOptionsLayout!!.visibility = View.INVISIBLE
                    }
                    if (blurToggle!!.isChecked) {
                        blurToggle!!.isChecked = false
                        blurSeekBar!!.visibility = View.GONE
                    }
                    return
                }
                maskToggle!!.isChecked = true
            }
        }
    }

    companion object {
        /**
         * Forty overlay drawables for layouts 0 to 39; the matching masks are not listed here but
         * looked up by the name mask_<n>.
         */
        private val pipOverlayIds = intArrayOf(
            R.drawable.overlay_pip_0,
            R.drawable.overlay_pip_1,
            R.drawable.overlay_pip_2,
            R.drawable.overlay_pip_3,
            R.drawable.overlay_pip_4,
            R.drawable.overlay_pip_5,
            R.drawable.overlay_pip_6,
            R.drawable.overlay_pip_7,
            R.drawable.overlay_pip_8,
            R.drawable.overlay_pip_9,
            R.drawable.overlay_pip_10,
            R.drawable.overlay_pip_11,
            R.drawable.overlay_pip_12,
            R.drawable.overlay_pip_13,
            R.drawable.overlay_pip_14,
            R.drawable.overlay_pip_15,
            R.drawable.overlay_pip_16,
            R.drawable.overlay_pip_17,
            R.drawable.overlay_pip_18,
            R.drawable.overlay_pip_19,
            R.drawable.overlay_pip_20,
            R.drawable.overlay_pip_21,
            R.drawable.overlay_pip_22,
            R.drawable.overlay_pip_23,
            R.drawable.overlay_pip_24,
            R.drawable.overlay_pip_25,
            R.drawable.overlay_pip_26,
            R.drawable.overlay_pip_27,
            R.drawable.overlay_pip_28,
            R.drawable.overlay_pip_29,
            R.drawable.overlay_pip_30,
            R.drawable.overlay_pip_31,
            R.drawable.overlay_pip_32,
            R.drawable.overlay_pip_33,
            R.drawable.overlay_pip_34,
            R.drawable.overlay_pip_35,
            R.drawable.overlay_pip_36,
            R.drawable.overlay_pip_37,
            R.drawable.overlay_pip_38,
            R.drawable.overlay_pip_39
        )
        /**
         * Static, so it is shared by every instance in the process; onClick writes it just before
         * the camera launch and cameraLauncher reads it in the result.
         */
        @JvmField
        var cameraImagePath: String? = null
        /**
         * Slot position minus half the overflow of the scaled source, rewritten by each successful
         * buildMaskedBitmap; JvmField exposes it and the three fields below as public static
         * fields.
         */
        @JvmField
        var centerOffset: MaskPoint? = null
        /**
         * The same placement, computed for a source enlarged 1.5 times.
         */
        @JvmField
        var centerOffsetLarge: MaskPoint? = null
        /**
         * Half the overflow on its own, without the slot position added.
         */
        @JvmField
        var topLeftOffset: MaskPoint? = null
        /**
         * Half the overflow at 1.5 times the scaled size, without the slot position.
         */
        @JvmField
        var topLeftOffsetLarge: MaskPoint? = null
    }
}
