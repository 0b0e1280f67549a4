package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View

/**
 * Runs the confirmed action when the dialog's confirm button is clicked.
 */
class ConfirmActionListener(val action: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        action()
    }
}
