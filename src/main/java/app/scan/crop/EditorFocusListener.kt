/*
 * Confirm handler for the signature-loss dialog: when the no-more-reminders toggle is set it
 * stores clear_signs_after_crop, then it confirms through the editor's callback in either case.
 */
package app.scan.crop

import android.view.View
import app.storage.KeyValueStore
import app.ui.dialog2.ToggleClickListener

/**
 * 清空签名弹层确定点击事件
 */
class EditorFocusListener(_editor : CropEditor) : ToggleClickListener() {
    private var editor = _editor
    override fun onToggled(dialog: View, toggled: Boolean) {
        val infoStore = KeyValueStore.instance
        if(toggled){
            infoStore.putBoolean("clear_signs_after_crop", true)
        }
        editor.adjustCallback!!.onConfirm()
    }

}
