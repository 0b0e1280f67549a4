/*
 * Finishes the given activity when run; mode is never read.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.xiaojinzi.component.support.Action

class FinishActivityAction(val activity: PaintTaskActivity, val mode: Int) : Action {

    override fun run() {   activity.finish() }
}
