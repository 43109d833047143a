package com.zalvovel.greetings.photoediting.tools;

/**
 * Identifies an editing tool used in the photo editor.
 */
public enum ToolType {
    /**
     * Declaration order fixes each constant's ordinal() value.
     */
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
    CHANGE_IMAGE,
    DOWNLOAD,
    SHARE,
    UNDO,
    REDO
}
