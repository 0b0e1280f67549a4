/*
 * Click listener that closes the first-unlock skin dialog it holds, whatever view was clicked.
 */
package app.dialog

import android.view.View
import com.dorrador.bigbang.ocr.dialog.FirstUnlockSkinDialogFragment

class DismissFirstUnlockSkinListener(
    val dialogFragment: FirstUnlockSkinDialogFragment,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Every mode closes the dialog the same way.
        when (mode) {
            // dismissAllowingStateLoss still closes the dialog after its host has saved state.
            0 -> dialogFragment.dismissAllowingStateLoss()
            else -> dialogFragment.dismissAllowingStateLoss()
        }
    }
}
