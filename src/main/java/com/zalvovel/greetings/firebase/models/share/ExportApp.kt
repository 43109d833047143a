/*
 * Describes one app entry by its icon URL, a ratio and a title.
 */
package com.zalvovel.greetings.firebase.models.share

import androidx.annotation.Keep

@Keep
data class ExportApp(
    val iconUrl: String,
    val ratio: Double,
    val title: String
)
