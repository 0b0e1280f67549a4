/*
 * Shows a centred dialog, 85% of the screen wide, with the current ModuleConfig base address and a
 * pair of radio buttons. The buttons are preset from whether that address equals the release
 * address compared here. Changes to the radio group go to a BaseUrlSwitchListener, which receives
 * the address view, the tip text and the MultiTargetHandler instance. The confirm button only
 * closes the dialog.
 */
package app.ui2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.R
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import com.dorrador.bigbang.ocr.common.ui.R.style
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.resource.R.string

class ChangeNetDialog(context: Context) : Dialog(context){

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_net_dialog)
        window?.setWindowAnimations(style.AppTipDialog)
        val screenWidth = context.resources.displayMetrics.widthPixels
        val layoutParams = window?.attributes
        // Example: a 1080 px wide screen gives a 918 px wide dialog.
        layoutParams?.width = (screenWidth * 0.85f).toInt()
        layoutParams?.gravity = Gravity.CENTER
        // The transparent window background leaves only the layout's own drawable visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes = layoutParams

        val tip = AppUtils2.getStringRes(string.change_net_tip_test)
        val tvAddress = findViewById<TextView>(R.id.tv_address)
        // The tip and the address sit on two lines.
        tvAddress?.text = tip + "\n" + ModuleConfig.BASE_URL

        val isRelease = ModuleConfig.BASE_URL == "https://release-api.example"
        val rg = findViewById<RadioGroup>(R.id.rg)
        val rbRelease = findViewById<RadioButton>(R.id.rb_release)
        val rbDebug = findViewById<RadioButton>(R.id.rb_debug)
        // Exactly one button is checked, the release button only when the address matches.
        rbRelease.isChecked = isRelease
        rbDebug.isChecked = !isRelease

        val handler = MultiTargetHandler.sInstance
        val listener = BaseUrlSwitchListener(tvAddress, tip, handler)
        // The listener is attached after the initial checks, so presetting the buttons does not
        // reach it.
        rg.setOnCheckedChangeListener(listener)

        val tvConfirm: TextView? = findViewById<TextView>(R.id.tv_confirm)

        tvConfirm?.setOnClickListener {
            this.dismiss()
        }
    }
}
