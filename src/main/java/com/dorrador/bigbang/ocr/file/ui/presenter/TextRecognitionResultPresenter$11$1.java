/*
 * Subclasses Gson's TypeToken to capture UploadImageRecognizeResult as a type for deserialization,
 * with an explicit empty constructor.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;

class TextRecognitionResultPresenter$11$1 extends TypeToken<UploadImageRecognizeResult> {
    public TextRecognitionResultPresenter$11$1() {
    }
}
