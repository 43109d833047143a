package processing;

/**
 * The events of one ffmpeg job, told to the screen or dialog that started it: progress in
 * percent, then the video pass done (a music pass may follow), then the final output, a failure
 * or the cancel.
 */
public interface CommandCallback {

    /** The video pass is done; the music pass, if any, follows. */
    default void onVideoPrepared() {
    }

    void onProgress(int progress);

    /** The job's final output is ready at outputPath. */
    void onSuccess(String outputPath);

    void onFailure(int returnCode);

    /** The job was cancelled. */
    void onStopped();

    /** One line that ffmpeg printed. */
    default void onLogOutput(String line) {
    }
}
