/*
 * Keeps an in-memory deque of topic operation strings, mirrored into SharedPreferences under one
 * key as comma-terminated text. load builds a queue and refills it from the saved string,
 * removeTopic drops an entry and schedules syncState on the executor, and syncState writes the
 * whole deque back. Every access to the deque is synchronized on the deque itself.
 */
package messaging.topics;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;


import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Topic operations local queue, loaded from SharedPreferences.
 */
public final class TopicOperationQueue {
    public final SharedPreferences preferences;
    public final String item_separator;
    public final String key;
    public final Executor executor;

    public final ArrayDeque<String> queue = new ArrayDeque<>();

    public static TopicOperationQueue load(SharedPreferences preferences, Executor executor) {
        final TopicOperationQueue queue = new TopicOperationQueue(preferences, executor);

        synchronized (queue.queue) {
            queue.queue.clear();
            String savedQueue = queue.preferences.getString(queue.key, "");

            // Saved text with no comma is skipped entirely: "a" loads as an empty queue, while
            // "a," loads as a single item.
            if (!TextUtils.isEmpty(savedQueue) && savedQueue.contains(queue.item_separator)) {
                // The -1 limit keeps trailing empty strings, so "a,b," splits into a, b and an
                // empty item that the loop below drops.
                String[] savedQueueArray = savedQueue.split(queue.item_separator, -1);

                if (savedQueueArray.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }

                for (String topic : savedQueueArray) {
                    if (!TextUtils.isEmpty(topic)) {
                        queue.queue.add(topic);
                    }
                }
            }

            return queue;
        }
    }

    public TopicOperationQueue(SharedPreferences preferences, Executor executor) {
        this.preferences = preferences;
        this.item_separator = ",";
        this.key = "topic_operation_queue";
        this.executor = executor;
    }

    public String peekTopic() {
        synchronized (queue) {
            // Returns null when the queue is empty.
            return queue.peek();
        }
    }

    public boolean removeTopic(String topic) {
        synchronized (queue) {
            // Only the first equal entry is removed; duplicates stay.
            boolean removed = queue.remove(topic);

            if (removed) {
                // The save runs later on the executor and takes the lock again, so it writes the
                // queue as it stands at that moment.
                final Runnable cls = this::syncState;
                executor.execute(cls);
            }

            return removed;
        }
    }

    /**
     * Saves the queue under key, each topic followed by the separator: the form load() reads.
     */
    public void syncState() {
        synchronized (queue) {
            StringBuilder builder = new StringBuilder();
            for (String topic : queue) {
                builder.append(topic).append(item_separator);
            }
            // An empty queue is saved as an empty string, which load reads back as an empty queue.
            preferences.edit().putString(key, builder.toString()).commit();
        }
    }

}
