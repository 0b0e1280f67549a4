/*
 * Callback interface that is handed a single long value.
 */
package file.callback;

public interface LongValueCallback {
    void onValue(long value);
}
