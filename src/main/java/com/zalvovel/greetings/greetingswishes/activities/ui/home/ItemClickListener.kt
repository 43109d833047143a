/*
 * Forwards thumbnail clicks from ThumbnailAdapter to the host HomeActivity's openGifPicker with
 * the clicked category index; the view is ignored, and any other host activity fails the cast.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home

import android.view.View
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import greetings.adapters.ThumbnailAdapter

class ItemClickListener(private val fragment: HomeFragment) : ThumbnailAdapter.OnThumbnailClickListener {

    override fun onItemClick(v: View,category: Int) {
        val activity = fragment.requireActivity() as HomeActivity
        activity.openGifPicker(category)
    }
}
