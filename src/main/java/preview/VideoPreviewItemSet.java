package preview;

/**
 * One grid row of two cards. Either half may still be empty (null) while the row waits for the
 * next page to fill it.
 */
public final class VideoPreviewItemSet {
    public Object first;
    public Object second;
}
