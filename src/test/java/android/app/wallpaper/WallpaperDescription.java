package android.app.wallpaper;

/**
 * Stands in for Android 16's android.app.wallpaper.WallpaperDescription, which the SDK 35 jar lacks
 * while Robolectric's ShadowWallpaperManager names it in its fields and methods: without it
 * WallpaperManager fails to load here. Nothing here calls it.
 */
public final class WallpaperDescription {
}
