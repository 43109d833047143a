/*
 * Shows an endlessly scrolling list loaded through StatusMediaViewModel.loadImageFrames, handing
 * each successful page whole to GreetingsAdapter.addItems. onViewCreated observes imageLive,
 * attaches the scroll listener, sets the adapter and requests page 0. loadPage sets loading and
 * pageOffset, the observer clears loading, and the scroll listener only requests pages past
 * pageOffset. Taps either hand the path to a HomeActivity host or open QuotesSelectorActivity.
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
import app.adapters.GreetingsAdapter
import base.BaseFragment
import app.imagecustom.BaseImageActivity
import app.media2.EndlessScrollListener
import ads.manager.AdActivity
import actions.ActionHandler
import com.google.android.gms.internal.ads.z7_2
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import com.zalvovel.greetings.greetingswishes.activities.QuotesSelectorActivity
import com.zalvovel.greetings.helpers.Resource
import viewmodels.StatusMediaViewModel

/**
 * query picks the search key for loadImageFrames, null meaning the trending key; category is
 * passed to GreetingsAdapter.
 */
class ImageListFragment(private val query: String?, val category: String) : BaseFragment(),
    ActionHandler {

    private var pageOffset = 0
    private var loading = false
    private lateinit var viewModel: StatusMediaViewModel
    private lateinit var binding: z7_2
    var fragmentListener: ImageListFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = z7_2.b(inflater)
        return binding.a as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[StatusMediaViewModel::class.java]
        val baseActivity: AdActivity = requireActivity() as AdActivity;
        val baseImageActivity: BaseImageActivity = activity as BaseImageActivity;
        // fragmentListener is already this here, since onAttach runs before onViewCreated.
        val adapter = GreetingsAdapter(baseActivity, baseImageActivity, fragmentListener, category)
        if (viewModel.imageLive?.hasObservers() == true
        ) viewModel.imageLive?.removeObservers(viewLifecycleOwner)
        viewModel.imageLive?.observe(
            viewLifecycleOwner
        ) { listResource ->
            loading = false
            val items = listResource.data
            // An error, a null list or an empty page all show the empty-state text instead, even
            // when earlier pages are already listed.
            if (Resource.Status.SUCCESS === listResource.status && items != null && items.isNotEmpty()) {
                adapter.addItems(items)
            } else {
                (binding.d as TextView).text = "No data found"
                (binding.d as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.empty_box,
                    0,
                    0
                )
            }
        }
        (binding.c as RecyclerView).addOnScrollListener(object : EndlessScrollListener(
            (binding.c as RecyclerView).layoutManager
        ) {
            override fun onLoadMore(page: Int): Boolean {
                // Loads only pages past the one last requested and never while a request is
                // pending; page 0 comes from onViewCreated.
                if (page > 0 && pageOffset < page * 10 && !loading) {
                    loadPage(page)
                    return true
                }
                return false
            }
        })
        (binding.c as RecyclerView).addOnLayoutChangeListener(
            PreviewLayoutChangeListener(this, 0)
        )
        (binding.c as RecyclerView).setAdapter(adapter);
        loadPage(0)
    }

    fun loadPage(scrollOffset: Int) {
        // 10 items per page, so page 2 means offset 20.
        pageOffset = scrollOffset * 10
        loading = true
        // Without a query the fixed key trending_images is used.
        if (query != null) viewModel.loadImageFrames(
            pageOffset,
            query!!
        ) else viewModel.loadImageFrames(pageOffset, "trending_images")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentListener = this
    }

    override fun onDetach() {
        super.onDetach()
        fragmentListener = null
    }

    override fun onItemSelected(type: String?, path: String) {
        // clickEnabled comes from BaseFragment; when it is false, taps are ignored.
        if (clickEnabled) {
            // requireActivity throws IllegalStateException once the fragment is detached; the
            // catch prints that, and any launch failure, instead of crashing.
            try {
                // A HomeActivity host keeps the selected path itself instead of opening a new
                // screen.
                if (requireActivity() is HomeActivity) {
                    val activity = requireActivity() as HomeActivity
                    activity.setSelectedPath(path)
                } else {
                    val intent = Intent(requireContext(), QuotesSelectorActivity::class.java)
                    intent.putExtra("text", "Enter Your Text")
                    intent.putExtra("path", path)
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
