package com.dorrador.bigbang.ocr.person.manager

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData

/**
 * 解绑手机号
 */
class UnBindResultType : TypeToken<BaseData<Any?>>()
