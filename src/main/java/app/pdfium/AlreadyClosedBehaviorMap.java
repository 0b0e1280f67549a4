/*
 * Ordinal-indexed table that maps each AlreadyClosedBehavior constant to a switch case number:
 * EXCEPTION to 1 and IGNORE to 2. Each store is wrapped in a catch for NoSuchFieldError, so a
 * constant missing at run time leaves its slot at 0 instead of failing class loading.
 */
package app.pdfium;

import com.dorrador.bigbang.pdfium.util.AlreadyClosedBehavior;

public abstract class AlreadyClosedBehaviorMap {

  // ordinal lookup table for switches over AlreadyClosedBehavior
  public static final int[] $SwitchMap$com$wibo$bigbang$pdfium$util$AlreadyClosedBehavior;

  static {
    int[] map = new int[AlreadyClosedBehavior.values().length];
    try {
      map[AlreadyClosedBehavior.EXCEPTION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[AlreadyClosedBehavior.IGNORE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$wibo$bigbang$pdfium$util$AlreadyClosedBehavior = map;
  }

}
