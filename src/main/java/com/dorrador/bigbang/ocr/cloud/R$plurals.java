/*
 * Holds the integer identifier of a single plurals string resource.
 */
package com.dorrador.bigbang.ocr.cloud;

public final class R$plurals {

  private R$plurals() {}

  public static final int mtrl_badge_content_description = 2131755009;
}
