package app.config;

/**
 * A source of string settings by key; MyApplication hands LevelManager the remote config's
 * getString.
 */
public interface StringLookup {
    String getString(String key);
}
