/*
 * Receives the StickerColorBean describing a colour that was picked.
 */
package com.dorrador.bigbang.ocr.file.views

interface OnColorSelectListener {
    fun onColorSelect(stickerColorBean: StickerColorBean)
}
