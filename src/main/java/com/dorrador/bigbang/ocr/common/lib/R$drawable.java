/*
 * Holds a fixed table of public int constants in a final class that cannot be instantiated, so
 * callers only ever read the values statically. The values rise strictly in the character order of
 * the field names, with gaps between some neighbours, and no two are equal. Each field is a static
 * final int set by a constant expression, so javac copies its value into every class that reads
 * it. A changed value therefore reaches other classes only after they are recompiled.
 */
package com.dorrador.bigbang.ocr.common.lib;

/**
 * Being final, the class cannot be subclassed, so no subtype can add members or expose a
 * constructor that the private one here hides.
 */
public final class R$drawable {
    /**
     * The first 79 constants form one unbroken run from 2131230771 to 2131230849, each one more
     * than the line above. For example, abc_btn_check_material, three lines down, is 2131230771 +
     * 3 = 2131230774.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230771;
    public final static int abc_action_bar_item_background_material = 2131230772;
    public final static int abc_btn_borderless_material = 2131230773;
    public final static int abc_btn_check_material = 2131230774;
    public final static int abc_btn_check_material_anim = 2131230775;
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230776;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131230777;
    public final static int abc_btn_colored_material = 2131230778;
    public final static int abc_btn_default_mtrl_shape = 2131230779;
    public final static int abc_btn_radio_material = 2131230780;
    public final static int abc_btn_radio_material_anim = 2131230781;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230782;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230783;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230784;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230785;
    public final static int abc_cab_background_internal_bg = 2131230786;
    public final static int abc_cab_background_top_material = 2131230787;
    public final static int abc_cab_background_top_mtrl_alpha = 2131230788;
    public final static int abc_control_background_material = 2131230789;
    public final static int abc_dialog_material_background = 2131230790;
    public final static int abc_edit_text_material = 2131230791;
    public final static int abc_ic_ab_back_material = 2131230792;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230793;
    public final static int abc_ic_clear_material = 2131230794;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230795;
    public final static int abc_ic_go_search_api_material = 2131230796;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230798;
    public final static int abc_ic_menu_overflow_material = 2131230799;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230801;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131230802;
    public final static int abc_ic_search_api_material = 2131230803;
    public final static int abc_ic_voice_search_api_material = 2131230804;
    public final static int abc_item_background_holo_dark = 2131230805;
    public final static int abc_item_background_holo_light = 2131230806;
    public final static int abc_list_divider_material = 2131230807;
    public final static int abc_list_divider_mtrl_alpha = 2131230808;
    public final static int abc_list_focused_holo = 2131230809;
    public final static int abc_list_longpressed_holo = 2131230810;
    public final static int abc_list_pressed_holo_dark = 2131230811;
    public final static int abc_list_pressed_holo_light = 2131230812;
    public final static int abc_list_selector_background_transition_holo_dark = 2131230813;
    public final static int abc_list_selector_background_transition_holo_light = 2131230814;
    public final static int abc_list_selector_disabled_holo_dark = 2131230815;
    public final static int abc_list_selector_disabled_holo_light = 2131230816;
    public final static int abc_list_selector_holo_dark = 2131230817;
    public final static int abc_list_selector_holo_light = 2131230818;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230819;
    public final static int abc_popup_background_mtrl_mult = 2131230820;
    public final static int abc_ratingbar_indicator_material = 2131230821;
    public final static int abc_ratingbar_material = 2131230822;
    public final static int abc_ratingbar_small_material = 2131230823;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230824;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131230827;
    public final static int abc_scrubber_track_mtrl_alpha = 2131230828;
    public final static int abc_seekbar_thumb_material = 2131230829;
    public final static int abc_seekbar_tick_mark_material = 2131230830;
    public final static int abc_seekbar_track_material = 2131230831;
    public final static int abc_spinner_mtrl_am_alpha = 2131230832;
    public final static int abc_spinner_textfield_background_material = 2131230833;
    public final static int abc_star_black_48dp = 2131230834;
    public final static int abc_star_half_black_48dp = 2131230835;
    public final static int abc_switch_thumb_material = 2131230836;
    public final static int abc_switch_track_mtrl_alpha = 2131230837;
    public final static int abc_tab_indicator_material = 2131230838;
    public final static int abc_tab_indicator_mtrl_alpha = 2131230839;
    public final static int abc_text_cursor_material = 2131230840;
    public final static int abc_text_select_handle_left_mtrl = 2131230841;
    public final static int abc_text_select_handle_middle_mtrl = 2131230842;
    public final static int abc_text_select_handle_right_mtrl = 2131230843;
    public final static int abc_textfield_activated_mtrl_alpha = 2131230844;
    public final static int abc_textfield_default_mtrl_alpha = 2131230845;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230846;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131230847;
    public final static int abc_textfield_search_material = 2131230848;
    public final static int abc_vector_test = 2131230849;
    /**
     * The run breaks here: 2131230849 jumps to 2131230876, a step of 27. Adding 1 to a field gives
     * the next field's value only inside an unbroken run, so abc_vector_test + 1 = 2131230850
     * matches no field in this class.
     */
    public final static int avd_hide_password = 2131230876;
    public final static int avd_show_password = 2131230877;
    /**
     * Every value is distinct, so any mix of these fields can serve as case labels in one switch
     * without a duplicate-label compile error. They are constant expressions, so they also qualify
     * as case labels at all.
     */
    public final static int black_dot = 2131231057;
    public final static int btn_checkbox_checked_mtrl = 2131231063;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231064;
    public final static int btn_checkbox_unchecked_mtrl = 2131231065;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231066;
    /**
     * btn_radio_off_mtrl starts a new run of four at 2131231069, two above
     * btn_checkbox_unchecked_to_checked_mtrl_animation at 2131231066. The value 2131231067 in
     * between belongs to no field here.
     */
    public final static int btn_radio_off_mtrl = 2131231069;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131231070;
    public final static int btn_radio_on_mtrl = 2131231071;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131231072;
    public final static int custom_toast_bg = 2131231127;
    /**
     * The six design_ fields run consecutively from 2131231139 to 2131231144. design_ic_visibility
     * and design_ic_visibility_off differ by exactly one because their names sort next to each
     * other.
     */
    public final static int design_bottom_navigation_item_background = 2131231139;
    public final static int design_fab_background = 2131231140;
    public final static int design_ic_visibility = 2131231141;
    public final static int design_ic_visibility_off = 2131231142;
    public final static int design_password_eye = 2131231143;
    public final static int design_snackbar_background = 2131231144;
    /**
     * A gap of 177 separates design_snackbar_background (2131231144) from ic_chevron_left
     * (2131231321), the widest jump so far. The two chevron fields then sit one apart.
     */
    public final static int ic_chevron_left = 2131231321;
    public final static int ic_chevron_right = 2131231322;
    public final static int ic_mtrl_checked_circle = 2131231456;
    public final static int ic_mtrl_chip_checked_black = 2131231457;
    public final static int ic_mtrl_chip_checked_circle = 2131231458;
    public final static int ic_mtrl_chip_close_circle = 2131231459;
    public final static int ic_tube_end = 2131231590;
    public final static int ic_tube_middle = 2131231591;
    public final static int ic_tube_start = 2131231592;
    public final static int icon_back_black = 2131231610;
    public final static int icon_back_white = 2131231611;
    public final static int icon_checkmark_black = 2131231612;
    public final static int icon_checkmark_white = 2131231613;
    public final static int icon_custom_black = 2131231614;
    public final static int icon_custom_white = 2131231615;
    /**
     * Each md_ name ending in _dark sits one above its plain counterpart because the suffix sorts
     * right after it. For example, md_btn_selected is 2131231669 and md_btn_selected_dark is
     * 2131231670. The same holds for md_btn_selector, md_item_selected and md_item_selector.
     */
    public final static int md_btn_selected = 2131231669;
    public final static int md_btn_selected_dark = 2131231670;
    public final static int md_btn_selector = 2131231671;
    public final static int md_btn_selector_dark = 2131231672;
    public final static int md_btn_shape = 2131231673;
    public final static int md_item_selected = 2131231674;
    public final static int md_item_selected_dark = 2131231675;
    public final static int md_item_selector = 2131231676;
    public final static int md_item_selector_dark = 2131231677;
    public final static int md_item_shape = 2131231678;
    public final static int md_nav_back = 2131231679;
    public final static int md_transparent = 2131231680;
    public final static int mtrl_dialog_background = 2131231696;
    public final static int mtrl_dropdown_arrow = 2131231697;
    public final static int mtrl_ic_arrow_drop_down = 2131231698;
    public final static int mtrl_ic_arrow_drop_up = 2131231699;
    public final static int mtrl_ic_cancel = 2131231700;
    public final static int mtrl_ic_error = 2131231701;
    public final static int mtrl_popupmenu_background = 2131231702;
    public final static int mtrl_popupmenu_background_dark = 2131231703;
    public final static int mtrl_tabs_default_indicator = 2131231704;
    public final static int navigation_empty_icon = 2131231710;
    /**
     * The twelve notification_ and notify_ fields run without a gap from 2131231714 to 2131231725.
     * notification_bg_low_normal (2131231717) therefore sorts and numbers before
     * notification_bg_normal (2131231719).
     */
    public final static int notification_action_background = 2131231714;
    public final static int notification_bg = 2131231715;
    public final static int notification_bg_low = 2131231716;
    public final static int notification_bg_low_normal = 2131231717;
    public final static int notification_bg_low_pressed = 2131231718;
    public final static int notification_bg_normal = 2131231719;
    public final static int notification_bg_normal_pressed = 2131231720;
    public final static int notification_icon_background = 2131231721;
    public final static int notification_template_icon_bg = 2131231722;
    public final static int notification_template_icon_low_bg = 2131231723;
    public final static int notification_tile_bg = 2131231724;
    public final static int notify_panel_notification_icon_bg = 2131231725;
    /**
     * test_custom_background jumps 402 above notify_panel_notification_icon_bg, from 2131231725 to
     * 2131232127, the largest step in the table.
     */
    public final static int test_custom_background = 2131232127;
    /**
     * theme_0 through theme_3 are consecutive, so theme_0 + n equals theme_n for n from 0 to 3.
     * With n = 4 the sum is 2131232136, which matches no field, so an index computed this way
     * needs a bound of 3.
     */
    public final static int theme_0 = 2131232132;
    public final static int theme_1 = 2131232133;
    public final static int theme_2 = 2131232134;
    public final static int theme_3 = 2131232135;
    /**
     * The two tooltip_frame_ fields are one apart, 2131232145 and 2131232146, ten above theme_3 at
     * 2131232135.
     */
    public final static int tooltip_frame_dark = 2131232145;
    public final static int tooltip_frame_light = 2131232146;
    /**
     * transparent_rect sorts before transparentgrid because the underscore's character code is
     * lower than that of the letter g. That order gives 2131232150, 2131232151 and 2131232152 for
     * the last three fields.
     */
    public final static int transparent_rect = 2131232150;
    public final static int transparent_rect_repeat = 2131232151;
    public final static int transparentgrid = 2131232152;
    /**
     * The only constructor is private and never called here, so outside code cannot create an
     * instance with new. Every member is static, so an instance would hold no state anyway.
     */
    private R$drawable() {}
}
