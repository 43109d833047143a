/*
 * ThreadFactory that gives every thread it creates the same fixed name and the configured daemon
 * flag.
 */
package net.lorralin;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String threadName = this.name;
        Thread thread = new Thread(runnable, threadName);
        // Daemon threads do not keep the JVM running on their own.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
