/*
 * Gson type token that keeps the generic type BaseData<Any?> for deserialization.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData

class FeedbackBaseDataType : TypeToken<BaseData<Any?>>()
