/*
 * Declares a manager with two operations, page-image correction and text-to-Word conversion. Each
 * returns void and reports its outcome through its own callback type rather than a return value.
 */
package app.dao;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;
import com.dorrador.bigbang.ocr.file.protocol.OralCorrectionRequest;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;

import java.util.ArrayList;

public interface OralCorrectionService extends IBaseManager {

    /**
     * Sends the page images (Base64 text and raw bytes) to url for correction.
     */
    void submitOralCorrection(OralCorrectionRequest request, String url,
                              ArrayList<String> encodeImages,
                              ArrayList<byte[]> bitmaps,
                              OralCorrectionCallback callback);

    /**
     * Unlike the correction call, this takes no URL or image lists, so everything it sends must
     * come from the request object.
     */
    void textConvertWord(TextConvertWordRequest request, WordConvertCallback callback);
}
