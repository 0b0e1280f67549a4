/*
 * Forwards the user's toggles of the auto-renewal switch to switchAutoPay.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.widget.CompoundButton

class AutoRenewalCheckListener(private val activity: SubscribeMangeActivity):
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Skips changes made in code, which happen while the button is not pressed.
        if (buttonView.isPressed) {
            activity.switchAutoPay(isChecked)
        }
    }
}
