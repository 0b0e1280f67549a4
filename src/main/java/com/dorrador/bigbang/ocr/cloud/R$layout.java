/*
 * Integer resource ids for this cloud module's layouts, one static field each, for inflating the
 * recycle-bin, sync and dialog screens.
 */
package com.dorrador.bigbang.ocr.cloud;

public final class R$layout {
  public static int activity_recycle_bin=2131492954;

  public static int donate_day_dialog=2131493104;

  public static int donate_sign_in_dialog=2131493105;

  public static int donate_space_dialog=2131493106;

  public static int item_recycle_bin=2131493288;

  public static int item_recycle_bin_folder=2131493289;

  public static int open_cloud_dialog=2131493456;

  public static int select_type_dialog=2131493528;

  public static int sync_cloud_activity=2131493541;

  private R$layout() {
  }
}
