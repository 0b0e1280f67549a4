/*
 * Event carrying an untyped list of items alongside the event type.
 */
package app.event;

import java.util.ArrayList;

public final class ListEvent extends BaseEvent {
    public final ArrayList items;

    public ListEvent(int eventType, ArrayList items) {
        super(eventType);
        this.items = items;
    }
}
