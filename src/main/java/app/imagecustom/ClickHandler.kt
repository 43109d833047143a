/*
 * Turns one View.OnClickListener class into many screen actions. The constructor's action number
 * picks a branch in onClick, and that branch casts target to the one screen type it expects. A
 * target of another type throws ClassCastException at click time, so each listener must be built
 * with a matching pair. Branches only call into their screen or fragment: saving or returning
 * images, sharing, back navigation, rewarded ads, dialogs, player toggles and music sheets.
 */
package app.imagecustom

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity
import com.zalvovel.greetings.greetingswishes.fragments.DismissDispatcher
import com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment
import com.zalvovel.greetings.greetingswishes.fragments.SavedFilesFragment
import com.zalvovel.greetings.greetingswishes.fragments.TextEditingFragment
import com.zalvovel.greetings.greetingswishes.fragments.WallpaperFragment
import com.zalvovel.greetings.photoediting.FrameEditImageActivity
import com.zalvovel.greetings.statusMaker.activities.ImageEditingActivity
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity
import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet
import com.zalvovel.greetings.statusMaker.fragment.MusicPickCallback
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import com.zalvovel.smhubadmob.AdTestActivity
import app.filter.callbacks.MusicSelectionCallback
import app.media2.FilePathResolver
import app.photoedit.ui.InstructionDialog
import app.photoedit.ui.RewardAdListener
import ads.manager.AdManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.zalvovel.smhubadmob.AdTestRewardListener

/**
 * Click listener whose behaviour is chosen by [action]; [target] is the screen that owns the clicked view.
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {

	override fun onClick(view: View?) {
		when (action) {
			// Opens TextEditingFragment with the activity's current quote text. quoteTextView must
			// be non-null, or the !! throws.
			0 -> {
				val activity = target as CreateOwnActivity
				TextEditingFragment(activity, activity.quoteTextView!!.text.toString()).show(
					activity.supportFragmentManager,
					"edit"
				)
			}

			1 -> {
				val activity = target as ImageCustomizationActivity
				// A path containing http, which also covers https, is returned to the caller as
				// the "url" result and the activity finishes. A null or local path instead saves
				// the captured image view.
				if (!(activity.currentPath?.contains("https") == true || activity.currentPath?.contains(
						"http"
					) == true)
				) {
					val capturedBitmap = Utils.captureView(activity.binding.image)
					if (capturedBitmap == null) {
						activity.showToast("Can't save image")
						return
					}
					// The name carries the current time in milliseconds, as
					// WishMe_Photo<millis>.png, so each save normally gets a new file.
					val imageFile = Utils.getImageFile("WishMe_Photo" + System.currentTimeMillis() + ".png")
					Utils.saveBitmap(capturedBitmap, imageFile)
					// MediaScanListener receives the scan result, built with this activity and the
					// new file.
					MediaScannerConnection.scanFile(
						activity, arrayOf(imageFile.absolutePath), null,
						MediaScanListener(activity, imageFile)
					)
				} else {
					Intent().apply {
						putExtra("url", activity.currentPath)
						activity.setResult(Activity.RESULT_OK, this)
						activity.finish()
					}
				}
			}

			2 -> {
				val activity = target as ImageShowActivity
				activity.selectedId = R.id.imgFacebook
				// A URL containing http is shared with shareUrl, and any other value is loaded
				// with loadUrl. A null imageUrl does neither, though selectedId has already been
				// set.
				if (activity.imageUrl?.contains("https") == true || activity.imageUrl?.contains("http") == true) {
					activity.imageUrl?.let { activity.shareUrl(it) }
				} else {
					activity.imageUrl?.let { activity.loadUrl(it) }
				}
			}

			3 -> {
				val fragment = target as FiltersFragment
				// Without media image permission, this click does nothing.
				if (Utils.verifyMediaImagesPermissions(fragment.requireActivity())) {
					(fragment.requireActivity() as HomeActivity).showProgressIfNeeded()
					(fragment.requireActivity() as HomeActivity).progressDialog?.run {
						setCanceledOnTouchOutside(true)
					}
					// A previous share that is still active is cancelled before a new one starts,
					// so repeated clicks leave only the newest batchShare running.
					if (fragment.shareJob?.isActive == true) {
						fragment.shareJob?.cancel(null)
					}
					(fragment.requireActivity() as HomeActivity).progressDialog.setOnDismissListener(DismissDispatcher(fragment, 0))
					// GlobalScope does not end with the fragment. The job is stored in shareJob so
					// a later click can cancel it.
					// It starts only once stored, as batchShare reads it.
					fragment.shareJob = GlobalScope.launch(start = CoroutineStart.LAZY) { fragment.batchShare() }
					fragment.shareJob?.start()
				}
			}

			4 -> {
			val fragment = target as SavedFilesFragment
				// Goes back through the activity's onBackPressed.
				fragment.requireActivity().onBackPressed()
			}

			5 -> {
				val fragment = target as WallpaperFragment
				// Goes back through onBackPressedDispatcher, which runs any registered callbacks
				// before the default back handling.
				fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
			}

			6 -> {
				val activity = target as FrameEditImageActivity
				// Logs the reward click first, then shows a rewarded ad whose events go to
				// RewardAdListener.
				MyApplication.instance2.logContentSelect("FrameEditor RewardClicked")
				AdManager.getInstance().showRewarded(activity, RewardAdListener(activity))
			}

			7 -> {
				val activity = target as ImageEditingActivity
				// setLayout runs after show(), giving the dialog full width and content height;
				// window must be non-null for the !! to pass.
				InstructionDialog(activity, "edit_image").apply {
					show()
					setCancelable(true)
					window!!.setLayout(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					)
				}
			}
			8 -> {
				val activity = target as MultiImageFilterActivity
				// player.playWhenReady picks pause (true) or resume (false). With no player, one is set up
				// from videoUri. If videoUri is also null, nothing happens.
				if (activity.player?.playWhenReady == true) {
					activity.pausePlayer()
				} else if (activity.player?.playWhenReady == false) {
					activity.resumePlayer()
				} else if (activity.player == null) {
					activity.videoUri?.let { activity.setupPlayer(it) }
				}
			}

			9 -> {
				val activity = target as MusicSelectionActivity
				// Nothing happens until a track has been picked. The picked Uri is resolved to a
				// file path and stored in selectedPath, then played.
				activity.pickedUri?.let {
					activity.selectedPath = FilePathResolver.getFilePath(activity, it)
					activity.playMusic(activity.pickedUri!!)
				}
			}


			10 -> {
				val activity = target as SingleImageFilterActivity
				// Playback is paused before the sheet opens.
				activity.pausePlayback()
				// The holder exists before the sheet, so MusicSelectionCallback can be built first
				// and reach the sheet through element once it is assigned.
				val bottomSheet = Ref.ObjectRef<MusicListBottomSheet>()
				bottomSheet.element = MusicListBottomSheet(
					MusicSelectionCallback(
						activity,
						bottomSheet
					), activity.filterViewModel
				)
				bottomSheet.element.show(activity.supportFragmentManager, "category")
				MyApplication.instance2.logContentSelect("MusicSelectionBottomSheet")
			}


			11 -> {
				val activity = target as VideoEditorActivity
				// Same pause, resume or set-up choice as action 8, except that a missing player is
				// created by loadVideo.
				if (activity.player?.playWhenReady == true) {
					activity.pausePlayer()
				} else if (activity.player?.playWhenReady == false) {
					activity.resumePlayer()
				} else if (activity.player == null) {
					activity.loadVideo()
				}
			}

			12 -> {
				val activity = target as VideoPlayerPreviewActivity
				// Shares the preview's video path to a fixed package name, passing a fixed label
				// as the last argument.
				Utils.shareVideoToPackage(
					activity,
					activity.getVideoPath(),
					"com.instagram.android",
					"Instagram"
				)
			}
			13 -> {
				val sheet = target as MusicListBottomSheet
				// Closes the music sheet that owns the clicked view.
				sheet.dismiss()
			}

			14 -> {
				val fragment = target as VideoFilterFragment
				fragment.pausePlayback()
				// Typed as DialogFragment? for MusicPickCallback. As in action 10, the holder is
				// filled after the callback is created, and the sheet is shown in the fragment's
				// child manager.
				val bottomSheet = Ref.ObjectRef<DialogFragment?>()
				bottomSheet.element =
					MusicListBottomSheet(MusicPickCallback( bottomSheet, fragment
					), fragment.galleryViewModel)
				bottomSheet.element?.show(fragment.childFragmentManager, "category")
				MyApplication.instance2.logContentSelect("MusicSelectionBottomSheet")
			}

			else -> {
				(target as AdTestActivity).apply {
					// Every action number not listed above ends here, so target must then be an
					// AdTestActivity, which gets a rewarded ad with AdTestRewardListener.
					AdManager.getInstance().showRewarded(this, AdTestRewardListener(this) )
				}

			}
		}
	}
}
