/*
 * Recolours the activity's underline view by focus, using Brand_transparency_function while
 * focused and Primary_Border otherwise, both from ThemeManager. A null lineView is skipped.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.common.ui.R
import app.resource.ThemeManager

class EditUserFocusListener(val activity: EditUserActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity.lineView?.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.Brand_transparency_function))
        } else {
            activity.lineView?.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.Primary_Border))
        }
    }
}
