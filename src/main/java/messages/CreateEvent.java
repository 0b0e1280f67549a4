package messages;

/** Posted on the EventBus when a file or folder is created, so the document list refreshes. */
public class CreateEvent {
}
