/*
 * Writes log messages to files in one directory. print stamps each message with the current time,
 * queues it as a LogEntry on writeTask and starts that task on the shared executor if it is not
 * running. appendLog picks or opens the target file through the session, backs the file up when
 * retentionPolicy accepts it, and appends one formatted line. The session keeps the current name,
 * File and BufferedWriter between calls.
 */
package app.logging2;

import app.settings.TimeFormatter;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.net.NetworkRepository;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import app.log2.ExecutorHolder;
import app.bus.QueueConsumer;
import app.log3.LogPrinter;
import app.timing.TimestampHolder;
import app.log.format.Formatter;
import filefilter.FileChecker;
import app.holder.DialogPair;

public final class LogWriter implements LogPrinter {
    public final String logDir;
    public final TimeFormatter fileNamer;
    public final FileChecker retentionPolicy;
    /**
     * Its timestamp field is used as a byte limit: files at or above it are not reused.
     */
    public final TimestampHolder sizeLimit;
    public final Formatter formatter;
    /**
     * Shared file state read by appendLog: payload is the current file name, primary the File,
     * secondary the BufferedWriter.
     */
    public final NetworkRepository session;
    /**
     * Task whose queue receives the LogEntry objects; its running flag is guarded by synchronizing
     * on the task itself.
     */
    public volatile QueueConsumer writeTask;

    public LogWriter(DialogPair options) {
        this.logDir = (String) options.path;
        this.fileNamer = (TimeFormatter) options.fileNamer;
        this.retentionPolicy = (FileChecker) options.fileChecker;
        this.sizeLimit = (TimestampHolder) options.timestampHolder;
        this.formatter = (Formatter) options.formatter;
        NetworkRepository session = new NetworkRepository(0);
        session.context = this;
        this.session = session;
        this.writeTask = new QueueConsumer(this);

        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void print(String message) {
        // Taken here, so the entry carries the moment print was called, not when it is written.
        long timestamp = System.currentTimeMillis();
        QueueConsumer current = this.writeTask;
        boolean running;
        synchronized (current) {
            running = current.running;
        }
        // Rechecked under the lock so two threads that both saw running as false cannot both
        // submit the task; with no executor the task stays unstarted.
        if (!running) {
            QueueConsumer task = this.writeTask;
            synchronized (task) {
                if (!task.running) {
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) ExecutorHolder.threadManager.executor;
                    if (executor != null) {
                        executor.execute(task);
                        task.running = true;
                    }
                }
            }
        }

        // put waits while the queue is full, and the entry is queued even when no task was
        // started.
        QueueConsumer consumer = this.writeTask;
        LogEntry entry = new LogEntry();
        entry.timestamp = timestamp;
        entry.message = message;
        try {
            ((LinkedBlockingQueue) consumer.queue).put(entry);
        } catch (InterruptedException e) {
            // On interrupt the entry is dropped and the interrupt flag is restored for the caller.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    /**
     * Writes one entry. The current file is kept unless it has no name, its writer or file is
     * gone, or fileNamer.isAvailable() returns true; a failed openFileWriter drops the entry.
     */
    public static void appendLog(LogWriter writer, long timestamp, String message) {
        NetworkRepository session = writer.session;
        String currentFileName = (String) session.payload;
        File currentFile = (File) session.primary;
        // Open means a writer exists and the file is still on disk; a file deleted from outside
        // forces a new choice.
        boolean writerOpen = (BufferedWriter) session.secondary != null && currentFile.exists();

        String logDir = writer.logDir;
        TimeFormatter fileNamer = writer.fileNamer;
        TimestampHolder sizeHolder2 = writer.sizeLimit;

        boolean shouldSwitchFile = false;
        String usedFileName = currentFileName;

        String newFileName;
        if (currentFileName == null
                || !writerOpen
                || fileNamer.isAvailable()) {
            // Uses >=, so with a limit of 1000 a file of exactly 1000 bytes counts as too large.
            boolean tooLarge = false;
            if (currentFile != null) {
                tooLarge = currentFile.length() >= sizeHolder2.timestamp;
            }

            // With no current name the newest usable file is reopened: names containing scanner_,
            // under the limit and without .temp or .zip. With scanner_a and scanner_b both
            // eligible, scanner_b wins because it compares greater.
            if (currentFileName == null) {
                File logDirFile = new File(logDir);
                File[] files = logDirFile.listFiles();
                File newest = null;
                if (files != null) {
                    String prefix = "scanner_";
                    if (!TextUtils.isEmpty(prefix)) {
                        for (File candidate : files) {
                            if (candidate.getName().contains(prefix)
                                    && candidate.length() < sizeHolder2.timestamp
                                    && !candidate.getName().contains(".temp")
                                    && !candidate.getName().contains(".zip")
                                    && (newest == null || newest.getName().compareTo(candidate.getName()) < 0)) {
                                newest = candidate;
                            }
                        }
                    }
                }

                if (newest == null) {
                    shouldSwitchFile = true;
                } else {
                    session.closeWriter();
                    if (!session.openFileWriter(newest.getName())) {
                        return;
                    }
                    usedFileName = newest.getName();
                }
            } else if (tooLarge) {
                long currentTime = System.currentTimeMillis();
                newFileName = fileNamer.format(currentTime);
                if (newFileName == null || newFileName.trim().length() == 0) {
                    throw new IllegalArgumentException("File name should not be empty.");
                }

                // If the formatted name still matches the current one, the full file stays in use.
                if (newFileName.equals(currentFileName) && writerOpen) {
                    usedFileName = currentFileName;
                } else {
                    session.closeWriter();
                    if (!session.openFileWriter(newFileName)) {
                        return;
                    }

                    // After switching, every other file whose name contains scanner_ is deleted,
                    // so only the new file remains of them.
                    File logDirFile = new File(logDir);
                    File[] files = logDirFile.listFiles();
                    if (files != null) {
                        String prefix = "scanner_";
                        if (!TextUtils.isEmpty(prefix)) {
                            for (File old : files) {
                                if (old.getName().contains(prefix)
                                        && !old.getName().equals(newFileName)) {
                                    AppUtils2.deleteFile(old);
                                }
                            }
                        }
                    }
                    usedFileName = newFileName;
                }
            } else {
                usedFileName = currentFileName;
            }
        } else {
            usedFileName = currentFileName;
        }

        // Same switch as in the size branch, reached only when no existing file could be reused.
        if (shouldSwitchFile) {
            long currentTime = System.currentTimeMillis();
            newFileName = fileNamer.format(currentTime);
            if (newFileName == null || newFileName.trim().length() == 0) {
                throw new IllegalArgumentException("File name should not be empty.");
            }

            if (newFileName.equals(usedFileName) && writerOpen) {
                usedFileName = newFileName;
            } else {
                session.closeWriter();
                if (!session.openFileWriter(newFileName)) {
                    return;
                }

                File logDirFile = new File(logDir);
                File[] files = logDirFile.listFiles();
                if (files != null) {
                    String prefix = "scanner_";
                    if (!TextUtils.isEmpty(prefix)) {
                        for (File old : files) {
                            if (old.getName().contains(prefix)
                                    && !old.getName().equals(newFileName)) {
                                AppUtils2.deleteFile(old);
                            }
                        }
                    }
                }
                usedFileName = newFileName;
            }
        }

        currentFile = (File) session.primary;
        boolean filePositionUnknown = writer.retentionPolicy.accept(currentFile);
        // When the policy accepts the file, it is moved to its name plus .bak, replacing an older
        // backup, and the original name is opened again.
        if (filePositionUnknown) {
            session.closeWriter();
            File rotated = new File(logDir, usedFileName + ".bak");
            if (rotated.exists()) {
                rotated.delete();
            }
            currentFile.renameTo(rotated);

            if (!session.openFileWriter(usedFileName)) {
                return;
            }
        }

        // Each entry becomes one line ended by CRLF and flushed at once; an IOException drops it
        // without notice.
        Formatter formatter = writer.formatter;
        CharSequence logCharSequence = formatter.format(timestamp, message);
        String logContent = logCharSequence.toString();

        try {
            ((BufferedWriter) session.secondary).write(logContent + "\r\n");
            ((BufferedWriter) session.secondary).flush();
        } catch (IOException ex) {
        }
    }
}
