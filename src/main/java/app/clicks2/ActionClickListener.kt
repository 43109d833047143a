/*
 * Routes a view tap to one screen-specific handler, chosen by an integer action code fixed at
 * construction. The listener holds a target object, which the chosen branch casts to the one type
 * it expects before calling into it: to show an ad, open settings, share, save, resume playback or
 * pop navigation. Codes 0 to 10 each have their own branch, and any other value falls to the last
 * branch. The call site must therefore pair target and action correctly, or the cast throws
 * ClassCastException.
 */
package app.clicks2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.adapters.CreateOwnAdapter
import app.dispatch.FragmentActionCallback
import app.photoedit.ui.InstructionDialog
import ads.manager.AdActivity
import ads.manager.AdManager
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity
import com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment
import com.zalvovel.greetings.photoediting.FrameEditImageActivity
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity
import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils

/**
 * target is typed Any, so its runtime type must match the cast in the branch for action; for
 * example, action 6 needs an InstructionDialog.
 */
class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The tapped view is ignored, and only action and target decide what happens; negative
        // codes or codes above 10 reach the else branch.
        when(action) {
            // Each branch uses also only for its side effects, and the returned target is
            // discarded.
            0 -> target.also {
                val activity = it as GameActivity
                val rewardedAd = AdManager.getInstance()
                // The rewarded ad request goes through the shared AdManager instance, with a
                // RewardCallback built on the same activity.
                rewardedAd.showRewarded(activity, RewardCallback(activity))
                // This is logged on every tap in this branch, right after the ad request and
                // without waiting for its outcome.
                MyApplication.instance.logContentSelect("RewardClicked")
            }
            1 -> target.also {
                (it as CreateOwnActivity).also {
                    // Open this app's system settings page
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    // The package-scheme URI built from packageName selects which app's details
                    // page the settings screen opens.
                    intent.data = Uri.fromParts("package", it.packageName, null)
                    it.startActivity(intent)
                }
            }
            2 -> target.also {
                (it as ImageShowActivity).also {
                    // selectedId is set on every tap, even when imageUrl is null and neither share
                    // path runs.
                    it.selectedId = R.id.imgShare
                    // A URL starting with "http" (which also covers "https") is shared from the web;
                    // another non-null path is shared as a file; null does nothing.
                    if (it.imageUrl?.let { link -> link.startsWith("https") } == true ||
                        it.imageUrl?.let { it1 -> it1.startsWith("http") } == true) {
                        it.imageUrl?.let { it1 -> it.shareUrl(it1) }
                    } else {
                        it.imageUrl?.let { it1 -> it.loadUrl(it1) }
                    }
                }
            }
            3 -> target.also {
                (it as CreateOwnAdapter).listener.openGallery()
            }
            4 -> target.also {
                (it as FiltersFragment).also {
                    // This yields an empty string when arguments are absent, lack the key, or hold
                    // null under "text", so the extra is never null; for example, text=null gives
                    // "".
                    val data = if (it.arguments != null) {
                        if (it.arguments?.containsKey("text") == true) {
                            if (it.arguments
                                    ?.getString("text") != null
                            ) it.arguments
                                ?.getString("text") else ""
                        } else ""
                    } else {
                        ""
                    }
                    // The intent is built before the ad and handed to FragmentActionCallback with
                    // code 1 and the fragment, instead of being started here.
                    val intent = Intent(it.requireContext(), FrameEditImageActivity::class.java)
                    intent.putExtra("text", data)
                    intent.putExtra("path", it.imagePath)
                    intent.action = "android.intent.action.EDIT"
                    intent.putExtra("url", it.filterUrl)
                    // The host activity is cast to AdActivity, so a fragment hosted by any other
                    // activity type throws here.
                    AdManager.getInstance().showInterstitial(it.requireActivity() as AdActivity,
                        FragmentActionCallback(1, it, intent))
                }
            }
            5 -> target.also {
                (it as FrameEditImageActivity).also {
                    // The flag is set before the permission check, so it stays true even when
                    // permission is missing and nothing is saved.
                    it.saveToGallery = true
                    if (Utils.verifyMediaImagesPermissions(it)) {
                        // The watermark is added only when no reward was earned and the editor
                        // exists; saveImage runs in either case.
                        if (!it.rewardEarned && it.editPhotoEditor != null) {
                            it.addWatermark()
                        }
                        it.saveImage()
                    }
                }
            }
            6 -> target.also {
                (it as InstructionDialog).dismiss()
            }
            7 -> target.also {
                (it as MultiImageFilterActivity).resumePlayer()
            }
            8 -> target.also {
                (it as MusicSelectionActivity).trimAndSave(false)
            }
            9 -> target.also {
                // The play handler shows while playback is paused; a tap resumes it.
                (it as VideoEditorActivity).resumePlayer()
            }
            10 -> target.also {
                (it as VideoPlayerPreviewActivity).also {
                    // The share is aimed at one target package, with a display label passed
                    // alongside it.
                    Utils.shareVideoToPackage(it, it.getVideoPath(), "com.facebook.katana",
                        "Facebook")
                }
            }
            else -> target.also {
                (it as VideoFilterFragment).also {
                    // Pop the current destination off the back stack, if any
                    val navController: NavController = NavHostFragment.findNavController(it)
                    // The null check on the back stack entry guards the !! on the next line, and
                    // popBackStack with inclusive true also removes the current destination
                    // itself.
                    if (navController.currentBackStackEntry != null) {
                        val node: NavDestination = navController.currentDestination!!
                        navController.popBackStack(node.id, true)
                    }
                }
            }
        }
    }
}
