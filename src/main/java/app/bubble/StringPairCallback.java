/*
 * Callback that receives two strings, a key and a message.
 */
package app.bubble;

public interface StringPairCallback {
  void accept(String key, String msg);
}
