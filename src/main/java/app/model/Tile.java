package app.model;

/**
 * One difference of a level (Gson model): its centre x/y and radius in level-image pixels. The
 * same class carries a level's image size (width/height), a ring drawn by ImageScaleView, and a
 * preview picture (imageUrl) with its found flag (selected) in the multi challenge.
 */
public class Tile {
    public int x;
    public int y;
    public int radius;
    public int width;
    public int height;
    public String imageUrl;
    public boolean selected;
}
