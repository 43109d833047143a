/*
 * Static helpers for sharing media files with other apps, checking media permissions that differ
 * from API level 33 on, saving, loading and capturing bitmaps, and small lookups such as share
 * text, installed packages, network state, date, screen width and a raw text resource. Each share
 * method follows the same steps: build a SEND intent, turn the file path into a content URI from
 * the "<app package>.provider" FileProvider, and give read access to receivers. It then passes the
 * launch to AdManager.showInterstitial through a callback. saveBitmap ends by handing the written
 * file to scanMediaFile so the media scanner indexes it.
 */
package com.zalvovel.greetings.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import ads.manager.AdActivity;
import ads.manager.AdManager;

import adcallbacks.InterstitialCallback;

import app.dispatch.CallbackAdapter;
import app.dispatch.DispatchCallback;

import app.imagecustom.BaseImageActivity;

import app.levels.LevelManager;

import app.media2.HostIntentLauncher;


import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.ScanLogListener;
import com.zalvovel.greetings.promotions.PromotionInfo;
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import logging.Logger2;

/**
 * Holds only static helpers and the MediaType enum with no instance state; the synchronized
 * methods all lock Utils.class, so saving, loading, capturing and scan broadcasts run one at a
 * time across threads.
 */
public final class Utils {
    /**
     * Returns true only when getPackageInfo returns a name equal to the requested one, ignoring
     * case. A missing package makes getPackageInfo throw, which the catch logs, so the result is
     * false. Any other result is also logged and gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            StringBuilder message;
            if (packageInfo != null && packageInfo.packageName != null) {
                if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
                    return true;
                }
                message = new StringBuilder();
                message.append("pm.getPackageInfo :");
                message.append(packageInfo.packageName);
            } else {
                message = new StringBuilder();
                message.append("PackageInfo :null");
            }
            Logger2.log(message.toString());
        } catch (Exception e) {
            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append("Exception :");
            Logger2.logError(e, errorMessage);
        }
        return false;
    }

    /**
     * Uses the promotion share link from LevelManager when one is set; a null promotions object, a
     * null link or an empty link all fall back to the fixed invitation line ending in a newline.
     */
    public static String getShareText() {
        PromotionInfo promotions = LevelManager.getInstance().promotions;
        return (promotions == null || promotions.getShareLink() == null || promotions.getShareLink().isEmpty()) ? "Share it with your near and dear ones \n" : promotions.getShareLink();
    }

    /**
     * Resolves <external storage>/Download/Wishes/images/<fileName> and creates missing folders on
     * the way. mkdirs results are not checked and the file itself is not created, so the caller
     * must write it, for example with saveBitmap.
     */
    public static File getImageFile(String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        File dir1 = new File(dir, "Wishes");
        if (!dir1.exists()) {
            dir1.mkdirs();
        }
        if (!dir1.exists()) {
            dir1.mkdirs();
        }
        File dir2 = new File(dir1, "images");
        if (!dir2.exists()) {
            dir2.mkdirs();
        }
        return new File(dir2, fileName);
    }

    /**
     * Creates the file if needed, writes the bitmap as PNG and asks the media scanner to index it.
     * PNG is lossless, so the quality value 90 does not change the output. On any failure the file
     * is deleted rather than left partly written, and the error is only logged, so the caller gets
     * no signal.
     */
    public static synchronized void saveBitmap(Bitmap bitmap, File file) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
            Logger2.log("Image Saved! at " + file.getAbsolutePath());
            // The application-wide context is used because this method receives no context.
            scanMediaFile(MyApplication.instance2, file.getAbsolutePath());
        } catch (Exception e) {
            file.delete();
            Logger2.log("Exception :" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shares a GIF through the system chooser without text. Every app the chooser resolves gets
     * URI access with mode 3, which combines the read and write grant flags, because a
     * FileProvider URI can only be opened by apps granted access. The chooser itself opens from
     * the interstitial's onComplete callback.
     */
    public static void shareGif(final AdActivity activity, String filePath) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/gif");
        // The authority must match the FileProvider declared as <app package>.provider, and the
        // file must lie in one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
        intent.putExtra("android.intent.extra.STREAM", uri);
        final Intent chooser = Intent.createChooser(intent, "Share File");
        Iterator<ResolveInfo> iterator = activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (iterator.hasNext()) {
            activity.grantUriPermission(iterator.next().activityInfo.packageName, uri, 3);
        }
        // The chooser starts only after the ad flow reports completion, so if onComplete is never
        // called nothing is shared.
        AdManager.getInstance().showInterstitial(activity, new InterstitialCallback() {
            @Override
            public final void onComplete() {
                activity.startActivity(chooser);
            }
        });
    }

    /**
     * Same flow as shareGif, but with a generic image type and the text from getShareText attached
     * as EXTRA_TEXT.
     */
    public static void shareImage(final AdActivity activity, String filePath) {
        String shareText = getShareText();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", shareText);
        final Intent chooser = Intent.createChooser(intent, "Share File");
        Iterator<ResolveInfo> iterator = activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (iterator.hasNext()) {
            activity.grantUriPermission(iterator.next().activityInfo.packageName, uri, 3);
        }
        AdManager.getInstance().showInterstitial(activity, new InterstitialCallback() {
            @Override
            public final void onComplete() {
                activity.startActivity(chooser);
            }
        });
    }

    /**
     * Sends an image straight to one app instead of through a chooser. When the package is
     * missing, the user sees "<appName> have not been installed." and nothing else happens. Read
     * access comes from the read-URI grant flag (1) on the intent rather than per-package grants,
     * and the intent is handed to a CallbackAdapter for the interstitial.
     */
    public static void shareImageToPackage(final AdActivity activity, String filePath, String packageName, String appName) {
        if (!isPackageInstalled(activity, packageName)) {
            Toast.makeText(activity, appName.concat(" have not been installed."), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
        intent.setPackage(packageName);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", getShareText());
        intent.addFlags(1);
        AdManager.getInstance().showInterstitial(activity, new CallbackAdapter(5, activity, intent));
    }

    /**
     * Shares a GIF with text for BaseImageActivity callers. The chooser is given to a
     * HostIntentLauncher as the interstitial callback instead of an inline onComplete.
     */
    public static void shareGifWithText(final BaseImageActivity activity, String filePath) {
        String shareText = getShareText();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/gif");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", shareText);
        final Intent chooser = Intent.createChooser(intent, "Share File");
        Iterator<ResolveInfo> iterator = activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (iterator.hasNext()) {
            activity.grantUriPermission(iterator.next().activityInfo.packageName, uri, 3);
        }
        AdManager.getInstance().showInterstitial(activity, new HostIntentLauncher(activity, chooser));
    }

    /**
     * Shares an MP4 with the share text through a chooser, using the same grants and ad-gated
     * launch as shareImage.
     */
    public static void shareVideo(final AdActivity activity, String filePath) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/mp4");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", getShareText());
        final Intent chooser = Intent.createChooser(intent, "Share File");
        Iterator<ResolveInfo> iterator = activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (iterator.hasNext()) {
            activity.grantUriPermission(iterator.next().activityInfo.packageName, uri, 3);
        }
        AdManager.getInstance().showInterstitial(activity, new InterstitialCallback() {
            @Override
            public final void onComplete() {
                activity.startActivity(chooser);
            }
        });
    }

    /**
     * Direct-to-package video version of shareImageToPackage, with a VideoPlayerPreviewActivity as
     * both context and ad host.
     */
    public static void shareVideoToPackage(VideoPlayerPreviewActivity videoPlayerPreviewActivity, String filePath, String packageName, String appName) {
        if (!isPackageInstalled(videoPlayerPreviewActivity, packageName)) {
            Toast.makeText(videoPlayerPreviewActivity, appName.concat(" have not been installed."), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/mp4");
        Uri uri = FileProvider.getUriForFile(videoPlayerPreviewActivity, videoPlayerPreviewActivity.getPackageName() + ".provider", new File(filePath));
        intent.setPackage(packageName);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", getShareText());
        intent.addFlags(1);
        AdManager.getInstance().showInterstitial(videoPlayerPreviewActivity, new CallbackAdapter(5, videoPlayerPreviewActivity, intent));
    }

    /**
     * Returns TRUE only when the image permission is already granted: READ_MEDIA_IMAGES on API
     * 33+, WRITE_EXTERNAL_STORAGE below. Otherwise it starts a request or opens settings and
     * returns FALSE, so the caller must try again after the user responds. Request code 1 is the
     * same one the other permission helpers use.
     */
    public static Boolean verifyMediaImagesPermissions(Activity activity) {
        String permission;
        if (Build.VERSION.SDK_INT >= 33) {
            permission = "android.permission.READ_MEDIA_IMAGES";
        } else {
            permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        // 0 is PERMISSION_GRANTED. On API 33+ the request also asks for POST_NOTIFICATIONS along
        // with the image permission.
        if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
            String[] permissions = Build.VERSION.SDK_INT >= 33 ? new String[]{permission, "android.permission.POST_NOTIFICATIONS"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            // When the system says a rationale should be shown, the user has already denied once.
            // This path then opens the app's settings page instead of asking again.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                // Send the user to the app's system settings page
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // These are FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_NO_HISTORY and
                // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, so the settings screen opens in its own task
                // and leaves no history or recents entry.
                intent.addFlags(268435456);
                intent.addFlags(1073741824);
                intent.addFlags(8388608);
                activity.startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
            return Boolean.FALSE;
        } else if (Build.VERSION.SDK_INT >= 33) {
            String notificationPermission = "android.permission.POST_NOTIFICATIONS";
            if (ContextCompat.checkSelfPermission(activity, notificationPermission) != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{notificationPermission}, 1);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Targets regular WhatsApp when it is installed, otherwise WhatsApp Business. When neither is
     * present, a toast is shown and the method returns before building anything. The chosen
     * package is set on the intent, read access comes from grant flag 1, and the intent goes to a
     * DispatchCallback for the interstitial.
     */
    public static void shareToWhatsApp(final AdActivity activity, String filePath) {
        String targetPackage;
        String whatsappPackage = "com.whatsapp";
        // Falls back to WhatsApp Business when regular WhatsApp is missing
        if (!isPackageInstalled(activity, whatsappPackage)) {
            String businessPackage = "com.whatsapp.w4b";
            if (isPackageInstalled(activity, businessPackage)) {
                targetPackage = businessPackage;
            } else if (!isPackageInstalled(activity, whatsappPackage) && !isPackageInstalled(activity, businessPackage)) {
                Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                return;
            } else {
                targetPackage = whatsappPackage;
            }
        } else {
            targetPackage = whatsappPackage;
        }
        String shareText = getShareText();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
        intent.setPackage(targetPackage);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.addFlags(1);
        AdManager.getInstance().showInterstitial(activity, new DispatchCallback(5, activity, intent));
    }

    public static synchronized void sendMediaScanBroadcast(Context context, String path) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /**
     * Decodes the file at full size as ARGB_8888. It returns null when the file cannot be opened
     * (the exception is caught and logged) or when BitmapFactory cannot decode the data.
     */
    public static synchronized Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
        } catch (Exception e) {
            Logger2.log("Exception :" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. A view not yet laid out
     * (width or height 0) gives null, as does any exception while drawing, so callers must check
     * the result.
     */
    public static synchronized Bitmap captureView(View view) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The background is drawn first and the view on top of it. With no background, the
                // canvas is filled with color 0, which is fully transparent.
                Drawable background = view.getBackground();
                if (background != null) {
                    background.draw(canvas);
                } else {
                    canvas.drawColor(0);
                }
                view.draw(canvas);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Formats today as day/month/four-digit year, with two-digit day and month, in the default
     * locale and time zone.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /**
     * Sorts a content URI by the MIME type its ContentResolver reports, matching only the
     * top-level prefix. "video/mp4" gives MediaTypeVideo and "image/png" gives MediaTypeImage,
     * while a null type or one such as "application/pdf" gives Unknown.
     */
    public static MediaType getMediaType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        Logger2.log("mediaTypeRaw:" + type);
        if (type == null) {
            return MediaType.Unknown;
        }
        return type.startsWith("audio") ? MediaType.MediaTypeAudio : type.startsWith("video") ? MediaType.MediaTypeVideo : type.startsWith("image") ? MediaType.MediaTypeImage : MediaType.Unknown;
    }

    /**
     * Width in pixels from the system resources, so it follows the display metrics rather than any
     * one activity window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * "connectivity" is Context.CONNECTIVITY_SERVICE. getActiveNetworkInfo returns null when there
     * is no default network, which counts as not connected and is logged.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (connected) {
            return true;
        }
        Log.d("Network", "Not Connected");
        return false;
    }

    /**
     * Opens this app's store listing through the market: scheme. If starting that fails, for
     * example because no store app handles it, the same listing opens as a web URL. The fallback
     * call is not wrapped, so its own failure propagates.
     */
    public static void openPlayStore(Context context) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (Exception e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Reads the whole R.raw.pp resource as UTF-8 text in 1024-char chunks. The stream is closed in
     * finally even if reading fails. An IOException is rethrown unchecked through sneakyThrow, so
     * callers receive it without a throws clause.
     */
    public static String readRawResource(Context context) {
        try {
            InputStream stream = context.getResources().openRawResource(R.raw.pp);
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[1024];
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    stringWriter.write(buffer, 0, read);
                }
            } finally {
                stream.close();
            }
            return stringWriter.toString();
        } catch (IOException e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this branch
            // ends, so no return statement is needed after it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Null MIME types let MediaScannerConnection infer the type from the file extension; the
     * listener receives the scan result.
     */
    public static void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanLogListener(1));
    }

    /**
     * Returns TRUE when the audio permission is granted: READ_MEDIA_AUDIO on API 33+,
     * WRITE_EXTERNAL_STORAGE below. Otherwise it requests it and returns FALSE. On API 33+ the
     * request also covers image and video reads, and unlike verifyMediaImagesPermissions it never
     * opens settings.
     */
    public static Boolean requestAudioPermission(FragmentActivity activity) {
        String permission;
        if (Build.VERSION.SDK_INT >= 33) {
            permission = "android.permission.READ_MEDIA_AUDIO";
        } else {
            permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
            ActivityCompat.requestPermissions(activity, Build.VERSION.SDK_INT >= 33 ? new String[]{permission, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Video version of requestAudioPermission: it checks READ_MEDIA_VIDEO on API 33+ and, when
     * that is missing, requests the same set of media permissions together.
     */
    public static Boolean verifyMediaVideoPermissions(FragmentActivity activity) {
        String permission;
        if (Build.VERSION.SDK_INT >= 33) {
            permission = "android.permission.READ_MEDIA_VIDEO";
        } else {
            permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
            ActivityCompat.requestPermissions(activity, Build.VERSION.SDK_INT >= 33 ? new String[]{permission, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, but generics are erased, so this
        // cast does nothing at runtime and the original checked exception is thrown unchanged.
        throw (T) thrown;
    }

    /**
     * Broad media category returned by getMediaType; Unknown covers a missing MIME type and any
     * type that is not audio, video or image.
     */
    public enum MediaType {
        MediaTypeAudio,
        MediaTypeVideo,
        MediaTypeImage,
        Unknown
    }
}
