/*
 * Adapts several listener interfaces to concrete screens: activity results, color picks, download
 * cancels, text submission, FFmpeg completion and native ad loads. Each instance holds its
 * receiver as an untyped target and casts it on every call. For activity results and download
 * cancels, kind selects the branch and so fixes which type target must be. The other callbacks
 * ignore kind and cast target to one fixed type, so each instance must be built with a target and
 * kind that agree.
 */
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
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.downloader.OnCancelListener
import com.google.android.gms.ads.nativead.NativeAd
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity
import com.zalvovel.greetings.photoediting.AddTextDialogFragment
import com.zalvovel.greetings.photoediting.FrameEditImageActivity
import com.zalvovel.greetings.statusMaker.activities.ImageListCallback
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewFragment
import com.zalvovel.greetings.utils.MyApplication
import app.ads2.AppOpenAdManager2
import ads.manager.AdActivity
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import java.io.File
import app.ads.NativeAdManager
import app.imagecustom.BaseImageActivity
import app.imagecustom.DismissAdListener
import app.photoedit.ui.InstructionDialog
import app.mediaprocessing.VideoCompressor

// kind selects which callback an instance stands for where one interface serves several targets
class CallbackHandler(val target: Any, val kind: Int) :
        ActivityResultCallback<ActivityResult>,
        ColorSlider.OnColorSelectedListener,
        OnCancelListener,
        AddTextDialogFragment.TextSubmitListener,
        ExecuteCallback,
        NativeAd.OnNativeAdLoadedListener {

    /**
     * Adds styled text to the editor held by the FrameEditImageActivity target and switches the
     * tool label to text. When the stored "text" flag is false it first shows an instruction
     * dialog. That dialog does not wait for a response, so the text is added in the same call
     * either way.
     */
    override fun onTextSubmitted(
        inputText: String?,
        colorCode: Int,
        fontFace: Typeface?,
        gravity: Int,
    ) {
        val ctx = (target as FrameEditImageActivity)
        val editor = ctx.editPhotoEditor
        if (!MyApplication.getInstance().getPrefBoolean("text")){
            val dialog: Dialog = InstructionDialog(ctx, "text")
            dialog.show()
            dialog.setCancelable(true)
            // The dialog is shown before its window is sized, so the window is full width and only
            // as tall as its content.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }


        val styleBuilder = TextStyleBuilder()
        // Styles are written straight into the builder's value map. The font entry is skipped when
        // fontFace is null, so the builder keeps its default font in that case.
        val values = styleBuilder.values
        values.put(TextStyleBuilder.TextStyle.COLOR, colorCode)
        fontFace?.let { values.put(TextStyleBuilder.TextStyle.FONT_FAMILY, it) }
        values.put(TextStyleBuilder.TextStyle.GRAVITY, gravity)






        // A null input becomes an empty string. If the editor is null no text is added, but the
        // tool label below is still updated.
        editor?.addText(inputText ?: "", styleBuilder)
        ctx.binding.txtCurrentTool.setText(R.string.label_text)
    }

    override fun onActivityResult(result: ActivityResult) {
        // kind must match the type of target, otherwise the cast throws ClassCastException. The
        // else branch handles every kind other than 3, 8, 10 and 13.
        when (kind) {
            3 -> CreateOwnActivity.handleImagePickResult(
                    target as CreateOwnActivity,
                    result as ActivityResult
            )
            8 -> {
                val ctx = (target as MultiImageFilterActivity)
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Compression starts only for an OK result with at least one picked image. An
                    // OK result with an empty list does nothing here and shows no message.
                    if (MyApplication.getInstance().pickedImages.isNotEmpty() && MyApplication.getInstance().pickedImages.size > 0) {
                        ctx.showProgress()
                        // The compressor is a shared lazily created instance. ImageListCallback
                        // receives the compressed images for this activity.
                        if (VideoCompressor.instance == null) {
                            VideoCompressor.instance = VideoCompressor()
                        }
                        VideoCompressor.instance!!.compressImages(
                                MyApplication.getInstance().pickedImages, ctx,
                                ImageListCallback(ctx)
                        )
                    }
                } else {
                    // On a non-OK result the player is reloaded with the activity's current
                    // videoUri, so the preview stays on the existing video.
                    ctx.setupPlayer(ctx.videoUri)
                    Toast.makeText(ctx, "Task Cancelled", Toast.LENGTH_SHORT).show()
                }
            }
            10 -> {
                val ctx = (target as SingleImageFilterActivity)
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    // The image is replaced only when the result carries a "path" extra that names
                    // an existing file. A missing or stale path leaves imagePath unchanged and
                    // shows no toast.
                    if (data != null && data.hasExtra("path")) {
                        val path = data.getStringExtra("path")
                        if (path != null && File(path).exists()) {
                            ctx.imagePath = path
                            ctx.renderFromSavedPath()
                        }
                    }
                } else {
                    Toast.makeText(ctx, "Task Cancelled", Toast.LENGTH_SHORT).show()
                    ctx.setVideoSource(ctx.videoUri)
                }
            }
            13 -> {
                val ctx = (target as MultiImageFilterActivity)
                val result = result as ActivityResult
                val music = result.data?.getStringExtra("music")
                // The picked track becomes musicPath and the video is rebuilt; the music pass
                // follows once the video is prepared.
                if (result.resultCode == Activity.RESULT_OK && music != null) {
                    ctx.musicPath = music
                    ctx.runVideoCommand()
                } else {
                    Toast.makeText(ctx, "Task Cancelled", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // The fragment itself is passed below as the compression callback, so it receives
                // the compressed images.
                val fragment = (target as VideoPreviewFragment)
                val result = result as ActivityResult
                val context: Context
                val message: String
                if (result.resultCode == Activity.RESULT_OK) {
                    if (MyApplication.getInstance().pickedImages.isNotEmpty() && MyApplication.getInstance().pickedImages.size > 0) {
                        // The loading dialog is shown only when the host is an AdActivity.
                        // Compression starts either way.
                        if (fragment.requireActivity() is AdActivity) {
                            val customActivity = fragment.requireActivity() as AdActivity
                            customActivity.showProgress()
                            customActivity.progressDialog.setOnDismissListener(DismissAdListener(2))
                        }
                        if (VideoCompressor.instance == null) {
                            VideoCompressor.instance = VideoCompressor()
                        }
                        VideoCompressor.instance!!.compressImages(
                                MyApplication.getInstance().pickedImages, fragment.requireContext(),
                                fragment
                        )
                        // This return skips the toast, which is reached only on failure. For
                        // example, an OK result with no picked images shows "Empty selected list",
                        // while a cancelled result shows "Please select some images".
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




    /**
     * Builds a two-stop gradient from the picked color to white and shows the gradient slider if
     * it is hidden. The image background is then set from the slider's selectedColor, not from the
     * raw color argument.
     */
    override fun onColorSelected(color: Int) {

        var c = target as ImageCustomizationActivity

        // In slider mode the image is reprocessed from url first. A null url skips this step.
        if (c.isSliderMode) {
            c.url?.let { c.processRatioImage(it) }
        }
        val colors: MutableList<Int> = ArrayList()
        colors.add(color)
        colors.add(Color.parseColor("#ffffff"))

        c.binding.colorSliderGradient.setColors(colors.toIntArray())
        if (c.binding.colorSliderGradient.visibility != View.VISIBLE) {
            c.binding.colorSliderGradient.visibility = View.VISIBLE
        }
        c.binding.customImage.setBackgroundColor(
                c.binding.colorSliderGradient.selectedColor
        )



    }

    /**
     * Kind 5 targets a BaseImageActivity, whose progress indicator is dismissed before the toast.
     * Every other kind expects an ImageShowActivity and only shows the toast.
     */
    override fun onCancel() {
        when (kind) {
            5 -> { target as BaseImageActivity
                target.dismissProgress()
                Toast.makeText(target, "Downloading cancelled", Toast.LENGTH_SHORT).show()
            }
            else ->  {target as ImageShowActivity
                Toast.makeText(target, "Downloading cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Stores the newest ad as the manager's current nativeAd and appends it to a rolling list.
     * Once the list grows past two, the oldest ad is destroyed and removed. For example, a third
     * load makes the size 3, so entry 0 is destroyed and two ads remain.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val appManager = (target as NativeAdManager)
        appManager.nativeAd = nativeAd
        val list = appManager.nativeAds
        list.add(nativeAd)

        if (list.size > 2) {
            val nativeAd = list.get(0)
            nativeAd.destroy()
            list.removeAt(0)
        }
        AppOpenAdManager2.getInstance()
    }

    /**
     * Maps the FFmpeg return code to the target's commandCallback. A code of 0 reports success
     * with the activity's music path, and 255 reports a stop. Any other code, such as 1, is logged
     * and passed to onFailure(1). When commandCallback is null, only the log lines are produced.
     */
    override fun apply(executionId: Long, input: Int) {
        val activity = target as MusicSelectionActivity
        when (input) {
            0 -> {
                activity.commandCallback?.onSuccess(activity.getMusicPath())
            }
            255 -> {
                Log.d("CallbackHandler", "Async command execution cancelled by user.")
                activity.commandCallback?.onStopped()
            }
            else -> {
                Log.d("CallbackHandler", String.format("Async command execution failed with returnCode=%d.", input))
                activity.commandCallback?.onFailure(input)
            }
        }
    }
}
