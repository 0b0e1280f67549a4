/*
 * Data class pairing two mutable photo strings, sd_photo and hd_photo.
 */
package com.dorrador.bigbang.ocr.file.bean

import androidx.annotation.Keep

@Keep
data class MakePhoto(var sd_photo: String,var hd_photo: String)
