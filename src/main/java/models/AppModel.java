package models;

/**
 * A main category of greetings (JSON from data.php?t=main_category or the built-in list): its
 * title, the list names of its images, GIFs and quotes, and its thumbnail.
 */
public class AppModel {
    private String title;
    private String image;
    private String gif;
    private String quotes;
    private String thumbUrl;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getGif() {
        return gif;
    }

    public String getQuotes() {
        return quotes;
    }

    // The thumbnail shown for the category.
    public String getImageUrl() {
        return thumbUrl;
    }
}
