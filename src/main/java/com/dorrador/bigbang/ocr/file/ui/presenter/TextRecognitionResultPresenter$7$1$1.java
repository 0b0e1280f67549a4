/*
 * Subclasses Gson's TypeToken to capture UploadWordOfPdfResult as a type for deserialization.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;

class TextRecognitionResultPresenter$7$1$1 extends TypeToken<UploadWordOfPdfResult> {
}
