/*
 * Lets the user pick a frame collection, pages through that collection's images, and turns a
 * chosen entry into either the frame editor or an image pick whose result is compressed into a
 * cache file. The view model supplies two LiveData streams: the collection list, whose first entry
 * is selected automatically, and the image pages, which either replace or extend the feed adapter
 * depending on the offset. offset, isLoading and collectionPath are shared by loadPage, the image
 * observer and the scroll listener, so scrolling requests a new page only when none is pending and
 * it was not already requested. The intent extras text, is_from, theme and path decide whether a
 * picker opens at once, what is passed onward and how back navigation ends.
 */
package com.zalvovel.greetings.greetingswishes.activities;


import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.FrameCollectionAdapter;
import app.adapters.MixedFeedAdapter;

import ads.manager.AdActivity;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.imagePicker.MimeType;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import com.zalvovel.greetings.utils.Utils;




import app.imagecustom.DismissAdListener;


import app.imagepicker.ui.ImagePickerBuilder;
import app.imagepicker.ui.ImagePickerHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media2.EndlessScrollListener;


import app.mediaprocessing.VideoCompressor;

import app.imagepicker.ui.ImagePickerConfig;


import viewmodels.ImageFrameViewModel;

import bindings.CardFragmentViewBinding;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import views.ViewLookup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import imageloader.ImageLoaderEngine;
import java.util.Arrays;
import app.livedata.CollectionLiveData;
import app.greetings.callbacks.CollectionCallback;
import app.greetings.callbacks.DataRepository;


/**
 * Shows the frame collections and the images of the selected collection in a paged list.
 * Choosing an image either opens the frame editor or starts the image picker.
 */
public final class QuotesSelectorActivity extends AdActivity implements FrameCollectionAdapter.OnFrameSelectedListener {

    /**
     * Offset of the first page; a result that arrives while offset equals it clears the feed
     * before its items are added.
     */
    public static final int INITIAL_OFFSET = 0;
    public ImageFrameViewModel viewModel;
    public CardFragmentViewBinding binding;
    /**
     * Path of the selected collection; it stays null until onItemSelected runs, and loadPage sends
     * no request while it is null.
     */
    public String collectionPath;
    public MixedFeedAdapter feedAdapter;
    /**
     * Item offset of the most recent page request, always the page number times ten, e.g. page 3
     * gives 30.
     */
    public int offset = INITIAL_OFFSET;
    /**
     * Set by loadPage and cleared by the image observer on any result, whatever its status, so the
     * scroll listener does not request another page while one is pending.
     */
    public boolean isLoading = false;
    /**
     * Empty unless the "text" extra is present; it is forwarded to the frame editor.
     */
    public String quoteText = "";
    /**
     * Holds the "is_from" extra; the value "notification", in any letter case, keeps this screen
     * open after the editor starts and changes back navigation.
     */
    public String sourceFrom = "";
    /**
     * Set from the "theme" extra or from the tapped feed title, and sent to the editor as its
     * "url" extra.
     */
    public String selectedTheme = "";
    /**
     * Registered in a field initializer so the launcher exists before the activity is started,
     * which the activity result API requires. On success the picked Uri arrives in the
     * "intent_path" extra.
     */
    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri fileUri;
                    // From API 33 the typed getParcelableExtra is used; older releases fall back
                    // to the untyped form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        fileUri = result.getData() == null ? null : result.getData().getParcelableExtra("intent_path", Uri.class);
                    } else {
                        //noinspection deprecation
                        fileUri = result.getData() == null ? null : result.getData().getParcelableExtra("intent_path");
                    }
                    // A missing result Intent or Uri ends here with no feedback; only a non-OK
                    // result code shows the cancel toast.
                    if (fileUri != null) {
                        showProgressIfNeeded();
                        progressDialog.setOnDismissListener(new DismissAdListener(0));
                        // Compression always writes the same cache file, temp.png, and the same
                        // path goes to SaveCallback so the follow-up reads what was written.
                        String tempPath = new File(getCacheDir(), "temp.png").getAbsolutePath();
                        VideoCompressor.InstanceHolder.getInstance().compressImage(fileUri, this, new SaveCallback(this, tempPath), tempPath);
                    }
                } else {
                    Toast.makeText(QuotesSelectorActivity.this, "Task Cancelled", Toast.LENGTH_SHORT).show();
                }
            }
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ImageFrameViewModel.class);

        // Bind the layout's views; a missing required view aborts with its resource name.
        View view = getLayoutInflater().inflate(R.layout.card_fragment_view, null, false);
        // missingId is advanced just before each lookup, so when a lookup fails the exception
        // names that view; e.g. if back exists but collection_list does not, the message names
        // collection_list.
        int missingId = R.id.back;
        ImageView back = (ImageView) ViewLookup.findChildViewById(view, R.id.back);
        if (back != null) {
            missingId = R.id.collection_list;
            RecyclerView collectionList = (RecyclerView) ViewLookup.findChildViewById(view, R.id.collection_list);
            if (collectionList != null) {
                missingId = R.id.empty_layout;
                ConstraintLayout emptyLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, R.id.empty_layout);
                if (emptyLayout != null) {
                    missingId = R.id.list;
                    RecyclerView list = (RecyclerView) ViewLookup.findChildViewById(view, R.id.list);
                    if (list != null) {
                        SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                        missingId = R.id.text_empty;
                        // text_empty and title must exist but are not kept in the binding.
                        if ((TextView) ViewLookup.findChildViewById(view, R.id.text_empty) != null) {
                            missingId = R.id.title;
                            if ((TextView) ViewLookup.findChildViewById(view, R.id.title) != null) {
                                missingId = R.id.toolbar;
                                LinearLayout toolbar = (LinearLayout) ViewLookup.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    // The root SwipeRefreshLayout is passed twice, filling two
                                    // slots of the binding.
                                    binding = new CardFragmentViewBinding(root, back, collectionList, emptyLayout, list, root, toolbar);

                                    String text = getIntent().getStringExtra("text");
                                    if (text != null) {
                                        quoteText = text;
                                    }
                                    if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("is_from")) {
                                        String isFrom = getIntent().getExtras().getString("is_from");
                                        if (isFrom != null) sourceFrom = isFrom;
                                    }
                                    setContentView((SwipeRefreshLayout) getBinding().root);
                                    // Returning here is the only way past the throw below; every
                                    // missing view falls through to it.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Observers this activity registered earlier are dropped first, so the collection stream
        // has a single handler from this owner.
        if (getViewModel().collectionLive != null) {
            if (getViewModel().collectionLive.hasObservers()) {
                getViewModel().collectionLive.removeObservers(this);
            }
        }
        CollectionLiveData collectionLive = (getViewModel().collectionLive);
        if (collectionLive != null)
            collectionLive.observe(this, new CallbackObserver((Function1<Object, Unit>) item -> {
                Resource resource = (Resource) item;
                // Only a successful, non-empty result builds the collection adapter; other
                // statuses and empty lists leave the list as it was.
                if (resource.status == Resource.Status.SUCCESS) {
                    List<CollectionData> data = (List<CollectionData>) (resource.data);
                    if (data != null && !data.isEmpty()) {
                        List<CollectionData> frames = (List<CollectionData>) resource.data;
                        FrameCollectionAdapter collectionAdapter = new FrameCollectionAdapter(frames, QuotesSelectorActivity.this, QuotesSelectorActivity.this);
                        ((RecyclerView) getBinding().collectionList).setAdapter(collectionAdapter);

                        // Automatically fetch images for the first collection item
                        if (!frames.isEmpty()) {
                            CollectionData first = (frames.get(0));
                            // Selecting the first collection runs loadPage with offset 0, so the
                            // feed reloads from scratch for it.
                            onItemSelected(first.getPath());
                        }
                    }
                }
                return Unit.INSTANCE;
            }));
        // A "theme" extra opens the picker immediately, but only when the media permission check
        // passes; otherwise nothing is launched here.
        if (getIntent() != null && getIntent().hasExtra("theme")) {
            String theme = getIntent().getStringExtra("theme");
            if (theme != null) {
                selectedTheme = theme;
                if (Utils.verifyMediaImagesPermissions(this)) {
                    ImagePickerBuilder picker = new ImagePickerHost(QuotesSelectorActivity.this, null)
                            .initialize(new ImageLoaderEngine());
                    // At most one image can be chosen, and the result returns through
                    // imagePickerLauncher.
                    picker.setMaxSelection(1);
                    picker.setSelectedImages(new ArrayList<>(Arrays.asList(MimeType.GIF)));
                    picker.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                    picker.setColumnCount(Color.parseColor("#000000"));
                    picker.setDefaultSpans();
                    picker.enableCamera();
                    picker.disableFolderView();
                    picker.setDoneIcon(ContextCompat.getDrawable(QuotesSelectorActivity.this, R.drawable.ic_baseline_arrow_back_24));
                    picker.setAllImagesTitle();
                    // ImagePickerConfig.allImagesTitle is static, so this title applies to every picker launched
                    // afterwards, not only this one.
                    ImagePickerConfig.allImagesTitle = "Select Images";
                    picker.setMaxReachedMessage();
                    picker.setEmptyMessage();
                    picker.launch(imagePickerLauncher);
                }
            }
        }

        DataRepository repository = getViewModel().imageRepo;
        // The collection request runs asynchronously, and its response goes to a
        // CollectionCallback holding the same repository.
        repository.api.fetchCollections("api/data.php", "collection_data_item", "frame_collection").enqueue(new CollectionCallback(repository));

        // The feed starts empty and is filled by the image observer below.
        feedAdapter = new MixedFeedAdapter(
                new ArrayList<>(),
                new MixedFeedAdapter.FeedEventListener() {
                    @Override
                    public void onLoaderAction(String title) {
                        selectedTheme = title;
                        // With a "path" extra the editor opens directly with the quote, path and
                        // theme; without it the user picks an image instead, subject to the
                        // permission check.
                        if (getIntent().hasExtra("path")) {
                            String path = getIntent().getStringExtra("path");
                            Intent intent = new Intent(QuotesSelectorActivity.this, FrameEditImageActivity.class);
                            intent.putExtra("text", quoteText);
                            intent.putExtra("path", path);
                            intent.putExtra("url", selectedTheme);
                            startActivity(intent);
                            // When launched from a notification this screen stays under the
                            // editor; otherwise it finishes.
                            if (!"notification".equalsIgnoreCase(sourceFrom)) {
                                finish();
                            }
                        } else {
                            if (Utils.verifyMediaImagesPermissions(QuotesSelectorActivity.this)) {
                                ImagePickerBuilder picker = new ImagePickerHost(QuotesSelectorActivity.this, null)
                                        .initialize(new ImageLoaderEngine());
                                picker.setMaxSelection(1);
                                picker.setSelectedImages(new ArrayList<>(Arrays.asList(MimeType.GIF)));
                                picker.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                                picker.setColumnCount(Color.parseColor("#000000"));
                                picker.setDefaultSpans();
                                picker.enableCamera();
                                picker.disableFolderView();
                                picker.setDoneIcon(ContextCompat.getDrawable(QuotesSelectorActivity.this, R.drawable.ic_baseline_arrow_back_24));
                                picker.setAllImagesTitle();
                                ImagePickerConfig.allImagesTitle = "Select Images";
                                picker.setMaxReachedMessage();
                                picker.setEmptyMessage();
                                picker.launch(imagePickerLauncher);
                            }
                        }
                    }

                    @Override
                    public void onAdContainerReady(ViewGroup container) {
                        // Native ads go into whatever container the feed adapter reports as ready.
                        QuotesSelectorActivity.this.loadNativeAd(container);
                    }
                }, QuotesSelectorActivity.this
        );
        ((RecyclerView) getBinding().list).setAdapter(feedAdapter);

        if (getViewModel().imageLive != null) {
            if (getViewModel().imageLive.hasObservers()) {
                getViewModel().imageLive.removeObservers(this);
            }
        }
        CollectionLiveData collectionLive2 = (getViewModel().imageLive);
        if (collectionLive2 != null)
            collectionLive2.observe(this, new CallbackObserver((Function1<Object, Unit>) item -> {
                Resource resource = (Resource) item;
                // Cleared before the status check so a failed page does not block later scroll
                // loads.
                isLoading = false;
                if (resource.status == Resource.Status.SUCCESS) {
                    List newFeed = (List) (resource.data);
                    if (newFeed != null) {
                        // Offset 0 marks the first page of a collection, so old items are removed
                        // before the new ones are added; later pages append. A null data list
                        // changes nothing.
                        if (offset == INITIAL_OFFSET) {
                            if (feedAdapter != null)
                                feedAdapter.clearItems();
                        }
                        if (feedAdapter != null)
                            feedAdapter.addItems(newFeed);
                    }
                }

                return Unit.INSTANCE;
            }));

        EndlessScrollListener scrollListener = new EndlessScrollListener(((RecyclerView) getBinding().list).getLayoutManager()) {
            @Override
            public boolean onLoadMore(int page) {
                // Page 0 is loaded by onItemSelected, so only later pages load here, and only if
                // not yet requested: after page 2 the offset is 20, so page 2 again fails 20 < 20
                // while page 3 passes 20 < 30.
                if (page > 0 && offset < page * 10 && !isLoading) {
                    loadPage(page);
                    // Returning true tells the listener a load has started.
                    return true;
                } else {
                    return false;
                }
            }
        };
        ((RecyclerView) getBinding().list).addOnScrollListener(scrollListener);
        ((SwipeRefreshLayout) getBinding().swipeRefresh).setEnabled(false);
    }

    /**
     * Sets offset to pageNumber times ten and marks loading, showing the adapter's loader only for
     * the first page. The view model is asked for images only once a collection is selected, and
     * results arrive through the imageLive observer.
     */
    public final void loadPage(int pageNumber) {
        this.offset = pageNumber * 10;
        isLoading = true;
        if (offset == INITIAL_OFFSET && feedAdapter != null) {
            feedAdapter.showLoader();
        }
        if (collectionPath != null) {
            getViewModel().loadImages(offset, collectionPath);

        }
    }

    public final CardFragmentViewBinding getBinding() {
        return binding;
    }

    @Override
    public final void onItemSelected(String path) {
        // Resetting to the initial offset makes the next image result replace the feed rather than
        // extend it.
        this.collectionPath = path;
        loadPage(INITIAL_OFFSET);
    }

    public final ImageFrameViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public final void onBackPressed() {
        // When launched from a notification, back starts HomeActivity in a fresh task that clears
        // the existing one; otherwise the normal back dispatch runs. The activity finishes in both
        // cases.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("is_from") && "notification".equalsIgnoreCase(getIntent().getExtras().getString("is_from"))) {
            Intent intent = new Intent(QuotesSelectorActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        // Only the collection stream's observers are removed here, before the base teardown.
        if (getViewModel().collectionLive != null) {
            if (getViewModel().collectionLive.hasObservers()) {
                getViewModel().collectionLive.removeObservers(QuotesSelectorActivity.this);
            }
        }
        super.onDestroy();
    }
}
