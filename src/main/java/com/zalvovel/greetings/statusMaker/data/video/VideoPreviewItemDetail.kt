/*
 * Read-only record of a video preview's text fields, id, counters, a video-filter flag and a json
 * string.
 */
package com.zalvovel.greetings.statusMaker.data.video

import androidx.annotation.Keep

@Keep
data class VideoPreviewItemDetail(
    val description: String,
    val name: String,
    val preview_url: String,
    val thumb_image: String,
    val type: String,
    val category: String,
    val id: Int,
    val isVideoFilter: Boolean,
    val json: String,
    val shareCount: Int,
    val likeCount: Int,
    val views: Int
)
