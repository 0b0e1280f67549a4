/*
 * Captures TableRecognizeV2Result as a Gson TypeToken so the full type is available at runtime.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeV2Result;

class SlideTableResultItem$1$1 extends TypeToken<TableRecognizeV2Result> {
    public SlideTableResultItem$1$1() {
    }
}
