package id;

import java.util.List;

/**
 * The "video_processing_anim" remote-config value (Gson): the processing dialog's animations by
 * hour of day, used only when enabled.
 */
public class AnimationResponse {
    public boolean enabled;
    public List<AnimationItem> items;

    public List<AnimationItem> getItems() {
        return items;
    }
}
