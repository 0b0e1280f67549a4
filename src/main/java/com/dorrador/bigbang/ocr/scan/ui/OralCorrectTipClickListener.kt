package com.dorrador.bigbang.ocr.scan.ui

import android.view.View

/** A tap on the oral-correction tip opens the mode's guide (capture waits until it is closed). */
class OralCorrectTipClickListener(private val activity: ScannerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.applyModeUi("OralCorrectTipClick", true)
    }
}
