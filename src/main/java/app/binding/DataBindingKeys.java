/*
 * Static table from integer binding ids 0, 1 and 2 to the property names "_all", "click" and
 * "viewModel".
 */
package app.binding;

import android.util.SparseArray;

public abstract class DataBindingKeys {

  public static final SparseArray keys;

  static {
    keys = new SparseArray(3);
    keys.put(0, "_all");
    keys.put(1, "click");
    keys.put(2, "viewModel");
  }

}
