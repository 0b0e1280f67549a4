/*
 * Handles a checked toggle whose effect depends on kind: kinds 3 and 4 clear the large-word
 * reminder setting and, when checked, set the flag that closes the cloud reminder dialog, while
 * kind 2 and unknown kinds return at once.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.view.View
import app.settings.MultiTargetHandler
import app.tasks.CheckedClickListener

class CloudRemindListener(val kind: Int) : CheckedClickListener() {
    private fun bindCheck(view: View?, isChecked: Boolean) {
    }

    override fun onToggle(view: View?, isChecked: Boolean) {
        when (kind) {
            0 -> bindCheck(view, isChecked)
            1 -> unbindCheck(view, isChecked)

            2 -> return
            3, 4 -> {
                // The reminder key is cleared on every kind 3 or 4 toggle, checked or not; the
                // close flag is only ever set to true here and never reset to false.
                MultiTargetHandler.sInstance.putString("key_large_word_remind", "")
                if (isChecked) {
                    MultiTargetHandler.sInstance.putBoolean("close_cloud_remind_dialog", true)
                }
                return
            }


            else -> return
        }
    }

    private fun unbindCheck(view: View?, isChecked: Boolean) {
    }
}
