/*
 * Carries one boolean visibility flag, set by the constructor and publicly writable.
 */
package app.bean.event;

public class VisibilityEvent {

    public VisibilityEvent(boolean visible){
        this.visible = visible;
    }

    public boolean visible = false;

}
