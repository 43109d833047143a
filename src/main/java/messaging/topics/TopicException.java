/*
 * Checked exception keeping the given message; the lowercase call leaves it unchanged.
 */
package messaging.topics;

import java.util.Locale;

public final class TopicException extends Exception {

    public TopicException(String message) {
        super(message);
        if (message != null) {
            message.toLowerCase(Locale.US);
        }
    }

}
