/*
 * Contract for anything that exposes its current state as an int array.
 */
package app.text;

public interface StateProvider {
    int[] getState();
}
