/*
 * Takes the recent-file list emitted by the LiveData observer in HomeFragment and loads it into
 * the first RecentAdapter found among the fragment's itemAdapter items.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home

import app.adapters.RecentAdapter
import app.entities.RecentFile
import logging.Logger2

class RecentListCallback(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {

        // The cast is unchecked; a null or empty list is only logged, and the adapter keeps
        // showing its previous items.
        val list = it as List<RecentFile>?
        if (list != null && list.isNotEmpty()) {
            val adapter = fragment.itemAdapter
            (0..adapter.items.lastIndex).forEach { index ->
                if (adapter.items[index] is RecentAdapter) {
                    val recentAdapter = adapter.items[index] as RecentAdapter
                    recentAdapter.items = list
                    recentAdapter.notifyDataSetChanged()
                    adapter.notifyItemChanged(index)
                    // Stops after the first match; notifyItemChanged(index) also redraws the outer
                    // row that hosts the nested adapter.
                    return
                }
            }

        } else {
            Logger2.log("recent list null")
        }
    }
}
