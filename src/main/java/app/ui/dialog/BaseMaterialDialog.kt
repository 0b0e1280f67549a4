package app.ui.dialog

import android.app.Dialog
import android.content.Context
import com.afollestad.materialdialogs.internal.main.DialogLayout

/** Subclass of [Dialog] giving access to its [DialogLayout] and host [Context]. */
class BaseMaterialDialog protected constructor() : Dialog(throw NullPointerException()) {
    /** Retrieve the [DialogLayout] directly. */
    fun getDialogLayout(): DialogLayout = throw NullPointerException()

    /** Retrieve an extra object using the provided [key]. */
    fun <T> findExtra(key: String): T = throw NullPointerException()

    /**
     * Like every member here, including the constructor's super call, this always throws
     * NullPointerException.
     */
    fun getHostContext(): Context = throw NullPointerException()
}
