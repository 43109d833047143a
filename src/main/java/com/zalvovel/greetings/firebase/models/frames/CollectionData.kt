/*
 * Holds a collection's name, path and title_url as one immutable value.
 */
package com.zalvovel.greetings.firebase.models.frames

import androidx.annotation.Keep

@Keep
data class CollectionData(
    val name: String,
    val path: String,
    val title_url: String
)
