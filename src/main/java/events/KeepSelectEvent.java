package events;

/** Posted on the EventBus so the document list keeps its selection mode on its next resume. */
public class KeepSelectEvent {
}
