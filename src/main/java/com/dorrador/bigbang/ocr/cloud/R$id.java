/*
 * Integer resource ids for the views in this cloud module's layouts, one static field per view.
 * Code passes them to findViewById or compares them with View.getId(). The fields are not final,
 * so they are not compile-time constants and cannot be used as switch case labels. Branching on a
 * view id must therefore use if comparisons.
 */
package com.dorrador.bigbang.ocr.cloud;

public final class R$id {
  public static int all_select_tv=2131296431;

  public static int animation_view=2131296449;

  public static int botton_layout=2131296542;

  public static int button_sync=2131296572;

  public static int cancel=2131296581;

  public static int cancel_all_select_tv=2131296583;

  public static int checkbox=2131296628;

  public static int circle_percent=2131296641;

  public static int clean_all_tv=2131296659;

  public static int close=2131296668;

  public static int cloud_close=2131296677;

  public static int cloud_detail_tv=2131296679;

  public static int cloud_open=2131296681;

  public static int cloud_open_private_1=2131296682;

  public static int content_layout=2131296747;

  public static int delete_tv=2131296861;

  public static int dsp_2=2131296941;

  public static int dsp_3=2131296942;

  public static int expired_date=2131297013;

  public static int folder_back_img=2131297113;

  public static int folder_count=2131297115;

  public static int folder_cover=2131297116;

  public static int folder_date=2131297118;

  public static int folder_name=2131297125;

  public static int folder_size=2131297130;

  public static int folder_type=2131297131;

  public static int image=2131297251;

  public static int image_layout=2131297256;

  public static int light_bg=2131297483;

  public static int loading_layout=2131297558;

  public static int login=2131297562;

  public static int lottie=2131297604;

  public static int marked=2131297644;

  public static int marked_tv=2131297645;

  public static int name_layout=2131297805;

  public static int noContentIcon=2131297853;

  public static int noContentTip=2131297854;

  public static int no_content_Layout=2131297860;

  public static int normal_folder_cover=2131297871;

  public static int notice=2131297874;

  public static int notice_root=2131297878;

  public static int progress_bar=2131298122;

  public static int progress_root=2131298126;

  /**
   * The three radio ids are not consecutive. radio_0 is 2131298141 and radio_1 is one more, but
   * radio_2 is 2131298144, two above radio_1. An id cannot be computed from an index such as
   * radio_0 + 2, which would give 2131298143, not radio_2.
   */
  public static int radio_0=2131298141;

  public static int radio_1=2131298142;

  public static int radio_2=2131298144;

  public static int recover_tv=2131298185;

  public static int recycle_bin_info_of_date_id=2131298192;

  public static int recycler_view=2131298195;

  public static int retryBtn=2131298241;

  public static int rl_item_root=2131298270;

  public static int select_cloud_type=2131298409;

  public static int select_layout=2131298415;

  public static int sign_in_tv=2131298479;

  public static int space_root=2131298513;

  public static int switch_only_wifi_sync=2131298596;

  public static int switch_private_folder=2131298597;

  public static int tipTextView=2131298704;

  public static int title=2131298710;

  public static int title_view=2131298723;

  public static int total_space=2131298751;

  public static int used_space=2131299057;

  /**
   * The private constructor blocks instantiation, so the class only gives access to its static
   * fields.
   */
  private R$id() {
  }
}
