/*
 * Runs the app's main screen: a drawer layout holding a bottom navigation bar, a floating action
 * button and a navigation host whose NavController performs every screen change. onCreate builds
 * the view binding and wires the bottom bar to the controller. onPostCreate runs after it, so it
 * can rely on that wiring: it attaches the drawer, alternates between an in-app review request and
 * an update check on successive launches, and acts on launch extras that open the GIF picker or
 * jump to a tab. A picked image is compressed into a cache file and handed to ImageSaveCallback.
 * Back presses close the drawer, pop fragments, show an exit dialog on home, or return from status
 * to home.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.imagePicker.MimeType;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;


import app.callbacks.ResultCallback;
import app.callbacks.TaskCallback;


import java.io.File;

import bindings.ActivityGreetingBinding;

import app.imagecustom.AppUpdateInfoCallback;
import app.imagecustom.AppUpdateStateListener;
import app.imagecustom.BaseImageActivity;
import app.imagecustom.DialogDismissClickListener;
import app.imagecustom.DismissAdOrSkipListener;
import app.imagecustom.HomeNavListener;
import app.imagecustom.MultiActionClickListener;


import app.mediaprocessing.VideoCompressor;

import app.imagepicker.ui.ImagePickerBuilder;
import app.imagepicker.ui.ImagePickerConfig;
import app.imagepicker.ui.ImagePickerHost;

import app.clicks3.ClickHandler;
import app.levels.LevelManager;
import viewmodels.ExerciseListViewModel;
import viewmodels.StatusMediaViewModel;

import listeners.ApplyClickListener;
import settings.AppSettings;
import setup.AppInitializer;

import tasks.MainThreadExecutor;
import tasks.OnCompleteExecutorListener;
import tasks.OnSuccessExecutorListener;
import tasks.Task2;
import tasks.TaskCompletionSource2;
import tasks.TaskExecutors;

import logging.Logger2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import api.ApiClient;
import java.util.ArrayList;
import java.util.Arrays;
import imageloader.ImageLoaderEngine;
import kotlin.jvm.internal.Intrinsics;
import statusmaker.StatusMakerKeys;
import runtime.Preconditions;

/**
 * Most fields stay null until the lifecycle fills them: binding, navController and
 * statusMediaViewModel are set in onCreate, and drawerLayout in onPostCreate. Methods that call
 * checkNotNull on them must therefore run after those callbacks.
 */
public final class HomeActivity extends BaseImageActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int NO_ID = 0;
    /**
     * Holds the count passed to openGifPicker; in this file it is only written.
     */
    public int pickCount;
    public File selectedFile;
    public StatusMakerKeys statusMakerKeys;
    public DrawerLayout drawerLayout;
    public StatusMediaViewModel statusMediaViewModel;
    public NavController navController;
    public ActivityGreetingBinding binding;
    public AppUpdateManager appUpdateManager;
    public AppUpdateStateListener appUpdateStateListener;
    /**
     * Registered while the field initializes, because result launchers have to be registered
     * before the activity starts. Each result is passed to onImagePickResult together with this
     * activity.
     */
    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onImagePickResult(this, result));

    /**
     * Ignores any result code other than RESULT_OK (-1), and a result that carries no Uri under
     * the "intent_path" extra. A valid Uri is compressed into a cache file, and ImageSaveCallback
     * receives the outcome.
     */
    public static void onImagePickResult(HomeActivity activity, ActivityResult result) {
        Preconditions.checkParameterIsNotNull(activity, "this$0");
        Preconditions.checkParameterIsNotNull(result, "result");
        if (result.getResultCode() == -1) {
            int sdkInt = Build.VERSION.SDK_INT;
            Intent intent = result.getData();
            Object parcelableExtra;
            Uri uri;
            // API 33 and above take the typed getParcelableExtra overload; older versions use the
            // untyped call and a cast.
            if (sdkInt >= 33) {
                if (intent == null) {
                    uri = null;
                } else {
                    parcelableExtra = intent.getParcelableExtra("intent_path", Uri.class);
                    uri = (Uri) parcelableExtra;
                }
            } else if (intent == null) {
                uri = null;
            } else {
                parcelableExtra = intent.getParcelableExtra("intent_path");
                uri = (Uri) parcelableExtra;
            }
            if (uri != null) {
                // The next line reads progressDialog, so this call has to come first for the
                // dialog to exist when the listener is attached.
                activity.showProgressIfNeeded();
                activity.progressDialog.setOnDismissListener(new DismissAdOrSkipListener(0));
                // Every pick writes to this same file name, so each new result replaces the
                // previous one.
                File file = new File(activity.getCacheDir(), "pip.jpg");
                VideoCompressor compressor = VideoCompressor.InstanceHolder.getInstance();
                ImageSaveCallback callback = new ImageSaveCallback(activity, file);
                String absolutePath = file.getAbsolutePath();
                Preconditions.checkExpressionValueIsNotNull(absolutePath, "compPath.absolutePath");
                compressor.compressImage(uri, activity, callback, absolutePath);
            }
        }
    }

    /**
     * Stores the file, then opens the destination of the fifth bottom-nav item (index 4). If the
     * menu has fewer items, or navController is still null, the exception is caught and logged. In
     * that case selectedFile stays set but no navigation happens.
     */
    public final void setSelectedPath(String str) {
        Preconditions.checkParameterIsNotNull(str, "path");
        try {
            this.selectedFile = new File(str);
            ActivityGreetingBinding binding = this.binding;
            if (binding != null) {
                NavigationBarView bottomNavigationView = (BottomNavigationView) binding.bottomNav;
                if (bottomNavigationView != null) {
                    Menu menu = bottomNavigationView.getMenu();
                    if (menu != null) {
                        MenuItem item = menu.getItem(4);
                        if (item != null) {
                            int itemId = item.getItemId();
                            NavController controller = this.navController;
                            Preconditions.checkNotNull(controller);
                            controller.navigate(itemId, null, null);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            Log.d("status", " e : " + e2.getLocalizedMessage());
        }
    }

    /**
     * Stores the count, then launches the picker only when media permission is already granted;
     * otherwise nothing opens. The picker allows a single GIF selection and returns through
     * imagePickerLauncher, so the pick arrives in onImagePickResult.
     */
    public final void openGifPicker(int i2) {
        this.pickCount = i2;
        Boolean requestStoragePermission = Utils.verifyMediaImagesPermissions(this);
        Preconditions.checkExpressionValueIsNotNull(requestStoragePermission, "verifyMediaImagesPermissions(this)");
        if (requestStoragePermission) {
            ImagePickerBuilder initialize = new ImagePickerHost(this, null).initialize(new ImageLoaderEngine());
            initialize.setSingleSelection();
            initialize.setMaxSelection(1);
            initialize.setSelectedImages(new ArrayList<>(Arrays.asList(MimeType.GIF)));
            initialize.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            initialize.setColumnCount(Color.parseColor("#000000"));
            initialize.setDefaultSpans();
            initialize.enableCamera();
            initialize.disableFolderView();
            initialize.setDoneIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
            initialize.setAllImagesTitle();
            initialize.config.getClass();
            // allImagesTitle is a static field, so this title is shared by every
            // ImagePickerConfig, not just this builder's.
            ImagePickerConfig.allImagesTitle = "Select Image";
            initialize.setMaxReachedMessage();
            initialize.setEmptyMessage();
            initialize.launch(imagePickerLauncher);
        }
    }

    /**
     * Checks run in a fixed order: an open drawer closes first, then the fragment back stack pops,
     * and only after that does the current nav destination decide. drawerLayout is set in
     * onPostCreate, so a back press before then fails checkNotNull.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout layout = this.drawerLayout;
        Preconditions.checkNotNull(layout);
        boolean drawerOpen = layout.isDrawerOpen(GravityCompat.START);
        if (drawerOpen) {
            DrawerLayout layout2 = this.drawerLayout;
            Preconditions.checkNotNull(layout2);
            layout2.closeDrawers();
        } else if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            NavController controller = this.navController;
            Preconditions.checkNotNull(controller);
            NavDestination destination = controller.getCurrentDestination();
            Preconditions.checkNotNull(destination);
            // Only the home destination shows the exit dialog. Returning here keeps the activity
            // from finishing.
            if (destination.getId() == R.id.navigation_home) {
                AlertDialog.Builder aVar = new AlertDialog.Builder(this, R.style.CustomDialog);
                LayoutInflater layoutInflater = getLayoutInflater();
                Preconditions.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
                // The dialog views are bound by hand. i2 always holds the id being checked, so the
                // exception below names the first missing view.
                View inflate = layoutInflater.inflate(R.layout.exit_dialog, null);
                int i2 = R.id.animation;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) Logger2.findChildViewById(inflate, R.id.animation);
                if (lottieAnimationView != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    i2 = R.id.center;
                    if (Logger2.findChildViewById(inflate, R.id.center) != null) {
                        i2 = R.id.close;
                        ImageView imageView = (ImageView) Logger2.findChildViewById(inflate, R.id.close);
                        if (imageView != null) {
                            i2 = R.id.exit_message;
                            if ((TextView) Logger2.findChildViewById(inflate, R.id.exit_message) != null) {
                                i2 = R.id.exit_yes;
                                MaterialButton materialButton = (MaterialButton) Logger2.findChildViewById(inflate, R.id.exit_yes);
                                if (materialButton != null) {
                                    i2 = R.id.rate_message;
                                    if ((TextView) Logger2.findChildViewById(inflate, R.id.rate_message) != null) {
                                        i2 = R.id.rate_us;
                                        MaterialButton materialButton2 = (MaterialButton) Logger2.findChildViewById(inflate, R.id.rate_us);
                                        if (materialButton2 != null) {
                                            aVar.setView(inflate);
                                            AlertDialog a2 = aVar.create();
                                            // Cancelable, so the dialog can also be dismissed
                                            // without choosing a button.
                                            a2.setCancelable(true);
                                            // The animation is loaded from a path under the API
                                            // base URL, not from a bundled resource.
                                            lottieAnimationView.setAnimationFromUrl(ApiClient.getBaseUrl() + "animations/rating_start.lottie");
                                            // The exit button, the rate button and the close icon
                                            // each get a listener that holds the dialog, so that
                                            // each can dismiss it.
                                            materialButton.setOnClickListener(new MultiActionClickListener(0, a2, this));
                                            materialButton2.setOnClickListener(new ApplyClickListener(1, a2, this));
                                            imageView.setOnClickListener(new DialogDismissClickListener(a2, 0));
                                            a2.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the required dialog views is missing from the inflated
                // layout.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            NavController controller2 = this.navController;
            Preconditions.checkNotNull(controller2);
            NavDestination destination2 = controller2.getCurrentDestination();
            Preconditions.checkNotNull(destination2);
            // Status returns to home instead of leaving. Every other destination falls back to the
            // default back handling.
            if (destination2.getId() == R.id.navigation_status) {
                NavController controller3 = this.navController;
                Preconditions.checkNotNull(controller3);
                controller3.navigate(R.id.navigation_home, null, null);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Builds the binding with the same check-each-view pattern as the exit dialog: a missing view
     * throws with its resource name. The root is a DrawerLayout, which is passed both as root and
     * as the drawer argument.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_greeting, null, false);
        int i2 = R.id.bottomAppBar;
        BottomAppBar bottomAppBar = (BottomAppBar) Logger2.findChildViewById(inflate, R.id.bottomAppBar);
        if (bottomAppBar != null) {
            i2 = R.id.bottom_nav;
            BottomNavigationView bottomNavigationView = (BottomNavigationView) Logger2.findChildViewById(inflate, R.id.bottom_nav);
            if (bottomNavigationView != null) {
                i2 = R.id.container;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) Logger2.findChildViewById(inflate, R.id.container);
                if (coordinatorLayout != null) {
                    DrawerLayout drawerLayout = (DrawerLayout) inflate;
                    i2 = R.id.fab;
                    FloatingActionButton floatingActionButton = (FloatingActionButton) Logger2.findChildViewById(inflate, R.id.fab);
                    if (floatingActionButton != null) {
                        i2 = R.id.nav_view;
                        NavigationView navigationView = (NavigationView) Logger2.findChildViewById(inflate, R.id.nav_view);
                        if (navigationView != null) {
                            this.binding = new ActivityGreetingBinding(drawerLayout, bottomAppBar, bottomNavigationView, coordinatorLayout, drawerLayout, floatingActionButton, navigationView);
                            setContentView(drawerLayout);
                            // Created here because onPostCreate's update-check branch and
                            // onDestroy both use this manager.
                            this.appUpdateManager = AppUpdateManagerFactory.create(this);
                            View findViewById = findViewById(R.id.nav_host_fragment_activity_home_new);
                            Preconditions.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.nav_ho\u2026agment_activity_home_new)");
                            // The controller comes from the NavHostFragment with the id just
                            // checked. If that fragment is absent, the cast result is null and
                            // getNavController throws.
                            this.navController = ((NavHostFragment) getSupportFragmentManager()
                                    .findFragmentById(R.id.nav_host_fragment_activity_home_new)).getNavController();
                            ActivityGreetingBinding binding = this.binding;
                            Preconditions.checkNotNull(binding);
                            NavigationBarView bottomNavigationView2 = (BottomNavigationView) binding.bottomNav;
                            Preconditions.checkExpressionValueIsNotNull(bottomNavigationView2, "binding!!.bottomNav");
                            NavController controller = this.navController;
                            Preconditions.checkNotNull(controller);
                            // Bottom-nav taps navigate, and the checked item follows the
                            // destination.
                            NavigationUI.setupWithNavController(bottomNavigationView2, controller);
                            ActivityGreetingBinding binding2 = this.binding;
                            Preconditions.checkNotNull(binding2);
                            // NavigationBarView keeps only one item-selected listener: this one
                            // replaces NavigationUI's, so it navigates itself.
                            ((BottomNavigationView) binding2.bottomNav).setOnItemSelectedListener(
                                    item -> NavigationUI.onNavDestinationSelected(item, controller));
                            ActivityGreetingBinding binding3 = this.binding;
                            Preconditions.checkNotNull(binding3);
                            ((BottomNavigationView) binding3.bottomNav).setOnItemReselectedListener(new ResultCallback(this, 5));
                            NavController controller2 = this.navController;
                            Preconditions.checkNotNull(controller2);
                            // Registered after the bottom bar wiring, so it sees every destination
                            // change, whether it starts from a tab tap or from code.
                            controller2.addOnDestinationChangedListener(new HomeNavListener(this));
                            ActivityGreetingBinding binding4 = this.binding;
                            Preconditions.checkNotNull(binding4);
                            ((BottomNavigationView) binding4.bottomNav).setBackground(null);
                            ActivityGreetingBinding binding5 = this.binding;
                            Preconditions.checkNotNull(binding5);
                            ((FloatingActionButton) binding5.fab).setOnClickListener(new ClickHandler(this, 4));
                            // Scoped to this activity. The launch-extra handling in onPostCreate
                            // does nothing when this is null.
                            this.statusMediaViewModel = new ViewModelProvider(this).get(StatusMediaViewModel.class);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreate, so binding, navController and appUpdateManager already exist.
     * drawerLayout is assigned here for onBackPressed.
     */
    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // The counter goes up on every creation. An even count requests a review and an odd count
        // checks for an update. For example, a stored 0 becomes 1 (odd), which means an update
        // check; on the next launch it becomes 2, which means a review.
        int launchedCount = MyApplication.instance2.getPrefInt("launchedCount") + 1;
        MyApplication.instance2.putPrefInt(launchedCount, "launchedCount");
        if (launchedCount % 2 == 0) {
            Context applicationContext = getApplicationContext();
            // Falls back to the activity itself if no application context is available.
            Context context = applicationContext == null ? this : applicationContext;
            ReviewManager manager = ReviewManagerFactory.create(context);
            // Request the in-app review flow
            Task<ReviewInfo> reviewTask = manager.requestReviewFlow();
            Preconditions.checkExpressionValueIsNotNull(reviewTask, "manager.requestReviewFlow()");
            TaskCallback callback = new TaskCallback(3, manager, this);
            // A completion listener rather than a success listener, so the callback also runs when
            // the review request fails (no Play Store: the task fails at once, and the listener
            // added afterwards is still notified).
            reviewTask.addOnCompleteListener(callback);
        } else {
            AppUpdateManager updateManager = this.appUpdateManager;
            Preconditions.checkNotNull(updateManager);
            Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();
            Preconditions.checkExpressionValueIsNotNull(updateInfoTask, "appUpdateManager!!.appUpdateInfo");
            // Kept in a field so that onDestroy can unregister the same instance.
            this.appUpdateStateListener = new AppUpdateStateListener(this);
            AppUpdateManager updateManager2 = this.appUpdateManager;
            Preconditions.checkNotNull(updateManager2);
            AppUpdateStateListener appUpdateStateListener = this.appUpdateStateListener;
            Preconditions.checkNotNull(appUpdateStateListener);
            updateManager2.registerListener(appUpdateStateListener);
            AppUpdateInfoCallback infoCallback = new AppUpdateInfoCallback(this);
            // Only a success listener is attached, so a failed update-info request produces no
            // callback.
            updateInfoTask.addOnSuccessListener(infoCallback::invoke);
        }
        try {
            ActivityGreetingBinding binding = this.binding;
            NavigationView navigationView;
            View headerView;
            TextView textView;
            // Each link in the chain may be null. A missing binding, nav view or header leaves
            // textView null, and the text is then skipped.
            if (binding != null && (navigationView = (NavigationView) binding.navView) != null && (headerView = navigationView.getHeaderView(0)) != null) {
                textView = (TextView) headerView.findViewById(R.id.app_version);
            } else {
                textView = null;
            }
            if (textView != null) {
                // The header version label gets a fixed text, not one read from package info.
                textView.setText("4.3");
            }
        } catch (Exception e2) {
            Log.e("status", "e:" + e2);
        }
        // Global options are applied before local ones, and attach runs last, after both have been
        // applied.
        AppSettings appSettings = AppSettings.getInstance();
        appSettings.getClass();
        AppInitializer.getInstance().applyGlobal(appSettings.options.global);
        AppInitializer.getInstance().applyLocal(this, appSettings.options.local);
        AppInitializer.getInstance().attach(this);
        // A notification launch of type PIP opens the GIF picker with the "count" extra (default
        // 0). Clearing "is_from" afterwards means later checks against this same Intent no longer
        // match.
        if (getIntent() != null && getIntent().hasExtra("is_from")
                && Preconditions.areEqual(getIntent().getStringExtra("is_from"), "notification")
                && Preconditions.areEqual(getIntent().getStringExtra("type"), "PIP")) {
            getIntent().putExtra("is_from", "");
            openGifPicker(getIntent().getIntExtra("count", 0));
        }
        LevelManager.getInstance().getClass();
        ExerciseListViewModel contentListViewModel = getMContentListViewModel();
        Preconditions.checkExpressionValueIsNotNull(getResources().getString(R.string.app_name),
                "resources.getString(R.string.app_name)");
        contentListViewModel.exerciseRepo.getClass();
        // The "id" extra is checked before "collageId", so when both are present only "id" is
        // used. Either one selects the third tab (index 2), navigates there, shows progress and
        // loads a preview by that id, with a default of 1. Without media permission, a short toast
        // appears and nothing else happens.
        if (getIntent().hasExtra("id") && this.statusMediaViewModel != null) {
            if (!Utils.verifyMediaImagesPermissions(this)) {
                Toast.makeText(this, "permission not granted", 0).show();
                return;
            }
            try {
                ActivityGreetingBinding binding = this.binding;
                Preconditions.checkNotNull(binding);
                MenuItem item = ((BottomNavigationView) binding.bottomNav).getMenu().getItem(2);
                item.setChecked(true);
                NavController controller = this.navController;
                Preconditions.checkNotNull(controller);
                controller.navigate(item.getItemId(), null, null);
                showProgressIfNeeded();
                StatusMediaViewModel viewModel = this.statusMediaViewModel;
                Preconditions.checkNotNull(viewModel);
                viewModel.loadVideoPreviewById(getIntent().getIntExtra("id", 1));
            } catch (Exception e3) {
                Log.d("status", " e : " + e3.getLocalizedMessage());
            }
        } else {
            // Without either extra, or without the view model, there is nothing more to do.
            if (!getIntent().hasExtra("collageId") || this.statusMediaViewModel == null) {
                return;
            }
            if (!Utils.verifyMediaImagesPermissions(this)) {
                Toast.makeText(this, "permission not granted", 0).show();
                return;
            }
            try {
                ActivityGreetingBinding binding = this.binding;
                Preconditions.checkNotNull(binding);
                MenuItem item = ((BottomNavigationView) binding.bottomNav).getMenu().getItem(2);
                item.setChecked(true);
                NavController controller = this.navController;
                Preconditions.checkNotNull(controller);
                controller.navigate(item.getItemId(), null, null);
                showProgressIfNeeded();
                StatusMediaViewModel viewModel = this.statusMediaViewModel;
                Preconditions.checkNotNull(viewModel);
                viewModel.loadVideoPreviewById(getIntent().getIntExtra("collageId", 1));
            } catch (Exception e4) {
                Log.d("status", " e : " + e4.getLocalizedMessage());
            }
        }
    }

    /**
     * The clear-cache, rate and privacy ids are handled directly. Every other id is treated as a
     * navigation destination, and navigation happens only when media permission is granted. If
     * that navigation fails, for instance because the id is not in the graph, the error is caught
     * and logged. The drawer closes in every case, and returning true marks the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Preconditions.checkParameterIsNotNull(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.navigation_clear_cache) {
            MyApplication.instance2.clearCache(true);
        } else if (itemId == R.id.nav_rate) {
            Utils.openPlayStore(this);
        } else if (itemId == R.id.nav_privacy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else {
            Boolean requestStoragePermission = Utils.verifyMediaImagesPermissions(this);
            Preconditions.checkExpressionValueIsNotNull(requestStoragePermission, "verifyMediaImagesPermissions(this)");
            if (requestStoragePermission) {
                try {
                    NavController controller = this.navController;
                    if (controller != null) {
                        controller.navigate(itemId, null, null);
                    }
                } catch (Exception e2) {
                    Log.d("status", " e : " + e2.getLocalizedMessage());
                }
            }
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        Log.d("status", "onMenuOpened :" + itemId);
        return true;
    }

    /**
     * Unregisters the update listener before the base teardown. Setting the field to null means a
     * repeat call skips the unregister.
     */
    @Override
    public void onDestroy() {
        if (this.appUpdateManager != null && this.appUpdateStateListener != null) {
            this.appUpdateManager.unregisterListener(this.appUpdateStateListener);
            this.appUpdateStateListener = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Preconditions.checkParameterIsNotNull(menu, "menu");
        return super.onPrepareOptionsMenu(menu);
    }
}
