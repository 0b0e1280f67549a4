/*
 * Single no-argument callback for signalling that a processing run has completed.
 */
package app.raltevel.api;

public interface ProcessCallback {
    void onCompleted();
}
