package events;

/** Posted on the EventBus to scroll the document list back to its top. */
public class BackToTopEvent {
}
