/*
 * Callback contract with a single notifyUpdate method that takes and returns nothing.
 */
package app.callback2;

public interface WebNotifier {
    void notifyUpdate();
}
