package app.listener;

import java.util.ArrayList;

import app.model.Level2;

/**
 * The screen that lists the game levels; LevelManager hands it the levels once they are loaded.
 */
public interface LevelShowHost {
    void showLevels(ArrayList<Level2> levels);
}
