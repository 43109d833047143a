/*
 * Lists filter templates from a paged remote API, turns a chosen template's JSON into an
 * AnimationModel, downloads its asset files into the cache, and renders the input video with
 * mobile-ffmpeg before playing the result in ExoPlayer. Selection flows from the list observer
 * through onVideoPreviewSelected, the detail observer and onDetailSelected into startDownload,
 * which fetches assets one after another and saves each local path in preferences. buildCommand
 * reads those saved paths back, so it must run only after the downloads finish. Rendering reports
 * through the shared commandCallback; onVideoPrepared starts a second FFmpeg pass in mixMusic when
 * musicPath is set, whose onSuccess plays the mixed file.
 */
package com.zalvovel.greetings.statusMaker.fragment

import adapter.VideoFilterCollectionAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import binding.PlayerScreenBinding
import binding.VideoProgressDialogBinding
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.bumptech.glide.Glide
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.PRDownloader
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.gson.Gson
import com.zalvovel.greetings.R
import com.zalvovel.greetings.helpers.Resource
import com.zalvovel.greetings.statusMaker.data.animations.AnimationModel
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.utils.Utils
import app.callbacks2.VideoPreviewListener
import logging.DebugLog
import app.media2.EndlessScrollListener
import viewmodels.StatusMediaViewModel
import viewmodels.VideoCollectionViewModel
import java.io.File

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import ads.manager.AdActivity
import android.widget.ProgressBar
import com.downloader.request.DownloadRequest
import app.viewmodel.DatabaseViewModel
import processing.CommandCallback
import app.greetings.callbacks.VideoListFirstCallback
import app.clicks.SecondaryClickListener
import app.clicks.MultiClickListener
import app.callback.DispatchListener

/**
 * Hosts the template list, the progress dialogs and the player, and acts as list click target,
 * detail listener and ExoPlayer listener at once.
 */
class VideoFilterFragment : BaseFragment(), VideoPreviewListFragment.VideoDetailListener,
    Player.Listener, VideoPreviewListener {

    lateinit var binding: PlayerScreenBinding
    /**
     * Template now in use; null until one comes from the "json" argument or a detail response, and
     * startDownload does nothing while it is null.
     */
    private var animationModel: AnimationModel? = null
    /**
     * Last tapped list item; detail responses whose id differs from it are ignored.
     */
    private var selectedItem: VideoPreviewListItem? = null
    /**
     * Row offset of the page last requested; 0 means the next list result replaces the list
     * instead of extending it.
     */
    private var pageOffset = 0
    @JvmField var lastFilterPath: String? = null
    @JvmField var player: ExoPlayer? = null
    @JvmField var inputPath: String? = null
    /**
     * Output file that onVideoPrepared scans, plays or hands to mixMusic; set to cache/output.mp4
     * in onViewCreated and replaced by downloadFile.
     */
    private lateinit var videoPath: String
    /**
     * Template preview played when there is no input video to render.
     */
    @JvmField var previewUrl: String? = ""
    /**
     * Audio to mix in after rendering; set by the music picker or by a downloaded asset whose path
     * is "music".
     */
    @JvmField var musicPath: String? = null
    /**
     * Download in flight, cancelled when the asset dialog is dismissed.
     */
    @JvmField var downloadTask: DownloadRequest? = null
    // the last asset download dialog shown
    @JvmField var downloadDialog: AlertDialog? = null
    /**
     * Position in animationModel.assets of the asset being downloaded; reset to 0 on every
     * startDownload call.
     */
    private var assetIndex = 0
    /**
     * Last URI given to preparePlayer, used by resumePlayback to rebuild a released player.
     */
    @JvmField var videoUri: String? = null
    /**
     * Id of the running FFmpeg execution, cleared when its completion callback runs or when
     * cancelCommand cancels it.
     */
    private var commandId: Long? = null
    /**
     * Receives FFmpeg progress and results; replaced by each render flow and cleared on destroy,
     * so results arriving afterwards go nowhere.
     */
    @JvmField var commandCallback: CommandCallback? = null
    var galleryViewModel: VideoCollectionViewModel? = null
    private lateinit var homeViewModel: StatusMediaViewModel

    // Durations are in milliseconds
    @JvmField var videoDuration = 1000
    /**
     * FFmpeg command template from the model's commandWm; its placeholders are filled by
     * buildCommand.
     */
    @JvmField var watermarkCommand = ""
    /**
     * Music length in milliseconds, refreshed from the file's metadata in mixMusic.
     */
    private var musicDuration = 10000
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment reaches the created state.
     */
    val videoPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The trimmer's answer: its "video" becomes the input and is rendered (DispatchListener's default branch)
        DispatchListener(this, 12).onActivityResult(result)
    }
    /**
     * Copies the picked audio into the cache and keeps that copy's path as musicPath, so the next
     * render is followed by a music mix.
     */
    val musicPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The toast appears only when the result carries no URI; a failed copy leaves
            // musicPath null without a message.
            result.data?.data?.let { uri ->
                musicPath = copyToCache(uri)
            } ?: Toast.makeText(requireContext(), "No music file selected", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Page number of the first list page loaded.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        binding = PlayerScreenBinding.inflate(layoutInflater, null, false)
        // Activity-scoped, so the list and detail LiveData are shared with other fragments of the
        // same activity.
        val activityViewModel: ViewModelProvider = ViewModelProvider(requireActivity())
        homeViewModel = activityViewModel.get(StatusMediaViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(this).get(DatabaseViewModel::class.java)
        galleryViewModel =
            ViewModelProvider(this).get(VideoCollectionViewModel::class.java)

        // Ensures a watermark PNG exists in the cache and that the "watermark_path" preference
        // points at it, since buildCommand substitutes that preference into the command.
        val watermarkFile = File(requireContext().cacheDir.absolutePath, "watermark_path.png")
        val savedWatermark = MyApplication.getInstance().getPreferenceString("watermark_path")
        // The preference is rewritten if it is missing or empty or the file is gone; the bitmap is
        // written again only when the file itself is missing.
        if (savedWatermark == null || savedWatermark.isEmpty() || !watermarkFile.exists()) {
            if (!watermarkFile.exists()) {
                Utils.saveBitmap(
                    BitmapFactory.decodeResource(resources, R.drawable.watermark),
                    watermarkFile
                )
            }
            MyApplication.getInstance()
                .putPrefString("watermark_path", watermarkFile.absolutePath)
        }

        // A tap on the player area outside the video surface reruns the whole download and render
        // flow for the current template.
        binding.playerView.setOnClickListener { startDownload() }
        // The preview URL argument is optional; without it previewUrl stays as initialised.
        if (arguments?.containsKey("preview_url") == true) {
            previewUrl = arguments?.getString("preview_url")
        }
        binding.iconOne.setOnClickListener { requireActivity().onBackPressed() }
        // Lets the user pick an MP3 through the system picker; the result arrives in
        // musicPickerLauncher.
        binding.primaryCard.setOnClickListener {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "audio/mpeg"
                addCategory(Intent.CATEGORY_OPENABLE)
            }.also {
                musicPickerLauncher.launch(it)
            }
        }
        // Another video: picked and trimmed in VideoEditorActivity, whose answer comes to videoPickerLauncher
        binding.secondaryCard.setOnClickListener(MultiClickListener(this, 20))
        // Save: the interstitial, then VideoPickResultHandler copies the result to Downloads
        binding.tertiaryCard.setOnClickListener(SecondaryClickListener(this, 13))
        // Overlay play button; resumePlayback also rebuilds the player if it was released.
        binding.iconTwo.setOnClickListener { resumePlayback() }

        // Output path stored in the "video_path" preference, which buildCommand substitutes for
        // the template's "video_path" placeholder.
        videoPath = File(requireContext().cacheDir, "output.mp4").absolutePath
        MyApplication.getInstance().putPrefString("video_path", videoPath)

        // Input video from the arguments, also stored under "filterVideopath1".
        if (arguments != null && arguments?.containsKey("path") == true) {
            val path = arguments?.getString("path")
            inputPath = path
            MyApplication.getInstance().putPrefString("filterVideopath1", path)
        }
        // A tap on the video surface itself only pauses playback.
        binding.playerView.videoSurfaceView?.setOnClickListener { pausePlayback() }
        // Starts empty; the list observer below fills the adapter's items in place.
        binding.recyclerView.adapter =
            VideoFilterCollectionAdapter(
                ArrayList<VideoPreviewListItem>(),
                this,
                requireContext()
            )

        // Drops observers this view lifecycle owner already holds so the observer below is not
        // attached twice.
        if (homeViewModel.videoPreviewLive?.hasObservers() == true) {
            homeViewModel.videoPreviewLive?.removeObservers(viewLifecycleOwner)
        }
        // Any result that is not a non-empty success shows the empty-box image on the caption,
        // including later empty pages.
        homeViewModel.videoPreviewLive?.observe(viewLifecycleOwner) { resource ->
            val data = resource.data
            if (resource.status == Resource.Status.SUCCESS && data != null && data.isNotEmpty()) {
                val adapter = binding.recyclerView.adapter
                if (adapter is VideoFilterCollectionAdapter) {
                    val items = adapter.items
                    // First page: clears existing rows and, when no template came in the
                    // arguments, selects the first item so a detail request starts at once.
                    if (pageOffset == 0) {
                        val size = items.size
                        if (size != 0) {
                            items.clear()
                            adapter.notifyRemoved(size)
                        }
                        if (data.isNotEmpty() && animationModel == null) {
                            onVideoPreviewSelected(data[0])
                        }
                    }
                    items.addAll(data)
                    // Passes the range of the appended rows; with 10 rows already present and 10
                    // new ones the call gets (10, 20).
                    adapter.notifyInserted(items.size - data.size, items.size)
                }
            } else {
                binding.captionView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.empty_box,
                    0,
                    0
                )
            }
        }

        if (homeViewModel.videoDetailLive?.hasObservers() == true) {
            homeViewModel.videoDetailLive?.removeObservers(viewLifecycleOwner)
        }
        // Every detail response hides the progress shown by onVideoPreviewSelected, whether it
        // succeeded or not.
        homeViewModel.videoDetailLive?.observe(viewLifecycleOwner) { resource ->
            (requireActivity() as AdActivity).dismissProgress()
            val data = resource.data
            // Only the first detail entry is used, and only while an item is selected.
            if (resource.status == Resource.Status.SUCCESS && data != null && data.isNotEmpty() && selectedItem != null) {
                val detail = data[0]
                val item = selectedItem
                // A stale response for an item the user has since moved away from is dropped here.
                if (item != null && detail.id == item.id) {
                    onDetailSelected(detail)
                }
            } else {
                binding.captionView.text = "No data found"
                binding.captionView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.empty_box,
                    0,
                    0
                )
            }
        }

        val args = arguments
        // A template passed as JSON makes the back icon visible and starts downloading its assets
        // immediately.
        if (args != null && args.containsKey("json") && arguments?.getString("json") != null) {
            val json = arguments?.getString("json")
            if (json != null && json.isNotEmpty()) {
                binding.iconOne.visibility = View.VISIBLE
                animationModel =
                    Gson().fromJson(arguments?.getString("json"), AnimationModel::class.java)
                DebugLog.d("fromJson " + Gson().toJson(animationModel))
                watermarkCommand = animationModel?.commandWm.toString()
                val myMediaController = MediaController(requireContext())
                myMediaController.setAnchorView(binding.playerView)
                startDownload()
            } else {
                binding.iconOne.visibility = View.INVISIBLE
            }
        } else {
            binding.iconOne.visibility = View.INVISIBLE
        }
        // Loads further pages as the list nears its end; the page number given to onLoadMore
        // becomes the row offset in loadPreviewList.
        val endlessScrollListener =
            object : EndlessScrollListener(binding.recyclerView.layoutManager) {
                override fun onLoadMore(page: Int): Boolean {
                    loadPreviewList(page)
                    return true
                }
            }
        binding.recyclerView.addOnScrollListener(endlessScrollListener)
        // Shows the caption only while the adapter has no rows, checked after each layout change.
        binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.captionView.visibility =
                if ((binding.recyclerView.adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
        }
        // First page, offset 0, which makes the list observer replace the list.
        loadPreviewList(DEFAULT_INDEX)
    }

    /**
     * Starts the flow for animationModel: downloads each asset in order, then renders the input
     * video, or plays the preview if there is no input.
     */
    fun startDownload() {
        assetIndex = 0
        if (animationModel == null) return
        // A template without assets needs no download; it is rendered right away, or, without an
        // input video, the preview plays and the user is asked to pick one.
        if (animationModel?.assets?.isEmpty() == true) {
            if (inputPath == null) {
                val url = previewUrl ?: videoUri
                if (url != null) {
                    preparePlayer(url)
                }
                Toast.makeText(requireContext(), "Please select any video", Toast.LENGTH_SHORT)
                    .show()
            } else {
                showRenderDialog(buildCommand(watermarkCommand))
            }
            return
        }

        // The same dialog serves the downloads and then the render; its handlers are swapped once
        // the last asset is done.
        val builder = AlertDialog.Builder(requireContext(), R.style.CustomDialog)
        val dialogBinding = VideoProgressDialogBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.progressLayout)
        val dialog = builder.create()
        downloadDialog = dialog
        dialogBinding.rootLayout.setOnClickListener { dialog.dismiss() }
        // Dismissing the dialog during downloads cancels the active request.
        dialog.setOnDismissListener { downloadTask?.cancel() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        (dialogBinding.progressBar as ProgressBar).progress = 0
        // Shows the total before the current index; the first of 3 assets reads "3/1".
        dialogBinding.exitMessage.text =
            "Please wait while we are downloading... ${animationModel?.assets?.size}/${assetIndex + 1}"
        dialogBinding.progressText.text = String.format("%d", 0) + "%"

        // Files are resolved inside the cache directory; a name that resolves outside it stops the
        // flow with a toast.
        val firstFile = assetFile(requireContext().cacheDir, animationModel?.assets?.get(assetIndex)!!.name)
        if (firstFile == null) {
            dialog.dismiss()
            Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
            return
        }
        // Captured by the listener below and swapped to the next file for each asset, so
        // onDownloadComplete records the right path.
        var downloadedFile: File = firstFile
        val task = PRDownloader.download(
            animationModel?.assets!![assetIndex].url,
            firstFile.parent,
            firstFile.name
        ).build()
        downloadTask = task
        // Converts bytes to a percentage; 512000 of 2048000 bytes gives 25, and an unknown total
        // of 0 shows 0 instead of dividing by zero.
        val progressListener = OnProgressListener { progress ->
            val percent = if (progress.totalBytes > 0) {
                (progress.currentBytes * 100 / progress.totalBytes).toInt()
            } else {
                0
            }
            (dialogBinding.progressBar as ProgressBar).progress = percent
            dialogBinding.progressText.text = String.format("%d", percent) + "%"
        }
        task.setOnStartOrResumeListener { }
            .setOnPauseListener { }
            .setOnCancelListener { downloadTask = null }
            .setOnProgressListener(progressListener)
        // This listener object is passed again to each following download, so assets are fetched
        // strictly one after another.
        task.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                // Saved under "filterVideo" plus the asset's path, the key buildCommand and
                // mixMusic read back to fill that placeholder.
                val assetPath = animationModel?.assets?.get(assetIndex)?.path
                MyApplication.getInstance().putPrefString(
                    "filterVideo" + assetPath,
                    downloadedFile.absolutePath
                )
                DebugLog.d("downloaded key :" + assetPath + " savedPath :\"" + downloadedFile.absolutePath + '"')
                // An asset with the path "music" becomes the mix track, so the render is followed
                // by mixMusic.
                if (assetPath == "music") {
                    musicPath = downloadedFile.absolutePath
                }
                (dialogBinding.progressBar as ProgressBar).progress = 0
                dialogBinding.progressText.text = String.format("%d", 0) + "%"
                assetIndex++
                if (assetIndex < animationModel?.assets?.size!!) {
                    val nextFile = assetFile(
                        requireContext().cacheDir,
                        animationModel?.assets!![assetIndex].name
                    )
                    if (nextFile == null) {
                        dialog.dismiss()
                        Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
                        return
                    }
                    downloadedFile = nextFile
                    downloadTask = PRDownloader.download(
                        animationModel?.assets!![assetIndex].url,
                        nextFile.parent,
                        nextFile.name
                    ).build()
                    dialogBinding.exitMessage.text =
                        "Please wait while we are processing... ${animationModel?.assets!!.size}/${assetIndex + 1}"
                    downloadTask?.setOnCancelListener { downloadTask = null }
                    downloadTask?.setOnProgressListener(progressListener)
                    downloadTask?.start(this)
                } else {
                    // All assets are in but there is no input video, so only the preview is
                    // played.
                    if (inputPath == null) {
                        dialog.dismiss()
                        previewUrl?.let { preparePlayer(it) }
                        return
                    }
                    // Built only now, because it reads the asset paths saved during the downloads.
                    val cmd = buildCommand(watermarkCommand)
                    pausePlayback()
                    // From here dismissing or tapping the dialog cancels the FFmpeg run instead of
                    // a download.
                    dialogBinding.rootLayout.setOnClickListener {
                        cancelCommand()
                        dialog.dismiss()
                    }
                    dialog.setOnDismissListener { cancelCommand() }
                    (dialogBinding.progressBar as ProgressBar).progress = 0
                    dialogBinding.exitMessage.text = "Please wait while we are processing..."
                    dialogBinding.progressText.text = String.format("%d", 0) + "%"

                    // Two-stage result handling: onVideoPrepared ends the first pass and, if
                    // musicPath is set, starts mixMusic, whose onSuccess plays the mixed file.
                    commandCallback = object : CommandCallback {

                        override fun onVideoPrepared() {
                            DebugLog.d("onVideoPrepared musicPath:$musicPath")
                            if (musicPath != null) {
                                mixMusic(videoPath, musicPath!!)
                            } else {
                                dialog.dismiss()
                                DebugLog.d("Async command execution completed successfully.")
                                Utils.scanMediaFile(requireContext(), videoPath)
                                preparePlayer(videoPath)
                            }
                        }

                        override fun onSuccess(new: String) {
                            dialog.dismiss()
                            DebugLog.d("Async command execution completed successfully.")
                            Utils.scanMediaFile(requireContext(), new)
                            preparePlayer(new)
                        }

                        override fun onFailure(returnCode: Int) {
                            dialogBinding.exitMessage.text = String.format(
                                "Process failed with returnCode=%d.",
                                returnCode
                            )
                            dialogBinding.rootLayout.setOnClickListener { dialog.dismiss() }
                        }

                        // Values of 100 or more are not shown, so the bar stays below full until a
                        // result callback closes the dialog.
                        override fun onProgress(it: Int) {
                            if (it < 100) {
                                (dialogBinding.progressBar as ProgressBar).progress = it
                                dialogBinding.progressText.text =
                                    String.format("%d", it) + "%"
                            }
                        }

                        override fun onStopped() {
                            dialogBinding.exitMessage.text = "Process has stopped"
                            dialogBinding.rootLayout.setOnClickListener { dialog.dismiss() }
                        }
                    }
                    startRendering(cmd)
                }
            }

            // A failed asset download ends the whole flow; no later asset is fetched.
            override fun onError(error: com.downloader.Error?) {
                dialog.dismiss()
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Returns the canonical file for name under dir, or null if it resolves anywhere else; "a.mp4"
     * passes, while "../a.mp4" leaves the directory and yields null.
     */
    private fun assetFile(dir: File, name: String?): File? {
        val base = dir.canonicalFile
        val file = File(base, name).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

    /**
     * Copies the content URI into cache/picked_music.mp3, overwriting any earlier pick; returns
     * null if the stream cannot be opened or the copy throws.
     */
    private fun copyToCache(uri: Uri): String? = try {
        val file = File(requireContext().cacheDir, "picked_music.mp3")
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            file.absolutePath
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Requests 10 rows per page starting at page × 10, so page 2 sends "limit 20,10"; the response
     * goes to VideoListFirstCallback.
     */
    fun loadPreviewList(page: Int) {
        pageOffset = page * 10
        val repository = homeViewModel.mediaRepo
        val query = String.format(
            "type='%s' and isVideoFilter=%b limit %d,%d",
            "filter",
            true,
            pageOffset,
            10
        )
        repository.api.fetchVideoPreviews("api/video_preview_list.php", query)
            .enqueue(VideoListFirstCallback(repository))
    }

    /**
     * Fills the FFmpeg template s with real paths and durations; the asset paths must already be
     * saved by startDownload.
     */
    fun buildCommand(s: String): String {
        if (animationModel == null) Toast.makeText(
            requireContext(),
            "select feature",
            Toast.LENGTH_SHORT
        ).show()

        var cmds: String = s

        // Each asset's path is a placeholder replaced at every occurrence by its quoted saved
        // file, so "path2" saved as /cache/frame.png becomes "/cache/frame.png" in quotes.
        for (asset in animationModel?.assets!!) {
            val savedPath = MyApplication.getInstance().getPreferenceString("filterVideo" + asset.path)
            DebugLog.d("key :" + asset.path + " savedPath :\"" + savedPath + "\"")
            cmds = cmds.replace(asset.path, "\"" + savedPath + "\"")
        }
        // Templates without assets refer to the input video as "path1".
        if (animationModel?.assets?.isEmpty() == true) {
            cmds = cmds.replace("path1", "\"" + inputPath + "\"")
        }

        // Scales the input's duration by the template's durationFactor; 12000 ms with a factor of
        // 1.5 gives 18000. If reading fails, videoDuration keeps its previous value.
        try {
            val uri = Uri.parse(inputPath)
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(requireContext(), uri)
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()
            if (time != null) {
                videoDuration = (time.toFloat() * animationModel?.durationFactor!!).toInt()
                DebugLog.d("video path duration: $videoDuration, actual:${time.toFloat()}")
            }
        } catch (e: Exception) {
            DebugLog.d("error in fetching duration :" + e.message)
        }
        val wmPath = MyApplication.getInstance().getPreferenceString("watermark_path")
        cmds = cmds.replace("watermark_path", wmPath)
        cmds = cmds.replace("video_path", MyApplication.getInstance().getPreferenceString("video_path"))
        // Whole seconds, truncated: 18000 or 18999 ms both become "18".
        cmds = cmds.replace("outputDuration", (videoDuration / 1000).toString())
        return cmds
    }

    /**
     * Detaches the view before releasing so it never holds a released player; afterwards player is
     * null and resumePlayback rebuilds from videoUri.
     */
    fun releasePlayer() {
        if (player != null) {
            binding.playerView.player = null
            if (player?.playWhenReady == true) {
                player?.stop()
            }
            player?.release()
            player?.removeListener(this)
            player = null
        }
    }

    /**
     * Second FFmpeg pass: fills the template's musicCmd with the rendered video, the music file
     * and cache/output_new.mp4, and reports through commandCallback.
     */
    fun mixMusic(videoPath: String, musicPath: String) {
        try {
            // Reads the music length first so the progress callback below is set up with the
            // longer of the two durations.
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(requireContext(), Uri.parse(musicPath))
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()
            if (time != null) {
                musicDuration = time.toInt()
                DebugLog.d("music path duration $musicDuration")
            }
        } catch (e: Exception) {
            DebugLog.d("error in fetching initialVidDuration")
        }
        // Longer track in seconds; a 15000 ms video with 30000 ms of music gives 30.
        val outputDuration = (videoDuration.coerceAtLeast(musicDuration)) / 1000
        Config.enableStatisticsCallback { statistics ->
            val progress = statistics.time * 100 / (outputDuration * 1000).coerceAtLeast(1)
            activity?.runOnUiThread { commandCallback?.onProgress(progress) }
        }

        val newVideoPath =
            File(requireContext().cacheDir, "output_new.mp4").absolutePath
        var cmd: String? = ""
        Log.d(
            "status",
            "videoPath:$videoPath,musicPath:$musicPath,newVideoPath:$newVideoPath,outputDuration:$outputDuration"
        )
        // Reads both lengths again, now from the rendered video itself, so videoDuration becomes
        // its real length without the durationFactor.
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(requireContext(), Uri.parse(videoPath))
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()
            if (time != null) {
                videoDuration = time.toInt()
                DebugLog.d("video path duration: $videoDuration, actual:$time")
            }

            cmd = animationModel?.musicCmd

            val retriever2 = MediaMetadataRetriever()
            retriever2.setDataSource(requireContext(), Uri.parse(musicPath))
            val time2 = retriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever2.release()
            if (time2 != null) {
                musicDuration = time2.toInt()
                DebugLog.d("music path duration $musicDuration")
            }
            val maxOf = (videoDuration.coerceAtLeast(musicDuration)) / 1000

            if (cmd != null) {
                // "newVideoPath" survives the first replacement because matching is case-sensitive
                // and it contains "VideoPath", not "videoPath".
                cmd = cmd.replace("videoPath", videoPath)
                cmd = cmd.replace("musicPath", musicPath)
                cmd = cmd.replace("newVideoPath", newVideoPath)
                cmd = cmd.replace("outputDuration", maxOf.toString())
            }

            // Music assets are filled from the same "filterVideo" keys that startDownload saves.
            if (animationModel?.musicAssets != null) {
                for (asset in animationModel?.musicAssets!!) {
                    if (cmd != null && cmd.contains(asset.path)) {
                        val savedPath = MyApplication.getInstance().getPreferenceString("filterVideo" + asset.path)
                        DebugLog.d("key :" + asset.path + " savedPath :\"" + savedPath + "\"")
                        cmd = cmd.replace(asset.path, "\"" + savedPath + "\"")
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.d("e : " + e.message)
        }
        DebugLog.d("playingVideoCmd for initialVidDuration $videoDuration,musicDuration:$musicDuration")
        // With no usable musicCmd only a toast appears and the dialog stays open.
        if (cmd != null && cmd.isNotEmpty()) {
            // On success the callback gets output_new.mp4, which onSuccess scans and plays.
            commandId = FFmpeg.executeAsync(cmd) { _, returnCode ->
                commandId = null
                when (returnCode) {
                    Config.RETURN_CODE_SUCCESS -> commandCallback?.onSuccess(newVideoPath)
                    Config.RETURN_CODE_CANCEL -> commandCallback?.onStopped()
                    else -> commandCallback?.onFailure(returnCode)
                }
            }
            return
        }
        Toast.makeText(requireContext(), "Unable to process", Toast.LENGTH_SHORT).show()
    }

    /**
     * Plays s in a loop, replacing any current player; null dims and disables the view instead.
     */
    fun preparePlayer(s: String?) {
        // Stored even when null, so resumePlayback then has nothing to rebuild.
        videoUri = s
        if (s == null) {
            binding.playerView.alpha = 0.2f
            binding.playerView.isEnabled = false
            return
        }
        if (player != null) {
            releasePlayer()
        }
        binding.playerView.alpha = 1f
        binding.playerView.isEnabled = true
        val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
        val trackSelector = DefaultTrackSelector(
            requireContext(), AdaptiveTrackSelection.Factory()
        )
        player = ExoPlayer.Builder(requireContext(), DefaultRenderersFactory(requireContext())).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()
        val uri = Uri.parse(s)
        // Local file URIs and http(s) URLs both go through this factory; the HTTP part sends the
        // app name in its user agent.
        val dataSourceFactory = DefaultDataSource.Factory(
            requireContext(),
            DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(requireContext(), getString(R.string.app_name)))
        )
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri))
        player?.setMediaSource(mediaSource)
        player?.repeatMode = Player.REPEAT_MODE_ALL
        player?.prepare()
        player?.playWhenReady = true
        // Registered so onPlayerStateChanged keeps the play overlay in step with the player.
        player?.addListener(this)
        binding.playerView.player = player
    }

    /**
     * Stores the item and requests its detail; the detail observer later compares ids against
     * selectedItem.
     */
    override fun onVideoPreviewSelected(item: VideoPreviewListItem) {
        selectedItem = item
        if (item != null) {
            val id = item.id
            (requireActivity() as AdActivity).showProgress()
            homeViewModel.loadVideoPreviewById(id)
        }
    }

    /**
     * Switches to the detail's template and preview, then reruns startDownload for it.
     */
    override fun onDetailSelected(item: VideoPreviewItemDetail) {
        val model = Gson().fromJson(item.json, AnimationModel::class.java)
        animationModel = model
        watermarkCommand = model?.commandWm.toString()
        previewUrl = item.preview_url
        startDownload()
    }

    /**
     * Player events with no effect here; only onPlayerStateChanged updates the UI.
     */
    override fun onPlayerError(error: PlaybackException) = Unit

    override fun onTracksChanged(
        tracks: Tracks
    ) = Unit

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
    ) = Unit

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit
    fun onSeekProcessed() = Unit
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit
    override fun onLoadingChanged(isLoading: Boolean) = Unit
    override fun onPositionDiscontinuity(reason: Int) = Unit
    override fun onRepeatModeChanged(repeatMode: Int) = Unit

    /**
     * Lets the list load a native ad into the given container through the host AdActivity.
     */
    override fun attachTo(view: ViewGroup) {
        (requireActivity() as AdActivity).loadNativeAd(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // FFmpeg runs can finish after the fragment is gone; clearing the callback makes their
        // results do nothing.
        commandCallback = null
    }

    override fun onDestroyView() {
        // The player goes before the view it renders into.
        releasePlayer()
        if (homeViewModel.videoDetailLive?.hasObservers() == true) {
            homeViewModel.videoDetailLive?.removeObservers(viewLifecycleOwner)
        }
        if (homeViewModel.videoPreviewLive?.hasObservers() == true) {
            homeViewModel.videoPreviewLive?.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    /**
     * Callback for showRenderDialog: ends the first pass, optionally mixes music, and reports on
     * its own dialog through the view reference.
     */
    internal inner class CommandCallbackImpl(
        private val dialog: AlertDialog,
        private val dialogBinding: VideoProgressDialogBinding,
        private val view: VideoFilterFragment
    ) : CommandCallback {

        /**
         * Reads musicPath and videoPath through the fragment when the pass ends, so changes made
         * during rendering are seen.
         */
        override fun onVideoPrepared() {
            DebugLog.d("onVideoPrepared musicPath:${view.musicPath}")
            if (view.musicPath != null) {
                view.mixMusic(view.videoPath, view.musicPath!!)
            } else {
                dialog.dismiss()
                DebugLog.d("Async command execution completed successfully.")
                Utils.scanMediaFile(view.requireContext(), view.videoPath)
                view.preparePlayer(view.videoPath)
            }
        }

        override fun onSuccess(new: String) {
            dialog.dismiss()
            DebugLog.d("Async command execution completed successfully.")
            Utils.scanMediaFile(view.requireContext(), new)
            view.preparePlayer(new)
        }

        override fun onFailure(returnCode: Int) {
            dialogBinding.exitMessage.text =
                String.format("Process failed with returnCode=%d.", returnCode)
            dialogBinding.rootLayout.setOnClickListener { dialog.dismiss() }
        }

        override fun onProgress(it: Int) {
            if (it < 100) {
                (dialogBinding.progressBar as ProgressBar).progress = it
                dialogBinding.progressText.text = String.format("%d", it) + "%"
            }
        }

        override fun onStopped() {
            dialogBinding.exitMessage.text = "Process has stopped"
            dialogBinding.rootLayout.setOnClickListener { dialog.dismiss() }
        }
    }

    /**
     * Renders cmds behind a fresh dialog; used when the template has no assets to download.
     */
    fun showRenderDialog(cmds: String) {
        pausePlayback()
        val builder = AlertDialog.Builder(requireContext(), R.style.CustomDialog)
        val dialogBinding = VideoProgressDialogBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.progressLayout)
        val dialog = builder.create()
        dialogBinding.rootLayout.setOnClickListener { dialog.dismiss() }
        // Dismissing clears commandCallback, so later progress and results from the running
        // command reach no callback.
        dialog.setOnDismissListener { commandCallback = null }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        (dialogBinding.progressBar as ProgressBar).progress = 0
        dialogBinding.progressText.text = String.format("%d", 0) + "%"
        // Set before rendering starts so its first progress updates reach this dialog.
        commandCallback = CommandCallbackImpl(dialog, dialogBinding, this)
        startRendering(cmds)
    }

    /** The filter's output file, cache/output.mp4. */
    fun getOutputPath(): String = videoPath

    /** Renders the chosen filter over the video at input into output; commandCallback is told. */
    fun downloadFile(output: String, input: String) {
        // Input and output are set before buildCommand, which reads the input to find the
        // duration.
        inputPath = input
        MyApplication.getInstance().putPrefString("filterVideopath1", input)
        // The command's output comes from the "video_path" preference in buildCommand, while this
        // field is what onVideoPrepared scans, plays or mixes.
        videoPath = output
        startRendering(buildCommand(watermarkCommand))
    }

    /**
     * Starts cmds asynchronously and shows the input's thumbnail; success goes to onVideoPrepared,
     * cancellation to onStopped, any other code to onFailure.
     */
    fun startRendering(cmds: String) {
        pausePlayback()
        Glide.with(this).load(inputPath).into(binding.iconThree)

        DebugLog.d("startVideoRendering cmd: ".plus(cmds))
        // Progress against the scaled videoDuration: 9000 ms of an 18000 ms output gives 50; the
        // statistics callback posts to the UI thread and skips it once the fragment is detached.
        Config.enableStatisticsCallback { statistics ->
            val progress = statistics.time * 100 / videoDuration.coerceAtLeast(1)
            activity?.runOnUiThread { commandCallback?.onProgress(progress) }
        }
        commandId = FFmpeg.executeAsync(cmds) { _, returnCode ->
            commandId = null
            when (returnCode) {
                Config.RETURN_CODE_SUCCESS -> commandCallback?.onVideoPrepared()
                Config.RETURN_CODE_CANCEL -> commandCallback?.onStopped()
                else -> commandCallback?.onFailure(returnCode)
            }
        }
    }

    /**
     * Cancels the running FFmpeg execution, if any; its completion callback then routes through
     * the RETURN_CODE_CANCEL branch to onStopped.
     */
    fun cancelCommand() {
        commandId?.let {
            FFmpeg.cancel(it)

            commandId = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Also hides the play overlay and rebuilds a released player from videoUri.
        resumePlayback()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    /**
     * 3 is ExoPlayer's STATE_READY: the overlay hides once playing and ready, and shows whenever
     * playback is paused.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady && playbackState == 3) {
            if (binding.iconTwo.visibility == View.VISIBLE) {
                binding.iconTwo.visibility = View.INVISIBLE
            }
        } else if (!playWhenReady && binding.iconTwo.visibility != View.VISIBLE) {
            binding.iconTwo.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the play overlay and pauses only when the player is set to play.
     */
    fun pausePlayback() {
        if (binding.iconTwo.visibility != View.VISIBLE) {
            binding.iconTwo.visibility = View.VISIBLE
        }

        player?.apply {
            if (playWhenReady) {
                playWhenReady = false
            }
        }
    }

    /**
     * Rebuilds the player from videoUri when it was released, for example after releasePlayer.
     */
    fun resumePlayback() {
        if (binding.iconTwo.visibility == View.VISIBLE) {
            binding.iconTwo.visibility = View.GONE
        }

        val currentPlayer = player
        if (currentPlayer != null) {
            if (!currentPlayer.playWhenReady) {
                currentPlayer.playWhenReady = true
            }
        } else {
            videoUri?.let {
                preparePlayer(it)
            }
        }
    }
}
