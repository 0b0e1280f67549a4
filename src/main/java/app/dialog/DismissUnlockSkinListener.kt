/*
 * Click listener that closes the unlock skin dialog it holds; the clicked view is ignored.
 */
package app.dialog

import android.view.View
import com.dorrador.bigbang.ocr.dialog.UnlockSkinDialogFragment

class DismissUnlockSkinListener(
    val dialogFragment: UnlockSkinDialogFragment,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Every mode closes the dialog the same way.
        when (mode) {
            // Allowing state loss lets the dismiss run even after the host saved state.
            0 -> dialogFragment.dismissAllowingStateLoss()
            else -> dialogFragment.dismissAllowingStateLoss()
        }
    }
}
