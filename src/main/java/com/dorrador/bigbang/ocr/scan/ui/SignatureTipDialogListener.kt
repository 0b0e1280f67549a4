/*
 * Extends ToggleClickListener with an onToggled override that ignores both the view and the toggle
 * state.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.view.View

import app.ui.dialog2.ToggleClickListener

class SignatureTipDialogListener : ToggleClickListener() {
    override fun onToggled(v: View?, on: Boolean) {
        // 不做任何操作
    }
}
