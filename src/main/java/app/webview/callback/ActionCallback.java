/*
 * Declares a single action that takes no arguments and is run through perform with no result.
 */
package app.webview.callback;

public interface ActionCallback {
    void perform();
}
