/*
 * Single-method callback taking a thread name, called by LiteHandler when it has been idle.
 */
package app.thread.lite;

public interface QuitCallback {
  void quitThread(String s);
}
