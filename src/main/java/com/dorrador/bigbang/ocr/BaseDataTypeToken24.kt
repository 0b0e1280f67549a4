/*
 * Captures the generic type BaseData<Any>? so Gson can deserialize into it at runtime.
 */
package com.dorrador.bigbang.ocr

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData

internal class BaseDataTypeToken24 : TypeToken<BaseData<Any>?>()
