/*
 * Declares three item kinds, with ordinals 0 to 2 in declaration order.
 */
package com.zalvovel.greetings.greetingswishes.enums;

public enum ItemType {
        MAIN_CONTENT,
        LOAD_MORE,
        AD_TYPE
    }
