/*
 * Runs one deferred UI action on a PayLayoutView, chosen by the integer action. 0 shows and 4
 * cancels the helper. 1 sets the red unchecked privacy box and 2 restores the normal drawable. 3
 * opens a common dialog with a no-op listener. 5 and 6 open popup dialogs with
 * PayLayoutClickListener codes 0 and 3. Any other value runs payView.runnable, if set.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import androidx.core.content.ContextCompat
import app.file.share.task.NoOpClickListener
import com.dorrador.bigbang.ocr.pay.R
import dialog.MainHandler

class PayViewRunnable(private val payView : PayLayoutView, private val action : Int) : Runnable  {
    override fun run() {
        when (action) {
            0 -> payView.helper?.show()
            1 -> payView.privacyCheckBox?.setButtonDrawable(R.drawable.ic_pay_svg_uncheck_red_box)//checkBox
            2 -> payView.privacyCheckBox?.setButtonDrawable(
                ContextCompat.getDrawable(payView.context, R.drawable.ck_privacy_policy_pay)
            )//checkBox
            3 -> MainHandler.showCommonDialog(
                payView.context,
                NoOpClickListener.INSTANCE, false
            )
            4 -> payView.helper?.cancel()
            5 -> MainHandler.showPopupDialog(payView.context, PayLayoutClickListener(payView, 0),false)
            6 -> MainHandler.showPopupDialog(payView.context, PayLayoutClickListener(payView, 3),true)
            else -> payView.runnable?.run()
        }
    }

}
