package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.github.naz013.colorslider.ColorSlider
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.gms.ads.nativead.NativeAd
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity
import com.zalvovel.greetings.photoediting.AddTextDialogFragment
import com.zalvovel.greetings.photoediting.FrameEditImageActivity
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewFragment
import com.zalvovel.greetings.utils.MyApplication
import app.ads2.AppOpenAdManager2
import com.zalvovel.smhubadmob.ads.CustomActivity
import ja.burhanrashid52.photoeditor.TextGestureListener
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import java.io.File
import java.util.concurrent.TimeUnit
import app.ads.AdManager
import app.analytics.EventRecorder
import app.analytics.EventRecorderState
import app.analytics.api.AnalyticsApi
import app.analytics.logging.AnalyticsWrapper
import app.analytics.timeout.TimeoutHolder
import app.breadcrumbs.BreadcrumbHandler
import app.breadcrumbs.receiver.BreadcrumbCollector
import app.imagecustom.BaseImageActivity
import app.imagecustom.DismissAdListener
import app.deferred.DeferredValue
import app.deferred.FFmpegStatistics
import app.photoedit.ui.InstructionDialog
import app.download.DownloadListener
import app.editor.ViewRemoveClickListener
import app.ffmpeg.ExecuteCallback
import app.logging.Logger2
import app.mediaprocessing.VideoCompressor
import app.utils.LogHelper

// kind selects which callback an instance stands for where one interface serves several targets
class CallbackHandler(val target: Any, val kind: Int) :
        SQLiteEventStore.Function<Any?, Any?>,
        DeferredValue.FFmpegStatisticsSubscriber,
        PlayerControlView.VisibilityListener,
        ActivityResultCallback<Any?>,
        ColorSlider.OnColorSelectedListener,
        DownloadListener,
        AddTextDialogFragment.TextSubmitListener,
        ExecuteCallback,
        NativeAd.OnNativeAdLoadedListener {

    override fun onTextSubmitted(
        inputText: String?,
        colorCode: Int,
        fontFace: Typeface?,
        gravity: Int,
    ) {
        val ctx = (target as FrameEditImageActivity)
        val editor = ctx.DEFAULT_VALUE
        // The instruction dialog appears while the "text" preference is false. The text is added
        // whether or not it is shown.
        if (!MyApplication.getInstance().getPrefBoolean("text")){
            val dialog: Dialog = InstructionDialog(ctx, "text")
            dialog.show()
            dialog.setCancelable(true)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }


        val styleBuilder = TextStyleBuilder()
        val values = styleBuilder.values
        values.put(TextStyleBuilder.TextStyle.COLOR, colorCode)
        values.put(TextStyleBuilder.TextStyle.FONT_FAMILY, fontFace)
        values.put(TextStyleBuilder.TextStyle.GRAVITY, gravity)

        // With a null editor no text view is added, but the tool name below is still updated.
        editor?.let {editor ->
            val parentView = ctx.binding.frameContainer
            val imageView = ctx.binding.imgFrame
            val tmpTxt = ctx.binding.groupTools
            val imgClose = ctx.binding.imgClose
            val txtCurrentTool = ctx.binding.txtCurrentTool


            // Brush drawing is switched off so touches reach the new text view instead of drawing.
            editor.brushDrawingView.setBrushDrawingMode(false);
            val rootView =
                editor.getLayout(ViewType.TEXT);
            val txtText = rootView.findViewById<TextView>(R.id.tvPhotoEditorText);
            val imgPhotoEditorClose = rootView.findViewById<ImageView>(R.id.imgPhotoEditorClose);
            val frmBorder = rootView.findViewById<FrameLayout>(R.id.frmBorder);
            // The close button removes only this rootView from the editor.
            imgPhotoEditorClose.setOnClickListener(ViewRemoveClickListener(editor, rootView))
            rootView.tag = "text"
            txtText.text = inputText;
            Log.i("sticker", "after setting text" + txtText.text)
            styleBuilder.applyStyle(txtText);
            val multiTouchListener = editor.getMultiTouchListener(parentView, rootView, imageView,
                tmpTxt, imgClose, txtCurrentTool
            );
            multiTouchListener.onGestureControl = TextGestureListener(editor, txtText, rootView);
            rootView.setOnTouchListener(multiTouchListener);
            editor.addViewToParent(rootView, ViewType.TEXT);
        }
        ctx.binding.txtToolName.setText(R.string.label_text)
    }

    override fun apply(x: Any?): Any? {
        val sessions = (target as SQLiteEventStore)
        val cursor = x as Cursor
        // The cursor is read from its current position onward. Column 0 must be an int and column
        // 1 a string, and every row is recorded as dropped with MAX_RETRIES_REACHED. The cursor is
        // not closed here, and the result is always null.
        while (cursor.moveToNext()){
            val queryResult = LogEventDropped.Reason.MAX_RETRIES_REACHED
            sessions.recordDroppedEvent(cursor.getInt(0), queryResult, cursor.getString(1))
        }
        return null


    }

    override fun onActivityResult(result: Any?) {
        // kind must match the type of target, otherwise the cast throws ClassCastException. The
        // else branch handles every kind other than 3, 8 and 10.
        when (kind) {
            3 -> CreateOwnActivity.handleImagePickResult(
                    target as CreateOwnActivity,
                    result as ActivityResult
            )
            8 -> {
                val ctx = (target as MultiImageFilterActivity)
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK with no picked images nothing happens, not even a toast.
                    if (MyApplication.getInstance().pickedImages.isNotEmpty() && MyApplication.getInstance().pickedImages.size > 0) {
                        ctx.showProgress()
                        // The compressor is created once and then reused by later results.
                        if (VideoCompressor.instance == null) {
                            VideoCompressor.instance = VideoCompressor()
                        }
                        VideoCompressor.instance!!.compressImages(
                                MyApplication.getInstance().pickedImages, ctx,
                                MultiImageFilterActivity.ImageListCallback(ctx)
                        )
                    }
                } else {
                    // On cancel the player is rebuilt with the previous videoUri.
                    ctx.setupPlayer(ctx.videoUri)
                    Toast.makeText(ctx, "Task Cancelled", Toast.LENGTH_SHORT).show()
                }
            }
            10 -> {
                val ctx = (target as SingleImageFilterActivity)
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    if (data != null && data.hasExtra("path")) {
                        val path = data.getStringExtra("path")
                        // The image is replaced only when the extra is present and the file
                        // exists. Otherwise the current image stays without any message.
                        if (path != null && File(path).exists()) {
                            ctx.imagePath = path
                            ctx.loadImage()
                        }
                    }
                } else {
                    Toast.makeText(ctx, "Task Cancelled", Toast.LENGTH_SHORT).show()
                    ctx.restorePreview(ctx.previewSource)
                }
            }
            else -> {
                val fragment = (target as VideoPreviewFragment)
                val result = result as ActivityResult
                val context: Context
                val message: String
                if (result.resultCode == Activity.RESULT_OK) {
                    if (MyApplication.getInstance().pickedImages.isNotEmpty() && MyApplication.getInstance().pickedImages.size > 0) {
                        // The loading dialog is shown only when the host is a CustomActivity.
                        // Compression starts either way.
                        if (fragment.requireActivity() is CustomActivity) {
                            val customActivity = fragment.requireActivity() as CustomActivity
                            customActivity.showLoadingDialog()
                            customActivity.loadingDialog.setOnDismissListener(DismissAdListener(2))
                        }
                        if (VideoCompressor.instance == null) {
                            VideoCompressor.instance = VideoCompressor()
                        }
                        VideoCompressor.instance!!.compressImages(
                                MyApplication.getInstance().pickedImages, fragment.requireContext(),
                                fragment
                        )
                        // Returning here skips the toast. Every other path below assigns both
                        // context and message before it is shown.
                        return
                    }
                    context = fragment.requireContext()
                    message = "Empty selected list"
                } else {
                    context = fragment.requireContext()
                    message = "Please select some images"
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAnalyticsConnector(statistics: FFmpegStatistics) {
        val ehs = (target as EventRecorderState)
        Logger2.logger.debug(
                "AnalyticsConnector now available."
        )
        val analyticsApi2 = statistics.get() as AnalyticsApi
        val ffmpegStatisticsHandler = AnalyticsWrapper(analyticsApi2)
        val eventRecorder = EventRecorder()
        var handle = analyticsApi2.register(
                "clx",
                eventRecorder
        )
        // Registration under "clx" is tried first, then "crash" if it returns null. The update
        // warning is logged only when that second attempt succeeds. If both return null, the else
        // branch below logs a warning and nothing is wired.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            handle = analyticsApi2.register(
                    "crash",
                    eventRecorder
            )
            if (handle != null) {
                Log.w(
                        "FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null
                )
            }
        }
        if (handle != null) {
            val logger = Logger2.logger
            logger.debug("Registered Firebase Analytics listener.")

            // One collector and one TimeoutHolder are shared by both the recorder and ehs.
            val playerControlViewVisibilityListener: BreadcrumbCollector =
                    BreadcrumbCollector(5)
            val breadcrumbHandler = TimeoutHolder(
                    ffmpegStatisticsHandler,
                    TimeUnit.MILLISECONDS
            )
            // The collector is filled from the current handlers, and all four fields are set
            // inside one lock on ehs. Other code that synchronizes on ehs then never sees the
            // collector half-filled or the recorder and ehs pointing at different objects.
            synchronized(ehs) {
                val handlers: Iterator<*> = ehs.handlers.iterator()
                while (handlers.hasNext()) {
                    val breadcrumb = handlers.next()
                    playerControlViewVisibilityListener.register(breadcrumb as BreadcrumbHandler)
                }
                eventRecorder.breadcrumbReceiver = playerControlViewVisibilityListener
                eventRecorder.eventLogger = breadcrumbHandler
                ehs.breadcrumbSource = playerControlViewVisibilityListener
                ehs.eventLogger = breadcrumbHandler
            }
        } else {
            Logger2.logger.warn(
                    "Could not register Firebase Analytics listener; a listener is already registered.", null
            )
        }
    }


    override fun onColorSelected(color: Int) {

        var c = target as ImageCustomizationActivity

        // In slider mode the current url image is reprocessed before the colours change.
        if (c.isSliderMode) {
            c.url?.let { c.processRatioImageSilently(it) }
        }
        // The slider's range runs from the picked colour to white. The preview then takes the
        // slider's selectedColor, which is not necessarily the colour passed in.
        val colors: MutableList<Int> = ArrayList()
        colors.add(color)
        colors.add(Color.parseColor("#ffffff"))

        c.binding.colorSlider.setColors(colors.toIntArray())
        if (c.binding.colorSlider.visibility != View.VISIBLE) {
            c.binding.colorSlider.visibility = View.VISIBLE
        }
        c.binding.imgColorPreview.setBackgroundColor(
                c.binding.colorSlider.selectedColor
        )



    }

    override fun onCancel() {
        when (kind) {
            // Only kind 5 also dismisses the progress indicator. Both kinds show the same toast.
            5 -> { target as BaseImageActivity
                target.dismissProgress()
                Toast.makeText(target, "Downloading cancelled", Toast.LENGTH_SHORT).show()
            }
            else ->  {target as ImageShowActivity
                Toast.makeText(target, "Downloading cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val appManager = (target as AdManager)
        appManager.nativeAd = nativeAd
        val list = appManager.nativeAds
        list.add(nativeAd)

        // Keeps at most two native ads. When a third arrives, the oldest is destroyed before it is
        // removed, so its resources are released and the list drops back to two. Only one ad is
        // evicted per call.
        if (list.size > 2) {
            val nativeAd = list.get(0)
            nativeAd.destroy()
            list.removeAt(0)
        }
        AppOpenAdManager2.getInstance()
    }

    override fun apply(input: Int) {
        val activity = target as MusicSelectionActivity
        // 0 maps to success and 255 to cancellation. Any other return code is logged and passed
        // unchanged to onFailure. A null commandCallback silently skips all three.
        when (input) {
            0 -> {
                activity.commandCallback?.onSuccess()
            }
            255 -> {
                LogHelper.log("Async command execution cancelled by user.")
                activity.commandCallback?.onCancelled()
            }
            else -> {
                LogHelper.log(String.format("Async command execution failed with returnCode=%d.", input))
                activity.commandCallback?.onFailure(input)
            }
        }
    }
}
