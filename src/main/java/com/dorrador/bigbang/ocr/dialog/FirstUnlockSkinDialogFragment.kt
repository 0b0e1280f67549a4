/*
 * Shows a dialog with no title bar and a transparent window background, both set in onCreateView.
 * Its themed drawables and text color from ThemeManager are applied to the inflated views in
 * onActivityCreated. Its window is sized to wrap its content in onStart. The close icon and the go
 * button each get a DismissFirstUnlockSkinListener built from this fragment and a different
 * integer, 0 and 1. Every view lookup uses a safe call, so a missing view id skips that step
 * instead of throwing.
 */
package com.dorrador.bigbang.ocr.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import app.dialog.DismissFirstUnlockSkinListener
import app.resource.ThemeManager

class FirstUnlockSkinDialogFragment : DialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Looked up once because the go button gets a background, a text color and a click
        // listener below.
        val goView = view?.findViewById<TextView>(R.id.tv_go)
        view?.findViewById<View>(R.id.v_center)
            ?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_unlock)
        view?.findViewById<ImageView>(R.id.iv_unlock)
            ?.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.svg_dialog_unlock))
        goView?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_btn_to_theme)
        goView?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))

        view?.findViewById<ImageView>(R.id.iv_close)
            ?.setOnClickListener(DismissFirstUnlockSkinListener(this, 0))
        goView?.setOnClickListener(DismissFirstUnlockSkinListener(this, 1))
    }

    /**
     * Runs before the fragment's view is placed in the dialog, which is when a no-title feature
     * request still takes effect.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //设置无标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置无边框
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // attachToRoot is false because the dialog, not the container, becomes the parent of the
        // returned view.
        return inflater.inflate(R.layout.dialog_first_unlock_skin, container, false)
    }

    override fun onStart() {
        super.onStart()
        //设置点外是否可以取消
        dialog?.setCanceledOnTouchOutside(false)
        //获取dialog布局
        val dm = DisplayMetrics()
        // Returns early, leaving the window size untouched, when the fragment has no host
        // activity.
        val hostActivity = activity ?: return
        hostActivity.windowManager.defaultDisplay.getMetrics(dm)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes object back to the window is what makes it apply the
        // WRAP_CONTENT width and height set above.
        dialog?.window?.attributes = dialog?.window?.attributes
    }
}
