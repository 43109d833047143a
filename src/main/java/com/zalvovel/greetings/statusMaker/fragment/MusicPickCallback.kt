package com.zalvovel.greetings.statusMaker.fragment

import ads.manager.AdActivity
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import greetings.callbacks.LayoutCallback
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * The music sheet's callback on the video filter screen: a picked track is downloaded into the
 * cache and becomes the screen's music; the sheet's native ad row goes to the host activity.
 */
class MusicPickCallback(
    private val bottomSheet: Ref.ObjectRef<DialogFragment?>,
    private val fragment: VideoFilterFragment
) : LayoutCallback {

    override fun addView(linearLayout: LinearLayout) {
        (fragment.requireActivity() as AdActivity).loadNativeAd(linearLayout)
    }

    override fun showText(text: String) {
        bottomSheet.element?.dismiss()
        val dir = fragment.requireContext().cacheDir.absolutePath
        PRDownloader.download(text, dir, "tempMusic.mp3").build().start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                fragment.musicPath = File(dir, "tempMusic.mp3").absolutePath
            }

            override fun onError(error: Error?) {
                Toast.makeText(fragment.requireContext(), "Download failed", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun dismiss() {
        bottomSheet.element?.dismiss()
    }
}
