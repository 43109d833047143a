/*
 * Holds a video collection's name, category and title_url, with full_thumb_url optional when
 * building it.
 */
package com.zalvovel.greetings.firebase.models.frames

import androidx.annotation.Keep

@Keep
data class VideoCollectionData(
    val name: String,
    val category: String,
    val title_url: String,
    val full_thumb_url: String = ""
)
