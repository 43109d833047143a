package models;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The images the picker's detail screen pages through and the ones selected among them, in the
 * order they were selected.
 */
public final class ImageModel {
    public final List<Uri> images;
    public final ArrayList<Uri> selected = new ArrayList<>();
    public final int maxCount;
    public final boolean autoFinish;

    public ImageModel(List<Uri> images, int maxCount, boolean autoFinish) {
        this.images = images;
        this.maxCount = maxCount;
        this.autoFinish = autoFinish;
    }

    /** The image on page position, or null past the list. */
    public Uri getImage(int position) {
        return position >= 0 && position < images.size() ? images.get(position) : null;
    }

    public boolean isSelected(Uri uri) {
        return selected.contains(uri);
    }

    public void removeSelected(Uri uri) {
        selected.remove(uri);
    }

    public void addSelected(Uri uri) {
        selected.add(uri);
    }

    public boolean isLimitReached() {
        return selected.size() >= maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** True when one selection ends the pick (single selection). */
    public boolean isAutoFinish() {
        return autoFinish;
    }
}
