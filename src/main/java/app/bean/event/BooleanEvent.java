/*
 * Declares a class with no fields whose only constructor takes a boolean.
 */
package app.bean.event;

public class BooleanEvent {
  public BooleanEvent(boolean visible) {
  }
}
