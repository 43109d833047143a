package app.entities;

/**
 * A file the user saved (saved_file_table): its path and whether it is a favourite.
 */
public class SavedFile {
    public int id;
    public String path;
    public boolean isFavourite;

    public SavedFile(int id, String path, boolean isFavourite) {
        this.id = id;
        this.path = path;
        this.isFavourite = isFavourite;
    }
}
