package events;

/** Posted on the EventBus once the poster config has loaded. */
public class PosterConfigEvent {
}
