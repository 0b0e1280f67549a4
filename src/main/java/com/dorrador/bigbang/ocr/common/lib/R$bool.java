/*
 * Gives three boolean-setting names fixed int IDs, 0x7f050000 to 0x7f050002, in a non-instantiable
 * class.
 */
package com.dorrador.bigbang.ocr.common.lib;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050002;

    private R$bool() {}
}
