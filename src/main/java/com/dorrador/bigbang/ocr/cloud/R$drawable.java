/*
 * Integer resource ids for the drawables this cloud module uses, one static int field per
 * drawable. Code passes these ids to Android resource APIs to load images and shapes.
 */
package com.dorrador.bigbang.ocr.cloud;

public final class R$drawable {
  public static int bg_donate=2131231088;

  public static int bg_folder_type=2131231097;

  public static int bg_light=2131231128;

  public static int circle_pan=2131231295;

  public static int cloud_5m=2131231319;

  public static int gray_r8=2131231438;

  public static int ic_close_white=2131231587;

  public static int ic_cloud_feature_0=2131231588;

  public static int ic_cloud_feature_1=2131231589;

  public static int ic_cloud_feature_2=2131231590;

  public static int ic_cloud_feature_3=2131231591;

  public static int ic_cloud_open=2131231593;

  public static int ic_line_left=2131231720;

  public static int ic_line_right=2131231721;

  public static int ic_path_right=2131231773;

  public static int icon_home_file=2131231958;

  public static int shape_r12=2131232356;

  public static int svg_marked=2131232546;

  public static int svg_recycle_bin_no_content=2131232587;

  public static int svg_revover=2131232596;

  /**
   * The private constructor blocks instantiation. The fields are static and not final, so they can
   * be reassigned at run time and cannot serve as switch case labels.
   */
  private R$drawable() {
  }
}
