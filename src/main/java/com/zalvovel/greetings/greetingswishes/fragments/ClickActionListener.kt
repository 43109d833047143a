/*
 * Handles a click in one of two ways, chosen by type. Type 0 treats owner as a SavedFilesFragment
 * and target as an AlertDialog: it closes the dialog, deletes the saved file at index from disk
 * and removes it from the adapter. Any other type treats target as a
 * VideoPreviewAdapter2.VideoHolder and toggles playback of its AutoPlayer, showing the overlay
 * container while paused. Because owner and target are untyped, a mismatch between type and the
 * arguments throws ClassCastException.
 */
package com.zalvovel.greetings.greetingswishes.fragments

import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.CustomOverlayItemBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.player.autoplayer.AutoPlayer
import app.entities.SavedFile
import logging.Logger2
import app.adapters.SavedFilesAdapter
import adapters.VideoPreviewAdapter2
import java.io.File

/**
 * index is the adapter position the click refers to.
 */
class ClickActionListener(
    val index: Int,
    val type: Int,
    val target: Any,
    val owner: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val owner = owner as SavedFilesFragment
                val target = target as AlertDialog

                // The dialog is dismissed first, so it closes even when the adapter is null or the
                // index is stale.
                target.dismiss()
                val adapter: SavedFilesAdapter = owner.savedFilesAdapter ?: return
                // This guards the get and removeAt calls below: index 5 in a five-item list does
                // nothing.
                if (index >= adapter.items.size) return
                try {
                    val savedFile = adapter.items.get(index) as SavedFile
                    val filePath = savedFile.path

                    val file = File(filePath)
                    file.delete()
                } catch (e: Exception) {
                    Log.d("status", "error:" + e.localizedMessage)
                }
                val file = adapter.items.get(index) as SavedFile
                adapter.listener.onFileFavoriteChanged(file)
                adapter.items.removeAt(index)
                adapter.notifyItemRemoved(index)
                // This rebinds the rows that shifted up. For example, with 10 items and index 3,
                // itemCount becomes 9, so 6 rows from position 3 are refreshed.
                val end = adapter.itemCount - index
                adapter.notifyItemRangeChanged(index, end, null)
            }

            else -> {
                val holder = target as RecyclerView.ViewHolder
                val owner = owner as VideoPreviewAdapter2

                val binding: CustomOverlayItemBinding = (holder as VideoPreviewAdapter2.VideoHolder).binding
                val playerView: PlayerView? = (binding.colorSliderB as AutoPlayer).getPlayerView()
                val container = binding.container as ConstraintLayout
                val helper = binding.colorSliderB as AutoPlayer
                // Toggling needs an existing player; otherwise the owner's helper starts playback.
                if (playerView != null && helper.getPlayerView()?.getPlayer() != null) {
                    val isPlayingNow = helper.getPlayerView()?.getPlayer()?.getPlayWhenReady()!!

                    // A playing video is paused and the container is shown; a paused one resumes
                    // and the container is hidden.
                    container.setVisibility(if (isPlayingNow) View.VISIBLE else View.INVISIBLE)

                    helper.getPlayerView()
                        ?.getPlayer()?.setPlayWhenReady(!isPlayingNow)
                } else {
                    owner.helper.play(helper)
                    container.setVisibility(View.INVISIBLE)
                }
                Logger2.log("setOnClickListener :" + index)
            }
        }
    }
}
