/*
 * Shows an endlessly scrolling list of items loaded through ExerciseListViewModel.loadQuotes,
 * appending each page to a QuoteAdapter with string placeholders for native ads mixed in.
 * onCreateView inflates the binding and creates the view model. onViewCreated observes
 * moreGreetingsLive, hooks the scroll listener and requests page 0, and onStop drops the observer
 * when the fragment is being removed. loadPage, the observer and the scroll listener share
 * pageOffset and loading, and the adapter keeps the ad counters across pages.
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
import app.adapters.QuoteAdapter
import base.BaseFragment
import app.imagecustom.BaseImageActivity
import logging.Logger2
import app.media2.EndlessScrollListener
import ads.manager.AdActivity
import ads.manager.AdManager
import actions.ActionHandler
import bindings.ListFragmentBinding
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import com.zalvovel.greetings.greetingswishes.activities.QuotesSelectorActivity
import com.zalvovel.greetings.helpers.Resource
import viewmodels.ExerciseListViewModel

/**
 * The host activity must be both an AdActivity and a BaseImageActivity, or the casts in
 * onViewCreated throw. query and category are kept in the arguments, so the FragmentManager can
 * re-create the tab.
 */
class QuoteListFragment() : BaseFragment(),
    ActionHandler {
    /**
     * Read from the arguments on each access; null makes loadPage fall back to the trending key.
     */
    private val query: String? get() = arguments?.getString("query")

    /**
     * Keeps both values in a Bundle, so the no-argument constructor can rebuild the fragment from
     * its arguments.
     */
    constructor(query: String?, category: String) : this() {
        arguments = Bundle().apply {
            putString("query", query)
            putString("category", category)
        }
    }

    /**
     * Item offset of the last requested page; the scroll listener compares against it.
     */
    private var pageOffset = 0
    /**
     * Set by loadPage and cleared when the observer receives a result.
     */
    private var loading = false
    lateinit var binding: ListFragmentBinding

    private lateinit var viewModel: ExerciseListViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListFragmentBinding.inflate(inflater)
        // Created here rather than in onViewCreated, so it exists before onViewCreated and onStop
        // use it; being scoped to the fragment, it survives view re-creation.
        viewModel = ViewModelProvider(this)[ExerciseListViewModel::class.java]
        return binding.rootView as ConstraintLayout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Drops the list observer when the fragment stops while being removed. It is added again only
     * when onViewCreated runs again.
     */
    override fun onStop() {
        // Checked only while removing, so a plain stop, such as going to the background, keeps the
        // observer.
        if (isRemoving && viewModel.moreGreetingsLive?.hasObservers() == true
        ) viewModel.moreGreetingsLive?.removeObservers(viewLifecycleOwner)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val baseActivity: AdActivity = requireActivity() as AdActivity;
        val baseImageActivity: BaseImageActivity = activity as BaseImageActivity;
        val adapter = QuoteAdapter(baseActivity, baseImageActivity);
        (binding.recyclerView as RecyclerView).setAdapter(adapter);
        if (viewModel.moreGreetingsLive?.hasObservers() == true
        ) viewModel.moreGreetingsLive?.removeObservers(viewLifecycleOwner)
        // A retained value belongs to the previous view; only results requested from here are added.
        val replayed = viewModel.moreGreetingsLive?.value
        viewModel.moreGreetingsLive?.observe(
            viewLifecycleOwner
        ) { listResource ->
            if (replayed != null && listResource === replayed) return@observe
            loading = false
            val items = listResource.data
            if (Resource.Status.SUCCESS === listResource.status && items != null && items.isNotEmpty()) {
                Logger2.log("NATIVE_AD_COUNT_INTERVEL:4")
                val mixedList: ArrayList<Any> = java.util.ArrayList()
                for (i in items.indices) {
                    // nativeAdCounter counts items since the last ad and persists across pages.
                    // With adInterval 3 and an increment of 1, the fourth item sees 3 % 3 == 0, so
                    // it gets a placeholder before it, the counter resets and the interval rises
                    // to 4.
                    if (adapter.nativeAdCounter != 0 && adapter.nativeAdCounter % adapter.adInterval == 0) {
                        mixedList.add("native_ad") // Placeholder for the ad
                        adapter.nativeAdCounter = 0
                        adapter.adInterval += AdManager.getInstance().config.getNativeFeedIncrementalCount()
                    }
                    // Adding a new item from the original list to the mixed list
                    mixedList.add(items[i])
                    adapter.nativeAdCounter = adapter.nativeAdCounter + 1
                }

                val itemCount = adapter.items
                itemCount.addAll(mixedList)
                // Start index equals the item count before the append, so only the new rows are
                // announced.
                adapter.notifyItemRangeInserted(itemCount.size - mixedList.size, mixedList.size)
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
                // After loadPage(1) sets pageOffset to 10, onLoadMore(1) is ignored and
                // onLoadMore(2) requests offset 20; page 0 is left to onViewCreated.
                if (page > 0 && pageOffset < page * 10 && !loading) {
                    loadPage(page)
                    return true
                }
                return false
            }
        })
        (binding.recyclerView as RecyclerView).addOnLayoutChangeListener(
            LayoutVisibilityListener(
                this, 0
            )
        )
        loadPage(0)
    }

    fun loadPage(scrollOffset: Int) {
        pageOffset = scrollOffset * 10
        loading = true
        if (query != null) viewModel.loadQuotes(
            pageOffset,
            query!!
        ) else viewModel.loadQuotes(pageOffset, "trending_quotes")
    }

    override fun onItemSelected(type: String?, path: String) {
        // A HomeActivity host takes the path directly; any other host opens QuotesSelectorActivity
        // with a default prompt text.
        if (requireActivity() is HomeActivity) {
            val activity = requireActivity() as HomeActivity
            activity.setSelectedPath(path)
        } else {
            val intent = Intent(requireContext(), QuotesSelectorActivity::class.java)
            intent.putExtra("text", "Enter Your Text")
            intent.putExtra("path", path)
            startActivity(intent)
        }
    }
}
