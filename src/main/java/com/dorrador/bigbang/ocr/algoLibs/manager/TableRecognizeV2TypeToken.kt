/*
 * Gives Gson the runtime type TableRecognizeV2Result? through an anonymous-style TypeToken
 * subclass.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeV2Result

internal class TableRecognizeV2TypeToken(private val outer: Any) :
    TypeToken<TableRecognizeV2Result?>()
