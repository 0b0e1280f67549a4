/*
 * Anonymous TypeToken that keeps TableRecognizeV2Result's generic type at runtime, so that Gson
 * can deserialize table results into it.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeV2Result;

class ScannerPresenter$18$1 extends TypeToken<TableRecognizeV2Result> {
    public ScannerPresenter$18$1() {}
}
