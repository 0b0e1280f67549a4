/*
 * Pairs an erasure request id with when its bitmap was saved.
 */
package com.dorrador.bigbang.ocr.common.base.bean

class PaperErasureBean : BaseData<Any?>() {
    var requestId: String? = null //请求消除的唯一标识
    var saveBitmapTimeMillis: Long = 0 //保存bitmap的时间
}
