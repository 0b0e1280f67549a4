package events;

/** Posted on the EventBus when the user's cloud space total has changed (after a donation). */
public class CloudSpaceChangedEvent {
}
