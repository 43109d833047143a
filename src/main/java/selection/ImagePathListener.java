package selection;

/**
 * Receives the local path of an image that was downloaded for a caller, with the category it was
 * asked for.
 */
public interface ImagePathListener {
    void onImagePathReady(String category, String path);
}
