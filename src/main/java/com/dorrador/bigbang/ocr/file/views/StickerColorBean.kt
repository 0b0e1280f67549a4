/*
 * Carries a colour change: file, signature, previous and new colour, and a position defaulting to
 * 0.
 */
package com.dorrador.bigbang.ocr.file.views

import com.dorrador.bigbang.ocr.file.bean.ImageSignature

class StickerColorBean(
    val fileId: String?,
    val signature: ImageSignature?,
    val lastColor: Int,      //修改前颜色值
    val color: Int,
    val currentPosition: Int = 0
)
