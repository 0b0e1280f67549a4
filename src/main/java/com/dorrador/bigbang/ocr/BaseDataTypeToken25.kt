/*
 * Captures BaseData<Any>? as a runtime generic type for Gson deserialization; same type argument
 * as BaseDataTypeToken24.
 */
package com.dorrador.bigbang.ocr

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData

internal class BaseDataTypeToken25 : TypeToken<BaseData<Any>?>()
