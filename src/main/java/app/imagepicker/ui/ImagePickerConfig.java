package app.imagepicker.ui;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.imageloading.ImageLoader;

/**
 * The image picker's settings: global, written by ImagePickerBuilder's setters and read by the
 * picker screens. ImagePickerHost.initialize resets them for every new pick.
 */
public final class ImagePickerConfig {
    public static final ImagePickerConfig INSTANCE = new ImagePickerConfig();
    // A placeholder object; its only use is as a marker of a launch already made.
    public static final Object launchState = new Object();

    public static ImageLoader imageLoader;
    public static int columnCount;
    public static int spanCountPortrait;
    public static int spanCountLandscape;
    public static int sizeRangeStart;
    public static int sizeRangeEnd;
    public static boolean sizeRangeEnabled;
    // The title of the picker screen (the "all images" album).
    public static String allImagesTitle;
    public static String albumTitle;
    public static int albumThumbnailSize;
    public static boolean cameraEnabled;
    public static Drawable doneIcon;
    public static String emptyMessage;
    public static String maxReachedMessage;
    public static int maxSelection;
    // The mime types the picker shows.
    public static ArrayList selectedImages;
    // 1 is single selection.
    public static int selectionMode;
    public static boolean folderViewEnabled;
    public static boolean launched;

    static {
        reset();
    }

    /**
     * Back to the defaults: no loader, empty messages (filled from resources at launch),
     * thumbnail size unset (Integer.MAX_VALUE), multiple selection of any number.
     */
    public static void reset() {
        imageLoader = null;
        columnCount = 3;
        spanCountPortrait = 3;
        spanCountLandscape = 5;
        sizeRangeStart = 0;
        sizeRangeEnd = 0;
        sizeRangeEnabled = false;
        allImagesTitle = "";
        albumTitle = "";
        albumThumbnailSize = Integer.MAX_VALUE;
        cameraEnabled = false;
        doneIcon = null;
        emptyMessage = "";
        maxReachedMessage = "";
        maxSelection = Integer.MAX_VALUE;
        selectedImages = new ArrayList();
        selectionMode = 0;
        folderViewEnabled = true;
        launched = false;
    }
}
