package com.zalvovel.greetings.statusMaker.fragment

import android.content.Intent
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import ads.manager.AdActivity
import greetings.callbacks.LayoutCallback
import kotlin.jvm.internal.Ref

/**
 * The music sheet's callback on the video filter screen (ClickHandler kind 14): a track picked in
 * the sheet becomes the music mixed into the video; "custom" opens the device's music picker.
 * The sheet is read from the ref at call time, after it has been built.
 */
class MusicPickCallback(
    private val sheet: Ref.ObjectRef<DialogFragment?>,
    private val fragment: VideoFilterFragment
) : LayoutCallback {

    override fun addView(linearLayout: LinearLayout) {
        (fragment.requireActivity() as AdActivity).loadNativeAd(linearLayout)
    }

    override fun showText(text: String) {
        sheet.element?.dismiss()
        fragment.musicPath = text
    }

    override fun dismiss() {
        sheet.element?.dismiss()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "audio/mpeg"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        fragment.musicPickerLauncher.launch(intent)
    }
}
