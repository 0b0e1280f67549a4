/*
 * Maps each layout resource name to the integer ID that Android inflation calls such as
 * setContentView or LayoutInflater.inflate accept. Every value carries the 0x7f0c prefix, and the
 * values rise in step with the character-code order of the names. The low 16 bits skip values
 * between many neighbours, so no ID can be computed from another by an offset. The fields are
 * static but not final, so they are not compile-time constants. They cannot appear as switch case
 * labels, and each read fetches the field's current value at run time.
 */
package com.dorrador.bigbang.ocr.file;

/**
 * Every value is positive because the top byte 0x7f is below 0x80. So 0 never collides with a
 * declared layout ID and stays free for Android's meaning of no resource.
 */
public final class R$layout {
  /**
   * activity_a4_adjust through activity_a4_picture_detail take four consecutive IDs, 0x7f0c001e to
   * 0x7f0c0021, and differ only in the last byte.
   */
  public static int activity_a4_adjust = 0x7f0c001e;

  public static int activity_a4_color_adjust = 0x7f0c001f;

  public static int activity_a4_detail = 0x7f0c0020;

  public static int activity_a4_picture_detail = 0x7f0c0021;

  /**
   * The jump from 0x7f0c0021 to 0x7f0c0028 shows the numbering is not dense. A table indexed by
   * subtracting the first ID would hold unused slots.
   */
  public static int activity_cards_collection = 0x7f0c0028;

  public static int activity_color_adjust = 0x7f0c002b;

  public static int activity_correction = 0x7f0c002c;

  public static int activity_crop_list = 0x7f0c002d;

  public static int activity_doc_edit = 0x7f0c002f;

  public static int activity_doc_picture_list = 0x7f0c0030;

  public static int activity_edit_again = 0x7f0c0034;

  public static int activity_file_choose = 0x7f0c0037;

  public static int activity_folder = 0x7f0c0038;

  public static int activity_folder_detail_list = 0x7f0c0039;

  public static int activity_folder_list = 0x7f0c003a;

  /**
   * This name sorts after activity_folder_list because the underscore, code 95, comes before the
   * letter c, code 99. That is why its ID, 0x7f0c003b, follows 0x7f0c003a.
   */
  public static int activity_folderclassifyfragment = 0x7f0c003b;

  public static int activity_hw_signature = 0x7f0c003e;

  public static int activity_id_photo = 0x7f0c003f;

  public static int activity_import_pdf = 0x7f0c0040;

  public static int activity_merge_scan_files = 0x7f0c0048;

  public static int activity_office_transform_folder = 0x7f0c004c;

  public static int activity_old_pic_result = 0x7f0c004d;

  public static int activity_paper_erasure = 0x7f0c004f;

  public static int activity_photo_translate = 0x7f0c0051;

  public static int activity_picture_detail = 0x7f0c0053;

  public static int activity_puzzle = 0x7f0c0056;

  public static int activity_recognition_result = 0x7f0c0059;

  public static int activity_scan_complete = 0x7f0c005c;

  public static int activity_scan_file_list = 0x7f0c005d;

  public static int activity_search = 0x7f0c005f;

  public static int activity_share_file = 0x7f0c0062;

  public static int activity_single_color_adjust = 0x7f0c0063;

  public static int activity_sort = 0x7f0c0064;

  public static int activity_split_scan_file = 0x7f0c0067;

  public static int activity_table_recognition = 0x7f0c006a;

  public static int activity_table_recognition_result_edit = 0x7f0c006b;

  public static int activity_text_recognition_result_edit = 0x7f0c006c;

  public static int activity_word_complete = 0x7f0c006f;

  public static int activity_word_img_detail = 0x7f0c0070;

  public static int activity_word_img_edit = 0x7f0c0071;

  public static int activity_word_task = 0x7f0c0072;

  public static int activity_word_transform = 0x7f0c0073;

  public static int add_popup_layout = 0x7f0c0075;

  public static int adjust_popup_layout = 0x7f0c0076;

  public static int content_choice_excel = 0x7f0c0084;

  public static int correction_card_layout = 0x7f0c0085;

  public static int correction_view = 0x7f0c0086;

  public static int custom_popup_layout = 0x7f0c0089;

  public static int dialog_bottom_layout = 0x7f0c009f;

  public static int dialog_classify_folder = 0x7f0c00a2;

  public static int dialog_classify_tip = 0x7f0c00a3;

  public static int dialog_cloud_close_tip = 0x7f0c00a4;

  public static int dialog_cloud_setting_tip = 0x7f0c00a5;

  public static int dialog_common_share = 0x7f0c00ac;

  public static int dialog_continue_add = 0x7f0c00af;

  public static int dialog_correction_card = 0x7f0c00b1;

  public static int dialog_custom_share_to = 0x7f0c00b3;

  public static int dialog_delete_layout = 0x7f0c00b4;

  public static int dialog_edit_layout = 0x7f0c00b5;

  public static int dialog_export_picture = 0x7f0c00b6;

  public static int dialog_filter_layout = 0x7f0c00b8;

  public static int dialog_folder_common_share = 0x7f0c00ba;

  public static int dialog_folder_operate = 0x7f0c00bb;

  public static int dialog_list_view_setting = 0x7f0c00c0;

  public static int dialog_more_operation = 0x7f0c00c6;

  public static int dialog_move_folder = 0x7f0c00c7;

  public static int dialog_pdf_import_tip = 0x7f0c00ce;

  public static int dialog_printer_layout = 0x7f0c00d2;

  public static int dialog_recognize_result = 0x7f0c00d5;

  public static int dialog_share_file = 0x7f0c00df;

  public static int dialog_sort_select_layout = 0x7f0c00e5;

  public static int dialog_start_cloud = 0x7f0c00e6;

  public static int dialog_style_select_layout = 0x7f0c00e7;

  public static int dialog_sync_tip = 0x7f0c00e8;

  public static int dialog_text_share = 0x7f0c00e9;

  public static int dialog_translate = 0x7f0c00ec;

  public static int file_header_layout = 0x7f0c00f6;

  public static int file_tab_top_text_layout = 0x7f0c00f7;

  public static int folder_edit_style_dialog_layout = 0x7f0c00f9;

  public static int folder_fragment = 0x7f0c00fa;

  public static int fragment_file_list = 0x7f0c0102;

  public static int fragment_file_main = 0x7f0c0103;

  public static int fragment_specification_idphoto = 0x7f0c0113;

  public static int fragment_table_slide_recognition_result = 0x7f0c0114;

  public static int fragment_text_slide_recognition_result = 0x7f0c0116;

  public static int hw_guide_save_dialog = 0x7f0c011d;

  public static int hw_item_singature_color = 0x7f0c011e;

  /**
   * The include_ entries sort together between 0x7f0c0122 and 0x7f0c015e but leave gaps, such as
   * the step from 0x7f0c013b to 0x7f0c013d.
   */
  public static int include_color_adjust_bottom_bar = 0x7f0c0122;

  public static int include_color_edit_top = 0x7f0c0123;

  public static int include_correction_error_layout = 0x7f0c0124;

  public static int include_correction_result_layout = 0x7f0c0125;

  public static int include_doc_bottom_bar = 0x7f0c0126;

  public static int include_docment_edit_bottom = 0x7f0c0127;

  public static int include_docment_edit_top = 0x7f0c0128;

  public static int include_edit_color_bottom = 0x7f0c0129;

  public static int include_edit_color_view = 0x7f0c012a;

  public static int include_edit_crop_view = 0x7f0c012b;

  public static int include_edit_minor_menu = 0x7f0c012c;

  /**
   * include_edit_only_text_recognition_view (0x7f0c012d) and include_edit_recognition_view
   * (0x7f0c012f) are separate IDs, so passing one in place of the other inflates a different
   * layout.
   */
  public static int include_edit_only_text_recognition_view = 0x7f0c012d;

  public static int include_edit_recognition_view = 0x7f0c012f;

  public static int include_edit_recognize_again_view = 0x7f0c0130;

  public static int include_free_count_view = 0x7f0c0131;

  public static int include_graffiti_bottom_view = 0x7f0c0132;

  public static int include_graffiti_view = 0x7f0c0133;

  public static int include_id_photo_background_bottom_bar_view = 0x7f0c0134;

  public static int include_id_photo_bottom_bar = 0x7f0c0135;

  public static int include_id_photo_specification_bottom_bar_view = 0x7f0c0136;

  public static int include_index_new_num_bottom = 0x7f0c0137;

  public static int include_index_new_text_bottom = 0x7f0c0138;

  public static int include_index_num_bottom = 0x7f0c0139;

  public static int include_insert_text_bottom_bar_view = 0x7f0c013a;

  public static int include_insert_text_bottom_color_view = 0x7f0c013b;

  public static int include_menber_desc_view = 0x7f0c013d;

  public static int include_old_pic_title = 0x7f0c013e;

  public static int include_paper_erasure_bottom_bar = 0x7f0c013f;

  public static int include_photo_translate_edit_top = 0x7f0c0141;

  public static int include_recognition_result_bottom = 0x7f0c0146;

  public static int include_recognition_result_top = 0x7f0c0147;

  public static int include_recognize_single_crop_bottom = 0x7f0c0148;

  public static int include_rename_top = 0x7f0c0149;

  /**
   * A shared name prefix creates no link between IDs. include_rename_top,
   * include_rename_top_padding_button and include_rename_top_padding_button_group are three
   * independent values: 0x7f0c0149, 0x7f0c014a and 0x7f0c014b.
   */
  public static int include_rename_top_padding_button = 0x7f0c014a;

  public static int include_rename_top_padding_button_group = 0x7f0c014b;

  public static int include_scroller_doc_bottom_bar = 0x7f0c014e;

  public static int include_signature_bottom_bar_placeholder = 0x7f0c014f;

  public static int include_signature_bottom_bar_view = 0x7f0c0150;

  public static int include_signature_bottom_color_view = 0x7f0c0151;

  public static int include_slide_up_result_top = 0x7f0c0152;

  public static int include_slide_up_result_top_single = 0x7f0c0153;

  public static int include_text_edit_top = 0x7f0c0155;

  public static int include_text_recognition_top_selector = 0x7f0c0156;

  public static int include_text_result_bottom = 0x7f0c0157;

  /**
   * The _for_multi and _for_single variants have their own IDs, 0x7f0c0158 and 0x7f0c0159, so a
   * caller must pick one explicitly. Neither falls back to include_text_result_bottom at
   * 0x7f0c0157.
   */
  public static int include_text_result_bottom_for_multi = 0x7f0c0158;

  public static int include_text_result_bottom_for_single = 0x7f0c0159;

  public static int include_text_result_top = 0x7f0c015a;

  public static int include_title_view = 0x7f0c015c;

  public static int include_word_bottom_bar = 0x7f0c015d;

  public static int include_word_task_view = 0x7f0c015e;

  /**
   * item_a4_pager (0x7f0c0161) sorts before item_a4picture_detail (0x7f0c0163) because the
   * underscore, code 95, comes before p, code 112. item_a4_pager_multi takes the value between
   * them.
   */
  public static int item_a4_pager = 0x7f0c0161;

  public static int item_a4_pager_multi = 0x7f0c0162;

  public static int item_a4picture_detail = 0x7f0c0163;

  public static int item_bottom = 0x7f0c0167;

  public static int item_color_adjust = 0x7f0c016c;

  /**
   * Digits sort below letters, so item_color_adjust_2 at 0x7f0c016d comes before
   * item_color_adjust_a4_many at 0x7f0c016e.
   */
  public static int item_color_adjust_2 = 0x7f0c016d;

  public static int item_color_adjust_a4_many = 0x7f0c016e;

  public static int item_color_adjust_a4_single = 0x7f0c016f;

  public static int item_color_adjust_add = 0x7f0c0170;

  public static int item_color_edit = 0x7f0c0171;

  public static int item_color_filter = 0x7f0c0172;

  public static int item_common_share = 0x7f0c0174;

  public static int item_custom_popup = 0x7f0c0178;

  public static int item_doc_edit = 0x7f0c017b;

  public static int item_doc_list = 0x7f0c017c;

  public static int item_doc_list_add = 0x7f0c017d;

  public static int item_doc_page_list = 0x7f0c017e;

  public static int item_export_target = 0x7f0c0180;

  public static int item_file_folder = 0x7f0c0181;

  public static int item_file_folder_gride = 0x7f0c0182;

  public static int item_file_gride = 0x7f0c0183;

  public static int item_file_line = 0x7f0c0184;

  public static int item_file_name_level = 0x7f0c0185;

  public static int item_filter_list = 0x7f0c0186;

  public static int item_folder_line = 0x7f0c0188;

  public static int item_folder_name_level = 0x7f0c0189;

  public static int item_import_app = 0x7f0c018b;

  public static int item_import_file = 0x7f0c018c;

  public static int item_import_file_popup = 0x7f0c018d;

  public static int item_import_pdf = 0x7f0c018e;

  public static int item_import_show_more = 0x7f0c018f;

  public static int item_move_folder = 0x7f0c0192;

  public static int item_other_edit = 0x7f0c0193;

  public static int item_page_share_excel_preview = 0x7f0c0194;

  public static int item_paper_erasure = 0x7f0c0195;

  public static int item_photo_content = 0x7f0c0197;

  public static int item_photo_pager = 0x7f0c0198;

  public static int item_photo_recognize_again = 0x7f0c0199;

  public static int item_picture_detail = 0x7f0c019a;

  public static int item_printer = 0x7f0c019e;

  public static int item_recognition_image = 0x7f0c01a4;

  public static int item_recognition_image_for_single = 0x7f0c01a5;

  public static int item_recognition_result = 0x7f0c01a6;

  public static int item_recognize_result = 0x7f0c01a7;

  public static int item_search_history = 0x7f0c01ab;

  public static int item_share_excel_preview_bottom = 0x7f0c01ac;

  public static int item_share_file_img = 0x7f0c01ad;

  public static int item_share_folder = 0x7f0c01ae;

  public static int item_share_pdf = 0x7f0c01b1;

  public static int item_share_preview_folder = 0x7f0c01b2;

  public static int item_share_preview_pdf_or_word = 0x7f0c01b3;

  public static int item_share_preview_picture = 0x7f0c01b4;

  public static int item_share_target = 0x7f0c01b5;

  public static int item_share_to = 0x7f0c01b6;

  public static int item_sheet = 0x7f0c01b7;

  public static int item_signature = 0x7f0c01b8;

  public static int item_signature_image = 0x7f0c01b9;

  public static int item_singature_color = 0x7f0c01ba;

  public static int item_slide_table_result = 0x7f0c01bb;

  public static int item_slide_text_result = 0x7f0c01bc;

  /**
   * item_split_sentence, item_split_sentence_with_space, item_split_word and
   * item_split_word_with_space take four consecutive IDs, 0x7f0c01bf to 0x7f0c01c2. A shorter name
   * sorts before its own longer extension.
   */
  public static int item_split_sentence = 0x7f0c01bf;

  public static int item_split_sentence_with_space = 0x7f0c01c0;

  public static int item_split_word = 0x7f0c01c1;

  public static int item_split_word_with_space = 0x7f0c01c2;

  public static int item_table_recognition = 0x7f0c01c4;

  public static int item_text_share_target = 0x7f0c01c6;

  public static int layout_bottom_panel = 0x7f0c01cd;

  /**
   * layout_immersice_item_2 sorts before layout_immersive_scanfile_layout_2 (0x7f0c01d4 and
   * 0x7f0c01d5) because the names first differ at c versus v.
   */
  public static int layout_immersice_item_2 = 0x7f0c01d4;

  public static int layout_immersive_scanfile_layout_2 = 0x7f0c01d5;

  public static int layout_text_translation = 0x7f0c01e4;

  /**
   * more_opration_item and more_opration_item_2 are adjacent but distinct values, 0x7f0c0219 and
   * 0x7f0c021a.
   */
  public static int more_opration_item = 0x7f0c0219;

  public static int more_opration_item_2 = 0x7f0c021a;

  public static int nav_header_main_1 = 0x7f0c023b;

  public static int new_guide_filter_dialog = 0x7f0c023c;

  public static int new_guide_printer_dialog = 0x7f0c023d;

  public static int new_guide_remove_watermark_dialog = 0x7f0c023e;

  public static int pen_menu_layout = 0x7f0c0280;

  public static int photo_item_specification = 0x7f0c0282;

  public static int preview_share_text_item = 0x7f0c0288;

  public static int recognition_dialog_share_file = 0x7f0c028a;

  public static int recognize_result_literacy = 0x7f0c028b;

  public static int rp_correction_indicator_adapter_item = 0x7f0c028d;

  public static int rp_correction_item_layout = 0x7f0c028e;

  public static int search_layout = 0x7f0c0290;

  public static int share_excel_preview_layout = 0x7f0c029a;

  public static int signature_status_tips = 0x7f0c029e;

  public static int sort_item = 0x7f0c02a0;

  /**
   * toolbar_layout and toolbar_layout_right differ by one, 0x7f0c02bc and 0x7f0c02bd, yet name
   * unrelated resources as far as the ID goes.
   */
  public static int toolbar_layout = 0x7f0c02bc;

  public static int toolbar_layout_right = 0x7f0c02bd;

  public static int view_crop_single_layout = 0x7f0c02c1;

  /**
   * This is the highest layout ID here, 0x7f0c02c2. Counting from the lowest, 0x7f0c001e, the span
   * covers 677 possible values but only 228 fields are declared, so the IDs cannot index a dense
   * array directly.
   */
  public static int vision_card_layout_correction = 0x7f0c02c2;

  /**
   * The constructor is private and empty, so the fields are reached only through the class name.
   */
  private R$layout() {
  }
}
