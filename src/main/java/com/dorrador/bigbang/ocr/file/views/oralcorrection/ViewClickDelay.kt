package com.dorrador.bigbang.ocr.file.views.oralcorrection

/**
 * The last click that View.onClick let through, shared by all views: the view's hash and the time,
 * and the shortest time between two clicks on the same view.
 */
object ViewClickDelay {
    var hash: Int = 0
    var lastClickTime: Long = 0L
    const val SPACE_TIME: Long = 500L
}
