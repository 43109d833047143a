package app.model;

import java.util.List;

/**
 * A spot-the-difference level (Gson model): two pictures, their size in pixels and the tiles to
 * find. Remote-config level packs and challenge notifications both fill it.
 */
public class Level2 {
    public List<Tile> tiles;
    /** The first picture; the image of a challenge. */
    public String imageUrl;
    /** The second picture; the header picture of a challenge. */
    public String imageOverlay;
    /** Width and height of the pictures, in the pixels the tiles use. */
    public Tile imageDimen;
    public String title;
    public String type;
    /** "notification" for a challenge level, else null. */
    public String source;
    /** 1-based number in the level list, set when the level is opened. */
    public int levelNumber;
    /** Position in MyApplication.items, set by getItem. */
    public int index;
}
