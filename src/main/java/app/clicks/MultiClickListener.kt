/*
 * Routes a view click to one of twenty-one actions, chosen by the integer type fixed at
 * construction, so one listener class serves password fields, game screens, sharing, image saving
 * and picker launches across many screens. Each branch casts target to the class that branch
 * expects and calls into it. Branches share nothing but that target and application-wide
 * singletons such as the MyApplication preferences and ImagePickerConfig. Types 0 to 19 have their
 * own branches, and any other value, negative ones included, falls to the VideoFilterFragment
 * branch.
 */
package app.clicks

import android.content.Intent
import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.view.GravityCompat
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.AppUpdateActivity
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity
import com.zalvovel.greetings.greetingswishes.activities.ui.home.HomeFragment
import com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment
import com.zalvovel.greetings.greetingswishes.fragments.WallpaperViewFragment
import com.zalvovel.greetings.imagePicker.MimeType
import com.zalvovel.greetings.imagePicker.ui.detail.ui.DetailImageActivityImagePicker
import com.zalvovel.greetings.statusMaker.activities.ImageEditingActivity
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity
import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity
import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import ads.manager.AdManager
import app.clicks2.ChallengeActivity
import app.clicks2.GameActivity
import app.clicks2.MultiChallengeActivity
import app.imagepicker.ItemAdapter
import logging.DebugLog
import app.imagepicker.ui.ImagePickerHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.ContextCompat
import imageloader.ImageLoaderEngine
import logging.Logger2
import app.imagepicker.ui.ImagePickerConfig
import androidx.activity.result.ActivityResultLauncher

/** Shared click listener; [type] selects the action run on [target]. */
class MultiClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored: the action depends only on type and target, so the same
     * listener instance behaves the same on any view it is attached to.
     */
    override fun onClick(v: View) {
        // A target of the wrong class for its type throws ClassCastException at the cast. In type
        // 16, a filter section holding scale=1080:1920:force_original_aspect_ratio=... gives
        // 1080/1920 = 0.5625; times 100 that rounds to 56, and divided by 100 it is 0.56. Its
        // toInt() is 0, not -1, so the editing screen opens instead of the picker.
        when (type) {
            // Does nothing when the layout has no edit text; otherwise it empties the text and
            // refreshes the end icon so its drawable state follows the now empty field.
            0 -> { val t = target as TextInputLayout; val editText = t.editText; if (editText != null) { editText.text?.clear(); t.refreshEndIconDrawableState() } }
            // Switches between masked and plain text: an existing PasswordTransformationMethod is
            // removed, otherwise one is set. The cursor end is read before the switch and set back
            // after it; a selectionEnd of -1 means there is no cursor, so nothing is restored.
            1 -> { val t = target as TextInputLayout; val editText = t.editText; if (editText != null) { val selection = editText.selectionEnd; val hasPasswordTransformation = editText.transformationMethod is PasswordTransformationMethod; editText.transformationMethod = if (hasPasswordTransformation) null else PasswordTransformationMethod.getInstance(); if (selection >= 0) { editText.setSelection(selection) }; t.refreshEndIconDrawableState() } }
            // Flips the music flag, stores it under the "music" preference, then calls playMusic.
            // The icon shows the sound-off drawable when music is now disabled. soundButton is
            // asserted non-null, so it must be set before any click.
            2 -> { val t = target as ChallengeActivity; t.musicEnabled = !t.musicEnabled; MyApplication.instance2.putPrefBoolean("music", t.musicEnabled); MyApplication.instance2.playMusic(); t.soundButton!!.setImageResource(if (!t.musicEnabled) R.drawable.ic_sound_off else R.drawable.ic_sound_enabled) }
            // Same toggle as type 2, for MultiChallengeActivity.
            3 -> { val t = target as MultiChallengeActivity; t.musicEnabled = !t.musicEnabled; MyApplication.instance2.putPrefBoolean("music", t.musicEnabled); MyApplication.instance2.playMusic(); t.soundButton!!.setImageResource(if (!t.musicEnabled) R.drawable.ic_sound_off else R.drawable.ic_sound_enabled) }
            // Resets the round (markers cleared, score 0, count 0, counter text "10", both images
            // cleared) and dismisses the dialog before the interstitial is shown; nothing more
            // runs after the ad.
            4 -> { val t = target as GameActivity; t.pointerAdapter!!.clearPointers(); t.matchedCount = 0; t.retryCountText!!.text = "10"; t.retryCount = 0; t.primaryImage!!.clearPoints(); t.secondaryImage!!.clearPoints(); t.dialog!!.dismiss(); AdManager.getInstance().showInterstitial(t) { } }
            // Opens the store page and then finishes this screen, so it is not left on the back
            // stack.
            5 -> { val t = target as AppUpdateActivity; Utils.openPlayStore(t); t.finish() }
            // Without the image permission nothing happens. The root view is captured first, and a
            // null capture shows a toast. Otherwise the file name is folderName, then the current
            // time in milliseconds, then ".png". Progress is shown on the main thread while
            // createImage runs on the IO dispatcher.
            6 -> { val t = target as CreateOwnActivity; if (Utils.verifyMediaImagesPermissions(t)) { Utils.captureView(t.binding.root)?.let { val file = Utils.getImageFile(t.folderName + System.currentTimeMillis() + ".png"); t.showProgressIfNeeded(); CoroutineScope(Dispatchers.IO).launch { t.createImage(it, file) } } ?: t.showToast("Can't save image") } }
            // Marks Instagram as the share target. A URL containing "http", which also covers
            // "https", is shared, while any other string goes to loadUrl; a null imageUrl does
            // nothing.
            7 -> { val t = target as ImageShowActivity; t.selectedId = R.id.imgInstagram; t.imageUrl?.let { if (it.contains("https") || it.contains("http")) t.shareUrl(it) else t.loadUrl(it) } }
            // The home menu button opens the drawer. Only runs when the fragment's host is
            // HomeActivity; any exception from the drawer is logged and not rethrown.
            8 -> { val t = target as HomeFragment; if (t.requireActivity() is HomeActivity) { val r = t.requireActivity() as HomeActivity; Logger2.log("openDrawer"); try { if (!r.drawerLayout!!.isDrawerOpen(GravityCompat.START)) r.drawerLayout!!.openDrawer(GravityCompat.START) } catch (e: Exception) { Logger2.logError(e, StringBuilder("e :")) } } }
            // An active earlier job is cancelled before the new one takes its place in t.job; the
            // progress dialog can be dismissed by touching outside it.
            // The job starts only once stored, as createImage reads it.
            9 -> { val t = target as FiltersFragment; if (Utils.verifyMediaImagesPermissions(t.requireActivity())) { val r = t.requireActivity() as HomeActivity; r.showProgressIfNeeded(); (t.requireActivity() as HomeActivity).progressDialog?.setCanceledOnTouchOutside(true); if (t.job != null && t.job!!.isActive) t.job!!.cancel(); t.job = GlobalScope.launch(start = CoroutineStart.LAZY) { t.createImage() }; t.job?.start() } }
            // Goes back through the host activity's onBackPressed.
            10 -> { val t = target as WallpaperViewFragment; t.requireActivity().onBackPressed() }
            11 -> { val t = target as DetailImageActivityImagePicker; t.finishPicking() }
            // Forwards the click to the adapter's listener.
            12 -> { val t = target as ItemAdapter; t.listener.onAction() }
            // Runs only with the image permission. It configures a single-selection picker with a
            // maximum of one, passes GIF to setSelectedImages, turns the camera on and folder view
            // off, and sets the shared ImagePickerConfig title to "Select Image". It then launches
            // the picker through the activity's imageLauncher, so the pick comes back to that
            // launcher's callback.
            13 -> { val t = target as ImageEditingActivity; if (Utils.verifyMediaImagesPermissions(t)) { val builder = ImagePickerHost(t, null).initialize(ImageLoaderEngine()); builder.setSingleSelection(); builder.setMaxSelection(1); builder.setSelectedImages(arrayListOf(*arrayOf(MimeType.GIF))); builder.setSelectedImages(arrayListOf(MimeType.GIF)); builder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff")); builder.setColumnCount(Color.parseColor("#000000")); builder.setDefaultSpans(); builder.enableCamera(); builder.disableFolderView(); builder.setDoneIcon(ContextCompat.getDrawable(t, R.drawable.ic_baseline_arrow_back_24)); builder.setAllImagesTitle(); ImagePickerConfig.allImagesTitle = "Select Image"; builder.setMaxReachedMessage(); builder.setEmptyMessage(); builder.launch(t.imageLauncher as ActivityResultLauncher<Intent>) } }
            // Goes back through the dispatcher, so registered back callbacks run before the
            // activity would close.
            14 -> { val t = target as MultiImageFilterActivity; t.onBackPressedDispatcher.onBackPressed() }
            // While trimming, the click confirms the selection; otherwise it trims and saves,
            // passing true.
            15 -> { val t = target as MusicSelectionActivity; if (t.isTrimming) t.confirmSelection() else t.trimAndSave(true) }
            // Takes the aspect ratio from the scale filter of the command; -1 when none is found
            16 -> { val wc = target as SingleImageFilterActivity; val r = try { var ratio = -1.0f; for (op in wc.watermarkCommand.substringAfter("-filter_complex").substringBefore("-map").split(";")) { val d = op.substringAfter("scale=").substringBefore(":force_original_aspect_ratio="); if (d.contains(":") && d.split(":").size == 2) { val parts = d.split(":"); ratio = ((parts[0].toFloat() / parts[1].toFloat() * 100.0).roundToInt() / 100.0).toFloat(); break } }; ratio } catch (e: Exception) { Logger2.logError(e, StringBuilder("e:")); -1.0f }; if (r.toInt() != -1) { val s = Intent(wc, ImageEditingActivity::class.java); s.putExtra("ratio", r); s.putExtra("position", 0); if (MyApplication.instance2.getSavedList()!!.list.size > 0) { s.putExtra("path", MyApplication.instance2.getSavedList()!!.list[0] as String); Logger2.appendAndLog(StringBuilder("path :"), MyApplication.instance2.getSavedList()!!.list[0] as String) }; wc.skipResume = true; wc.imagePickerLauncher.launch(s); return }; if (Utils.verifyMediaImagesPermissions(wc)) { wc.pausePlayback(); val builder = ImagePickerHost(wc, null).initialize(ImageLoaderEngine()); builder.setMaxSelection(1); builder.setSelectedImages(arrayListOf(MimeType.GIF)); builder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff")); builder.setColumnCount(Color.parseColor("#000000")); builder.setDefaultSpans(); builder.enableCamera(); builder.disableFolderView(); builder.setDoneIcon(ContextCompat.getDrawable(wc, R.drawable.ic_baseline_arrow_back_24)); builder.setAllImagesTitle(); ImagePickerConfig.allImagesTitle = "Select Images"; builder.setMaxReachedMessage(); builder.setEmptyMessage(); builder.launch(wc.videoPickerLauncher) } }
            // Runs the trim command with false as its argument.
            17 -> (target as VideoEditorActivity).runTrimCommand(false)
            // The settings object held on the application is finished and its reference cleared
            // before going back, so a later click finds null and skips it.
            18 -> { val t = target as VideoPlayerPreviewActivity; val instance = MyApplication.instance; val settings = instance.settings; if (settings != null) { settings.finish(); instance.settings = null }; t.onBackPressedDispatcher.onBackPressed() }
            // Dismisses the sheet's collectionSource.
            19 -> (target as MusicListBottomSheet).collectionSource.dismiss()
            else -> { val t = target as VideoFilterFragment; if (Utils.verifyMediaVideoPermissions(t.requireActivity())) { t.pausePlayback(); t.videoPickerLauncher.launch(Intent(t.requireContext(), VideoEditorActivity::class.java)) } }
        }
    }
}
