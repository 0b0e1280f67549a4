package app.bus;

import app.callback2.TaskCallback;
import app.logging2.LogEntry;
import app.logging2.LogWriter;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Drains one queue on the thread that runs it. Mode 0 stops when the queue is empty, and mode 1
 * stops on interruption.
 */
public final class QueueConsumer implements Runnable {
    // 0: delivers pending posts to the event bus, 1: writes queued log entries
    public final int mode;
    public final Object queue;
    public volatile boolean running;
    public final Object target;

    public QueueConsumer(EventBus eventBus) {
        this.mode = 0;
        this.target = eventBus;
        this.queue = new TaskCallback(12);
    }

    public QueueConsumer(LogWriter logWriter) {
        this.mode = 1;
        this.target = logWriter;
        this.queue = new LinkedBlockingQueue();
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    while (true) {
                        TaskCallback pending = (TaskCallback) this.queue;
                        PendingPost poll;
                        // Waits at most one second for a post. If the queue is still empty after
                        // that, poll returns null.
                        synchronized (pending) {
                            if (pending.head == null) {
                                pending.wait(1000);
                            }
                            poll = pending.poll();
                        }
                        if (poll == null) {
                            // The second poll and the reset of running share this object's lock,
                            // so an enqueue done under that lock cannot slip between them.
                            synchronized (this) {
                                poll = ((TaskCallback) this.queue).poll();
                                if (poll == null) {
                                    this.running = false;
                                    return;
                                }
                            }
                        }
                        ((EventBus) this.target).deliver(poll);
                    }
                } catch (InterruptedException e) {
                    EventBus eventBus = (EventBus) this.target;
                    Level level = Level.WARNING;
                    StringBuilder sb = new StringBuilder();
                    sb.append(Thread.currentThread().getName());
                    sb.append(" was interruppted");
                    eventBus.logger.log(level, sb.toString(), e);
                } finally {
                    // The running flag is cleared on every exit from mode 0, including
                    // interruption.
                    this.running = false;
                }
                return;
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
