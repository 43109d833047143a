package music;

/**
 * A music clip of the online music list (JSON {"title", "url"}).
 */
public class MusicTrack {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
