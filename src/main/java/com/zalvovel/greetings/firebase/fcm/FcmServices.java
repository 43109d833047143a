/*
 * Turns incoming Firebase Cloud Messaging pushes that carry a notification part into system
 * notifications that open a screen of the app when tapped. onMessageReceived optionally downloads
 * the notification's image with Glide, then calls either showImageNotification with the bitmap or
 * handleDataWithoutImage. handleDataWithoutImage runs the same type switch only to learn whether
 * any screen would open, and if so calls showImageNotification without a bitmap.
 * showImageNotification reads the payload's "type" key to pick the target activity and its extras,
 * wraps it in a PendingIntent, and posts it on one channel with custom collapsed and expanded
 * layouts from buildRemoteViews. Challenge levels are parsed from numbered payload keys into
 * static fields of the challenge activities.
 */
package com.zalvovel.greetings.firebase.fcm;


import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.AppUpdateActivity;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.activities.QuotesSelectorActivity;


import java.util.ArrayList;

import app.clicks2.ChallengeActivity;
import app.clicks2.MultiChallengeActivity;


import org.json.JSONObject;

import androidx.core.app.NotificationCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import app.model.Level2;
import app.model.Tile;
import logging.Logger2;

public class FcmServices extends FirebaseMessagingService {
    /**
     * Every notification posted here uses this one channel id; on Android O and later the channel
     * is created under it right before each post.
     */
    private static final String CHANNEL_ID = "notification_channel";


    @Override
    public final void onCreate() {
        super.onCreate();
        Logger2.log("onCreate :FirebaseMessageReciever : ");

    }

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        // The whole data map is logged before any check, so it shows up even for messages that end
        // with no notification.
        Log.d("status", "onMessageReceived-:" + remoteMessage.getData());
        // Without a notification part, the message is neither routed nor shown.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Uri imageUrl;
        // A null URL means the notification carries no image and goes straight to the no-image
        // path below.
        imageUrl = remoteMessage.getNotification().getImageUrl();

        if (imageUrl != null) {
            Log.e("status", "prepareNotification: imageUrl - " + imageUrl);


            // Glide loads asynchronously and reports through the target's callbacks, so
            // onMessageReceived returns before any notification is posted; the anonymous target
            // keeps remoteMessage for that later call.
            RequestBuilder<Bitmap> roundedImageTarget = Glide
                    .with(FcmServices.this)
                    .asBitmap()
                    .load(imageUrl);

            roundedImageTarget
                    .into(new CustomTarget<Bitmap>() {
                        // Set by both result callbacks so that a later onLoadCleared, which Glide
                        // can call when the target is released after a result, does not post a
                        // second notification.
                        private boolean handled;

                        @Override
                        public final void onResourceReady(Bitmap icon, Transition<? super Bitmap> transition) {
                            handled = true;
                            // The image is decoded as a bitmap (a GIF gives its first frame). A
                            // null bitmap falls back to the no-image path, just as a failed load
                            // does.
                            if (icon != null) {
                                Log.e("status", "onResourceReady: " + icon);

                                showImageNotification(remoteMessage, icon);
                            } else {
                                handleDataWithoutImage(remoteMessage);

                            }
                        }

                        @Override
                        public final void onLoadFailed(Drawable drawable) {
                            handled = true;

                            Log.e("status", "onLoadFailed: " + drawable);
                            handleDataWithoutImage(remoteMessage);
                        }



                        @Override
                        public final void onLoadCleared(Drawable drawable) {

                            // A load cleared before any result falls back to the no-image path, so
                            // each outcome of the load leads somewhere exactly once.
                            if (!handled) handleDataWithoutImage(remoteMessage);
                        }
                    });


        } else {
            handleDataWithoutImage(remoteMessage);
            Log.e("status", "imageUrl: null");
        }


    }

    /**
     * Routes a message without a usable bitmap. The switch mirrors the one in
     * showImageNotification; the intent built here is only tested for null, because
     * showImageNotification rebuilds its own from the same payload. For Challenge types the level
     * is therefore parsed and stored twice.
     */
    public final void handleDataWithoutImage(RemoteMessage remoteMessage) {
        Intent intent = null;
        JSONObject jsonObject = new JSONObject(remoteMessage.getData());
        // getMyMemoryState fills in this process's importance. Foreground or visible counts as
        // running, so a backgrounded or cached app gets appRunning false.
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        Boolean appRunning = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

        try {


            // getData holds only strings, so getString works for every present key; a missing
            // "type" throws JSONException, which the catch below swallows, leaving intent null and
            // posting nothing.
            switch (jsonObject.getString("type")) {
                // These four types, like "animation" further down, leave intent null, so such
                // messages produce no notification at all.
                case "PIP":
                case "GIF":
                case "IMAGES":
                case "collageId":
                    break;

                case "TextFrame":
                    intent = new Intent(getApplicationContext(), QuotesSelectorActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The "is_from" extra is added only when the app was not in the foreground or
                    // visible, so the target can tell a cold open from the notification.
                    if (!appRunning)
                        intent.putExtra("is_from", "notification");
                    intent.putExtra("text", "");
                    // A TextFrame payload without "url" throws here after intent is already set;
                    // the non-null intent still reaches showImageNotification, which fails on the
                    // same key, so nothing is shown.
                    intent.putExtra("theme", jsonObject.getString("url"));

                    break;
                case "CreateOwn":
                    intent = new Intent(getApplicationContext(), CreateOwnActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!appRunning)
                        intent.putExtra("is_from", "notification");
                    intent.putExtra("selected_card", jsonObject.getString("url"));

                    break;

                case "Challenge":
                    // "imageDimen", "imageOverlay" and "imageUrl1" are required; any of them
                    // missing throws before intent is set, so the message is dropped.
                    Level2 level = new Level2();
                    level.imageDimen = new Gson().fromJson(jsonObject.getString("imageDimen"), Tile.class);
                    level.imageOverlay = jsonObject.getString("imageOverlay");
                    level.imageUrl = jsonObject.getString("imageUrl1");
                    level.type = jsonObject.getString("type");

                    level.tiles = new ArrayList<>();

                    Tile tile = null;
                    // Tiles come from consecutive keys "1", "2", and so on, each a JSON string for
                    // one Tile. With keys "1", "2" and "4", only tiles 1 and 2 are read, because
                    // the loop stops at the first gap. Without "1" the list stays empty.
                    if (jsonObject.has("1"))
                        tile = new Gson().fromJson(jsonObject.getString("1"), Tile.class);
                    int i = 1;
                    while (tile != null) {

                        i++;
                        level.tiles.add(tile);
                        if (jsonObject.has("" + i)) {
                            tile = new Gson().fromJson(jsonObject.getString("" + i), Tile.class);
                        } else {
                            tile = null;
                        }

                    }


                    // The level goes into a static field of ChallengeActivity rather than into the
                    // intent's extras. The title set just after still reaches that field, because
                    // it refers to the same object.
                    ChallengeActivity.levelData = level;
                    intent = new Intent(getApplicationContext(), ChallengeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // An empty or absent "title" leaves level.title at whatever Level2 starts
                    // with.
                    if (jsonObject.has("title") && !jsonObject.getString("title").isEmpty())
                        level.title = jsonObject.getString("title");

                    // Unlike the other types, the challenge screens get the boolean
                    // "is_apprunning" extra instead of "is_from".
                    intent.putExtra("is_apprunning", appRunning);

                    break;
                // Same parsing as Challenge except that no "imageUrl1" is read, so this payload
                // does not need that key.
                case "Multi Challenge":
                    Level2 level2 = new Level2();
                    level2.imageDimen = new Gson().fromJson(jsonObject.getString("imageDimen"), Tile.class);
                    level2.imageOverlay = jsonObject.getString("imageOverlay");
                    level2.type = jsonObject.getString("type");

                    level2.tiles = new ArrayList<>();

                    Tile tile2 = null;
                    if (jsonObject.has("1"))
                        tile2 = new Gson().fromJson(jsonObject.getString("1"), Tile.class);
                    int i2 = 1;
                    while (tile2 != null) {

                        i2++;
                        level2.tiles.add(tile2);
                        if (jsonObject.has("" + i2)) {
                            tile2 = new Gson().fromJson(jsonObject.getString("" + i2), Tile.class);
                        } else {
                            tile2 = null;
                        }

                    }


                    MultiChallengeActivity.levelData = level2;
                    intent = new Intent(getApplicationContext(), MultiChallengeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (jsonObject.has("title") && !jsonObject.getString("title").isEmpty())
                        level2.title = jsonObject.getString("title");

                    intent.putExtra("is_apprunning", appRunning);

                    break;


                case "update":


                    intent = new Intent(getApplicationContext(), AppUpdateActivity.class);

                    // Numbered keys are joined like the challenge tiles, each line prefixed by a
                    // newline. Keys "1"="A" and "2"="B" give "\nA\nB"; no "1" gives an empty
                    // string.
                    int ind = 1;
                    String line = null;
                    String content = "";
                    if (jsonObject.has("" + ind)) {
                        line = jsonObject.getString("" + ind);
                    }

                    while (line != null) {
                        ind++;
                        content = content + "\n" + line;
                        if (jsonObject.has("" + ind)) {
                            line = jsonObject.getString("" + ind);
                        } else {
                            line = null;
                        }
                    }


                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!appRunning)
                        intent.putExtra("is_from", "notification");

                    intent.putExtra("content", content);
                    // A missing "version" throws after intent is set; as with TextFrame,
                    // showImageNotification then fails on the same key and nothing is posted.
                    intent.putExtra("version", jsonObject.getString("version"));

                    break;


                case "animation":

                    break;
                default:
                    // Any other type opens ImageShowActivity, but only when a "url" key is
                    // present; without one, no notification is made.
                    if (jsonObject.has("url")) {
                        intent = new Intent(getApplicationContext(), ImageShowActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!appRunning)
                            intent.putExtra("is_from", "notification");
                        intent.putExtra("url", jsonObject.getString("url"));
                        intent.putExtra("is_apprunning", appRunning);
                    }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("status", "Exception 2:" + ex.getLocalizedMessage());
        }

        // The built intent is posted the same way as with an image, only without the large image.
        if (intent != null) showImageNotification(remoteMessage, null);
    }

    /**
     * Builds the target intent from the payload and posts the notification, with icon as the large
     * image when it is non-null. Callers in this class reach here only after onMessageReceived has
     * confirmed a notification part, so getNotification is not null below. Any exception is caught
     * and logged, and nothing is posted then.
     */
    public final void showImageNotification(RemoteMessage remoteMessage, Bitmap icon) {

        JSONObject jsonObject = new JSONObject(remoteMessage.getData());
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        Boolean appRunning = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        try {
            // Returns silently without a "type" key, the same outcome as the exception path in
            // handleDataWithoutImage.
            if (!jsonObject.has("type")) return;

            Intent intent = null;
            // This switch matches the one in handleDataWithoutImage case for case; a change to one
            // must be made in the other, or the two paths disagree on which messages get a
            // notification.
            switch (jsonObject.getString("type")) {
                case "PIP":
                case "GIF":
                case "IMAGES":
                case "collageId":
                    break;

                case "TextFrame":
                    intent = new Intent(getApplicationContext(), QuotesSelectorActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!appRunning)
                        intent.putExtra("is_from", "notification");
                    intent.putExtra("text", "");
                    intent.putExtra("theme", jsonObject.getString("url"));

                    break;
                case "CreateOwn":
                    intent = new Intent(getApplicationContext(), CreateOwnActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!appRunning)
                        intent.putExtra("is_from", "notification");
                    intent.putExtra("selected_card", jsonObject.getString("url"));

                    break;

                case "Challenge":
                    Level2 level = new Level2();
                    level.imageDimen = new Gson().fromJson(jsonObject.getString("imageDimen"), Tile.class);
                    level.imageOverlay = jsonObject.getString("imageOverlay");
                    level.imageUrl = jsonObject.getString("imageUrl1");
                    level.type = jsonObject.getString("type");

                    level.tiles = new ArrayList<>();

                    Tile tile = null;
                    if (jsonObject.has("1"))
                        tile = new Gson().fromJson(jsonObject.getString("1"), Tile.class);
                    int i = 1;
                    while (tile != null) {

                        i++;
                        level.tiles.add(tile);
                        if (jsonObject.has("" + i)) {
                            tile = new Gson().fromJson(jsonObject.getString("" + i), Tile.class);
                        } else {
                            tile = null;
                        }

                    }


                    // Reassigning the static field here replaces whatever an earlier challenge
                    // message stored, so only the latest level is kept.
                    ChallengeActivity.levelData = level;
                    intent = new Intent(getApplicationContext(), ChallengeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (jsonObject.has("title") && !jsonObject.getString("title").isEmpty())
                        level.title = jsonObject.getString("title");

                    intent.putExtra("is_apprunning", appRunning);

                    break;
                case "Multi Challenge":
                    Level2 level2 = new Level2();
                    level2.imageDimen = new Gson().fromJson(jsonObject.getString("imageDimen"), Tile.class);
                    level2.imageOverlay = jsonObject.getString("imageOverlay");
                    level2.type = jsonObject.getString("type");

                    level2.tiles = new ArrayList<>();

                    Tile tile2 = null;
                    if (jsonObject.has("1"))
                        tile2 = new Gson().fromJson(jsonObject.getString("1"), Tile.class);
                    int i2 = 1;
                    while (tile2 != null) {

                        i2++;
                        level2.tiles.add(tile2);
                        if (jsonObject.has("" + i2)) {
                            tile2 = new Gson().fromJson(jsonObject.getString("" + i2), Tile.class);
                        } else {
                            tile2 = null;
                        }

                    }


                    MultiChallengeActivity.levelData = level2;
                    intent = new Intent(getApplicationContext(), MultiChallengeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (jsonObject.has("title") && !jsonObject.getString("title").isEmpty())
                        level2.title = jsonObject.getString("title");

                    intent.putExtra("is_apprunning", appRunning);

                    break;
                case "animation":

                    break;

                case "update":

                    intent = new Intent(getApplicationContext(), AppUpdateActivity.class);

                    int ind0 = 1;
                    String line0 = null;
                    String line0Str = "";
                    if (jsonObject.has("" + ind0)) {
                        line0 = jsonObject.getString("" + ind0);
                    }

                    while (line0 != null) {
                        ind0++;
                        line0Str = line0Str + "\n" + line0;
                        if (jsonObject.has("" + ind0)) {
                            line0 = jsonObject.getString("" + ind0);
                        } else {
                            line0 = null;
                        }
                    }


                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!appRunning)
                        intent.putExtra("is_from", "notification");

                    intent.putExtra("content", line0Str);
                    intent.putExtra("version", jsonObject.getString("version"));

                    break;

                default:
                    if (jsonObject.has("url")) {
                        intent = new Intent(getApplicationContext(), ImageShowActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!appRunning)
                            intent.putExtra("is_from", "notification");
                        intent.putExtra("url", jsonObject.getString("url"));
                        intent.putExtra("is_apprunning", appRunning);


                    }
            }

            // Types with no target screen end here without posting.
            if (intent == null) return;


            // The millisecond clock is truncated to int. It serves both as notification id and as
            // PendingIntent request code, so separate messages get separate notifications rather
            // than replacing one another.
            int notificationId = (int) System.currentTimeMillis();
            // A distinct request code keeps each PendingIntent apart; with one shared code,
            // matching intents that differ only in extras would resolve to the same PendingIntent.
            // FLAG_IMMUTABLE stops the holder from changing the extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId,
                    intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);

            builder.setSmallIcon(com.zalvovel.greetings.R.mipmap.ic_launcher_round);
            // A null icon leaves the notification with no large icon.
            builder.setLargeIcon(icon);
            // setting title and message
            builder.setContentTitle(remoteMessage.getNotification().getTitle());
            // Title and body come from the FCM notification part, not from the data map used for
            // routing.
            builder.setContentText(remoteMessage.getNotification().getBody());

            builder.setAutoCancel(true);



            // The pattern alternates wait and vibrate durations in milliseconds: 1 s wait, 1 s
            // buzz, 1 s pause, 1 s buzz, 1 s pause. On Android O and later the channel's settings
            // govern vibration instead.
            builder.setVibrate(new long[]{(long) 1000, (long) 1000, (long) 1000,
                    (long) 1000, (long) 1000});

            // Only the first posting of a given id alerts; with per-message ids every new message
            // still alerts.
            builder.setOnlyAlertOnce(true);
            builder.setContentIntent(pendingIntent);
            // Priority applies only below Android O; from O onward the channel importance, set to
            // default below, takes its place.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);

            // The collapsed view gets a null bitmap so it never shows the large image; the
            // expanded view shows it when one was loaded.
            RemoteViews smallRemoteView = buildRemoteViews(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), null);
            builder.setCustomContentView(smallRemoteView);
            RemoteViews bigRemoteView = buildRemoteViews(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), icon);
            builder.setCustomBigContentView(bigRemoteView);


            builder.setContentIntent(pendingIntent);

            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel that already exists with the same id does not change its
            // settings, so repeating this on every post keeps whatever the user set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "name_of_the_channel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(CHANNEL_ID);
            }
            // notify runs only after every required key has been read, so a payload that fails
            // part way posts nothing.
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            // Missing payload keys, bad Tile JSON from Gson and notification errors all end here;
            // they are only logged.
            e.printStackTrace();
            Log.e("status", "Exception 1:" + e.getLocalizedMessage());
        }


    }

    @Override
    public final void onNewToken(String token) {
        Logger2.log("onNewToken : " + token);
    }

    /**
     * Fills the app's notification layout with title, body and the launcher icon. The large image
     * view is set only for a non-null bitmap, otherwise it keeps what the layout defines.
     */
    public final RemoteViews buildRemoteViews(String title, String body, Bitmap icon) {
        RemoteViews remoteView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);
        remoteView.setTextViewText(R.id.title, title);
        remoteView.setTextViewText(R.id.message, body);
        remoteView.setImageViewResource(R.id.icon, R.mipmap.ic_launcher_round);
        if (icon != null)
            remoteView.setImageViewBitmap(R.id.large_icon_image, icon);
        return remoteView;
    }


}
