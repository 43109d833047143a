package com.zalvovel.greetings.utils;

/**
 * Kinds of content a list screen is opened for (the "type" extra).
 */
public enum ContentType {
    IMAGES
}
