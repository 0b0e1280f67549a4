/*
 * Gson TypeToken subclass that captures UploadImageRecognizeResult, so getType() yields that type
 * for deserialization.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;

/**
 * 上传图片识别结果
 */
class UploadImageResultTypeToken2 extends TypeToken<UploadImageRecognizeResult> {
    public UploadImageResultTypeToken2() {
    }
}
