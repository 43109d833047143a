/*
 * An immutable album metadata value holding an item count and a thumbnail path, protected from
 * shrinking by @Keep.
 */
package com.zalvovel.greetings.imagePicker.ui.album.model

import androidx.annotation.Keep

@Keep
data class AlbumMetaData(val count: Int, val thumbnailPath: String)
