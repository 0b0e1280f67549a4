package com.dorrador.bigbang.ocr.file.utils;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;

/**
 * 表格识别
 */
class TableResultTypeToken2 extends TypeToken<TableRecognizeResult>{
}
