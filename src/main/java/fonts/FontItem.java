package fonts;

import android.graphics.Typeface;

import java.io.Serializable;

/**
 * A font choice of the text tool. The name survives a saved Bundle; the Typeface is not
 * serializable and is kept only in memory.
 */
public final class FontItem implements Serializable {
    public final String name;
    public transient Typeface typeface;

    public FontItem(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }
}
