/*
 * A centered dialog that shows the bind_wx_dialog layout at 85% of the screen width over a
 * transparent window background. Its tv_confirm view gets a DismissDialogListener bound to this
 * dialog.
 */
package app.ui.dialog3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import com.dorrador.bigbang.ocr.person.R

class BindWxDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bind_wx_dialog)

        window?.setWindowAnimations(R.style.AppTipDialog)

        val widthPixels = context.resources.displayMetrics.widthPixels

        val params = window?.attributes
        // For example, a 1080-pixel-wide screen gives 918 pixels; toInt() drops any fraction.
        params?.width = (widthPixels * 0.85f).toInt()
        params?.gravity = Gravity.CENTER

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes = params

        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(
            DismissDialogListener(this)
        )
    }

}
