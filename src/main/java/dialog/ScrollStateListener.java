/*
 * Callbacks for dialog scroll and overflow changes; only the last two must be implemented.
 */
package dialog;

public interface ScrollStateListener {
    default void onContentReady() {}
    default void onDialogHide() {}
    default void onDialogShow() {}
    void onOverflowChanged(boolean hasOverflow);
    void onScrollChanged();
}
