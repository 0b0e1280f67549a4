package events;

/** Posted on the EventBus to end the selection mode of the document list. */
public class SelectEvent {
}
