package com.zalvovel.greetings.imagePicker.util;

/**
 * Helper the picker screens create lazily (ImagePickerBaseActivity); the plain picker needs no
 * state in it.
 */
public final class ImagePickerUtil {
}
