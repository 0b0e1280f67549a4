/*
 * Subclasses Gson's TypeToken to capture RecognizeResult as a type for deserialization.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.RecognizeResult;

class ColorAdjustPresenter$12$1 extends TypeToken<RecognizeResult> {
}
