/*
 * One queued log message with its millisecond creation time.
 */
package app.logging2;

public final class LogEntry {
    public long timestamp;
    public String message;
}
