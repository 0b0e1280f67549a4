/*
 * Maps mipmap resource names to ids, loaded with Resources.getDrawable or setImageResource in the
 * same way as drawables.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$mipmap {
    public static int dialog_loading_img = 2131623937;

    public static int ic_share_app_logo = 2131623946;

    public static int share_app_place_holder = 2131623950;

    /**
     * The four share_type_msg_btn_ ids are consecutive, 2131623951 to 2131623954.
     */
    public static int share_type_msg_btn_friend = 2131623951;

    public static int share_type_msg_btn_more = 2131623952;

    public static int share_type_msg_btn_qq = 2131623953;

    public static int share_type_msg_btn_wechat = 2131623954;

    private R$mipmap() {
    }
}
