/*
 * Runs one CynoDexActivity action chosen by kind: 0 and 4 open the scheme web page, 3 calls
 * checkLoginAndStartPaint, 5 shows the loading dialog, 2 dismisses it, and 1 and any other value
 * mark a dialog as pending.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

class CynoDexTaskRunnable(private val activity: CynoDexActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                activity.openSchemeWebPage()
            }
            1 -> {
                // Kind 2 is queued on the UI thread only when a loading dialog exists, so the
                // dismiss runs there.
                activity.pendingDialog = true
                if (activity.loadingDialog != null) {
                    activity.runOnUiThread(CynoDexTaskRunnable(activity, 2))
                }
            }
            2 -> {
                activity.loadingDialog!!.dismiss()
            }
            3 -> {
                activity.checkLoginAndStartPaint()
            }
            4 -> {
                activity.openSchemeWebPage()
            }
            5 -> {
                activity.loadingDialog?.show()
            }
            else -> {
                activity.pendingDialog = true
                if (activity.loadingDialog != null) {
                    activity.runOnUiThread(CynoDexTaskRunnable(activity, 2))
                }
            }
        }
    }

}
