/*
 * Runnable that reads the fragment's touchTargetView, converts 10dp to pixels and posts a
 * TouchAreaExpander for that view and padding onto its parent, which must be a View.
 */
package app.file.listener

import android.view.View
import app.common.TouchAreaExpander
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment

class FolderClassifyOffsetTask(val fragment: FolderClassifyFragment) : Runnable {
    override fun run() {
        val correctedView = fragment.touchTargetView
        val extraPadding = AppUtils.dpToPx(10F)

        val host = correctedView.parent as View
        host.post(TouchAreaExpander(correctedView, extraPadding, host))
    }
}
