package events;

/**
 * Posted on the EventBus when the easy crop screen has saved its result: the saved file's path
 * and the source the crop was opened from.
 */
public final class SaveEvent {
    public final String path;
    public final String fromSource;

    public SaveEvent(String path, String fromSource) {
        this.path = path;
        this.fromSource = fromSource;
    }
}
