/*
 * Callback interface receiving a single string value through onValue.
 */
package account.http;

public interface StringCallback {
    void onValue(String value);
}
