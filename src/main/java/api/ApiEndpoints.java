package api;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

/**
 * API endpoints for the application.
 */
public abstract class ApiEndpoints {
    /** OCR - recognize image endpoint */
    public static final String imageRecgUrl = ModuleConfig.BASE_URL + "/image_recg";
    /** OCR - table recognition endpoint */
    public static final String tableRecgUrl = ModuleConfig.BASE_URL + "/table_recg";
    /** OCR - convert text to document endpoint */
    public static final String textToDocxUrl = ModuleConfig.BASE_URL + "/text_to_docx";
    /** OCR - upload image endpoint */
    public static final String uploadImgUrl = ModuleConfig.BASE_URL + "/upload_img";
    /** OCR - upload file endpoint */
    public static final String uploadFileEndpointUrl = ModuleConfig.BASE_URL + "/upload_file";
    /** OCR - scan file endpoint */
    public static final String scanFileUrl = ModuleConfig.BASE_URL + "/scan_file";
    /** OCR - scan folder endpoint */
    public static final String scanFolderUrl = ModuleConfig.BASE_URL + "/scan_folder";
    /** OCR - file endpoint */
    public static final String fileUrl = ModuleConfig.BASE_URL + "/file";
    /** OCR - user version endpoint */
    public static final String userVerUrl = ModuleConfig.BASE_URL + "/user_ver";
    /** OCR - upload image and recognize endpoint */
    public static final String upImgRecgUrl = ModuleConfig.BASE_URL + "/up_img_recg";
    /** OCR - multi-table layout recognition endpoint */
    public static final String multiTableLayoutUrl = ModuleConfig.BASE_URL + "/up_img_recg?business=multi_table_layout&recg_type=table";
    /** OCR - table recognition (alternative) endpoint */
    public static final String tableRecgAltUrl = ModuleConfig.BASE_URL + "/table_recg";
    /** OCR - generate documents endpoint */
    public static final String genDocUrl = ModuleConfig.BASE_URL + "/gen_doc";
    /** OCR - generate documents v2 endpoint */
    public static final String genDocV2Url = ModuleConfig.BASE_URL + "/v2/gen_doc";
    /** Behavior endpoint */
    public static final String behaviorUrl = ModuleConfig.BASE_URL + "/behavior";
    /** Translation endpoint */
    public static final String translationUrl = ModuleConfig.BASE_URL + "/translation";
    /** Download page endpoint */
    public static final String downloadPageUrl = ModuleConfig.BASE_URL + "/download_page";
    /** Translation for image endpoint */
    public static final String translationImgUrl = ModuleConfig.BASE_URL + "/translation_img";
    /** Oral correction endpoint */
    public static final String oralCorrectionUrl = ModuleConfig.BASE_URL + "/oral_correction";
    /** Paper erase endpoint */
    public static final String paperEraseUrl = ModuleConfig.BASE_URL + "/paper_erase";
    /** New filter endpoint */
    public static final String newFilterUrl = ModuleConfig.BASE_URL + "/new_lvjing";
    /** Upload original image endpoint */
    public static final String uploadOrgImgUrl = ModuleConfig.BASE_URL + "/upload_org_img";
    /** To word - upload image endpoint */
    public static final String toWordUploadImageUrl = ModuleConfig.BASE_URL + "/to_word/upload_image";
    /** Meitu detect image endpoint */
    public static final String meituDetectImageUrl = ModuleConfig.BASE_URL + "/meitu/photo/detect_image";
    /** Meitu make endpoint */
    public static final String meituMakeUrl = ModuleConfig.BASE_URL + "/meitu/photo/make";
}
