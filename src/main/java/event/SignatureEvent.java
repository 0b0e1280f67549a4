package event;

/**
 * Posted on the EventBus around an import into the app: showHome true sends the main screen to its
 * home tab, false to the other tab.
 */
public class SignatureEvent {
    public final boolean showHome;

    public SignatureEvent(boolean showHome) {
        this.showHome = showHome;
    }
}
