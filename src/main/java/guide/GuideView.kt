package guide

import android.content.Context
import android.view.View
import android.widget.PopupWindow

/** The shoot button's guide tip: a popup shown at its anchor, closed again through dismiss(anchor). */
class GuideView(context: Context) : PopupWindow(context) {

    fun dismiss(anchor: View?) {
        if (isShowing) {
            dismiss()
        }
    }
}
