/*
 * Single no-argument callback, the type that ScanImageProcessor.checkListener accepts.
 */
package app.imaging2;

public interface ScanListener {
    void onResult();
}
