package app.event;

/**
 * Posted on the EventBus by the sort screen after it has stored the new page order, so the
 * screens showing those pages reload them.
 */
public class SortChangedEvent {
}
