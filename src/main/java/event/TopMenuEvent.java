package event;

/** Posted on the EventBus when the document list shows (true) or hides (false) its top menu. */
public class TopMenuEvent {
    public final boolean show;

    public TopMenuEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
