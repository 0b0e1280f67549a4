/*
 * Receives the load progress that the chrome clients forward from onProgressChanged.
 */
package app.web.client;

public interface ProgressListener {
    void onProgress(int progress);
}
