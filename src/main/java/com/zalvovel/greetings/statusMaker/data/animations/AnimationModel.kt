/*
 * Describes an animation with its assets, audio, command strings and title, plus three mutable
 * numeric fields that default to 1.
 */
package com.zalvovel.greetings.statusMaker.data.animations

import androidx.annotation.Keep

@Keep
data class AnimationModel(
    val assets: List<Asset> = arrayListOf(),
    val musicAssets: List<Asset>? = arrayListOf(),
    val audio: String,
    val commandNoWm: String,
    val commandWm: String,
    val musicCmd: String?=null,
    val title: String,
    var imageCount: Int=1,
    var initialVideoDur: Int=1,
    var durationFactor: Float=1f
)
