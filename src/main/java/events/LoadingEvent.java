package events;

/**
 * Posted on the EventBus while a share is being prepared: true asks the screen to show its loading
 * view, false to hide it.
 */
public class LoadingEvent {
    public final boolean show;

    public LoadingEvent(boolean show) {
        this.show = show;
    }
}
