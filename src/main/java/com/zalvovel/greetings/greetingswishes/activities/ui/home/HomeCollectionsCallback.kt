/*
 * Handles a home collections result. On success with a non-empty list, it puts a built "New"
 * collection in front of the list, wraps the list in a StatusMakerKeys header, stores that header
 * on the HomeActivity and replaces it in the fragment's adapter.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home

import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import com.zalvovel.greetings.helpers.Resource

import api.ApiClient

import kotlin.jvm.internal.Lambda

import statusmaker.StatusMakerKeys

import java.util.ArrayList

class HomeCollectionsCallback(val fragment: HomeFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val res = p1 as Resource<*>
        if (res.status == Resource.Status.SUCCESS) {
            // Failed, loading, null or empty results leave both the adapter and the activity
            // unchanged.
            val list = res.data as List<*>?
            if (list != null && list.isNotEmpty()) {
                val headerItem = StatusMakerKeys()
                val newCollection = VideoCollectionData(
                    "New",
                    "",
                    ApiClient.getBaseUrl() + "apps/StatusMaker/Collections_Logo/new-min%20(1).png",
                    ApiClient.getBaseUrl() + "apps/StatusMaker/images/collections/new-min.png"
                )
                // The "New" collection always comes first
                val updatedList = ArrayList<VideoCollectionData>(list as List<VideoCollectionData>)
                updatedList.add(0, newCollection)

                headerItem.setCollections(updatedList)
                (fragment.requireActivity() as HomeActivity).statusMakerKeys = headerItem
                fragment.itemAdapter.replaceItem(headerItem)
            }
        }
    }

}
