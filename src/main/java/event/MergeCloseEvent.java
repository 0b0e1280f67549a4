package event;

/** Posted on the EventBus when the merge screen closes. */
public class MergeCloseEvent {
}
