/*
 * Single-method callback that receives a selected integer position.
 */
package app.ui.listeners;

public interface ValueListener {
    void onSelected(int position);
}
