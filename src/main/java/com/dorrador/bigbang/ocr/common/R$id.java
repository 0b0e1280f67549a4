/*
 * View id resources this module refers to, one public static int per id.
 */
package com.dorrador.bigbang.ocr.common;

/** @noextend */
public final class R$id {
  private R$id() {}
  public static int back = 2131296479;
  /**
   * MyCustomGlideModule.applyOptions hands this id to ViewTarget.setTagId as the key Glide stores
   * its requests under.
   */
  public static int glide_tag_id = 2131297176;
  public static int image = 2131297251;
  public static int know = 2131297458;
  public static int message = 2131297696;
  public static int net_error_view = 2131297826;
  public static int pop_reverse_triangle = 2131298088;
  public static int pop_tips = 2131298091;
  public static int pop_triangle = 2131298092;
  public static int rb_debug = 2131298159;
  public static int rb_release = 2131298162;
  public static int rg = 2131298245;
  public static int tips_area = 2131298709;
  public static int tv_address = 2131298802;
  public static int tv_confirm = 2131298822;
  public static int tv_refresh = 2131298935;
  public static int tv_user_agreement_title = 2131299004;
  public static int web_view = 2131299172;
}
