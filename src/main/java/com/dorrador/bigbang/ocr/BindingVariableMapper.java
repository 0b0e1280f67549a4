/*
 * Maps binding ids 0, 1 and 2 to variable names; any other id returns null from get.
 */
package com.dorrador.bigbang.ocr;

import android.util.SparseArray;

public abstract class BindingVariableMapper {
   public static final SparseArray variableNames = new SparseArray(3);

   static {
      variableNames.put(0, "_all");
      variableNames.put(1, "click");
      variableNames.put(2, "viewModel");
   }
}
