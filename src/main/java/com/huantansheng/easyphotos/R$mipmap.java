/*
 * Holds integer identifiers for the app's mipmap image resources, such as the loading dialog
 * image, photo editing icons and share buttons. Code passes these constants to Android resource
 * lookups instead of using file names.
 */
package com.huantansheng.easyphotos;

public final class R$mipmap {
  public static final int dialog_loading_img = 0x7f0e0000;
  public static final int ic_controller_easy_photos = 0x7f0e0002;
  public static final int ic_delete_easy_photos = 0x7f0e0003;
  public static final int ic_editor_easy_photos = 0x7f0e0004;
  public static final int ic_mirror_easy_photos = 0x7f0e0007;
  public static final int ic_rotate_easy_photos = 0x7f0e0008;
  public static final int ic_share_app_logo = 0x7f0e0009;
  public static final int share_app_place_holder = 0x7f0e000b;
  public static final int share_type_msg_btn_friend = 0x7f0e000c;
  public static final int share_type_msg_btn_more = 0x7f0e000d;
  public static final int share_type_msg_btn_qq = 0x7f0e000e;
  public static final int share_type_msg_btn_wechat = 0x7f0e000f;

  /**
   * The private constructor stops any instance from being created, so the class only holds static
   * constants.
   */
  private R$mipmap() {}
}
