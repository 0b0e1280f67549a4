package com.dorrador.bigbang.ocr.person.manager

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData

/** 微信授权登录结果类
 *
 */
class WxBindResultType : TypeToken<BaseData<Any?>>()
