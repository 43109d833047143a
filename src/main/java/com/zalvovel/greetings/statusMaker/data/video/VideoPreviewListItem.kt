/*
 * Read-only video preview entry that has no json, isVideoFilter or views fields, unlike
 * VideoPreviewItemDetail.
 */
package com.zalvovel.greetings.statusMaker.data.video

import androidx.annotation.Keep

@Keep
data class VideoPreviewListItem(
    val description: String,
    val name: String,
    val preview_url: String,
    val thumb_image: String,
    val type: String,
    val id: Int,
    val category: String,
    val shareCount: Int,
    val likeCount: Int
)
