/*
 * Bundles another set of small jobs behind one Runnable, chosen by kind, with target and payload
 * cast to what each job needs. Kinds 0 to 3 work with infrastructure: a database statement hook,
 * an ExoPlayer dispatcher, a TaskCompletionSource that receives a task's failure, and a blocking
 * transport send followed by a CountDownLatch release. Kinds 4 to 6 drive UI: launching the PiP
 * editor, sharing an image, and showing or hiding a filter screen's image views. Every other kind
 * fits the picked image paths to the template's image count, then opens the frame editor only
 * after an interstitial ad.
 */
package app.background

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.gson.Gson
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment
import com.zalvovel.greetings.pipcameratemplate.PipEditorActivity
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity
import com.zalvovel.greetings.statusMaker.data.animations.AnimationModel
import com.zalvovel.greetings.statusMaker.fragment.ImageFramePreviewFragment
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import ads.manager.AdManager

import java.io.File
import java.util.concurrent.CountDownLatch

import app.dispatch.FragmentActionCallback
import app.imagecustom.BaseImageActivity
import kotlin.jvm.internal.Ref
import logging.DebugLog
import logging.Logger2

import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.datatransport.runtime.ForcedSender
import com.google.android.gms.tasks.TaskCompletionSource
import ads.manager.AdActivity

/**
 * kind selects the branch in run; target and payload must have the types that branch casts them
 * to, or run throws ClassCastException.
 */
class PreviewTaskRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            // 0: SQL statement callback of the query-logging database
            0 -> {
                val database = target as androidx.sqlite.db.SupportSQLiteDatabase
                val sql = payload as String
                throw NullPointerException()
            }
            // 1: hands the decoder counters to the dispatcher's listener
            1 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val data = payload as DecoderCounters
                // Calls enabled on the dispatcher with the counters as given; unlike the
                // dispatching paths in ActionRunnable, there is no lock step before the call.
                dispatcher.enabled(data)
            }
            // 2: runs a task, reporting a failure to the future's completer and rethrowing it
            2 -> {
                val task = target as Runnable
                val callback = payload as TaskCompletionSource<*>
                // A successful run leaves the completer untouched, so only failures reach it here.
                try {
                    task.run()
                } catch (e: Exception) {
                    callback.setException(e)
                    // The exception is rethrown after it is recorded, so the thread running this
                    // also sees the failure.
                    throw e
                }
            }
            // 3: forces an upload of the transport's pending events at the highest priority
            3 -> {
                val transport = target as com.google.android.datatransport.Transport<*>
                val latch = payload as CountDownLatch
                val priority = com.google.android.datatransport.Priority.HIGHEST
                    ForcedSender.sendBlocking(transport, priority)
                    // countDown runs only after sendBlocking returns, so a thread waiting on the
                    // latch is released only once the forced send has finished.
                    latch.countDown()
            }
            // 4: opens the PiP editor with the captured image
            4 -> {
                val activity = target as HomeActivity
                val file = payload as File
                val pipCount = activity.pickCount
                // Without the media-images permission nothing is scanned or launched.
                val granted: Boolean = Utils.verifyMediaImagesPermissions(activity)
                if (granted) {
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    // The authority is the package name plus ".provider", which has to match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    val uri: Uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                    Logger2.log("uri from file = $uri,path:${file.absolutePath}")
                    intent.setData(uri)
                    // Broadcasting the scan intent for the content URI asks the media scanner to
                    // index the new image before the editor opens.
                    activity.sendBroadcast(intent)
                    val nextIntent = Intent(activity, PipEditorActivity::class.java)
                    nextIntent.putExtra("imageUri", uri)
                    nextIntent.putExtra("selectedImagePath", file.absolutePath)
                    nextIntent.putExtra("requestCode", 0)
                    // The current pick count goes to the editor under "currentPip", and
                    // requestCode is always 0 from this path.
                    nextIntent.putExtra("currentPip", pipCount)
                    activity.dismissProgress()
                    activity.startActivity(nextIntent)
                }
            }
            // 5: shares the image file
            5 -> {
                val activity = target as BaseImageActivity
                val file = payload as File
                val shareId = BaseImageActivity.NONE
                // Only the file's absolute path is passed to the share helper along with the
                // activity.
                Utils.shareGifWithText(activity, file.absolutePath)
            }
            // 6: shows the selected image, or an empty state when there is none
            6 -> {
                val fragment = target as FiltersFragment
                val selectedTheme = payload as String
                (fragment.requireActivity() as AdActivity).dismissProgress()
                // The path is stored on the fragment even when it is empty, and the Glide load
                // below reads it from there.
                fragment.imagePath = selectedTheme
                if (selectedTheme.length == 0) {
                    Toast.makeText(fragment.requireContext(), "image not found", Toast.LENGTH_SHORT).show()
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE, so an empty path hides the
                    // image, collection and custom controls and shows only the hint layout.
                    fragment.binding.imageContainer.visibility = 8
                    fragment.binding.btnCollection.visibility = 8
                    fragment.binding.customBtn.visibility = 8
                    fragment.binding.hintLayout.visibility = 0
                } else {
                    // A non-empty path reverses that: the image controls show and the hint is
                    // hidden.
                    fragment.binding.imageContainer.visibility = 0
                    fragment.binding.btnCollection.visibility = 0
                    fragment.binding.customBtn.visibility = 0
                    fragment.binding.hintLayout.visibility = 8
                }
                // Skipping both the disk cache and the memory cache makes Glide read the file
                // again each time, so a path whose file was overwritten shows its new contents.
                Glide.with(fragment.binding.mainImage).load(fragment.imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(fragment.binding.mainImage)
            }
            // 7: fits the selected images to the template's image count and opens the frame editor
            else -> {
                val fragment = target as ImageFramePreviewFragment
                val selectedItem = payload as Ref.ObjectRef<ArrayList<String>>
                val index = ImageFramePreviewFragment.INITIAL_PAGE
                // The cast runs only when the host is an AdActivity, so the dismissal is skipped
                // for other hosts.
                if (fragment.requireActivity() is AdActivity) {
                    (fragment.requireActivity() as AdActivity).dismissProgress()
                }
                if (fragment.selectedDetail != null) {
                    val gson = Gson()
                    val details = fragment.selectedDetail
                    // A null parse result skips the fitting step below and still saves the list
                    // and opens the frame editor.
                    val animation = gson.fromJson(details!!.json, AnimationModel::class.java) as AnimationModel?
                    if (animation != null && animation.imageCount != selectedItem.element.size) {
                        val count = animation.imageCount
                        val images = selectedItem.element
                        var i = images.size - 1
                        if (i >= 0) {
                            var j = 0
                            while (true) {
                                // Logs the incoming paths with their indices before any change.
                                DebugLog.e("index :$j, item before :", images[j])
                                if (j == i) {
                                    break
                                }
                                j++
                            }
                        }
                        // The cache file "path1.png" is the shared fallback image; when it already
                        // exists it is reused without decoding the splash again.
                        val file = File(fragment.requireContext().cacheDir, "path1.png")
                        // Only a list that is cut down is not logged afterwards
                        val trimmed = images.size != 0 && images.size > count

                        // An empty pick list with a cached fallback becomes count copies of that
                        // path; for example, count 2 gives the same path twice.
                        val processedList = if (images.size == 0 && file.exists()) {
                            images.add(file.getAbsolutePath())
                            val list = ArrayList<String>()
                            var k = 0
                            val limit = count - 1
                            if (k <= limit) {
                                while (true) {
                                    // k modulo the list size wraps around, so fewer paths than
                                    // count are repeated in turn.
                                    list.add(images[k % images.size])
                                    if (k == limit) break
                                    k++
                                }
                            }
                            list
                        } else {
                            val source = if (images.size != 0) {
                                if (images.size > count) {
                                    // Extra picks are dropped; for example, five paths with count
                                    // 3 keep the first three.
                                    ArrayList(images.subList(0, count))
                                } else {
                                    val processed = ArrayList<String>()
                                    val limit = count - 1
                                    if (0 <= limit) {
                                        var i2 = 0
                                        while (true) {
                                            // Fewer picks cycle in order; for example, a, b with
                                            // count 5 give a, b, a, b, a.
                                            processed.add(images[i2 % images.size])
                                            if (i2 == limit) break
                                            i2++
                                        }
                                    }
                                    processed
                                }
                            } else {
                                // The splash resource is written to the cache file so that an
                                // empty selection still has one real image to fill every slot.
                                val defaultBitmap = BitmapFactory.decodeResource(fragment.resources, R.drawable.splash)
                                Utils.saveBitmap(defaultBitmap, file)
                                images.add(file.absolutePath)
                                val list = ArrayList<String>()
                                val limit = count - 1
                                if (0 <= limit) {
                                    var k2 = 0
                                    while (true) {
                                        list.add(images[k2 % images.size])
                                        if (k2 == limit) break
                                        k2++
                                    }
                                }
                                list
                            }
                            source
                        }
                        if (!trimmed) {
                            val index2 = processedList.size - 1
                            if (index2 >= 0) {
                                var l = 0
                                while (true) {
                                    // Logs the fitted list, after reshaping, for comparison with
                                    // the earlier log.
                                    DebugLog.e("index :$l, item after :", processedList[l])
                                    if (l == index2) {
                                        break
                                    }
                                    l++
                                }
                            }
                        }
                        // Storing the fitted list back in the ref makes it visible to the holder
                        // of that ref.
                        selectedItem.element = processedList
                    }
                    // The list is saved whether it was fitted or left as it was.
                    MyApplication.instance2.saveList(selectedItem.element)
                    val currentDetail = fragment.selectedDetail!!
                    Logger2.log("command :${currentDetail.json}")
                    val intent = Intent(fragment.requireContext(), ImageFrameFilterActivity::class.java)
                    intent.putExtra("json", currentDetail.json)
                    intent.putExtra("id", currentDetail.id)
                    intent.putExtra("preview_url", currentDetail.preview_url)
                    // The intent is not started here; it goes to the ad manager inside a
                    // FragmentActionCallback together with the fragment, so the frame editor opens
                    // through that callback after the interstitial.
                    AdManager.getInstance().showInterstitial(fragment.requireActivity() as AdActivity, FragmentActionCallback(3, fragment, intent))
                }
            }
        }
    }
}
