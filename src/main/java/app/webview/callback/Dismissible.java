/*
 * Declares a single dismiss call for objects that others can close.
 */
package app.webview.callback;

public interface Dismissible {
    void dismiss();
}
