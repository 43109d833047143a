package com.zalvovel.greetings.greetingswishes.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.QuotesSelectorActivity
import com.zalvovel.greetings.greetingswishes.model.GreetingCard
import com.zalvovel.greetings.helpers.Resource
import ads.manager.AdActivity
import app.adapters.GreetingsAdapter
import base.BaseFragment
import app.imagecustom.BaseImageActivity
import greetings.callbacks.ModelCallback
import app.media2.EndlessScrollListener
import util.AppUtils
import viewmodels.StatusMediaViewModel

import android.util.Log
import bindings.ListFragmentBinding
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import actions.ActionHandler

/**
 * Paged list of greeting cards for the key and category given in the fragment arguments: a
 * navigation destination (arguments "key" and "category") and the Image tab of
 * ContentListFragment (made with ImageListFragment(query, category), which stores the same
 * arguments, so the FragmentManager can re-create it).
 * The host activity must be both an AdActivity and a BaseImageActivity. onViewCreated casts it to
 * each and throws ClassCastException otherwise.
 */
class ImageListFragment() : BaseFragment(), ActionHandler, ModelCallback {
    lateinit var binding: ListFragmentBinding
    private var requestOffset = 0
    private var listKey: String? = null
    private var viewModel: StatusMediaViewModel? = null
    /**
     * Set to this in onAttach and cleared in onDetach. The adapter built in onViewCreated always
     * receives this fragment.
     */
    private var attachedFragment: ImageListFragment? = null
    var category: String = ""
    private var loading: Boolean = false

    constructor(query: String?, category: String) : this() {
        arguments = Bundle().apply {
            putString("key", query)
            putString("category", category)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListFragmentBinding.inflate(inflater)
        return binding.rootView as ConstraintLayout
    }

    /**
     * Without a key argument, only a toast is shown. loading then stays set, so scrolling never
     * requests another page.
     */
    private fun loadPage(page: Int) {
        // Pages are 10 items each: page 2 requests offset 20.
        requestOffset = page * 10
        loading = true
        listKey?.let {
            viewModel?.loadImageFrames(requestOffset, it)
        }
        if (listKey == null) {
            Toast.makeText(requireContext(), "Url not found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onModelSelected(model: GreetingCard?) {
        if (viewModel != null) {
            // The id is read but not used further
            val id: String = model!!.id
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Holds this instance only between attach and detach, and it is passed to the adapter in
        // onViewCreated.
        attachedFragment = this@ImageListFragment
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewModel?.imageLive?.hasActiveObservers() == true) {
            viewModel?.imageLive?.removeObservers(viewLifecycleOwner)
        }
    }

    override fun onDetach() {
        super.onDetach()
        attachedFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[StatusMediaViewModel::class.java]
        // The cast throws unless the host is a BaseImageActivity, and the adapter below also
        // requires the host to be an AdActivity.
        val activity = requireActivity() as BaseImageActivity

        if (requireArguments().containsKey("key")) {
            AppUtils.log("key :" + requireArguments().getString("key"))
            listKey = requireArguments().getString("key")
        }
        if (requireArguments().containsKey("category")) {
            AppUtils.log("category :" + requireArguments().getString("category"))
            category = requireArguments().getString("category") ?: ""
        }

        val adapter =
            GreetingsAdapter(requireActivity() as AdActivity, activity, attachedFragment ?: this, category)
        // Any observer still registered is removed first, so a re-created view is not observed
        // twice.
        if (viewModel?.imageLive?.hasObservers() == true) {
            viewModel?.imageLive?.removeObservers(viewLifecycleOwner)
        }
        // A retained value belongs to the previous view; only results requested from here are added.
        val replayed = viewModel?.imageLive?.value
        val imagesLoaded = ImagesLoadedHandler(this, adapter)
        viewModel?.imageLive?.observe(
            viewLifecycleOwner,
            Observer { if (it !== replayed) imagesLoaded(it) }
        )

        val scrollListener =
            object : EndlessScrollListener((binding.recyclerView as RecyclerView).layoutManager) {
                override fun onLoadMore(page: Int): Boolean {
                    // Page 0 is loaded at startup, so only later pages pass. A page at or below the
                    // last requested offset, or any page while loading is true, is ignored.
                    // Page n loads only when requestOffset is below n * 10 and no request is
                    // pending. For example, page 3 needs requestOffset under 30.
                    if (page > 0) {
                        // Check if we have more items to load
                        if (requestOffset < page * 10 && !loading) {
                            loadPage(page)
                            return true
                        }
                    }
                    return false
                }
            }

        (binding.recyclerView as RecyclerView).addOnScrollListener(scrollListener)

        // Shows the empty state while the list has no rows and hides it once rows arrive.
        (binding.recyclerView as RecyclerView).addOnLayoutChangeListener(
            FragmentLayoutChangeListener(this, 0)
        )

        // The first page is requested before the adapter is attached, and results reach it through
        // the observer.
        loadPage(0)
        (binding.recyclerView as RecyclerView).adapter = adapter
    }

    private class ImagesLoadedHandler(
        private val fragment: ImageListFragment,
        private val adapter: GreetingsAdapter
    ) : Function1<Resource<*>, Unit> {
        /**
         * Every result clears loading. A non-empty success appends its cards. A failure or an
         * empty page sets the empty-state text and icon, even if earlier pages are already shown.
         */
        override fun invoke(result: Resource<*>) {
            fragment.loading = false
            val greetingCards = result.data
            if (result.status === Resource.Status.SUCCESS && greetingCards != null &&
                (greetingCards as Collection<*>).isNotEmpty()
            ) {
                adapter.addItems(greetingCards as List<GreetingCard>)
            } else {
                (fragment.binding.textEmpty as TextView).text = "No data found"
                (fragment.binding.textEmpty as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.empty_box,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Ignored while clickEnabled is false.
     */
    override fun onItemSelected(type: String?, path: String) {
        if (clickEnabled) {
            // Any exception from navigation is printed and swallowed, so the tap has no effect.
            try {
                // A HomeActivity host takes the path directly. Other hosts open
                // QuotesSelectorActivity with preset text.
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

    companion object {
        const val DEFAULT_STATE = 0
    }
}
