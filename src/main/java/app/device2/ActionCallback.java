/*
 * Callback with a single no-argument action hook.
 */
package app.device2;

public interface ActionCallback {

  void onAction();

}
