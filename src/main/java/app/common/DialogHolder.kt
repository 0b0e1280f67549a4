/*
 * Holds one shared AlertDialog reference and declares a confirm/cancel callback contract.
 */
package app.common

import androidx.appcompat.app.AlertDialog

object DialogHolder {
    @JvmField
    var dialog: AlertDialog? = null
    
    interface DialogCallback {
        fun onConfirm()
        fun onCancel()
    }
}
