package com.zalvovel.greetings.utils;

/**
 * The kind of content a list screen opened from a notification shows (its "type" extra).
 */
public enum ContentType {
    IMAGES
}
