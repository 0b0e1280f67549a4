/*
 * Holds a fixed reference to one dialog as a ClickCallback subclass.
 */
package dialog;

public final class DialogDelegate extends ClickCallback {
    public final ResourceIds dialog;

    public DialogDelegate(ResourceIds dialog) {
        this.dialog = dialog;
    }
}
