package listeners;

/**
 * Told the colour picked on a ColorSeekBar.
 */
public interface ColorChangeCallback {
    void onColorChanged(int color);
}
