package app.dao;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;
import com.dorrador.bigbang.ocr.file.protocol.OralCorrectionRequest;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;

import java.util.ArrayList;

/**
 * Both methods return void, so results are delivered only through the callback passed in.
 */
public interface OralCorrectionService extends IBaseManager {

    /**
     * recognitionBeanArrayList is a raw ArrayList, so the compiler does not check its element
     * type.
     */
    void submitOralCorrection(OralCorrectionRequest baseRequest, String cacheFilePath,
                              ArrayList recognitionBeanArrayList,
                              ArrayList<String> resultList,
                              OralCorrectionCallback callback);

    void textConvertWord(TextConvertWordRequest request, WordConvertCallback callback);
}
