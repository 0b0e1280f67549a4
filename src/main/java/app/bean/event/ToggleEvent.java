package app.bean.event;

public class ToggleEvent {
    public ToggleEvent(boolean isEnabled){
        this.isEnabled = isEnabled;
    }
    /**
     * Whether the state the event reports (the sync switch) is now on.
     */
    public boolean isEnabled = false;
}
