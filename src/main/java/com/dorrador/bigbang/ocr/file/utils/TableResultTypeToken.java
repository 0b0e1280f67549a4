/*
 * Gson TypeToken subclass that captures TableRecognizeResult, so getType() yields that type for
 * deserialization.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;

/**
 * 表格识别
 */
class TableResultTypeToken extends TypeToken<TableRecognizeResult>{
    public TableResultTypeToken() {
    }
}
