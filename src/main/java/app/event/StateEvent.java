/*
 * Event carrying an integer level and a flag, with the constructor's isReal argument stored as
 * enabled.
 */
package app.event;

public final class StateEvent extends BaseEvent {
    public final boolean enabled;
    public final int level;

    public StateEvent(int eventType, int level, boolean isReal) {
        super(eventType);
        this.enabled = isReal;
        this.level = level;
    }
}
