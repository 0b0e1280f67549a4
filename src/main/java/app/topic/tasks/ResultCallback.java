/*
 * Declares a single callback that receives one integer result.
 */
package app.topic.tasks;

public interface ResultCallback {

    void onResult2(final int result);
}
