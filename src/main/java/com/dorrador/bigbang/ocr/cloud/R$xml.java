/*
 * Holds integer identifiers for XML resources, one static final constant per resource, read by
 * name from other code.
 */
package com.dorrador.bigbang.ocr.cloud;

public final class R$xml {

  /**
   * The private constructor blocks instantiation; only the static fields are used.
   */
  private R$xml() {}

  public static final int file_paths = 2132082688;
  public static final int standalone_badge = 2132082690;
  public static final int standalone_badge_gravity_bottom_end = 2132082691;
  public static final int standalone_badge_gravity_bottom_start = 2132082692;
  public static final int standalone_badge_gravity_top_start = 2132082693;
  public static final int standalone_badge_offset = 2132082694;
  public static final int upgrade_file_paths = 2132082695;
}
