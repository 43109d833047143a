package app.entities;

/**
 * A recent status-maker file (status_recent_file_table).
 */
public class StatusFile {
    public int id;
    public String path;

    public StatusFile(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
