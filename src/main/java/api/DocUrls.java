/*
 * Exposes two document addresses taken from ModuleConfig as interface constants.
 */
package api;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

public interface DocUrls {
    String docReadingUrl = ModuleConfig.DOC_READING_URL;
    String uploadFileUrl = ModuleConfig.UPLOAD_FILE_URL;
}
