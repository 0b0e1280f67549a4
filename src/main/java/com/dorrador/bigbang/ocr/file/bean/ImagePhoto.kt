/*
 * Wraps one image URL; @Keep stops shrinkers removing or renaming it.
 */
package com.dorrador.bigbang.ocr.file.bean

import androidx.annotation.Keep

@Keep
data class ImagePhoto(var url: String)
