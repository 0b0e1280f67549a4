/*
 * Single-method callback that receives one boolean value.
 */
package payment;

public interface ChangeCallback {
    void onChanged(boolean value);
}
