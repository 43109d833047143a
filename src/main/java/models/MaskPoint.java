package models;

/**
 * A point or size of a PIP frame's photo slot, in screen pixels: the slot's size and position
 * read from the mask_size / mask_space arrays, and the offsets that place the photo over it.
 */
public final class MaskPoint {
    public float x;
    public float y;

    public MaskPoint() {
    }

    public MaskPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
