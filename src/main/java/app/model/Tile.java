package app.model;

/**
 * A spot of a spot-the-difference level, in the pixels of the level's image (Gson reads it from
 * the level JSON and from push data). imageDimen of a level uses width and height only.
 */
public class Tile {
    public int x;
    public int y;
    public int radius;
    public int width;
    public int height;
    // Set once the player has found this spot.
    public boolean completed;
}
