/*
 * Maps color resource names to integer ids; each field holds an id, not a color value, and must be
 * resolved through Resources.getColor or ContextCompat.getColor against the current configuration.
 * Ids ascend in the order the fields are declared, with capitalized names first, so neighbouring
 * fields usually differ by one but not always, as black at 2131099744 followed by black_40 at
 * 2131099746 shows. Code should therefore name each field rather than compute an id from a
 * neighbour. The fields are not final, so they are read at run time and cannot be switch case
 * labels.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$color {
    /**
     * Brand_function and its siblings hold ids from 2131099648 upward; pass them to a color
     * lookup, never to a setter that expects an ARGB int, or the id itself would be drawn as a
     * color.
     */
    public static int Brand_disable_function = 2131099648;

    public static int Brand_function = 2131099649;

    public static int Brand_neutral_color = 2131099650;

    public static int Brand_ten_function = 2131099651;

    public static int Brand_transparency_function = 2131099652;

    public static int Error_function = 2131099653;

    public static int Fifth_White = 2131099654;

    public static int Fifth_gray = 2131099655;

    public static int Fifth_info = 2131099656;

    public static int Primary_Border = 2131099657;

    public static int Primary_Divider = 2131099658;

    public static int Primary_White = 2131099659;

    public static int Primary_background = 2131099660;

    public static int Primary_background_trans = 2131099661;

    public static int Primary_background_trans_40 = 2131099662;

    public static int Primary_concave_Shadow = 2131099663;

    public static int Primary_concave_Shadow_Deep = 2131099664;

    public static int Primary_concave_background = 2131099665;

    public static int Primary_concave_highlight = 2131099666;

    public static int Primary_gray = 2131099667;

    public static int Primary_info = 2131099668;

    public static int Primary_raised_Shadow = 2131099669;

    public static int Primary_raised_background = 2131099670;

    public static int Primary_raised_highlight = 2131099671;

    public static int Primary_raised_highlight_background = 2131099672;

    public static int Quaternary_White = 2131099673;

    public static int Quaternary_background = 2131099674;

    public static int Quaternary_gray = 2131099675;

    public static int Quaternary_info = 2131099676;

    public static int Secondary_White = 2131099677;

    public static int Secondary_background = 2131099678;

    public static int Secondary_gray = 2131099679;

    public static int Secondary_info = 2131099680;

    public static int Secondary_raised_Shadow = 2131099681;

    public static int Secondary_raised_Shadow_brand = 2131099682;

    public static int Secondary_raised_background = 2131099683;

    public static int Secondary_raised_highlight = 2131099684;

    public static int Sixth_info = 2131099685;

    public static int Success_function = 2131099686;

    public static int Tertiary_Black = 2131099687;

    public static int Tertiary_White = 2131099688;

    public static int Tertiary_background = 2131099689;

    public static int Tertiary_gray = 2131099690;

    public static int Tertiary_info = 2131099691;

    public static int Text_black = 2131099692;

    public static int Text_white = 2131099693;

    public static int Warnning_function = 2131099694;

    /**
     * alpha_Secondary_info (2131099725) follows Warnning_function (2131099694) with a gap of 31,
     * so the ids are not contiguous between the capitalized and lower-case groups.
     */
    public static int alpha_Secondary_info = 2131099725;

    /**
     * bg_beta here (2131099741) and R$drawable.bg_beta (2131231039) share a name but are different
     * ids in different resource types, so the class prefix decides which resource a lookup
     * reaches.
     */
    public static int bg_beta = 2131099741;

    public static int bg_gray = 2131099742;

    public static int black = 2131099744;

    public static int black_40 = 2131099746;

    public static int black_flash = 2131099749;

    public static int black_transparent = 2131099750;

    public static int btn_enable = 2131099761;

    public static int btn_gray = 2131099762;

    public static int btn_unenable = 2131099763;

    public static int colorAccent = 2131099774;

    public static int colorPrimary = 2131099775;

    public static int colorPrimaryDark = 2131099776;

    /**
     * The color_ fields hold ids like every other field here; the color a lookup returns comes
     * from the resource itself, not from the field name.
     */
    public static int color_3A3736 = 2131099780;

    public static int color_3D3D3D = 2131099781;

    public static int color_666666 = 2131099783;

    public static int color_6A3827 = 2131099785;

    public static int color_707070 = 2131099787;

    public static int color_730000 = 2131099788;

    public static int color_808080 = 2131099791;

    public static int color_9E9E9E = 2131099792;

    public static int color_E6E6EC = 2131099800;

    public static int color_F36C6C = 2131099802;

    public static int color_F9BD02 = 2131099804;

    public static int color_FFECECEC = 2131099808;

    public static int design_dark_default_color_shadow_dark = 2131099843;

    public static int design_dark_default_color_shadow_light = 2131099844;

    public static int design_default_color_shadow_dark = 2131099858;

    public static int design_default_color_shadow_light = 2131099859;

    public static int dialog_bg = 2131099872;

    public static int dialog_content_color = 2131099873;

    public static int dialog_divider_color = 2131099874;

    public static int dialog_pdf_cancel_confirm_color = 2131099876;

    public static int dialog_pdf_cancel_soild_color = 2131099877;

    public static int dialog_pdf_content_color = 2131099878;

    public static int dialog_positive_color = 2131099879;

    public static int edit_dialog_divider = 2131099896;

    public static int first_title_txt = 2131099911;

    public static int folder_type_unselect_btn_bound_color = 2131099912;

    public static int folder_type_unselect_btn_color = 2131099913;

    public static int green = 2131099919;

    public static int horizontal_line_divider = 2131099927;

    public static int hw_Brand_neutral_color = 2131099928;

    public static int hw_thumb_color = 2131099929;

    public static int line_bg = 2131099933;

    public static int mask = 2131100284;

    public static int mine_header_color = 2131100398;

    public static int pop_notice_layout_background_color = 2131100842;

    public static int recognize_edit_text_color = 2131100864;

    public static int red_F4202E = 2131100866;

    public static int scanner_blue_FF = 2131100875;

    public static int secondary_info_30 = 2131100881;

    public static int selected_background = 2131100886;

    public static int share_app_title_color = 2131100888;

    public static int signature_view_bg = 2131100890;

    public static int text_main_color = 2131100904;

    public static int text_selector = 2131100905;

    public static int text_tir_color = 2131100918;

    public static int title_divider_color = 2131100927;

    public static int title_text_color = 2131100928;

    public static int transparent = 2131100933;

    public static int unable_progress = 2131100935;

    /**
     * white (2131101094) and white_background (2131101097) are three apart rather than adjacent,
     * another place where ids leave gaps.
     */
    public static int white = 2131101094;

    public static int white_background = 2131101097;

    public static int you_hui_color = 2131101104;

    /**
     * Private constructor prevents instances; the class only groups static fields.
     */
    private R$color() {
    }
}
