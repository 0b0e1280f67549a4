/*
 * Click handler that selects tab 0 for action code 0 and tab 1 for any other code, on the
 * TabLayout first and then by reporting that index to its listener if set.
 */
package app.ui.listeners

import android.view.View
import com.dorrador.bigbang.ocr.cynodex.ui.view.TabLayout

class TabClickListener(val layout: TabLayout, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                layout.selectTab(0)
                layout.mListener?.onSelected(0)
            }
            else -> {
                layout.selectTab(1)
                layout.mListener?.onSelected(1)
            }
        }
    }
}
