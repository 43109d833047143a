package models;

import com.google.gson.annotations.SerializedName;

/**
 * A greeting category of the home feed ("main_category" rows and the built-in category JSON):
 * its title, the list tags of its image, GIF and quote tabs, and its thumbnail.
 */
public final class AppModel {
    @SerializedName("title")
    String title;
    @SerializedName("image")
    String image;
    @SerializedName("gif")
    String gif;
    @SerializedName("quotes")
    String quotes;
    @SerializedName("thumbUrl")
    String thumbUrl;

    public final String getTitle() {
        return title;
    }

    public final String getImage() {
        return image;
    }

    public final String getGif() {
        return gif;
    }

    public final String getQuotes() {
        return quotes;
    }

    public final String getImageUrl() {
        return thumbUrl;
    }
}
