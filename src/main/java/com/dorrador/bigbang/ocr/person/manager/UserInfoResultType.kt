package com.dorrador.bigbang.ocr.person.manager

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.person.model.AppData

/**
 * 获取info类
 */
class UserInfoResultType : TypeToken<BaseData<AppData?>>()
