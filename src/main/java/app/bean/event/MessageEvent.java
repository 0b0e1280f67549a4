/*
 * Wraps one message string in a public field set by the constructor.
 */
package app.bean.event;

public class MessageEvent {
  public String mMsg;

  public MessageEvent(String msg) {
    this.mMsg = msg;
  }
}
