package app.bus;

import app.logging2.LogEntry;
import app.logging2.LogWriter;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Drains one queue on the thread that runs it and stops on interruption.
 */
public final class QueueConsumer implements Runnable {
    // 1: writes queued log entries (the event-bus poster kind, 0, is out: nothing builds it and it
    // needs EventBus's package-private PendingPost)
    public final int mode;
    public final Object queue;
    public volatile boolean running;
    public final Object target;

    public QueueConsumer(LogWriter logWriter) {
        this.mode = 1;
        this.target = logWriter;
        this.queue = new LinkedBlockingQueue();
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                try {
                    while (true) {
                        // take blocks while the queue is empty, so this thread stays parked
                        // between entries.
                        LogEntry logEntry = (LogEntry) ((LinkedBlockingQueue) this.queue).take();
                        if (logEntry == null) {
                            return;
                        }
                        LogWriter.appendLog((LogWriter) this.target, logEntry.timestamp, logEntry.message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // In mode 1, running is cleared only here, on interruption.
                    synchronized (this) {
                        this.running = false;
                    }
                    return;
                }
        }
    }
}
