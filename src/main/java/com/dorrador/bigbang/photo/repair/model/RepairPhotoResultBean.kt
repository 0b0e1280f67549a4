/*
 * Carries a photo-repair result; isColorPhoto sits outside the constructor, so equals, hashCode
 * and copy ignore it.
 */
package com.dorrador.bigbang.photo.repair.model

import android.graphics.Bitmap
import java.io.Serializable

/**
 *
 * 修复照片返回的数据
 */

data class RepairPhotoResultBean(
    var resBitmap:Bitmap?,
    var superResolutionBitmap:Bitmap?,
    var colorBitmap:Bitmap?,
    var faceCount:Int?,
    var requestStartTime:Long?
    )
    :Serializable{
    var isColorPhoto = false
}
