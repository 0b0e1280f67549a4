/*
 * Callback that delivers two booleans, three ints and one long.
 */
package payment;

public interface PayCheckCallback {
    void onResult(boolean flag, boolean secondFlag, int value, int secondValue, long longValue, int thirdValue);
}
