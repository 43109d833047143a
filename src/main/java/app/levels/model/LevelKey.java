package app.levels.model;

/**
 * Names the remote-config key that holds one level pack.
 */
public class LevelKey {
    public String name;

    public String getName() {
        return name;
    }
}
