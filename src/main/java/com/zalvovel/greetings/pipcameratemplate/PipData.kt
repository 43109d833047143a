/*
 * Mutable holder grouping an image path, its Uri, a request code and a pip index.
 */
package com.zalvovel.greetings.pipcameratemplate

import android.net.Uri

import androidx.annotation.Keep

@Keep
data class PipData(
    var selectedImagePath: String,
    var imageUri: Uri,
    var requestCode: Int,
    var currentPip: Int
)
