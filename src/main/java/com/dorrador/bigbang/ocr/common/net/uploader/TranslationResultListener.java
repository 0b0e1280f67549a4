/*
 * Receives a batch's joined translation, or a bare error signal with no details.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;

public interface TranslationResultListener {
    void onResult(SingleTranslationResult finalResult);
    void onError();
}
