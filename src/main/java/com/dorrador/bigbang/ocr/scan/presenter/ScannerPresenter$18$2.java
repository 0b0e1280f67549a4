/*
 * TypeToken holder that lets Gson deserialize JSON into TableRecognizeResult.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;

class ScannerPresenter$18$2 extends TypeToken<TableRecognizeResult> {
    public ScannerPresenter$18$2() {}
}
