/*
 * Drives a home-screen RecyclerView whose rows are fixed slots in a shared list. The constructor
 * appends nine slot values to items, and because getItemViewType returns the position, each slot
 * index is also the view type that onCreateViewHolder maps to a holder. Slots 0, 1, 2, 6 and 8
 * start as 0, so their holders show a loading view or hide their card. Later, replaceItem writes a
 * data object into the slot chosen by its runtime type and calls notifyDataSetChanged, so every
 * row binds again and switches to its content. Selections and clicks go out through
 * HomeActionListener, and banner slots request a native ad each time they are bound.
 */
package app.adapters

import android.util.Log
import views.ViewInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdListener
import app.ads.NativeAdManager
import ads.manager.AdActivity
import ads.manager.AdManager
import bindings.PipBinding
import bindings.StatusMakerBinding
import cards.FrameMoreBinding
import models.AppModel
import models.CategoryListFiles
import models.NewCategoryList
import com.google.android.gms.ads.AdLoader
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.ui.home.HomeFragment
import com.zalvovel.greetings.utils.MyApplication
import com.zalvovel.greetings.widget.CarouselRecyclerview
import greetings.adapters.ThumbnailAdapter
import adapters.PlaceholderAdapter
import adapters.StatusPreviewAdapter
import statusmaker.StatusMakerKeys
import ui.GreetingListBinding
import app.dispatch.CallbackAdapter
import logging.Logger2

/**
 * The list passed in is appended to, not replaced, while replaceItem writes to fixed indices, so
 * the slots line up with their row types only when items is empty at construction.
 */
class HomeListAdapter(
    val items: ArrayList<Any?>,
    private val homeFragment: HomeFragment,
    @JvmField val listener: HomeActionListener
) : RecyclerView.Adapter<HomeListAdapter.HomeViewHolder>() {
    /**
     * These constants are slot indices and view types at once; slot 0 (status maker) and slots 3
     * and 7 (banners) have no constant.
     */
    private val newItemsType = 1
    private val pipType = 2
    private val greetingType = 4
    private val funCardType = 5
    private val quotesType = 6
    private val recentType = 8
    /**
     * Builds nine slots in order: 0 status maker, 1 new items, 2 PIP, 3 banner, 4 greeting
     * categories, 5 fun card, 6 quotes, 7 banner, 8 recent.
     */
    init {

        for (i in 0..<9) {
            if (i == 4) {
                try {
                    // Built-in category JSON used when the stored preference is empty.
                    var categoriesJson = "{ \"categoryData\": [ { \"image\": \"good_night_images\", \"gif\": \"good_night_gifs\", \"thumbUrl\": \"https://media.example/apps/greetings/goodnight/good_night_greetings-min.png\", \"title\": \"Good Night\", \"quotes\": \"good_night_quotes\" }, { \"image\": \"good_morning_images\", \"gif\": \"good_morning_gifs\", \"thumbUrl\": \"https://media.example/apps/greetings/goodmorning/good_morning_btn.png\", \"title\": \"Good Morning\", \"quotes\": \"good_morning_quotes\" }, { \"image\": \"love_images\", \"gif\": \"love_gifs\", \"thumbUrl\": \"https://media.example/apps/greetings/love/love_greetings.png\", \"title\": \"Love\", \"quotes\": \"love_quotes\" }, { \"image\": \"motivational_images\", \"gif\": \"motivational_gifs\", \"thumbUrl\": \"https://media.example/apps/greetings/motivational/motivational_btns.png\", \"title\": \"Motivational\", \"quotes\": \"motivational_quotes\" } ] }"
                    var category = MyApplication.getInstance().getPreferenceString("mainCategory")
                    // A non-empty "mainCategory" preference replaces the default JSON, so a stored
                    // category list takes priority over the built-in one.
                    if (category.isNotEmpty()) {
                        categoriesJson = MyApplication.getInstance().getPreferenceString("mainCategory")
                    }
                    val categoryList: CategoryListFiles? =
                        Gson().fromJson(categoriesJson, CategoryListFiles::class.java)
                    // If parsing yields null, slot 4 holds 0 and the greeting row shows its
                    // loading state until replaceItem supplies a CategoryListFiles.
                    if (categoryList != null) {
                        items.add(categoryList)
                    } else {
                        items.add(0)
                    }
                } catch (e: Exception) {
                    // A parse failure is logged and the slot still gets a 0, so the list keeps its
                    // nine slots and the indices after it stay aligned.
                    Log.e("HomeListAdapter", "e:", e)
                    items.add(0)
                }
            } else if (i == 5) {
                items.add("FUN_CARD_ITEM")
            } else if (i == 3 || i==7) {
                items.add("BANNER_AD")
            } else {
                // pls don't delete, this is mapped with (getItemViewType(int postion) )
                items.add(0)
            }
        }
    }

    open class HomeViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!)

    class PlaceholderViewHolder protected constructor() : HomeViewHolder(null) {
    }

    /**
     * Each position gets its own view type, so the recycler pool only hands a holder back to the
     * slot it was made for; for example, position 7 yields type 7, which becomes an AdViewHolder
     * because items[7] is "BANNER_AD".
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shimmer_loading_item, parent, false)
        // Checks run in order: numeric types first, then the slot's own value; a type matching
        // neither gets a plain holder on the shimmer layout.
        return when {
            // Type 0 has no named constant; it is the status maker slot.
            viewType == 0 -> StatusMakerViewHolder(ViewInflater.inflate(parent, R.layout.home_list_title, parent, false))
            viewType == newItemsType -> NewItemsViewHolder(ViewInflater.inflate(parent,R.layout.new_greeting_list_items,parent,false))
            viewType == pipType -> PipEffectsViewHolder(ViewInflater.inflate(parent,R.layout.pip_list_title,parent,false))
            viewType == greetingType -> GreetingListViewHolder(ViewInflater.inflate(parent,R.layout.main_greeting_list_items,parent,false))
            viewType == quotesType -> QuotesViewHolder(ViewInflater.inflate(parent,R.layout.quotes_list_title,parent,false))
            viewType == recentType -> RecentListViewHolder(ViewInflater.inflate(parent,R.layout.recent_list_title,parent,false))
            viewType == funCardType-> FunCardViewHolder(ViewInflater.inflate(parent,R.layout.fun_card_layout,parent,false))
            // This compares the slot's value at creation time, which is how types 3 and 7 become
            // ad rows.
            items[viewType] == "BANNER_AD" -> AdViewHolder(
                ViewInflater.inflate(
                    parent, R.layout.ad_unified_native_small,
                    parent, false))
            else -> HomeViewHolder(view)
        }
    }

    /**
     * Each branch checks whether the slot holds its expected data type. While it holds the 0
     * placeholder, rows with a loading view show it and return, and rows without one hide their
     * card and return. Once replaceItem stores data and refreshes, the same holder is bound again
     * and switches to content.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        when (holder) {
            is PlaceholderViewHolder -> {
                val isPlaceholder = items[position] is PlaceholderAdapter

                throw NullPointerException()
            }
            is StatusMakerViewHolder -> {
                val isData = items[position] is StatusMakerKeys
                with(holder.binding) {
                    val loading = loadingView
                    // Visibility is written only when it differs; for example, binding a 0 slot
                    // leaves a visible loading view alone and otherwise sets it to VISIBLE.
                    if (!isData) {
                        if (loading.visibility == View.VISIBLE) {
                            return
                        } else {
                            loading.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        if (loading.visibility == View.VISIBLE)
                            loading.visibility = View.GONE
                    }

                    // The cast cannot fail here because the isData check above already returned
                    // for any other value.
                    val list = (items[position]) as StatusMakerKeys
                    titleHome.text = "Collage Maker"

                    itemStatusMaker.apply {
                        // A new StatusPreviewAdapter is built from the keys on every bind,
                        // replacing the previous one.
                        adapter = StatusPreviewAdapter(
                            homeFragment.requireContext(),
                            list.keys,
                            ForwardingStringCallback(this@HomeListAdapter))
                        // Only this row enables set3DItem; the PIP, quotes and recent carousels
                        // pass false.
                        set3DItem(true)
                        setInfinite(true)
                    }


                }
            }
            is NewItemsViewHolder -> {
                val isData = items[position] is NewCategoryList
                with(holder.binding) {
                    val loading = loadingView
                    val card = statusMakerCard
                    // Without data, this row hides its card as well as showing the loading view,
                    // so only the loading view is visible.
                    if (!isData) {
                        if (card.visibility == View.VISIBLE) {
                            card.visibility = View.GONE
                        }
                        if (loading.visibility == View.VISIBLE) {
                            return
                        } else {
                            loading.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        if (card.visibility != View.VISIBLE)
                            card.visibility = View.VISIBLE

                        if (loading.visibility == View.VISIBLE)
                            loading.visibility = View.GONE
                    }
                    val list = (items[position]) as NewCategoryList
                    titleHome.text = "What's New"

                    newItemPicker.apply {
                        // Picks in the new-items list are forwarded to onQuoteSelected.
                        adapter = NewItemsAdapter(list.keys, listener::onQuoteSelected)

                    }


                }
            }
            is GreetingListViewHolder -> {
                val isData = items[position] is CategoryListFiles
                with(holder.binding) {
                    val loading = loadingView
                    val card = statusMakerCard
                    if (!isData) {
                        if (card.visibility == View.VISIBLE) {
                            card.visibility = View.GONE
                        }
                        if (loading.visibility == View.VISIBLE) {
                            return
                        } else {
                            loading.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        if (card.visibility != View.VISIBLE)
                            card.visibility = View.VISIBLE

                        if (loading.visibility == View.VISIBLE)
                            loading.visibility = View.GONE
                    }

                    // Safe to cast after the isData check; slot 4 may already hold this from the
                    // constructor's parse.
                    val list = (items[position]) as CategoryListFiles
                    (titleHome as TextView).text = "Greeting Wishes"

                    (newItemPicker as RecyclerView).apply {
                        // Selections go to onCategorySelected, and the card then follows the item
                        // count, so an empty categoryData hides the whole card even after loading
                        // finishes.
                        adapter = CategoryAdapter(list.categoryData, listener::onCategorySelected)
                        if (adapter?.itemCount == 0) {
                            card.visibility = View.GONE
                        } else {
                            card.visibility = View.VISIBLE
                        }
                    }


                }
            }
            is PipEffectsViewHolder -> {
                // The slot holds the ThumbnailAdapter itself, which is attached directly as the
                // carousel's adapter. This row has no loading view, so without data the card is
                // simply hidden.
                val isData = items[position] is ThumbnailAdapter
                with(holder.binding) {
                    val card = statusMakerCard
                    if (!isData) {
                        if (card.visibility == View.VISIBLE) {
                            card.visibility = View.GONE
                            return
                        } else {
                            return
                        }
                    } else {
                        if (card.visibility != View.VISIBLE)
                            card.visibility = View.VISIBLE
                    }

                    val list = (items[position]) as ThumbnailAdapter
                    (titleHome as TextView).text = "PIP Effects"

                    (itemStatusMaker as CarouselRecyclerview).apply {
                        adapter = list
                        // An empty thumbnail list hides the card even though the adapter is
                        // attached.
                        if (list.thumbnails.size==0){
                            card.visibility = View.GONE
                        }else{
                            card.visibility = View.VISIBLE
                        }
                        set3DItem(false)
                        setInfinite(true)
                    }

                }
            }
            is QuotesViewHolder -> {
                val isData = items[position] is HomeCardAdapter
                // Returns before touching the binding, so without a HomeCardAdapter the quotes
                // card keeps whatever visibility it already had.
                if (!isData) return
                with(holder.binding) {
                    val card = statusMakerCard
                    if (!isData) {
                        if (card.visibility == View.VISIBLE) {
                            card.visibility = View.GONE
                            return
                        } else {
                            return
                        }
                    } else {
                        if (card.visibility != View.VISIBLE)
                            card.visibility = View.VISIBLE
                    }
                    val list = items[position] as HomeCardAdapter
                    (titleHome as TextView).text = "Quotes"

                    (itemStatusMaker as CarouselRecyclerview).apply {
                        // The stored HomeCardAdapter becomes the carousel's adapter, and the card
                        // is hidden when it has no items.
                        adapter = list
                        if (list.itemCount==0){
                            card.visibility = View.GONE
                        }else{
                            card.visibility = View.VISIBLE
                        }
                        set3DItem(false)
                        setInfinite(true)
                    }
                }
            }
            is RecentListViewHolder -> {
                val isData = items[position] is RecentAdapter
                with(holder.binding) {
                    val card = statusMakerCard
                    // Like PIP, the recent row has no loading view. The slot holds a ready
                    // RecentAdapter, and without one the card is hidden.
                    if (!isData) {
                        if (card.visibility == View.VISIBLE) {
                            card.visibility = View.GONE
                            return
                        } else {
                            return
                        }
                    } else {
                        if (card.visibility != View.VISIBLE)
                            card.visibility = View.VISIBLE
                    }

                    val adapter = (items[position]) as RecentAdapter
                    titleHome.text = "Recent List"

                    itemStatusMaker.apply {
                        // The stored RecentAdapter is attached as is, and the card's visibility
                        // then follows its itemCount.
                        this.adapter = adapter
                        if (adapter.itemCount == 0) {
                            card.visibility = View.GONE
                        } else {
                            card.visibility = View.VISIBLE
                        }
                        set3DItem(false)
                        setInfinite(true)
                    }
                }
            }
            is FunCardViewHolder ->{
                // A new click listener replaces the previous one on each bind and opens the full
                // list through onSeeAll.
                with(holder.binding){
                    (card as MaterialCardView).setOnClickListener { listener.onSeeAll() }
                }
            }
            is AdViewHolder ->{
                val adManager = AdManager.getInstance()
                // This cast runs before the enabled check, so the host activity must be an
                // AdActivity even when ads are off.
                val activity = homeFragment.requireActivity() as AdActivity
                // With ads disabled, the container is left as inflated and no request is made.
                if (!adManager.enabled) return
                val nativeAdManager = NativeAdManager.getInstance()
                // Every bind starts a fresh load using the native ad id and the shared request;
                // the result is handed to CallbackAdapter with index 0 and the holder's container.
                AdLoader.Builder(activity, adManager.adIds.nativeId)
                    .forNativeAd(CallbackAdapter(0, nativeAdManager, holder.binding))
                    .withAdListener(NativeAdListener())
                    .build()
                    .loadAd(nativeAdManager.request)
            }

        }
    }

    /**
     * Holder for slot 0. Its binding is built once at construction, so a missing child view fails
     * when the holder is created, not when it is bound.
     */
    class StatusMakerViewHolder(view: View) : HomeViewHolder(view) {

        // Looks up the row's child views; a missing one fails with its resource name
        val binding: StatusMakerBinding = run {
            // missingId moves forward before each lookup, so the exception names the first absent
            // view; for example, if loading_view is missing, missingId still holds loading_view
            // when the error is thrown.
            var missingId = R.id.item_status_maker
            val itemStatusMaker = Logger2.findChildViewById(view, R.id.item_status_maker) as CarouselRecyclerview?
            if (itemStatusMaker != null) {
                missingId = R.id.loading_view
                val loadingView = Logger2.findChildViewById(view, R.id.loading_view) as ConstraintLayout?
                if (loadingView != null) {
                    // The row's root must be a MaterialCardView; it is passed to the binding in
                    // two positions.
                    val root = view as MaterialCardView
                    missingId = R.id.status_maker_title
                    val statusMakerTitle = Logger2.findChildViewById(view, R.id.status_maker_title) as TextView?
                    if (statusMakerTitle != null) {
                        return@run StatusMakerBinding(root, itemStatusMaker, loadingView, root, statusMakerTitle)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Same lookups as GreetingListViewHolder into a GreetingListBinding; the two differ only in
     * the layout they are inflated from.
     */
    class NewItemsViewHolder(view: View) : HomeViewHolder(view) {

        // Looks up the row's child views; a missing one fails with its resource name
        val binding: GreetingListBinding = run {
            // Lookup order is loading view, picker, card, then title, and each one must exist
            // before the next is tried.
            var missingId = R.id.loading_view
            val loadingView = Logger2.findChildViewById(view, R.id.loading_view) as ConstraintLayout?
            if (loadingView != null) {
                missingId = R.id.new_item_picker
                val newItemPicker = Logger2.findChildViewById(view, R.id.new_item_picker) as RecyclerView?
                if (newItemPicker != null) {
                    missingId = R.id.status_maker_card
                    val statusMakerCard = Logger2.findChildViewById(view, R.id.status_maker_card) as LinearLayout?
                    if (statusMakerCard != null) {
                        missingId = R.id.status_maker_title
                        val statusMakerTitle = Logger2.findChildViewById(view, R.id.status_maker_title) as TextView?
                        if (statusMakerTitle != null) {
                            return@run GreetingListBinding(view as MaterialCardView, loadingView, newItemPicker, statusMakerCard, statusMakerTitle)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Holder for slot 4; its card and loading view are toggled by the greeting branch in
     * onBindViewHolder.
     */
    class GreetingListViewHolder(view: View) : HomeViewHolder(view) {

        // Looks up the row's child views; a missing one fails with its resource name
        val binding: GreetingListBinding = run {
            var missingId = R.id.loading_view
            val loadingView = Logger2.findChildViewById(view, R.id.loading_view) as ConstraintLayout?
            if (loadingView != null) {
                missingId = R.id.new_item_picker
                val newItemPicker = Logger2.findChildViewById(view, R.id.new_item_picker) as RecyclerView?
                if (newItemPicker != null) {
                    missingId = R.id.status_maker_card
                    val statusMakerCard = Logger2.findChildViewById(view, R.id.status_maker_card) as LinearLayout?
                    if (statusMakerCard != null) {
                        missingId = R.id.status_maker_title
                        val statusMakerTitle = Logger2.findChildViewById(view, R.id.status_maker_title) as TextView?
                        if (statusMakerTitle != null) {
                            return@run GreetingListBinding(view as MaterialCardView, loadingView, newItemPicker, statusMakerCard, statusMakerTitle)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * PIP, quotes and recent holders run the same three lookups into a PipBinding, with no loading
     * view.
     */
    class PipEffectsViewHolder(view: View) : HomeViewHolder(view) {

        // Looks up the row's child views; a missing one fails with its resource name
        val binding: PipBinding = run {
            var missingId = R.id.item_status_maker
            val itemStatusMaker = Logger2.findChildViewById(view, R.id.item_status_maker) as CarouselRecyclerview?
            if (itemStatusMaker != null) {
                missingId = R.id.status_maker_card
                val statusMakerCard = Logger2.findChildViewById(view, R.id.status_maker_card) as LinearLayout?
                if (statusMakerCard != null) {
                    missingId = R.id.status_maker_title
                    val statusMakerTitle = Logger2.findChildViewById(view, R.id.status_maker_title) as TextView?
                    if (statusMakerTitle != null) {
                        // Here the root is cast to MaterialCardView, as in QuotesViewHolder.
                        return@run PipBinding(view as MaterialCardView, itemStatusMaker, statusMakerCard, statusMakerTitle)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    class QuotesViewHolder(view: View) : HomeViewHolder(view) {

        // Looks up the row's child views; a missing one fails with its resource name
        val binding: PipBinding = run {
            var missingId = R.id.item_status_maker
            val itemStatusMaker = Logger2.findChildViewById(view, R.id.item_status_maker) as CarouselRecyclerview?
            if (itemStatusMaker != null) {
                missingId = R.id.status_maker_card
                val statusMakerCard = Logger2.findChildViewById(view, R.id.status_maker_card) as LinearLayout?
                if (statusMakerCard != null) {
                    missingId = R.id.status_maker_title
                    val statusMakerTitle = Logger2.findChildViewById(view, R.id.status_maker_title) as TextView?
                    if (statusMakerTitle != null) {
                        return@run PipBinding(view as MaterialCardView, itemStatusMaker, statusMakerCard, statusMakerTitle)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
    class RecentListViewHolder(view: View) : HomeViewHolder(view) {

        // Looks up the row's child views; a missing one fails with its resource name
        val binding: PipBinding = run {
            var missingId = R.id.item_status_maker
            val itemStatusMaker = Logger2.findChildViewById(view, R.id.item_status_maker) as CarouselRecyclerview?
            if (itemStatusMaker != null) {
                missingId = R.id.status_maker_card
                val statusMakerCard = Logger2.findChildViewById(view, R.id.status_maker_card) as LinearLayout?
                if (statusMakerCard != null) {
                    missingId = R.id.status_maker_title
                    val statusMakerTitle = Logger2.findChildViewById(view, R.id.status_maker_title) as TextView?
                    if (statusMakerTitle != null) {
                        // The recent layout's root is a ConstraintLayout, unlike the PIP and
                        // quotes rows, so this cast differs.
                        return@run PipBinding(view as ConstraintLayout, itemStatusMaker, statusMakerCard, statusMakerTitle)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
    /**
     * Holder for slot 5; only the title is looked up, and the root card itself is what the bind
     * code makes clickable.
     */
    class FunCardViewHolder(view: View) : HomeViewHolder(view) {

        // Looks up the card's title; a missing one fails with its resource name
        val binding: FrameMoreBinding = run {
            val root = view as MaterialCardView
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title == null) {
                val resourceName = view.resources.getResourceName(R.id.title)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The root MaterialCardView fills both the root and the card fields of the binding.
            FrameMoreBinding(root, root, title)
        }
    }
    class AdViewHolder(view: View) : HomeViewHolder(view) {
        /**
         * This container is what the native ad callback receives to fill in.
         */
        val binding: LinearLayout = itemView.findViewById(R.id.ad_container) as LinearLayout
    }

    /**
     * This is nine when the adapter is built from an empty list; replaceItem overwrites slots and
     * never changes the count.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    interface HomeActionListener {
        /**
         * Called from the fun card row's click.
         */
        fun onSeeAll()
        fun onItemSelected(frameList: String,screenRatio:String)
        /**
         * Called with the category picked in the greeting row.
         */
        fun onCategorySelected(category: AppModel)
        /**
         * Called with the key picked in the new-items row.
         */
        fun onQuoteSelected(str: String)

    }

    /**
     * Stores a loaded data object in the slot that matches its runtime type, then refreshes the
     * whole list.
     */
    fun replaceItem(item: Any?) {
        // For example, a HomeCardAdapter maps to 6 and "FUN_CARD_ITEM" maps to 5, while any other
        // string, null or unrecognised value maps to 0, the status maker slot.
        val index =  when (item) {
            is StatusMakerKeys -> 0
            is NewCategoryList -> newItemsType
            is ThumbnailAdapter -> pipType
            is CategoryListFiles -> greetingType
            is String -> {
                when(item){
                    "FUN_CARD_ITEM"->funCardType
                    else->0
                }
            }
            is HomeCardAdapter -> quotesType
            is RecentAdapter -> recentType
            else ->0
        }
        Logger2.log("data item has changed at:$index")
        // Overwrites in place, so a second value of the same type replaces the first.
        items[index] = item
        // A full refresh binds every row again, including the banner rows, which each start a new
        // ad load.
        notifyDataSetChanged()
    }
}
