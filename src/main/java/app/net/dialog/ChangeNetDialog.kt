/*
 * Shows a centred dialog with a transparent background for choosing between two network base
 * addresses. It shows the current ModuleConfig.BASE_URL under a tip and preselects the release or
 * debug radio button from that address. Radio changes go to BaseUrlSwitchListener, which receives
 * the address view, the tip and the shared KeyValueStore. The confirm button gets a
 * DismissClickListener that holds this dialog.
 */
package app.net.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.common.FileUtils
import app.storage.KeyValueStore
import com.dorrador.bigbang.ocr.common.R
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig

class ChangeNetDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_net_dialog)
        window?.setWindowAnimations(R.style.AppTipDialog)
        val dm = context.resources.displayMetrics
        val width = dm.widthPixels
        val lp = window?.attributes
        // The width is 85% of the screen, so a screen 1080 px wide gives 918 px.
        lp?.width = (0.85f * width).toInt()
        lp?.gravity = Gravity.CENTER
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes = lp

        val tip = FileUtils.getStringRes(R.string.change_net_tip_test)
        val tvAddress = findViewById<TextView?>(R.id.tv_address)
        // The tip, a line break and then the base URL in effect when the dialog is created.
        tvAddress?.text = tip + "\n" + ModuleConfig.BASE_URL
        val rg = findViewById<RadioGroup>(R.id.rg)
        // 与release地址比较，决定默认选中项
        val isRelease = ModuleConfig.BASE_URL == "http://ocr-service.example"
        findViewById<RadioButton>(R.id.rb_release).isChecked = isRelease
        findViewById<RadioButton>(R.id.rb_debug).isChecked = !isRelease
        rg.setOnCheckedChangeListener(BaseUrlSwitchListener(tvAddress, tip, KeyValueStore.instance))

        findViewById<TextView?>(R.id.tv_confirm)?.setOnClickListener(DismissClickListener(this))
    }
}
