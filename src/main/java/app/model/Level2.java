package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One spot-the-difference level: the two images, the size they were marked at (imageDimen) and
 * the spots to find. Levels come from remote config (LevelManager) or from a push (challenges).
 */
public class Level2 {
    public int levelNumber;
    public int index;
    public int maxIndex;
    public String title;
    public String type;
    public String source;
    public String imageUrl;
    public String imageOverlay;
    public String primaryUrl;
    public String secondaryUrl;
    public Tile imageDimen;
    public List<Tile> tiles = new ArrayList<>();
}
