/*
 * Callbacks a host implements to react to the re-recognition editor being shown, hidden,
 * confirmed, closed or paged.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import com.dorrador.bigbang.ocr.file.bean.ScanFile

interface Interaction {
    fun onShow()
    fun onHide()
    fun onSure(files: ArrayList<ScanFile>, needReOcrList: ArrayList<Int>, currentPos: Int)
    fun onClose()
    fun onPositionChanged(position: Int)
}
