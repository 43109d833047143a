/*
 * Decides where the app goes at launch, using the platform splash screen in front of this
 * activity. If the launching intent has a non-empty "type" extra, onPostCreate turns the other
 * extras into an intent for the matching screen, starts it and finishes. The Challenge payloads
 * are first parsed with Gson into static level data on the challenge activities. Otherwise, with a
 * network connection it opens HomeActivity and sets navigatedToHome, which turns later
 * onPostCreate calls into no-ops. Without a connection it shows a non-cancelable alert whose Try
 * again button runs onPostCreate again. onBackPressed and onDestroy dismiss that alert when it is
 * showing.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.utils.ContentType;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

import app.clicks2.ChallengeActivity;
import app.clicks2.MultiChallengeActivity;

import splash.SplashScreenHelper;

import bindings.NetworkAlertBinding;
import bindings.ViewBindingUtils;

import viewmodels.ExerciseListViewModel;

import androidx.core.splashscreen.SplashScreen;
import app.model.Level2;
import app.model.Tile;

/**
 * The splash screen shown when the app is opened. Notification payloads are forwarded to their
 * screens; otherwise the home screen is opened, or a network alert when there is no connection.
 */

public final class SplashActivity extends Activity {

    public final static int DEFAULT_VALUE = 0;
    /**
     * Built in onPostCreate only when there is no connection. Checked there so a second alert is
     * not built while one is showing, and dismissed in onBackPressed and onDestroy.
     */
    public AlertDialog networkAlertDialog;
    /**
     * Set only just before HomeActivity is started from the connected branch; once true,
     * onPostCreate skips all navigation for this instance.
     */
    public boolean navigatedToHome;
    /**
     * Built in onCreate from the application singleton.
     */
    public ExerciseListViewModel appController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash screen library picks its API 31 or older implementation itself. The theme
        // is applied before any layout is inflated.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        // The condition always returns false, so the splash screen is not held on screen once the
        // activity can draw.
        splashScreen.setKeepOnScreenCondition(() -> false);
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root, which is cast to FrameLayout below.
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // A layout without splash_image stops start-up with an exception that names the missing
        // resource.
        if ((ImageView) ViewBindingUtils.findChildViewById(view, R.id.splash_image) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.splash_image)));
        }
        setContentView(
                (FrameLayout) view
        );
        appController = new ExerciseListViewModel(MyApplication.getInstance());
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The flag is set true here; ThankYouActivity sets it back to false.
        MyApplication.getInstance().appReady = true;
        MyApplication.getInstance().initAds();
        MyApplication.getInstance().initAds();
        // This guard also covers the re-entry from the alert's Try again button.
        if (!navigatedToHome) {
            boolean openingNotificationsActivity = false;
            if (getIntent() != null) {
                Intent intent = getIntent();
                if (intent != null && intent.getExtras() != null) {
                    Bundle bundle = intent.getExtras();
                    // A missing or empty "type" skips the notification dispatch entirely, and the
                    // normal network check below runs instead.
                    if (bundle.getString("type") != null && !Objects.requireNonNull(bundle
                            .getString("type")).isEmpty()) {
                        openingNotificationsActivity = true;

                        Intent intent1 = null;
                        // Most cases tag the started intent with "is_from" = "notification"; the
                        // "collage" and "animation" cases add neither that extra nor a task flag.
                        switch (bundle.getString("type")) {
                            case "PIP":
                                intent1 = new Intent(getApplicationContext(), HomeActivity.class);
                                if (bundle.containsKey("count")) {
                                    try {
                                        // The count arrives as a string. If parsing throws, the
                                        // exception is swallowed and no "count" extra is added at
                                        // all; only a missing key gives an explicit 0.
                                        String count = bundle.getString("count", "0");
                                        intent1.putExtra("count", Integer.parseInt(count));
                                    } catch (Exception e) {

                                    }
                                } else {
                                    intent1.putExtra("count", 0);
                                }
                                intent1.putExtra("type", "PIP");
                                intent1.putExtra("is_from", "notification");
                                startActivity(intent1);
                                break;
                            case "update":
                                intent1 = new Intent(getApplicationContext(), AppUpdateActivity.class);
                                intent1.putExtra("is_from", "notification");
                                // Release notes arrive as numbered extras "1", "2", ... and are
                                // joined with a newline before each entry, stopping at the first
                                // missing number. Example: "1" = "Fixes", "2" = "Speed" and no "3"
                                // give "\nFixes\nSpeed", with count ending at 3. If "1" is absent,
                                // the content is the empty string.
                                String data = "";
                                String val = null;
                                int count = 1;
                                if (bundle.containsKey("1")) {
                                    val = bundle.getString("1");
                                }
                                while (val != null) {
                                    count++;
                                    data += "\n" + val;
                                    if (bundle.containsKey("" + count)) {
                                        val = bundle.getString("" + count);
                                    } else {
                                        val = null;
                                    }
                                }
                                // The target is started from the application context, and this
                                // intent carries FLAG_ACTIVITY_NEW_TASK.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.putExtra("content", data);
                                intent1.putExtra("version", bundle.getString("version"));
                                startActivity(intent1);
                                break;
                            case "TextFrame":
                                intent1 = new Intent(getApplicationContext(), QuotesSelectorActivity.class);
                                intent1.putExtra("is_from", "notification");
                                // The notification's "url" value is passed under the "theme" key,
                                // with an empty "text".
                                intent1.putExtra("theme", bundle.getString("url"));
                                intent1.putExtra("text", "");
                                startActivity(intent1);
                                break;
                            case "IMAGES":
                                intent1 = new Intent(getApplicationContext(), ImagesListActivity.class);
                                intent1.putExtra("is_from", "notification");
                                intent1.putExtra("type", ContentType.IMAGES.name());
                                // When the payload has no "list_url", the literal string
                                // "list_url" is sent in its place.
                                intent1.putExtra("list_url", bundle.containsKey("list_url") ? bundle.getString("list_url") : "list_url");
                                startActivity(intent1);
                                break;
                            case "Challenge":
                                // The level is handed over through a static field, not intent
                                // extras, so it must be fully built before the activity is
                                // started. A fresh Level2 replaces any earlier one.
                                ChallengeActivity.levelData = new Level2();
                                Gson gson = new Gson();
                                String val1 = bundle.getString("imageDimen");
                                // Gson returns null for a null string, so a payload without
                                // "imageDimen" leaves imageDimen null.
                                ChallengeActivity.levelData.imageDimen = gson.fromJson(val1, Tile.class);
                                ChallengeActivity.levelData.imageOverlay = bundle.getString("imageOverlay");
                                ChallengeActivity.levelData.imageUrl = bundle.getString("imageUrl1");
                                // In this case the stored type is always "Challenge".
                                ChallengeActivity.levelData.type = bundle.getString("type");
                                ChallengeActivity.levelData.title = bundle.getString("title");

                                ChallengeActivity.levelData.tiles = new ArrayList<Tile>();
                                int c = 1;
                                Tile tile = null;
                                // Tiles come from numbered extras "1", "2", ... parsed as Tile
                                // JSON until a key is missing or a value parses to null. Example:
                                // "1" and "2" present and "3" absent give two tiles, with c ending
                                // at 3.
                                if (bundle.getString("" + c) != null) {
                                    gson = new Gson();
                                    val1 = bundle.getString("" + c);
                                    tile = gson.fromJson(val1, Tile.class);
                                }
                                while (tile != null) {
                                    c++;
                                    ChallengeActivity.levelData.tiles.add(tile);
                                    if (bundle.getString("" + c) != null) {
                                        gson = new Gson();
                                        val1 = bundle.getString("" + c);
                                        tile = gson.fromJson(val1, Tile.class);
                                    } else {
                                        tile = null;
                                    }
                                }
                                // Started only after levelData is complete, because the tiles are
                                // read from the static field rather than passed along.
                                intent1 = new Intent(getApplicationContext(), ChallengeActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.putExtra("is_from", "notification");
                                startActivity(intent1);

                                break;
                            case "Multi Challenge":
                                // This follows the Challenge case but writes to
                                // MultiChallengeActivity.levelData and sets no imageUrl.
                                MultiChallengeActivity.levelData = new Level2();
                                gson = new Gson();
                                val1 = bundle.getString("imageDimen");
                                MultiChallengeActivity.levelData.imageDimen = gson.fromJson(val1, Tile.class);
                                MultiChallengeActivity.levelData.imageOverlay = bundle.getString("imageOverlay");
                                MultiChallengeActivity.levelData.type = bundle.getString("type");
                                MultiChallengeActivity.levelData.title = bundle.getString("title");

                                MultiChallengeActivity.levelData.tiles = new ArrayList<Tile>();
                                // gson, val1, c and tile were declared in the Challenge case.
                                // Java's switch scope lets this case reuse them, and each is
                                // reassigned before use.
                                c = 1;
                                tile = null;
                                if (bundle.getString("" + c) != null) {
                                    gson = new Gson();
                                    val1 = bundle.getString("" + c);
                                    tile = gson.fromJson(val1, Tile.class);
                                }
                                while (tile != null) {
                                    c++;
                                    MultiChallengeActivity.levelData.tiles.add(tile);
                                    if (bundle.getString("" + c) != null) {
                                        gson = new Gson();
                                        val1 = bundle.getString("" + c);
                                        tile = gson.fromJson(val1, Tile.class);
                                    } else {
                                        tile = null;
                                    }
                                }

                                intent1 = new Intent(getApplicationContext(), MultiChallengeActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.putExtra("is_from", "notification");
                                startActivity(intent1);

                                break;
                            case "collage":
                                // Only collageId is forwarded, and only when the key is present.
                                intent1 = new Intent(getApplicationContext(), HomeActivity.class);
                                if (bundle.containsKey("collageId")) {
                                    // collageId arrives as a string, like "count", and is parsed.
                                    intent1.putExtra("collageId", Integer.parseInt(bundle.getString("collageId", "0")));
                                }
                                startActivity(intent1);
                                break;
                            case "animation":
                                intent1 = new Intent(getApplicationContext(), HomeActivity.class);
                                if (bundle.containsKey("id")) {
                                    // The same applies to "id".
                                    intent1.putExtra("id", Integer.parseInt(bundle.getString("id", "0")));
                                }
                                startActivity(intent1);
                                break;
                            case "CreateOwn":
                                intent1 = new Intent(getApplicationContext(), CreateOwnActivity.class);
                                intent1.putExtra("is_from", "notification");
                                intent1.putExtra("selected_card", bundle.getString("url"));
                                startActivity(intent1);
                                break;
                            default:

                                // Any other type opens ImageShowActivity when the payload has a
                                // "url".
                                if (bundle.containsKey("url")) {
                                    intent1 = new Intent(getApplicationContext(), ImageShowActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent1.putExtra("is_from", "notification");
                                    intent1.putExtra("url", bundle.getString("url"));
                                    startActivity(intent1);
                                } else {
                                    // Unknown type without a url: continue with the normal start-up
                                    openingNotificationsActivity = false;
                                }

                                break;
                        }
                        // Finishing removes the splash from the back stack once a target screen
                        // has been started.
                        if (openingNotificationsActivity) {
                            finish();
                        }
                    }
                }
            }
            // Also reached when the intent has no extras or no usable "type".
            if (!openingNotificationsActivity) {
                if (Utils.isNetworkConnected(this) && MyApplication.getInstance() != null) {
                    navigatedToHome = true;
                    Intent intent = new Intent(this, HomeActivity.class);
                    // Here "is_from" carries this class's fully qualified name instead of
                    // "notification".
                    intent.putExtra("is_from", SplashActivity.class.getName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // Skipped while an alert is already showing, so repeated calls do not stack
                    // dialogs.
                    if (networkAlertDialog == null || !networkAlertDialog.isShowing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        LayoutInflater layoutInflater = this.getLayoutInflater();
                        View view = layoutInflater.inflate(R.layout.network_alert, null);
                        // Binds the alert's views; the first missing one is reported by its resource name
                        int missingId = R.id.appname;
                        TextView appName = (TextView) ViewBindingUtils.findChildViewById(view, R.id.appname);
                        if (appName != null) {
                            missingId = R.id.belowbuttons;
                            View belowButtons = ViewBindingUtils.findChildViewById(view, R.id.belowbuttons);
                            if (belowButtons != null) {
                                missingId = R.id.belowicon;
                                View belowIcon = ViewBindingUtils.findChildViewById(view, R.id.belowicon);
                                if (belowIcon != null) {
                                    missingId = R.id.exittext;
                                    TextView exitText = (TextView) ViewBindingUtils.findChildViewById(view, R.id.exittext);
                                    if (exitText != null) {
                                        missingId = R.id.icon;
                                        ImageView icon = (ImageView) ViewBindingUtils.findChildViewById(view, R.id.icon);
                                        if (icon != null) {
                                            missingId = R.id.layout;
                                            RelativeLayout layout = (RelativeLayout) ViewBindingUtils.findChildViewById(view, R.id.layout);
                                            if (layout != null) {
                                                missingId = R.id.progress;
                                                ProgressBar progress = (ProgressBar) ViewBindingUtils.findChildViewById(view, R.id.progress);
                                                if (progress != null) {
                                                    missingId = R.id.try_again;
                                                    Button tryAgain = (Button) ViewBindingUtils.findChildViewById(view, R.id.try_again);
                                                    if (tryAgain != null) {
                                                        missingId = R.id.txt_layout;
                                                        LinearLayout txtLayout = (LinearLayout) ViewBindingUtils.findChildViewById(view, R.id.txt_layout);
                                                        if (txtLayout != null) {
                                                            // Only built once every lookup above succeeds; the
                                                            // views it is given are used directly below.
                                                            NetworkAlertBinding networkAlertBinding = new NetworkAlertBinding(
                                                                    (RelativeLayout) view, appName, belowButtons, belowIcon,
                                                                    exitText, icon, layout, progress, tryAgain, txtLayout);
                                                            builder.setView(view);
                                                            networkAlertDialog = builder.create();
                                                            // Back presses and outside touches cannot dismiss
                                                            // the dialog itself, so it closes only through Try
                                                            // again or the activity's own dismiss calls.
                                                            networkAlertDialog.setCancelable(false);
                                                            // Glide loads the launcher icon, circle-cropped,
                                                            // into the alert's icon view.
                                                            Glide.with(this)
                                                                    .load(R.mipmap.ic_launcher)
                                                                    .apply(new RequestOptions()
                                                                            .circleCrop()
                                                                    )
                                                                    .into(icon);
                                                            exitText.setText(R.string.internet_alert);
                                                            // Retrying reruns the whole decision, including the
                                                            // notification extras, because navigatedToHome is
                                                            // still false. If the device is still offline, a new
                                                            // alert is built and shown.
                                                            tryAgain.setOnClickListener(v -> {
                                                                networkAlertDialog.dismiss();
                                                                onPostCreate(null);
                                                            });
                                                            networkAlertDialog.show();
                                                            // Returning here skips the exception below, which is
                                                            // reached only when a lookup returned null.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // missingId was advanced before each lookup, so it names the first view
                        // that was not found.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId)));
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // With the alert up, back dismisses it and then closes the splash through both the default
        // handling and finish.
        if (networkAlertDialog != null && networkAlertDialog.isShowing()) {
            networkAlertDialog.dismiss();
            super.onBackPressed();
            finish();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Dismissing before destruction keeps the dialog's window from outliving the activity.
        if (networkAlertDialog != null && networkAlertDialog.isShowing()) {
            networkAlertDialog.dismiss();
        }
        super.onDestroy();
    }
}
