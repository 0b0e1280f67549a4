/*
 * Click handler whose action code picks a bottom-navigation tab. Code 0 only reports index 0 to
 * the listener. Code 1 checks radioTab1, unchecks radioTab2 and reports 1. Any other code checks
 * radioTab2 and reports 2.
 */
package app.ui.listeners

import android.view.View
import com.dorrador.bigbang.ocr.cynodex.ui.view.BottomNavigationView

class BottomNavClickListener(val navigation: BottomNavigationView, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                navigation.mListener?.onSelected(0)
            }
            1 -> {
                navigation.radioTab1?.setChecked(true)
                navigation.radioTab2?.setChecked(false)
                navigation.mListener?.onSelected(1)
            }
            else -> {
                navigation.radioTab1?.setChecked(false)
                navigation.radioTab2?.setChecked(true)
                navigation.mListener?.onSelected(2)
            }
        }
    }
}
