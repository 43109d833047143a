/*
 * Handles the item actions a greeting list triggers through GreetingsCallback: opening an editor
 * or viewer, copying or sending text, and fetching an item's image with PRDownloader to send it,
 * save it to device storage or hand its path to a listener. Each download method builds a request,
 * attaches listeners, stores it in the shared downloader field and reacts in an
 * OnDownloadListener. That listener always dismisses progress first, on both completion and error.
 * Saved files are recorded through the view model, which onCreate must set before any of these
 * methods run.
 */
package app.imagecustom

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.media2.ActivityIntentLauncher
import app.callbacks.CallbackHandler
import app.callbacks.CursorConverter
import app.callbacks.ResultCallback
import app.callback.DispatchListener
import app.callback.TaskCallback
import events.EventCallback
import actions.ActivityCallback
import app.entities.SavedFile
import app.entities.RecentFile
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Status
import com.downloader.request.DownloadRequest
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity
import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import com.zalvovel.greetings.utils.Utils
import ads.manager.AdManager
import ads.manager.AdActivity
import greetings.callbacks.GreetingsCallback
import selection.ImagePathListener
import viewmodels.ExerciseListViewModel
import splash.ActionHandler
import logging.Logger2
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Shared actions on greeting items: sharing, copying, downloading and saving them.
 */
abstract  class BaseImageActivity : AdActivity(),
    GreetingsCallback {

    /**
     * Set in onCreate. onItemDeleted and shareView write RecentFile and SavedFile rows through it,
     * so calling them before onCreate throws, because the property is lateinit.
     */
    lateinit var mContentListViewModel: ExerciseListViewModel

    /**
     * Holds the latest download request. Each download method replaces it, and onSaveImage reads
     * its status to refuse a second start while it is RUNNING.
     */
    var downloader: DownloadRequest? = null
    @JvmField
    var downloadedFile: File?=null

    companion object {
        const val NONE = 0

    }

    /**
     * Opens CreateOwnActivity with the given string under the "text" extra.
     */
    final override fun onFontSelected(data: String) {
        val intent = Intent(this, CreateOwnActivity::class.java)
        intent.putExtra("text", data)
        startActivity(intent)
    }

    /**
     * Puts the text on the clipboard with the label "quotes" and confirms with a toast.
     */
    final override fun onTextChanged(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("quotes", text)
        if (clip == null)
            return
        clipboard.setPrimaryClip(clip)
        showToast("Copied to Clipboard")

    }

    /**
     * The chooser is not started here. An ActivityIntentLauncher wrapping it is handed to
     * showInterstitial instead of calling startActivity directly.
     */
    final override fun onTextSelected(text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)

        val chooserIntent = Intent.createChooser(shareIntent, "Share Text")
        AdManager.getInstance().showInterstitial(this, ActivityIntentLauncher(this, chooserIntent))
    }

    /**
     * Opens ImageShowActivity with the item's link as the "url" extra. Unlike the other handlers,
     * this one stays open for subclasses to override.
     */
    override fun onItemEdited(item: GreetingCard) {
        val intent = Intent(this, ImageShowActivity::class.java)
        intent.putExtra("url", item.link)
        startActivity(intent)
    }

    final override fun onItemFavorited(item: GreetingCard) {
        // Any link containing the substring gif anywhere picks the gif extension. For example,
        // .../card.gif gives temp.gif and .../card.jpg gives temp.png.
        val extension = if (item.link.contains("gif")) "gif" else "png"

        // onItemShared and onSaveImage reuse the same cache name, and shareView reuses it for png.
        // So a download lands where another action's copy may sit; here the old copy is deleted
        // first.
        val tempFile = File(cacheDir, "temp.$extension")
        if (tempFile.exists())
            tempFile.delete()

        val request = PRDownloader.download(item.link, tempFile.parent, tempFile.name)
        // run returns this, so downloader holds the built request after its start, pause and
        // cancel listeners are attached.
        downloader = request.build().run {
            setOnStartOrResumeListener(DispatchListener(
                this@BaseImageActivity, 6
            ))
            setOnPauseListener(ActivityPauseListener(this@BaseImageActivity))
            setOnCancelListener(CallbackHandler(
                this@BaseImageActivity,5
            ))
            this
        }
        progressDialog.setMessage("Please Wait")

        // On completion the cached file's absolute path goes to Utils.shareToWhatsApp. Any error
        // only shows a toast.
        downloader?.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                dismissProgress()
                Utils.shareToWhatsApp(this@BaseImageActivity, tempFile.absolutePath)
            }

            override fun onError(error: Error?) {
                dismissProgress()
                Toast.makeText(this@BaseImageActivity, "Something went wrong", Toast.LENGTH_SHORT)
                    .show()
            }

        })
    }

    /**
     * Same download flow as onItemFavorited, but it also shows the progress dialog and passes the
     * finished file to Utils.shareGifWithText.
     */
    final override fun onItemShared(item: GreetingCard) {
        val extension = if (item.link.contains("gif")) "gif" else "png"

        val tempFile = File(cacheDir, "temp.$extension")
        if (tempFile.exists())
            tempFile.delete()

        val request = PRDownloader.download(item.link, tempFile.parent, tempFile.name)
        downloader = request.build().run {
            setOnStartOrResumeListener(CursorConverter(11))
            setOnPauseListener(EventCallback(6))
            setOnCancelListener(ActivityCallback(this@BaseImageActivity, 11))
            this
        }
        showProgressIfNeeded()
        progressDialog.setMessage("Please Wait")

        downloader?.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                dismissProgress()
                Utils.shareGifWithText(this@BaseImageActivity, tempFile.absolutePath)
            }

            override fun onError(error: Error?) {
                dismissProgress()
                Toast.makeText(this@BaseImageActivity, "Something went wrong", Toast.LENGTH_SHORT)
                    .show()
            }

        })

    }

    /**
     * Requires media image permission. Without it, the user is asked to allow it and try again,
     * and nothing is fetched.
     */
    final override fun onItemDeleted(item: GreetingCard) {
        if(!Utils.verifyMediaImagesPermissions(this)){
            Toast.makeText(this, "allow permission and try again", Toast.LENGTH_SHORT).show()
            return
        }
        // The name is item.name. For example, "card.png" gives "card.png".
        downloadedFile = Utils.getImageFile(item.name)
        // A file that already exists under that name is opened in ImageShowActivity instead, so a
        // second tap does not fetch the same name again.
        if (!downloadedFile!!.exists()) {
            showSnackbar("Downloading...")
            Logger2.log("saveClicked path:" + downloadedFile?.absolutePath)
            val request = PRDownloader.download(item.link, downloadedFile?.parent, downloadedFile?.name)
            downloader = request.build().run {
                setOnStartOrResumeListener(TaskCallback(10))
                setOnPauseListener(ActionHandler(11))
                setOnCancelListener(MusicDownloadListener(this@BaseImageActivity))
                // Only this download and the one in onSaveImage attach a progress listener.
                setOnProgressListener(DownloadProgressListener(
                    this@BaseImageActivity
                ))
                this
            }
            showProgressIfNeeded()
            downloader?.start(object : OnDownloadListener {
                // After the download finishes, the file is recorded twice with id 0: once as a
                // RecentFile and once as a SavedFile with false. An interstitial is then shown
                // with MusicDownloadListener as its listener.
                override fun onDownloadComplete() {
                    dismissProgress()
                    downloadedFile?.let {
                        mContentListViewModel.saveExerciseItem(RecentFile(0, downloadedFile?.absolutePath))
                        mContentListViewModel.saveExercise(
                            SavedFile(
                                0,
                                downloadedFile?.absolutePath,
                                false
                            )
                        )

                        AdManager.getInstance()
                            .showInterstitial(
                                this@BaseImageActivity,
                                MusicDownloadListener(this@BaseImageActivity)
                            )
                    }
                }

                override fun onError(error: Error?) {
                    dismissProgress()
                    Toast.makeText(
                        this@BaseImageActivity,
                        "Something went wrong",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            })

        } else {
            val intent = Intent(this, ImageShowActivity::class.java)
            intent.putExtra("url", downloadedFile?.absolutePath)
            startActivity(intent)
            showSnackbar("Already downloaded")
        }
    }
    /**
     * Only one request may run at a time. If the stored downloader is still RUNNING, this returns
     * with a toast and the earlier request keeps going.
     */
    final override fun onSaveImage(category: String, path: String, pathListener: actions.ActionHandler?) {
        if (downloader?.status == Status.RUNNING) {
            showToast("Already Running")
            return
        }
        // The extension follows the same gif-substring rule as the item handlers, applied to the
        // path argument.
        val extension = if (path.contains("gif")) "gif" else "png"
        val tempFile = File(cacheDir, "temp.$extension")
        val request = PRDownloader.download(path, tempFile.parent, tempFile.name)
        downloader = request.build().run {
            setOnStartOrResumeListener(ActionHandler(12))
            setOnPauseListener { }
            setOnCancelListener(DownloadProgressListener(
                this@BaseImageActivity
            ))
            setOnProgressListener(ResultCallback(this@BaseImageActivity,6))
            this
        }
        showProgressIfNeeded()

        downloader?.start(object : OnDownloadListener {
            override fun onDownloadComplete() {

                dismissProgress()
                // This local path shadows the path parameter and points at the cached file.
                // pathListener receives it together with category; a null listener only leads to a
                // log line.
                val path = tempFile.absolutePath
                if(pathListener!=null) {
                    Logger2.log("singleImagePathListener not null")
                    pathListener.onItemSelected(category, path)
                }else{
                    Logger2.log("singleImagePathListener null")
                }
            }

            override fun onError(error: Error?) {
                dismissProgress()
                Toast.makeText(this@BaseImageActivity, "Something went wrong", Toast.LENGTH_SHORT)
                    .show()
            }

        })

    }
    /**
     * Must run before any method that uses mContentListViewModel. ViewModelProvider scopes the
     * model to this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentListViewModel = ViewModelProvider(this)[ExerciseListViewModel::class.java]
        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Renders the view to a bitmap and writes it as PNG to cacheDir/temp.png. It then asks the
     * media scanner to index the file and records it as a RecentFile.
     */
    open fun shareView(view: View) {
        val file = File(cacheDir, "temp.png")
        val bitmap = Utils.captureView(view)
        // captureView can return null. In that case the user sees a toast and no file is touched.
        if (bitmap == null) {
            showToast("Can't save image")
            return
        }
        try {
            val out: OutputStream
            // createNewFile runs only for a missing file; FileOutputStream truncates an existing
            // file when it opens it.
            if (!file.exists()) {
                file.createNewFile()
            }
            out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()
            Logger2.log("Image Saved! at ${file.absolutePath}")
            // ScanResultHandler receives the scan callback, built with this activity and the
            // written file.
            MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, ScanResultHandler(0, this, file))
            mContentListViewModel.saveExerciseItem(RecentFile(0, file.absolutePath))
        } catch (e: Exception) {
            file.delete()
            Logger2.log("Exception :${e.localizedMessage}")
            e.printStackTrace()
        }
    }

}
