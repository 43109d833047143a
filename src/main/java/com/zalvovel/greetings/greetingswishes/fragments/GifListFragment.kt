/*
 * Shows an endlessly scrolling list of items loaded through StatusMediaViewModel.loadImageFrames,
 * appending each page to a GifAdapter with string placeholders for native ads mixed in.
 * onCreateView inflates the binding, then onViewCreated builds the adapter, observes imageLive,
 * hooks the scroll listener and requests page 0. loadPage, the observer and the scroll listener
 * share pageOffset and loading, and the ad spacing counters live on the adapter, so they carry
 * over from page to page.
 */
package com.zalvovel.greetings.greetingswishes.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapters.GifAdapter
import base.BaseFragment
import app.imagecustom.BaseImageActivity
import logging.Logger2
import app.media2.EndlessScrollListener
import ads.manager.AdActivity
import ads.manager.AdManager
import actions.ActionHandler
import bindings.ListFragmentBinding
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.QuotesSelectorActivity
import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import com.zalvovel.greetings.helpers.Resource
import greetings.callbacks.ModelCallback
import viewmodels.StatusMediaViewModel

/**
 * The host activity must be both an AdActivity and a BaseImageActivity. onViewCreated casts it to
 * each and throws ClassCastException otherwise. query and category are kept in the arguments, so
 * the FragmentManager can re-create the tab.
 */
class GifListFragment() : BaseFragment(),
    ActionHandler, ModelCallback {
    /**
     * Read from the arguments on every access; null makes loadPage fall back to the trending key.
     */
    private val query: String? get() = arguments?.getString("query")
    val category: String get() = arguments?.getString("category") ?: ""

    constructor(query: String?, category: String) : this() {
        arguments = Bundle().apply {
            putString("query", query)
            putString("category", category)
        }
    }

    /**
     * Item offset of the last requested page, that is page number times 10; the scroll listener
     * compares against it so a page is not requested twice.
     */
    private var pageOffset = 0
    /**
     * True from loadPage until the observer receives a result; further scroll loads are blocked
     * meanwhile.
     */
    private var loading = false
    private lateinit var viewModel: StatusMediaViewModel
    lateinit var binding: ListFragmentBinding
    /**
     * Set to this in onAttach and cleared in onDetach; the adapter falls back to this when it is
     * null.
     */
    var fragmentListener: GifListFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ListFragmentBinding.inflate(inflater)
        return binding.rootView as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, not its view, so the model and its last imageLive value outlive
        // a view re-creation.
        viewModel = ViewModelProvider(this)[StatusMediaViewModel::class.java]
        val baseActivity: AdActivity = requireActivity() as AdActivity
        val baseImageActivity: BaseImageActivity = activity as BaseImageActivity
        val adapter =
            GifAdapter(baseActivity, baseImageActivity, fragmentListener ?: this, category, this);
        (binding.recyclerView as RecyclerView).adapter = adapter
        if (viewModel.imageLive?.hasObservers() == true) {
            viewModel.imageLive?.removeObservers(viewLifecycleOwner)
        }
        // A retained value belongs to the previous view; only results requested from here are added.
        val replayed = viewModel.imageLive?.value
        viewModel.imageLive?.observe(viewLifecycleOwner) { listResource ->
            if (replayed != null && listResource === replayed) return@observe
            loading = false
            val items = listResource.data
            if (Resource.Status.SUCCESS === listResource.status && items != null && items.isNotEmpty()) {
                // Creating a new array with one extra position for each ad.
                Logger2.log("NATIVE_AD_COUNT_INTERVEL:4")
                val mixedList: ArrayList<Any> = java.util.ArrayList()
                for (i in items.indices) {
                    // lastPosition counts items added since the last ad. With adInterval 4 and an
                    // increment of 2, the fifth item sees 4 % 4 == 0, so a placeholder goes in
                    // first, the counter resets and the interval becomes 6; the next ad then comes
                    // after six more items.
                    if (adapter.lastPosition != 0 && adapter.lastPosition % adapter.adInterval == 0) {
                        mixedList.add("native_ad") // Placeholder for the ad
                        adapter.lastPosition = 0
                        adapter.adInterval += AdManager.getInstance().config.getNativeFeedIncrementalCount()
                    }
                    mixedList.add(
                        items[i]
                    ) // Adding a new item from the original list
                    adapter.lastPosition++
                }
                val other = adapter.items
                other.addAll(mixedList)
                // Start index is the adapter's size before the append, so only the new rows are
                // announced.
                adapter.notifyItemRangeInserted(other.size - mixedList.size, mixedList.size)
            } else {
                (binding.textEmpty as TextView).text = "No data found"
                (binding.textEmpty as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.empty_box,
                    0,
                    0
                )
            }
        }
        (binding.recyclerView as RecyclerView).addOnScrollListener(object : EndlessScrollListener(
            (binding.recyclerView as RecyclerView).layoutManager
        ) {
            override fun onLoadMore(page: Int): Boolean {
                // Page 0 comes from onViewCreated, so only later pages load here; after
                // loadPage(2) sets pageOffset to 20, onLoadMore(2) is ignored because 20 < 20
                // fails, while onLoadMore(3) requests offset 30.
                if (page > 0 && pageOffset < page * 10 && !loading) {
                    loadPage(page)
                    return true
                }
                return false
            }
        })
        (binding.recyclerView as RecyclerView).addOnLayoutChangeListener(
            FragmentEmptyStateListener(
                this, 0
            )
        )
        loadPage(0)
    }

    fun loadPage(scrollOffset: Int) {
        // Page size is fixed at 10 items, so page 3 requests offset 30.
        pageOffset = scrollOffset * 10
        loading = true
        if (query != null) viewModel.loadImageFrames(
            pageOffset,
            query!!
        ) else viewModel.loadImageFrames(pageOffset, "trending_gif")
    }

    override fun onModelSelected(model: GreetingCard?) {
        viewModel
        val id: String = model!!.id
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        fragmentListener = null
    }

    /**
     * Opens QuotesSelectorActivity with the tapped path and a default prompt text, whatever the
     * host activity is.
     */
    override fun onItemSelected(type: String?, path: String) {
        val intent = Intent(requireContext(), QuotesSelectorActivity::class.java)
        intent.putExtra("text", "Enter Your Text")
        intent.putExtra("path", path)
        startActivity(intent)
    }
}
