package app.entities;

/**
 * A recently made file (recent_file_table), shown in the home feed.
 */
public class RecentFile {
    public int id;
    public String path;

    public RecentFile(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
