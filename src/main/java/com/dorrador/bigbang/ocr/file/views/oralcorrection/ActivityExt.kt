/*
 * Returns the real screen height or width for an orientation code, swapping the two real screen
 * dimensions when the orientation is not portrait, and runs bitmap code only if the bitmap is
 * still usable.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.content.res.Configuration
import android.graphics.Bitmap
import app.log2.Logger
import app.util2.AppUtils
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

fun getCurrentScreenHeight(orientation: Int): Int {
    // An undefined orientation gives 0, and every other non-portrait value is treated as
    // landscape.
    if (orientation == Configuration.ORIENTATION_UNDEFINED) {
        return 0
    }
    return if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        AppUtils.getScreenRealHeight()
    } else {
        AppUtils.getScreenRealWidth()
    }
}

fun getCurrentScreenWidth(orientation: Int): Int {
    if (orientation == Configuration.ORIENTATION_UNDEFINED) {
        return 0
    }
    return if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        AppUtils.getScreenRealWidth()
    } else {
        AppUtils.getScreenRealHeight()
    }
}


@OptIn(ExperimentalContracts::class)
inline fun <R> Bitmap.notRecycled(block: Bitmap.() -> R): R? {
    // The contract tells the compiler that the block runs at most once, so callers may assign vals
    // inside it.
    contract {
        callsInPlace(block, InvocationKind.AT_MOST_ONCE)
    }
    if (isRecycled) {
        Logger.logError("Bitmap", "The bitmap has been recycled!!!")
        return null
    }
    return block()
}
