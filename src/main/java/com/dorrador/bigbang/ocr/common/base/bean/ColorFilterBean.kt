/*
 * Carries a filter color, the filtered bitmap and whether that cached bitmap should be reused.
 */
package com.dorrador.bigbang.ocr.common.base.bean

import android.graphics.Bitmap

class ColorFilterBean : BaseData<Any?>() {
    var color //滤镜
            = 0
    var filterBitmap //滤镜后的bitmap
            : Bitmap? = null
    var useCache //是否使用滤镜bitmap缓存
            = false
}
