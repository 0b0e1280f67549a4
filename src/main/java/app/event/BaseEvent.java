/*
 * Common base for events, carrying an integer type fixed at construction.
 */
package app.event;

public abstract class BaseEvent {
    public final int type;

    public BaseEvent(int eventType) {
        this.type = eventType;
    }
}
