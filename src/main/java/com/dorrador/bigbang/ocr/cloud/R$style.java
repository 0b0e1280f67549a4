/*
 * Integer resource ids for two styles used by this module.
 */
package com.dorrador.bigbang.ocr.cloud;

public final class R$style {
  public static int MyRadioButton=2131951992;

  public static int checkbox_multi=2131952983;

  private R$style() {
  }
}
