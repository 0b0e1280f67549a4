/*
 * String resource ids, not the text itself; turning one into text takes a Context, for example
 * through getString. The fields are public static ints and the class cannot be instantiated.
 */
package com.dorrador.bigbang.ocr.common;

/** @noextend */
public final class R$string {
  /**
   * Because the constructor is private, the class is used only through its static fields.
   */
  private R$string() {}
  /**
   * The eight page_ ids take consecutive values, each one more than the one before it.
   */
  public static int page_cynodex_featured = 2131887455;
  public static int page_cynodex_latest = 2131887456;
  public static int page_choose_puzzlepic = 2131887457;
  public static int page_doc_read = 2131887458;
  public static int page_fm_detail_pic = 2131887459;
  public static int page_mypaint = 2131887460;
  public static int page_mypaint_collect = 2131887461;
  public static int page_post_detail = 2131887462;
  /**
   * The thirty-eight vcode_page_ ids also run consecutively, from vcode_page_account through
   * vcode_page_sync_cloud.
   */
  public static int vcode_page_account = 2131888287;
  public static int vcode_page_bind_new_phone = 2131888288;
  public static int vcode_page_change_phone_number = 2131888289;
  public static int vcode_page_farch = 2131888290;
  public static int vcode_page_farch_detail = 2131888291;
  public static int vcode_page_farch_fimp = 2131888292;
  public static int vcode_page_farch_folder = 2131888293;
  public static int vcode_page_farch_fview = 2131888294;
  public static int vcode_page_farch_fview_pic = 2131888295;
  public static int vcode_page_farch_fview_tablerec = 2131888296;
  public static int vcode_page_farch_fview_textrec = 2131888297;
  public static int vcode_page_fcan_fview_edit = 2131888298;
  public static int vcode_page_fscan = 2131888299;
  public static int vcode_page_fscan_fview = 2131888300;
  public static int vcode_page_fscan_fview_pic = 2131888301;
  public static int vcode_page_fscan_fview_tablerec = 2131888302;
  public static int vcode_page_fscan_fview_textrec = 2131888303;
  public static int vcode_page_generate_word = 2131888304;
  public static int vcode_page_hp = 2131888305;
  public static int vcode_page_invcode = 2131888306;
  public static int vcode_page_login = 2131888307;
  public static int vcode_page_login_phnum = 2131888308;
  public static int vcode_page_me = 2131888309;
  public static int vcode_page_payment = 2131888310;
  public static int vcode_page_pic = 2131888311;
  public static int vcode_page_pic_chopic = 2131888312;
  public static int vcode_page_prepro = 2131888313;
  public static int vcode_page_recpro = 2131888314;
  public static int vcode_page_recpro_tablerec = 2131888315;
  public static int vcode_page_recpro_textrec = 2131888316;
  public static int vcode_page_scanres = 2131888317;
  public static int vcode_page_scanres_pic = 2131888318;
  public static int vcode_page_scanres_tablerec = 2131888319;
  public static int vcode_page_scanres_textrec = 2131888320;
  public static int vcode_page_set = 2131888321;
  public static int vcode_page_sfinish = 2131888322;
  public static int vcode_page_share = 2131888323;
  public static int vcode_page_sync_cloud = 2131888324;
}
