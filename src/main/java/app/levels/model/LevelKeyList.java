package app.levels.model;

import java.util.List;

/**
 * The "level_keys" value: the level packs in play order.
 */
public class LevelKeyList {
    public List<LevelKey> keys;

    public List<LevelKey> getKeys() {
        return keys;
    }
}
