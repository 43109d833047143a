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
import com.facebook.imagepipeline.cache.n_2;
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

import navigation.NavigationController;
import navigation.NavigationDestination;

import app.callbacks.Callback;
import app.callbacks.ResultCallback;
import app.callbacks.TaskCallback;

import appupdate.UpdateComponent;
import appupdate.UpdateContextModule;
import appupdate.UpdateManager;
import appupdate.UpdateManagerFactory;

import java.io.File;
import java.lang.ref.WeakReference;

import bindings.ActivityGreetingBinding;
import bindings.Logger2;

import app.imagecustom.AppUpdateInfoCallback;
import app.imagecustom.AppUpdateStateListener;
import app.imagecustom.BaseImageActivity;
import app.imagecustom.DialogDismissClickListener;
import app.imagecustom.DismissAdOrSkipListener;
import app.imagecustom.HomeNavListener;
import app.imagecustom.MultiActionClickListener;

import playcore.PlayLogger;
import playcore.ServiceConnector;

import app.mediaprocessing.VideoCompressor;

import app.imagepicker.ui.ImagePickerBuilder;
import app.imagepicker.ui.ImagePickerConfig;
import app.imagepicker.ui.ImagePickerHost;

import app.clicks3.ClickHandler;
import app.levels.LevelManager;
import viewmodels.ExerciseListViewModel;
import viewmodels.StatusMediaViewModel;

import adapters.SuccessListenerAdapter;
import compat.ContextColorHelper;
import contracts.StartForResultContract;
import imageengine.ImageLoaderEngine;
import logging.ViewInflater;
import listeners.ApplyClickListener;
import checks.Preconditions;
import navhost.NavigationFinder;
import navui.DestinationListener;
import navui.ExecutorRunnable;
import review.PlayStoreMissingException;
import review.RequestReviewTask;
import review.ReviewService;
import settings.AppSettings;
import setup.AppInitializer;

import tasks.MainThreadExecutor;
import tasks.OnCompleteExecutorListener;
import tasks.OnSuccessExecutorListener;
import tasks.Task2;
import tasks.TaskCompletionSource2;
import tasks.TaskExecutors;

import status.StatusMakerKeys;

public final class HomeActivity extends BaseImageActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int NO_ID = 0;
    public int pickCount;
    public File selectedFile;
    public StatusMakerKeys statusMakerKeys;
    public DrawerLayout drawerLayout;
    public StatusMediaViewModel statusMediaViewModel;
    public NavigationController navController;
    public ActivityGreetingBinding binding;
    public UpdateManager appUpdateManager;
    public AppUpdateStateListener appUpdateStateListener;
    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, which the AndroidX result API requires.
     */
    public final androidx.activity.result.d_2 imagePickerLauncher = (androidx.activity.result.d_2) registerForActivityResult(new StartForResultContract(), new Callback(this, 7));

    /**
     * Handles the picker result. Only RESULT_OK (-1) is acted on, and the picked Uri is read from
     * the "intent_path" extra.
     */
    public static void onImagePickResult(HomeActivity activity, ActivityResult result) {
        Preconditions.checkParameterIsNotNull(activity, "this$0");
        Preconditions.checkParameterIsNotNull(result, "result");
        if (result.getResultCode() == -1) {
            int sdkInt = Build.VERSION.SDK_INT;
            Intent intent = result.getData();
            Object parcelableExtra;
            Uri uri;
            // API 33 adds the typed getParcelableExtra(String, Class); older releases only have
            // the untyped form.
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
            // A missing Intent or extra leaves uri null, and then nothing happens and no progress
            // dialog is shown.
            if (uri != null) {
                activity.showProgressDialog();
                activity.progressDialog.setOnDismissListener(new DismissAdOrSkipListener(0));
                // A fixed name in the cache dir, so each pick overwrites the previous output.
                File file = new File(activity.getCacheDir(), "pip.jpg");
                VideoCompressor compressor = VideoCompressor.Companion.getInstance();
                ImageSaveCallback callback = new ImageSaveCallback(activity, file);
                String absolutePath = file.getAbsolutePath();
                Preconditions.checkExpressionValueIsNotNull(absolutePath, "compPath.absolutePath");
                // Output is written to absolutePath, and ImageSaveCallback is told when it is
                // done.
                compressor.compress(uri, activity, callback, absolutePath);
            }
        }
    }

    /**
     * Stores the file, then navigates to the destination of the fifth bottom-nav item (index 4).
     * Any exception on the way is logged and swallowed, and selectedFile stays assigned.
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
                            NavigationController controller = this.navController;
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
     * pickCount is recorded before the permission check, so it is kept even when the picker does
     * not open.
     */
    public final void openGifPicker(int i2) {
        this.pickCount = i2;
        Boolean requestStoragePermission = Utils.requestStoragePermission(this);
        Preconditions.checkExpressionValueIsNotNull(requestStoragePermission, "verifyMediaImagesPermissions(this)");
        if (requestStoragePermission) {
            ImagePickerBuilder initialize = new ImagePickerHost(this, null).initialize(new ImageLoaderEngine());
            initialize.showSingleMediaType();
            // Single GIF selection only.
            initialize.maxSelectable(1);
            initialize.setMimeTypes(n_2.f(new MimeType[]{MimeType.GIF}));
            initialize.setToolbarColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            initialize.setTextColor(Color.parseColor("#000000"));
            initialize.hideCamera();
            initialize.hidePreview();
            initialize.useThumbnails();
            initialize.setBackIcon(ContextColorHelper.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
            initialize.enableCrop();
            initialize.config.getClass();
            // Assigned on the class rather than this builder's config, so the title also applies
            // to pickers built later.
            ImagePickerConfig.toolbarTitle = "Select Image";
            initialize.lockOrientation();
            initialize.showCount();
            // The selection comes back through imagePickerLauncher.
            initialize.launch((androidx.activity.result.b_2) imagePickerLauncher);
        }
    }

    /**
     * Back is handled in a fixed order: an open drawer first, then the fragment back stack, then
     * the exit dialog on home, a return to home from status, and finally default behaviour.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout layout = this.drawerLayout;
        Preconditions.checkNotNull(layout);
        View drawerView = layout.e(8388611);
        // When this holds, back only acts on the drawer and nothing further runs.
        if (drawerView != null ? DrawerLayout.m(drawerView) : false) {
            DrawerLayout layout2 = this.drawerLayout;
            Preconditions.checkNotNull(layout2);
            layout2.c();
        } else if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            NavigationController controller = this.navController;
            Preconditions.checkNotNull(controller);
            NavigationDestination destination = controller.getCurrentDestination();
            Preconditions.checkNotNull(destination);
            // On the home destination, back never finishes directly; the exit dialog decides.
            if (destination.id == R.id.navigation_home) {
                AlertDialog.Builder aVar = new AlertDialog.Builder(this, R.style.CustomDialog);
                LayoutInflater layoutInflater = getLayoutInflater();
                Preconditions.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
                View inflate = layoutInflater.inflate(R.layout.exit_dialog, null);
                // i2 tracks the last ID looked up, so the exception below names the first missing
                // view.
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
                                            aVar.a.p = inflate;
                                            AlertDialog a2 = aVar.a();
                                            // Cancelable, so back or an outside tap dismisses the
                                            // dialog without exiting.
                                            a2.setCancelable(true);
                                            lottieAnimationView.setAnimationFromUrl("https://cdn.example/animations/rating_start.lottie");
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
                // Reached only when a required view of exit_dialog is absent.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            NavigationController controller2 = this.navController;
            Preconditions.checkNotNull(controller2);
            NavigationDestination destination2 = controller2.getCurrentDestination();
            Preconditions.checkNotNull(destination2);
            // From the status destination, back returns to home instead of leaving.
            if (destination2.id == R.id.navigation_status) {
                NavigationController controller3 = this.navController;
                Preconditions.checkNotNull(controller3);
                controller3.navigate(R.id.navigation_home, null, null);
            } else {
                // Every other destination uses the default back behaviour.
                super.onBackPressed();
            }
        }
    }

    /**
     * Binds the layout by hand. Each required view is checked in turn, and a missing one throws a
     * NullPointerException naming its ID.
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
                            UpdateComponent component;
                            // Lazily create the shared update component on first use
                            synchronized (UpdateManagerFactory.class) {
                                // The check and the assignment are both inside the lock, so
                                // concurrent first uses create only one component.
                                if (UpdateManagerFactory.component == null) {
                                    Context applicationContext;
                                    // The application context is preferred so the shared component
                                    // does not hold this activity. The activity is used only if it
                                    // is null.
                                    UpdateContextModule module = new UpdateContextModule((applicationContext = getApplicationContext()) == null ? this
                                            : applicationContext);
                                    UpdateManagerFactory.component = new UpdateComponent(module);
                                }
                                component = UpdateManagerFactory.component;
                            }
                            this.appUpdateManager = (UpdateManager) component.managerProvider.provide();
                            View findViewById = findViewById(R.id.nav_host_fragment_activity_home_new);
                            Preconditions.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.nav_ho\u2026agment_activity_home_new)");
                            // The nav host view must exist once setContentView has run, or the
                            // check above fails.
                            this.navController = NavigationFinder.findController(findViewById);
                            ActivityGreetingBinding binding = this.binding;
                            Preconditions.checkNotNull(binding);
                            NavigationBarView bottomNavigationView2 = (BottomNavigationView) binding.bottomNav;
                            Preconditions.checkExpressionValueIsNotNull(bottomNavigationView2, "binding!!.bottomNav");
                            NavigationController controller = this.navController;
                            Preconditions.checkNotNull(controller);
                            // Replaces the listener set just above, because NavigationBarView
                            // keeps only one item-selected listener. From here on, only this
                            // listener receives bottom-nav taps.
                            bottomNavigationView2.setOnItemSelectedListener(new ExecutorRunnable(controller, 0));
                            // Held weakly so the controller's listener does not keep the bottom
                            // nav view alive.
                            WeakReference weakReference = new WeakReference<>(bottomNavigationView2);
                            controller.addDestinationListener(new DestinationListener(weakReference, controller));
                            ActivityGreetingBinding binding2 = this.binding;
                            Preconditions.checkNotNull(binding2);
                            ((BottomNavigationView) binding2.bottomNav).setOnItemSelectedListener(new ExecutorRunnable(this, 12));
                            ActivityGreetingBinding binding3 = this.binding;
                            Preconditions.checkNotNull(binding3);
                            ((BottomNavigationView) binding3.bottomNav).setOnItemReselectedListener(new ResultCallback(this, 5));
                            NavigationController controller2 = this.navController;
                            Preconditions.checkNotNull(controller2);
                            controller2.addDestinationListener(new HomeNavListener(this));
                            ActivityGreetingBinding binding4 = this.binding;
                            Preconditions.checkNotNull(binding4);
                            ((BottomNavigationView) binding4.bottomNav).setBackground(null);
                            ActivityGreetingBinding binding5 = this.binding;
                            Preconditions.checkNotNull(binding5);
                            ((FloatingActionButton) binding5.fab).setOnClickListener(new ClickHandler(this, 4));
                            // Scoped to this activity, so the same instance survives configuration
                            // changes.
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
     * Runs after onCreate, when the content view and navController are set.
     */
    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Looked up here as well as through the binding; onBackPressed and
        // onNavigationItemSelected rely on this field.
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // The counter is incremented and stored before branching. Even counts request a review and
        // odd counts check for updates. For example, a stored 0 becomes 1 (update check), and the
        // next launch gives 2 (review).
        int launchedCount = MyApplication.instance2.getInt("launchedCount") + 1;
        MyApplication.instance2.putInt(launchedCount, "launchedCount");
        if (launchedCount % 2 == 0) {
            Context applicationContext = getApplicationContext();
            Context context = applicationContext == null ? this : applicationContext;
            com.google.android.play.core.review.b_2 manager = new com.google.android.play.core.review.b_2(new ReviewService(context));
            // Request the in-app review flow
            Object[] args = new Object[1];
            ReviewService service = manager.a;
            args[0] = service.packageName;
            PlayLogger logger = ReviewService.LOGGER;
            logger.info("requestInAppReview (%s)", args);
            ServiceConnector connector = service.connector;
            Task2 reviewTask;
            // With no connector the task is completed at once with PlayStoreMissingException, so
            // the completion listener added below still runs and sees the failure.
            if (connector == null) {
                logger.error("Play Store app is either not installed or not the official version");
                PlayStoreMissingException exception = new PlayStoreMissingException();
                reviewTask = new Task2<>();
                synchronized (reviewTask.lock) {
                    // A task may be completed only once; a second completion throws.
                    if (reviewTask.complete) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    reviewTask.complete = true;
                    reviewTask.exception = exception;
                }
                reviewTask.listenerQueue.flush(reviewTask);
            } else {
                TaskCompletionSource2 source = new TaskCompletionSource2();
                connector.execute(new RequestReviewTask(service, source, source), source);
                reviewTask = source.task;
            }
            Preconditions.checkExpressionValueIsNotNull(reviewTask, "manager.requestReviewFlow()");
            TaskCallback callback = new TaskCallback(3, manager, this);
            MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
            OnCompleteExecutorListener completeListener = new OnCompleteExecutorListener(executor, callback);
            // A completion listener rather than a success listener, so the callback also runs when
            // the review request fails.
            reviewTask.listenerQueue.add(completeListener);
            // The flush comes after adding the listener, so a task that finished before
            // registration, like the failed one above, still notifies it.
            reviewTask.flushIfComplete();
        } else {
            UpdateManager updateManager = this.appUpdateManager;
            Preconditions.checkNotNull(updateManager);
            Task2 updateInfoTask = updateManager.getAppUpdateInfo();
            Preconditions.checkExpressionValueIsNotNull(updateInfoTask, "appUpdateManager!!.appUpdateInfo");
            this.appUpdateStateListener = new AppUpdateStateListener(this);
            UpdateManager updateManager2 = this.appUpdateManager;
            Preconditions.checkNotNull(updateManager2);
            AppUpdateStateListener appUpdateStateListener = this.appUpdateStateListener;
            Preconditions.checkNotNull(appUpdateStateListener);
            updateManager2.registerListener(appUpdateStateListener);
            AppUpdateInfoCallback infoCallback = new AppUpdateInfoCallback(this);
            SuccessListenerAdapter adapter = new SuccessListenerAdapter(infoCallback, 10);
            MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
            OnSuccessExecutorListener successListener = new OnSuccessExecutorListener(executor, adapter);
            // This is a success-only listener, so a failed update-info task never reaches
            // AppUpdateInfoCallback.
            updateInfoTask.listenerQueue.add(successListener);
            updateInfoTask.flushIfComplete();
        }
        try {
            ActivityGreetingBinding binding = this.binding;
            NavigationView navigationView;
            View headerView;
            TextView textView;
            // Each step is null-guarded, and any exception while finding the header is only
            // logged.
            if (binding != null && (navigationView = (NavigationView) binding.navView) != null && (headerView = navigationView.p.i.getChildAt(0)) != null) {
                textView = (TextView) headerView.findViewById(R.id.app_version);
            } else {
                textView = null;
            }
            if (textView != null) {
                textView.setText("4.3");
            }
        } catch (Exception e2) {
            ViewInflater.logError(e2, new StringBuilder("e:"));
        }
        AppSettings appSettings = AppSettings.getInstance();
        appSettings.getClass();
        AppInitializer.getInstance().applyGlobal(appSettings.options.global);
        AppInitializer.getInstance().applyLocal(this, appSettings.options.local);
        AppInitializer.getInstance().attach(this);
        // Opens the GIF picker only for a notification of type PIP.
        if (getIntent() != null && getIntent().hasExtra("is_from")
                && Preconditions.areEqual(getIntent().getStringExtra("is_from"), "notification")
                && Preconditions.areEqual(getIntent().getStringExtra("type"), "PIP")) {
            // Cleared so later checks of this same Intent no longer match.
            getIntent().putExtra("is_from", "");
            // A missing count becomes 0.
            openGifPicker(getIntent().getIntExtra("count", 0));
        }
        LevelManager.getInstance().getClass();
        ExerciseListViewModel contentListViewModel = getContentListViewModel();
        Preconditions.checkExpressionValueIsNotNull(getResources().getString(R.string.app_name),
                "resources.getString(R.string.app_name)");
        contentListViewModel.repository.getClass();
        // id takes priority over collageId. Both paths need a view model and storage permission,
        // and a denied permission shows a toast and stops.
        if (getIntent().hasExtra("id") && this.statusMediaViewModel != null) {
            if (!Utils.requestStoragePermission(this)) {
                Toast.makeText(this, "permission not granted", 0).show();
                return;
            }
            try {
                ActivityGreetingBinding binding = this.binding;
                Preconditions.checkNotNull(binding);
                // The third bottom-nav item is checked and navigated to before the item is
                // selected.
                MenuItem item = ((BottomNavigationView) binding.bottomNav).getMenu().getItem(2);
                item.setChecked(true);
                NavigationController controller = this.navController;
                Preconditions.checkNotNull(controller);
                controller.navigate(item.getItemId(), null, null);
                showProgressDialog();
                StatusMediaViewModel viewModel = this.statusMediaViewModel;
                Preconditions.checkNotNull(viewModel);
                // A missing id falls back to 1.
                viewModel.selectItem(getIntent().getIntExtra("id", 1));
            } catch (Exception e3) {
                Log.d("status", " e : " + e3.getLocalizedMessage());
            }
        } else {
            // Neither extra present means nothing more to do.
            if (!getIntent().hasExtra("collageId") || this.statusMediaViewModel == null) {
                return;
            }
            if (!Utils.requestStoragePermission(this)) {
                Toast.makeText(this, "permission not granted", 0).show();
                return;
            }
            try {
                ActivityGreetingBinding binding = this.binding;
                Preconditions.checkNotNull(binding);
                MenuItem item = ((BottomNavigationView) binding.bottomNav).getMenu().getItem(2);
                item.setChecked(true);
                NavigationController controller = this.navController;
                Preconditions.checkNotNull(controller);
                controller.navigate(item.getItemId(), null, null);
                showProgressDialog();
                StatusMediaViewModel viewModel = this.statusMediaViewModel;
                Preconditions.checkNotNull(viewModel);
                // A missing collageId falls back to 1.
                viewModel.selectItem(getIntent().getIntExtra("collageId", 1));
            } catch (Exception e4) {
                Log.d("status", " e : " + e4.getLocalizedMessage());
            }
        }
    }

    /**
     * Drawer items: clear cache, rate and privacy are handled directly. Any other ID is treated as
     * a navigation destination and used only with storage permission.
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
            Boolean requestStoragePermission = Utils.requestStoragePermission(this);
            Preconditions.checkExpressionValueIsNotNull(requestStoragePermission, "verifyMediaImagesPermissions(this)");
            if (requestStoragePermission) {
                try {
                    NavigationController controller = this.navController;
                    if (controller != null) {
                        // Navigation errors, such as an unknown ID, are logged and swallowed.
                        controller.navigate(itemId, null, null);
                    }
                } catch (Exception e2) {
                    Log.d("status", " e : " + e2.getLocalizedMessage());
                }
            }
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).c();
        Log.d("status", "onMenuOpened :" + itemId);
        // Returning true marks the item as selected; the drawer is closed in every branch.
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Preconditions.checkParameterIsNotNull(menu, "menu");
        return super.onPrepareOptionsMenu(menu);
    }
}
