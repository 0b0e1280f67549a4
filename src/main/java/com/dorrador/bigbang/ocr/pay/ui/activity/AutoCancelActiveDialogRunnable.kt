package com.dorrador.bigbang.ocr.pay.ui.activity

import androidx.appcompat.app.AlertDialog
import com.dorrador.bigbang.ocr.resource.R.string

/**
 * Asks before auto-renewal is cancelled when there is no second plan to show; content carries the
 * end time of the current term. Confirm cancels renewal, cancel checks the switch again, as
 * SubscribeClickListener actions 0 and 1 do.
 */
class AutoCancelActiveDialogRunnable(private val activity: SubscribeMangeActivity,
                                     private val content: String) : Runnable {

    override fun run() {
        AlertDialog.Builder(activity)
            .setTitle(string.dialog_title)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(string.confirm) { _, _ -> SubscribeClickListener(activity, 0).onClick(null) }
            .setNegativeButton(string.cancel) { _, _ -> SubscribeClickListener(activity, 1).onClick(null) }
            .show()
    }
}
