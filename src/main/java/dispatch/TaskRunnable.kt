/*
 * Runs one deferred action chosen by an integer code, so one Runnable class can stand for many
 * unrelated callbacks. The constructor fixes the code, a target object and one argument, and run()
 * casts both to the types that code expects before making the call. Codes 0 to 9 each map to one
 * action: font and video-surface callbacks, player message delivery, provider collection,
 * notification analytics, Task completion and UI updates. Every other code falls through to a
 * frame update on a filter activity.
 */
package dispatch

import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.Surface
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity
import com.zalvovel.greetings.greetingswishes.fragments.FramesCollectionFragment
import com.zalvovel.greetings.photoediting.FrameEditImageActivity
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity

import ads.manager.AdActivity
import ads.manager.AdManager
import app.dispatch.CallbackAdapter
import adapters.FrameGalleryAdapter
import com.google.firebase.inject.Provider
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.firebase.messaging.MessagingAnalytics
import java.util.concurrent.Callable

import java.io.File

import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several deferred actions, selected by [type],
 * on the given [self] target with the given [param].
 */
class TaskRunnable(val type: Int, val self: Any, val param: Any) : Runnable {

    /**
     * Each branch casts self and param without checks, so pairing a type with the wrong objects
     * throws ClassCastException when the runnable runs, not when it is built.
     */
    override fun run() {
        when (type) {
            0 -> {
                val self = self as ResourcesCompat.FontCallback
                val typeface = param as Typeface
                self.onFontRetrieved(typeface)
            }

            // The inner finally marks the message processed even when handleMessage throws, so
            // anything waiting on it is released before the exception leaves this branch.
            1 -> {
                val playerMessage = param as PlayerMessage
                try {
                    // Delivers the message to its target unless it was cancelled, then marks it
                    // processed.
                    if (!playerMessage.isCanceled) {
                        try {
                            playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload)
                        } finally {
                            playerMessage.markAsProcessed(true)
                        }
                    }
                } catch (exception: ExoPlaybackException) {
                    // A playback error is logged and rethrown unchecked, so it ends run() on
                    // whatever thread executes it.
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception)
                    throw RuntimeException(exception)
                }
            }

            2 -> {
                val self = self as SphericalGLSurfaceView.VideoSurfaceListener
                val surface = param as Surface
                self.onVideoSurfaceCreated(surface)
            }

            3 -> {
                val self = self as MutableSet<Any?>
                val provider = param as Provider<*>
                var value: Any? = provider
                // Locking on the set itself keeps concurrent runs from interleaving their get()
                // and add() calls.
                synchronized(self) {
                    // Before the set is resolved the provider itself is kept, afterwards its value
                    val target: MutableSet<Any?>
                        target = self
                        value = provider.get()
                    target.add(value)
                }
            }

            4 -> {
                val intent = param as Intent
                intent.extras?.let { MessagingAnalytics.logNotificationOpen(it) }
            }

            // Tasks.await blocks until the token task finishes, so this branch must run off the
            // main thread. Any failure, including a failed token task or an interrupted wait, goes
            // into the completion source, so its Task always completes.
            5 -> {
                val self = self as FirebaseMessaging
                val taskCompletionSource = param as TaskCompletionSource<Any?>
                try {
                    taskCompletionSource.setResult(com.google.android.gms.tasks.Tasks.await(self.token))
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }

            // The Callable's result or thrown exception is forwarded to the completion source,
            // turning a blocking call into a Task result.
            6 -> {
                val self = self as Callable<*>
                val taskCompletionSource = param as TaskCompletionSource<Any?>
                try {
                    taskCompletionSource.setResult(self.call())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }

            7 -> {
                val activity = self as ImageCustomizationActivity
                activity.dismissProgress()

                // The ref's element must hold a File. Its absolute path is stored on the activity
                // before loading, so currentPath matches what the image view shows.
                val compPath = param as Ref.ObjectRef<*>
                activity.currentPath = (compPath.element as File).absolutePath
                Glide.with(activity).load(activity.currentPath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerInside()
                        .placeholder(R.drawable.loading_icon)
                        .into(activity.getBinding().image as ImageView)
            }

            8 -> {
                val fragment = self as FramesCollectionFragment
                val path = param as String
                (fragment.requireActivity() as AdActivity).dismissProgress()
                // The text falls back to an empty string when there are no arguments, no "text"
                // key, or a null value. For example, arguments holding only "url" give "".
                val fragmentText = if (fragment.arguments != null && fragment.arguments?.containsKey("text") == true) {
                    fragment.arguments?.getString("text") ?: ""
                } else {
                    ""
                }

                val intent = Intent(fragment.requireContext(), FrameEditImageActivity::class.java)
                intent.putExtra("text", fragmentText)
                intent.putExtra("path", path)
                intent.action = Intent.ACTION_EDIT
                intent.putExtra("url", fragment.frameUrl)
                // The built intent is not started here. It is handed with the fragment to
                // CallbackAdapter type 2, which the interstitial call receives as its callback.
                AdManager.getInstance().showInterstitial(fragment.requireActivity() as AdActivity, CallbackAdapter(2, fragment, intent))
            }

            9 -> {
                val recyclerView = self as RecyclerView
                val message = param as String
                Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
            }

            else -> {
                // Any type other than 0 to 9, including negative values, reaches this branch.
                val activity = self as MultiImageFilterActivity
                val compPath = param as Ref.ObjectRef<*>
                val frameGalleryAdapter: FrameGalleryAdapter = activity.getAdapter()
                val selectedFrameIndex = activity.selectedIndex
                val path = (compPath.element as File).absolutePath
                // The adapter gets the new frame path at the selected index before runVideoCommand
                // is called.
                frameGalleryAdapter.updateFrame(selectedFrameIndex, path)
                activity.runVideoCommand()
            }
        }
    }
}
