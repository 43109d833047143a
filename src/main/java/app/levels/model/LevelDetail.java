package app.levels.model;

import java.util.List;

import app.model.Level2;

/**
 * One level pack: the JSON value of a remote-config key named in the level key list.
 */
public class LevelDetail {
    public List<Level2> levels;
}
