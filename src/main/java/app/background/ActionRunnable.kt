/*
 * Bundles several unrelated small jobs into one Runnable that picks its work from kind and casts
 * target and payload to the types that job needs. Kinds 0 to 3 connect threads and futures:
 * running a queued task and then its follow-up, passing decoder counters to an ExoPlayer event
 * dispatcher, and completing a TaskCompletionSource from a Callable. Kinds 4 to 6 finish a UI step
 * on an activity. Every other kind fits a list of picked image paths to a template's image count
 * and then opens an editor. If target and payload do not have the types the chosen branch expects,
 * run fails with ClassCastException.
 */
package app.background

import android.content.Intent
import android.graphics.BitmapFactory

import com.google.gson.Gson
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.QuotesSelectorActivity
import com.zalvovel.greetings.photoediting.FrameEditImageActivity
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity
import com.zalvovel.greetings.statusMaker.data.animations.AnimationModel
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewFragment
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import ads.manager.AdManager

import java.io.File
import java.util.concurrent.Callable

import app.dispatch.DispatchCallback
import app.callback.DispatchListener
import kotlin.jvm.internal.Ref
import logging.DebugLog

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.gms.tasks.TaskCompletionSource
import ads.manager.AdActivity

/**
 * kind selects the branch in run, and target and payload are untyped, so each caller must pair
 * them the way that branch casts them; for example, kind 3 needs a Callable and a
 * TaskCompletionSource.
 */
class ActionRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {

    // Hands the decoder counters to the dispatcher's listener after syncing on them
    private fun dispatchCounters() {
        val dispatcher = target as VideoRendererEventListener.EventDispatcher
        val counters = payload as DecoderCounters
        // The empty synchronized block takes and releases the counters' monitor, which orders this
        // read after any writer that updated the counters while holding the same lock, so the
        // listener sees their latest values.
        synchronized(counters) {}
        dispatcher.disabled(counters)
    }

    override fun run() {
        when (kind) {
            // 0: runs a queued task, then lets the executor start the next one
            0 -> {
                val task = target as Runnable
                val executor = payload as Runnable
                try {
                    task.run()
                } finally {
                    executor.run()
                }
            }
            // 1: hands the decoder counters to the dispatcher's listener after syncing on them
            1 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val message = payload as DecoderCounters
                // The empty lock on the counters here works the same way as in dispatchCounters.
                synchronized(message) {}
                dispatcher.disabled(message)
            }
            2 -> {
                dispatchCounters()
            }
            // 3: completes the future with the callable's result or its failure
            3 -> {
                val task = target as Callable<*>
                val callback = payload as TaskCompletionSource<Any?>
                try {
                    val result = task.call()
                    callback.setResult(result)
                } catch (e: Exception) {
                    callback.setException(e)
                }
            }
            // 4: opens the frame editor with the chosen quote
            4 -> {
                val activity = target as QuotesSelectorActivity
                val assetPath = payload as String
                // The progress indicator is closed before the editor opens, so it does not stay
                // over the next screen.
                activity.dismissProgress()
                val intent = Intent(activity, FrameEditImageActivity::class.java)
                intent.putExtra("text", activity.quoteText)
                intent.putExtra("path", assetPath)
                intent.putExtra("url", activity.selectedTheme)
                activity.startActivity(intent)
                val source = activity.sourceFrom
                // The comparison ignores case, so "Notification" also keeps the selector open; any
                // other source closes it after the editor starts.
                val matches = source.equals("notification", true)
                if (!matches) {
                    activity.finish()
                }
            }
            // 5: shows an ad before continuing with the file
            5 -> {
                val activity = target as FrameEditImageActivity
                val segment = payload as File
                // The activity and the file go to the ad manager inside a DispatchCallback, so the
                // work on the file continues through that callback.
                AdManager.getInstance().showInterstitial(activity, DispatchCallback(3, activity, segment))
            }
            // 6: puts the composed image into the selected frame slot
            6 -> {
                val activity = target as ImageFrameFilterActivity
                val compPath = payload as Ref.ObjectRef<*>
                activity.dismissProgress()
                val adapter = activity.getAdapter()
                val position = activity.selectedPosition
                // The ref must hold a File by this point; its absolute path is written into the
                // adapter slot at the activity's selectedPosition.
                val absolutePath = (compPath.element as File).absolutePath
                adapter.updateFrame(position, absolutePath)
                AdManager.getInstance().showInterstitial(activity, DispatchListener(activity, 12))
            }
            // 7: opens the editor that fits the template's image count
            else -> {
                val fragment = target as VideoPreviewFragment
                val selectedItem = payload as Ref.ObjectRef<ArrayList<String>>
                val index = VideoPreviewFragment.INITIAL_PAGE
                // The progress indicator is dismissed only when the host activity is an
                // AdActivity, so other hosts skip the cast.
                if (fragment.requireActivity() is AdActivity) {
                    (fragment.requireActivity() as AdActivity).dismissProgress()
                }
                if (fragment.selectedDetail != null) {
                    val gson = Gson()
                    val details = fragment.selectedDetail
                    // Gson gives null here when the json text is empty, and a null model skips
                    // both the single-image path and the fitting step, going straight to saving
                    // and launching.
                    val animation = gson.fromJson(details!!.json, AnimationModel::class.java) as AnimationModel?
                    if (animation != null && animation.imageCount == 1) {
                        val detail = fragment.selectedDetail!!
                        val images = selectedItem.element
                        // The single-image editor takes only the first path, so the list needs at
                        // least one entry here.
                        val path = images[0]
                        val intent1 = Intent(fragment.requireContext(), SingleImageFilterActivity::class.java)
                        intent1.putExtra("path", path)
                        intent1.putExtra("json", detail.json)
                        intent1.putExtra("thumb_image", detail.thumb_image)
                        intent1.putExtra("id", detail.id)
                        intent1.putExtra("preview_url", detail.preview_url)
                        fragment.startActivity(intent1)
                    } else {
                        // The list is reshaped only when its size differs from the template's
                        // count; a list that already matches is used unchanged.
                        if (animation != null && animation.imageCount != selectedItem.element.size) {
                            val count = animation.imageCount
                            val images = selectedItem.element
                            var i = images.size - 1
                            if (i >= 0) {
                                var j = 0
                                while (true) {
                                    // Logs each incoming path with its index before the list is
                                    // reshaped.
                                    DebugLog.e("index :$j, item before :", images[j])
                                    if (j == i) break
                                    j++
                                }
                            }
                            // This fixed cache file serves as the fallback image and is shared
                            // across calls, so once written it is reused rather than decoded
                            // again.
                            val file = File(fragment.requireContext().cacheDir, "path1.png")
                            // Only a list that is cut down is not logged afterwards
                            val trimmed = images.size != 0 && images.size > count

                            // With no picks and an existing fallback file, the file's path is
                            // added to the incoming list and repeated; for example, count 3 yields
                            // three copies of that one path.
                            val processedList = if (images.size == 0 && file.exists()) {
                                images.add(file.getAbsolutePath())
                                val list = ArrayList<String>()
                                var k = 0
                                val limit = count - 1
                                if (k <= limit) {
                                    while (true) {
                                        // Indexing by k modulo the size cycles through the
                                        // available paths until count entries exist.
                                        list.add(images[k % images.size])
                                        if (k == limit) break
                                        k++
                                    }
                                }
                                list
                            } else {
                                val source = if (images.size != 0) {
                                    if (images.size > count) {
                                        // Too many picks are cut down to the first count; for
                                        // example, four paths with count 2 keep the first two.
                                        ArrayList(images.subList(0, count))
                                    } else {
                                        val processed = ArrayList<String>()
                                        val limit = count - 1
                                        if (0 <= limit) {
                                            var i2 = 0
                                            while (true) {
                                                // Too few picks repeat in order; for example, paths
                                                // a and b with count 3 give a, b, a. A count of 0
                                                // leaves the list empty.
                                                processed.add(images[i2 % images.size])
                                                if (i2 == limit) break
                                                i2++
                                            }
                                        }
                                        processed
                                    }
                                } else {
                                    // With no picks and no cached file, the splash drawable is
                                    // saved to the cache file first, so the later fill has one
                                    // real path to repeat.
                                    val defaultBitmap = BitmapFactory.decodeResource(fragment.resources, R.drawable.splash)
                                    Utils.saveBitmap(defaultBitmap, file)
                                    images.add(file.getAbsolutePath())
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
                                        // Logs the fitted list for comparison with the earlier
                                        // log.
                                        DebugLog.e("index :$l, item after :", processedList[l])
                                        if (l == index2) break
                                        l++
                                    }
                                }
                            }
                            // Replacing the ref's element lets the holder of the ref see the
                            // fitted list in place of the old one.
                            selectedItem.element = processedList
                        }
                        // The final list, fitted or not, is passed to the application's saveList
                        // before the editor starts.
                        MyApplication.instance2.saveList(selectedItem.element)
                        val detail = fragment.selectedDetail!!
                        // Templates typed "image_frame" open the frame editor; every other type
                        // opens the multi-image editor with the same extras.
                        val destination = if (fragment.selectedDetail?.type == "image_frame") {
                            ImageFrameFilterActivity::class.java
                        } else {
                            MultiImageFilterActivity::class.java
                        }
                        val intent2 = Intent(fragment.requireContext(), destination)
                        intent2.putExtra("json", detail.json)
                        intent2.putExtra("id", detail.id)
                        intent2.putExtra("thumb_image", detail.thumb_image)
                        intent2.putExtra("preview_url", detail.preview_url)
                        fragment.startActivity(intent2)
                    }
                }
            }
        }
    }
}
