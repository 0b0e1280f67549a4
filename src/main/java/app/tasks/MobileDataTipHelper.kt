/*
 * Decides whether an action can proceed at once or must first show a mobile data warning.
 * showMobileDataTip checks a skip flag, loading the stored preference into it when the flag is
 * false. It calls onProceed directly when skipping or when the active network is not mobile.
 * Otherwise it posts a SwitchRunnable holding the callback to the UI thread. setDialogWidth sizes
 * an alert dialog's window to the common dialog width and wraps its height.
 */
package app.tasks

import app.app.tasks.SwitchRunnable
import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils

abstract class MobileDataTipHelper {
    abstract fun onProceed()

    open fun onHide() {}

    companion object {
        @JvmField
        var skipMobileDataTip: Boolean = false

        @JvmStatic
        fun setDialogWidth(context: Context, alertDialog: AlertDialog) {
            // The dialog must already have a window, or the !! throws.
            val window = alertDialog.window!!
            val attributes = window.attributes
            attributes.width =
                context.resources.getDimensionPixelSize(R.dimen.common_dialog_width)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
        }

        @JvmStatic
        fun showMobileDataTip(context: Context, scenes: String, callback: MobileDataTipHelper) {
            // A true flag skips the preference read; otherwise the stored value is read and also
            // cached into the flag.
            val equals: Boolean = if (skipMobileDataTip.equals(true)) {
                true
            } else {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                val booleanValue = sharedPreferences.getBoolean("key_no_need_show_mobile_data_tip", false)
                skipMobileDataTip = booleanValue
                booleanValue
            }
            if (equals) {
                callback.onProceed()
                return
            }
            // Type 0 is a mobile data connection
            val networkInfo = (AppUtils2.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo
            // With no active or available network, the action also proceeds without any tip.
            if (networkInfo != null && networkInfo.isAvailable && networkInfo.type == 0) {
                ThreadUtils.runOnUiThread(SwitchRunnable(context, scenes, 0, callback))
            } else {
                callback.onProceed()
            }
        }
    }
}
