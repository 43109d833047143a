/*
 * An immutable album value holding an id, a display name and its count-and-thumbnail metadata.
 */
package com.zalvovel.greetings.imagePicker.ui.album.model

import androidx.annotation.Keep

@Keep
data class Album(val id: Long, val displayName: String, val metaData: AlbumMetaData)
