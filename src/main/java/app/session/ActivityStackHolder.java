/*
 * Holds the one weak-reference activity stack that weak-mode ActivityStack instances share.
 */
package app.session;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStackHolder {
  public static volatile ActivityStackHolder instance;

  public Stack<WeakReference<Activity>> activities;
}
