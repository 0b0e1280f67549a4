/*
 * Captures TableRecognizeResult as a Gson TypeToken so the full type is available at runtime.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;

class SlideTableResultItem$1$2 extends TypeToken<TableRecognizeResult> {
    public SlideTableResultItem$1$2() {
    }
}
