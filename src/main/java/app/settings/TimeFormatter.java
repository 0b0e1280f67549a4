/*
 * Contract for turning a long time value into text, with an availability check.
 */
package app.settings;

public interface TimeFormatter {
    String format(long time);

    boolean isAvailable();
}
