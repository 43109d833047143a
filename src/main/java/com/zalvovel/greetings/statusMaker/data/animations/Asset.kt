/*
 * Read-only record holding an asset's name, path and url strings.
 */
package com.zalvovel.greetings.statusMaker.data.animations

import androidx.annotation.Keep

@Keep
data class Asset(
    val name: String,
    val path: String,
    val url: String
)
