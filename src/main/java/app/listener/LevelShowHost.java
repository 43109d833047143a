package app.listener;

/**
 * The screen that lists the game levels; LevelManager hands it the levels once they are loaded.
 */
public interface LevelShowHost {
}
