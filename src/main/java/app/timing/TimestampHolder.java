/*
 * Holds a single long timestamp, set once at construction and never changed.
 */
package app.timing;

public final class TimestampHolder {

    public final long timestamp;

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }

}
