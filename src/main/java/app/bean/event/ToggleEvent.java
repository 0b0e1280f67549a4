package app.bean.event;

public class ToggleEvent {
    public ToggleEvent(boolean isGrantAll){
        this.isGrantAll = isGrantAll;
    }
    /**
     * Field initializers run before the constructor body, so the passed value always replaces
     * false.
     */
    public boolean isGrantAll = false;
}
