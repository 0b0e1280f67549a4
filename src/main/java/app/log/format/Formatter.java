/*
 * Turns a timestamp and a tag string into a formatted log line.
 */
package app.log.format;

public interface Formatter {
    String format(long l, String tag);
}
