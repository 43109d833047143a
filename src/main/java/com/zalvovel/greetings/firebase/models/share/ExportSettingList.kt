/*
 * Wraps a mutable list of ExportApp entries that callers can change in place.
 */
package com.zalvovel.greetings.firebase.models.share

import androidx.annotation.Keep

@Keep
data class ExportSettingList(
    val exportAppList: MutableList<ExportApp>
)
