package id;

/**
 * One processing animation of the "video_processing_anim" remote-config value: a Lottie URL shown
 * from startHour (inclusive) to endHour (exclusive).
 */
public class AnimationItem {
    public String url;
    public int startHour;
    public int endHour;

    public String getUrl() {
        return url;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getEndHour() {
        return endHour;
    }
}
