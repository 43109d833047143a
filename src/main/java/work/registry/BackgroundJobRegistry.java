/*
 * Keeps job entries by int id, along with their transaction and execution times.
 */
package work.registry;

public interface BackgroundJobRegistry {
    void insert(JobEntry entry);

    void updateTiming(int id, long transactionTimeMillis, long executionTimeMillis);

    JobEntry get(int id);

    void remove(int id);
}
