/*
 * Receives load-failure codes from the WebView clients: 0, 1, 3 or 4.
 */
package app.web.client;

public interface ErrorListener {
    void onError(int type);
}
