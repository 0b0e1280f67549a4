/*
 * Cancel handler for the signature-loss dialog; it ignores the toggle and does nothing.
 */
package app.scan.crop

import android.view.View
import app.ui.dialog2.ToggleClickListener

/**
 * 清空签名弹层取消点击事件[不需要处理即可]
 */
class EmptyFocusListener : ToggleClickListener() {
    override fun onToggled(dialog: View, toggled: Boolean) {
    }
}
