package actions;

/**
 * Told the local path of a card image that is ready to be edited (after the card's "customize"
 * download), with the card's type.
 */
public interface ActionHandler {
    void onItemSelected(String type, String path);
}
