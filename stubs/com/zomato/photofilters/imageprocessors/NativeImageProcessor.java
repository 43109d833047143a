// Stand-in for the photo-filter library's NativeImageProcessor (com.zomato.photofilters, not served by a
// registry): the pixel operations the library runs in native code, here written in Java on ARGB arrays.
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {

    private NativeImageProcessor() {
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    /** Adds value to each colour channel. */
    public static int[] doBrightness(int[] pixels, int value, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000) | clamp(((p >> 16) & 0xff) + value) << 16
                    | clamp(((p >> 8) & 0xff) + value) << 8 | clamp((p & 0xff) + value);
        }
        return pixels;
    }

    /** Scales each channel's distance from mid grey by value (1 keeps the image). */
    public static int[] doContrast(int[] pixels, float value, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            int r = clamp(Math.round((((p >> 16) & 0xff) - 128) * value + 128));
            int g = clamp(Math.round((((p >> 8) & 0xff) - 128) * value + 128));
            int b = clamp(Math.round(((p & 0xff) - 128) * value + 128));
            pixels[i] = (p & 0xff000000) | r << 16 | g << 8 | b;
        }
        return pixels;
    }

    /** Mixes each pixel with its grey level: 0 gives grey, 1 keeps the image, above 1 saturates. */
    public static int[] doSaturation(int[] pixels, float level, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = (p & 0xff000000) | clamp(Math.round(grey + (r - grey) * level)) << 16
                    | clamp(Math.round(grey + (g - grey) * level)) << 8
                    | clamp(Math.round(grey + (b - grey) * level));
        }
        return pixels;
    }

    /** Adds depth times the given channel weights to each pixel. */
    public static int[] doColorOverlay(int[] pixels, int depth, float red, float green, float blue, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000) | clamp(((p >> 16) & 0xff) + Math.round(depth * red)) << 16
                    | clamp(((p >> 8) & 0xff) + Math.round(depth * green)) << 8
                    | clamp((p & 0xff) + Math.round(depth * blue));
        }
        return pixels;
    }
}
