/*
 * Routes clicks to one of fourteen actions on target, chosen by the integer type fixed at
 * construction: playback controls, sharing, closing screens, showing a fragment, and an ad shown
 * before video processing. Every branch casts target to the class its type expects. Types 0 to 12
 * have their own branches, and any other value falls to the VideoFilterFragment branch.
 */
package app.clicks

import android.view.View
import android.widget.Toast
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity
import com.zalvovel.greetings.greetingswishes.activities.PrivacyPolicyActivity
import com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment
import com.zalvovel.greetings.photoediting.FrameEditImageActivity
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment
import com.zalvovel.greetings.statusMaker.fragment.VideoPickResultHandler
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewListFragment
import com.zalvovel.greetings.utils.Utils
import ads.manager.AdActivity
import ads.manager.AdManager
import adapters.FrameGalleryAdapter
import app.clicks2.ChallengeActivity
import app.clicks2.MultiChallengeActivity
import logging.Logger2
import logging.DebugLog

/** Shared click listener; [type] selects the action run on [target]. */
class SecondaryClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    /**
     * The clicked view is not read; only type and target decide the action.
     */
    override fun onClick(v: View) {
        // A target whose class does not match its type makes the cast throw ClassCastException.
        when (type) {
            // Leaves the state change to the delegate's toggle.
            0 -> (target as IconToggleDelegate).toggle()
            // Dismisses the menu dialog before the back press leaves the screen, so the dialog is
            // not left showing.
            1 -> (target as ChallengeActivity).let { it.menuDialog.dismiss(); it.onBackPressed() }
            // Same as type 1, for MultiChallengeActivity.
            2 -> (target as MultiChallengeActivity).let { it.menuDialog.dismiss(); it.onBackPressed() }
            // Same share path as the Instagram action in MultiClickListener, but with WhatsApp as
            // the selected target.
            3 -> { val t = target as ImageShowActivity; t.selectedId = R.id.imgWhatsApp; t.imageUrl?.let { if (it.contains("https") || it.contains("http")) t.shareUrl(it) else t.loadUrl(it) } }
            4 -> (target as PrivacyPolicyActivity).finish()
            5 -> (target as VideoFilterFragment).pausePlayback()
            // With the media permission granted, the watermark is added only when no reward was
            // earned, and sharing happens either way.
            6 -> { val t = target as FrameEditImageActivity; t.saveToGallery = false; if (Utils.verifyMediaImagesPermissions(t)) { if (!t.rewardEarned) t.addWatermark(); t.shareImage() } }
            // Pauses the player, then uses the fragment manager's class name as the back-stack
            // name. If popBackStackImmediate finds that entry, it pops back to it (flag 0 keeps
            // the entry) and no new fragment is added. Otherwise the preview list, opened in
            // "multi" mode with the activity's category, replaces the container with animations
            // and is pushed under that name.
            7 -> { val t = target as MultiImageFilterActivity; t.pausePlayer(); val fragment = VideoPreviewListFragment(t, "multi", t.category); val name = t.supportFragmentManager.javaClass.name; if (!t.supportFragmentManager.popBackStackImmediate(name, 0)) with(t.supportFragmentManager.beginTransaction()) { setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit); replace(R.id.container, fragment); addToBackStack(name); commit() } }
            8 -> (target as MusicSelectionActivity).pausePreview()
            // A playing player is paused; a player that exists but is not playing is resumed; with
            // no player but a video URI, that URI is set as the source; with neither, nothing
            // happens.
            9 -> (target as SingleImageFilterActivity).let { if (it.player != null && it.player!!.isPlaying()) it.pausePlayback() else if (it.player != null && !it.player!!.isPlaying()) it.resumePlayback() else if (it.player == null && it.videoUri != null) it.setVideoSource(it.videoUri!!) }
            10 -> (target as VideoEditorActivity).pickVideo()
            // Shares the file at videoPath.
            11 -> (target as VideoPlayerPreviewActivity).let { Utils.shareVideo(it, it.videoPath) }
            // Forwards to the adapter listener's onMoreClicked.
            12 -> (target as FrameGalleryAdapter).listener.onMoreClicked()
            else -> { val t = target as VideoFilterFragment; if (!Utils.verifyMediaVideoPermissions(t.requireActivity())) { Toast.makeText(t.requireContext(), "permission not granted", Toast.LENGTH_SHORT).show() } else { DebugLog.log("videoSetUp:" + t.videoUri); if (Utils.verifyMediaVideoPermissions(t.requireActivity()) && t.videoUri != null) { AdManager.getInstance().showInterstitial(t.requireActivity() as AdActivity, VideoPickResultHandler(t)) } else Toast.makeText(t.requireContext(), if (t.videoUri != null) "Can't process" else "videoSetUp null", Toast.LENGTH_SHORT).show() } }
        }
    }
}
