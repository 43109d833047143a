/*
 * Wraps a mutable list of strings, which is empty unless one is passed.
 */
package com.zalvovel.greetings.statusMaker.data.video

import androidx.annotation.Keep

@Keep
data class SavedList(
    var list: ArrayList<String> = arrayListOf()
)
