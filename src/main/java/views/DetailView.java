package views;

/**
 * The picker's detail screen as DetailPresenter and the select toggle see it.
 */
public interface DetailView {
    void showLimitReached(int maxCount);

    void finishSelection();

    /** Shows the current image's place in the selection ("1", "2", ...), or "" when unselected. */
    void showSelection(String text);
}
