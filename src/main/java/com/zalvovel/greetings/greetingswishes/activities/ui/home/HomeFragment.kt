/*
 * Inflates the home screen, builds its binding by hand, and fills one outer HomeListAdapter with
 * nested adapters for recent files, thumbnails and loaded collections. onViewCreated registers
 * observers on an activity-scoped StatusMediaViewModel and on the recent-file list, then starts
 * the loads and network requests whose results reach those observers. onCreateView must run first,
 * because binding is only assigned there. itemAdapter must be set before RecentListCallback runs,
 * since that callback reads it. The listener methods turn clicks from the adapters into navigation
 * actions, activity starts or a share.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import logging.Logger2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity
import com.zalvovel.greetings.utils.Utils
import ads.manager.AdActivity
import app.adapters.HomeCardAdapter
import app.adapters.HomeListAdapter
import app.adapters.RecentAdapter
import app.clicks.MultiClickListener
import app.clicks2.ViewClickListener
import app.imagecustom.DismissDialogClickListener
import app.greetings.callbacks.WishesTypeBCallback
import app.greetings.callbacks.WishesTypeECallback
import recent.RecentFileRepo
import common.GreetingListBinding
import app.entities.RecentFile
import base.BaseFragment
import models.AppModel
import greetings.adapters.ThumbnailAdapter
import viewmodels.ExerciseListViewModel
import viewmodels.StatusMediaViewModel
import java.io.File

/**
 * Implements the listener interfaces of all three adapter types, so each adapter gets this
 * fragment as its callback target.
 */
class HomeFragment : BaseFragment(), RecentAdapter.RecentActionListener,HomeCardAdapter.HomeCardListener,HomeListAdapter.HomeActionListener {
    companion object{
        const val DEFAULT_ID=0
    }
    /**
     * Public so RecentListCallback can reach it; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemAdapter: HomeListAdapter
    lateinit var homeViewModel: StatusMediaViewModel
    /**
     * Assigned only in onCreateView; it holds the three looked-up views plus the root.
     */
    private lateinit var binding: GreetingListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so container only supplies layout params and the fragment manager
        // attaches the view later.
        val view = inflater.inflate(R.layout.screen_home, container, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.feedback
        // missingId is updated before each lookup, so the exception names the first absent view;
        // if feedback exists but home_menu does not, the message names home_menu.
        val feedback = Logger2.findChildViewById(view, R.id.feedback) as MaterialCardView?
        if (feedback != null) {
            missingId = R.id.home_menu
            val homeMenu = Logger2.findChildViewById(view, R.id.home_menu) as ImageView?
            if (homeMenu != null) {
                missingId = R.id.item_list
                val itemList = Logger2.findChildViewById(view, R.id.item_list) as RecyclerView?
                if (itemList != null) {
                    // Assumes the root of screen_home is a ConstraintLayout; any other root type
                    // throws ClassCastException here.
                    val root = view as ConstraintLayout
                    binding = GreetingListBinding(root, feedback, homeMenu, itemList, root)
                    return root
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name for the failing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Scoping the ViewModel to the activity keeps it alive across view recreations, so its
        // LiveData may already hold values when this runs.
        homeViewModel= ViewModelProvider(requireActivity())[StatusMediaViewModel::class.java]


        // Starts empty; the nested adapters are added to it below, and RecentListCallback later
        // searches its items for the RecentAdapter.
        itemAdapter= HomeListAdapter(ArrayList<Any?>(10), this, this)
        binding.itemList.adapter = itemAdapter

        binding.homeMenu.setOnClickListener(MultiClickListener(this, 8))

        binding.feedback.setOnClickListener ( ViewClickListener(this, 5))
        val mExerciseListViewModel =
            ViewModelProvider(requireActivity())[ExerciseListViewModel::class.java]
        val repository = mExerciseListViewModel.categoryStore
        // execute() runs the task on AsyncTask's background executor and nothing waits for it, so
        // the getAll observer below may run before or after it finishes.
        val task: AsyncTask<Void, Void, Void> =
            RecentFileRepo.ClearTask(repository.dao)
        task.execute()
        // Added before any list data arrives; RecentListCallback fills it later by locating it in
        // itemAdapter.items.
        val adapter2 = RecentAdapter(requireContext(), this)
        itemAdapter.replaceItem(adapter2)
        requireContext()
        // Thumbnail clicks go through ItemClickListener to HomeActivity.openGifPicker.
        val clickListener1 = ItemClickListener(this)
        val videoAdapter = ThumbnailAdapter(clickListener1)
        itemAdapter.replaceItem(videoAdapter)
        val list = mExerciseListViewModel.categoryStore.dao.getAll()
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        list.observe(viewLifecycleOwner, Observer(RecentListCallback(this)))

        // When the activity already holds statusMakerKeys they are added directly, and
        // videoCollectionLive is not observed at all.
        val load = (requireActivity() as HomeActivity).statusMakerKeys
        if(load!=null)
            itemAdapter.replaceItem(load)
        else {
            if (homeViewModel.videoCollectionLive?.hasActiveObservers() == true)
                homeViewModel.videoCollectionLive?.removeObservers(this)
            homeViewModel.videoCollectionLive?.observe(
                viewLifecycleOwner,
                Observer(HomeCollectionsCallback(this))
            )
        }


        // Clears the current view owner's observers before adding one, so each LiveData has a
        // single observer from this view.
        if (homeViewModel.previewLive?.hasActiveObservers() == true)
            homeViewModel.previewLive?.removeObservers(viewLifecycleOwner)
        homeViewModel.previewLive?.observe(
            viewLifecycleOwner,
            Observer(CategoryListObserver(this))
        )

        if (homeViewModel.frameLive?.hasActiveObservers() == true)
            homeViewModel.frameLive?.removeObservers(viewLifecycleOwner)
        homeViewModel.frameLive?.observe(
            viewLifecycleOwner,
            Observer(QuotesBgListObserver(this))
        )

        if (homeViewModel.mainCategoryLive?.hasActiveObservers() == true)
            homeViewModel.mainCategoryLive?.removeObservers(viewLifecycleOwner)
        homeViewModel.mainCategoryLive?.observe(
            viewLifecycleOwner,
            Observer(MainCategoryObserver(this))
        )

        // Observers are registered before these loads start, so their results reach the callbacks
        // above.
        homeViewModel.loadVideoCollections("image_frame")
        homeViewModel.loadMainCategories()
        // data may already be loaded: emit it again, otherwise fetch the keys
        val viewModel = homeViewModel
        val previewLive = viewModel.previewLive
        if (previewLive != null && previewLive.value != null) {
            // postValue re-sets the same value from the main thread, which makes observers receive
            // it again as a new emission.
            previewLive.postValue(previewLive.value)
        } else {
            val mediaRepo = viewModel.mediaRepo
            // Fetches only when no preview data is held yet; WishesTypeBCallback is given the
            // repository to handle the response.
            mediaRepo.api.fetchGreetingsWishes("api/data.php", "new_keys")
                .enqueue(WishesTypeBCallback(mediaRepo))
        }
        val mediaRepo = homeViewModel.mediaRepo
        // Unlike the previews, this request is sent every time the view is created, even if frame
        // data is already loaded.
        mediaRepo.api.fetchWishesByType("api/data.php", "images_data_item", "quotes_bg")
            .enqueue(WishesTypeECallback(mediaRepo))
        // Runs last, after all observers and requests are set up.
        Utils.verifyMediaImagesPermissions(requireActivity())
    }



    override fun onSeeAll() {
        val activity = requireActivity() as HomeActivity
        try {
            // A null navController throws here; the exception is caught and only logged, so a
            // failed navigation leaves the user on this screen.
            activity.navController!!.navigate(R.id.navigation_fun, null, null)
        }catch (e:Exception){
            Log.d("status", " e navigation_fun: ${e.localizedMessage}")
        }
    }

    override fun onItemSelected(category: String, video: String) {
        try {
            // navigate throws if the current destination has no such action, for example after a
            // rapid double tap; the exception is caught and logged.
            NavHostFragment.findNavController(this).navigate(
                HomeFragmentDirections.actionNavigationHomeToImageListFragment(
                    category,
                    video
                )
            )
        }catch(e:Exception){
            Log.e("status", "e:", e)
        }

    }

    override fun onQuoteSelected(it: String) {
        try {
            NavHostFragment.findNavController(this).navigate(
                HomeFragmentDirections.actionNavigationHomeToVideoPreviewListFragment(
                    it
                )
            )
        }catch(e:Exception){
            Log.e("status", "e:", e)
        }
    }

    override fun onCategorySelected(item: AppModel) {
        try {
            // When offline, a dialog is shown and the method returns without navigating.
            if(Utils.isNetworkConnected(requireContext()).not()){
                val activity = requireActivity() as HomeActivity

                val clickListener = DismissDialogClickListener()

                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                builder.setTitle("Data not loaded")
                builder.setMessage("Please turn on internet connection to continue")
                builder.setPositiveButton("Try Again", clickListener)

                val tryAgainDialog: AlertDialog = builder.create()
                // With cancelable false, back presses and outside touches do not close it; only
                // its button does.
                tryAgainDialog.setCancelable(false)
                tryAgainDialog.show()

                return
            }
            // Passes the item's title, image, gif and quotes as separate navigation arguments.
            NavHostFragment.findNavController(this).navigate(
                HomeFragmentDirections.actionNavigationHomeToGreetingsFragment(
                    item.title,
                    item.image,
                    item.gif,
                    item.quotes
                )
            )
        }catch(e:Exception){
            Log.e("status", "e:", e)
        }
    }

    override fun onOpenItem(url: String) {
        val intent = Intent(requireContext(), ImageShowActivity::class.java)
        // ImageShowActivity must read the extra under this same "url" key.
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun onCardClick(title: String) {
        val intent = Intent(requireContext(),CreateOwnActivity::class.java)
        // Passes a fixed placeholder text and the clicked card title as extras.
        intent.putExtra("text","Enter your text")
        intent.putExtra("selected_card",title)
        startActivity(intent)
    }

    override fun onShareItem(recentFile: RecentFile) {
        val file = File(recentFile.path)
        // A stored recent entry may point to a file that no longer exists, so this is checked
        // before sharing; both branches require the host to be an AdActivity.
        if (file.exists()) {
            Utils.shareGif(
                requireActivity() as AdActivity,
                file.absolutePath
            )
        } else {
            (requireActivity() as AdActivity).showToast("File not exist")
        }
    }


}
