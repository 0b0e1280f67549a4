package event;

/** Posted on the EventBus after page images changed, so lists reload them. */
public class ImageUpdateEvent {
}
