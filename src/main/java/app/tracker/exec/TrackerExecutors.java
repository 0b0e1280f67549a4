/*
 * Creates the TrackerThread instance when the class loads and stores a single-thread executor in
 * the static field that post uses.
 */
package app.tracker.exec;

import java.util.concurrent.Executors;

import threading.NamedThreadFactory;

public abstract class TrackerExecutors {
    public static final TrackerThread instance;

    static {
        TrackerThread trackerThread = new TrackerThread();
        TrackerThread.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
        instance = trackerThread;
    }
}
