/*
 * A loading dialog is assembled by the nested Builder, which picks a layout from Type and starts a
 * Lottie animation whose asset name may depend on the current skin. The Builder also sets the tip
 * text, the close button, cancel rules and window size. The tip is stored as both the text and the
 * tag of the tip view, so show() can restore the builder's text after showTip changes it. Each
 * dismissal reports an analytics event with the time on screen, page and mode values, the
 * triggering button id and a close type. The close type comes from the shared normalClose flag,
 * which the reporter resets to true afterwards.
 */
package com.dorrador.bigbang.ocr.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.dorrador.bigbang.ocr.common.ui.R

import android.graphics.Rect
import android.view.TouchDelegate
import app.ocr.scanner.core.common.stats.Analytics
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.tencent.mmkv.MMKV

import java.lang.ref.WeakReference

class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Set by show(); the dismiss reporter subtracts it from the current time to get the duration.
     */
    private var showTime: Long = 0

    init {
        // The reporter reaches the dialog only through a weak reference, so if the dialog has been
        // collected, no event is sent.
        setOnDismissListener(DismissReporter(this))
    }

    //关闭Dialog 不会清楚tag
    fun hideTip() {
        // Only visibility changes, and show() rewrites just the text, so a hidden tip stays GONE
        // on later shows.
        val tipTv = findViewById<TextView?>(R.id.tipTextView)
        if (tipTv != null && tipTv.visibility == View.VISIBLE) {
            tipTv.visibility = View.GONE
            return
        }
    }

    fun showTip(tip: String) {
        // The tag is untouched, so the next show() replaces this text with the tip the builder was
        // given.
        val tipTv = findViewById<TextView?>(R.id.tipTextView)
        if (tipTv != null) {
            tipTv.visibility = View.VISIBLE
            tipTv.text = tip
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
        showTime = System.currentTimeMillis()
        val tipTv = findViewById<TextView?>(R.id.tipTextView)
        // The tag holds the builder's tipText; it is null when showTip was off or tipText was
        // null, and the current text is then kept.
        if (tipTv != null && tipTv.tag != null) {
            tipTv.text = tipTv.tag as String?
        }
    }

    class Builder(private val context: Context) {

        @JvmField
        var canceledOnTouchOutside: Boolean = false
        @JvmField
        var cancelable = false
        private var closeButtonSet = false
        var tipText: String? = null
        var showTip: Boolean = false
        private var showCloseButton = false

        /**
         * Chooses the inflated layout and the close button styling; Full_screen and DownLoad also
         * stretch the window to full size.
         */
        var type = Type.Normal
        @JvmField
        var cancelListener: CancelListener? = null
        /**
         * Read only in create(), so the use*Animation calls must come before it.
         */
        var animationFile: String = "loading.json"

        private var animationView: LottieAnimationView? = null
        private var tipView: TextView? = null

        fun setShowCloseButton(showCloseButton: Boolean): Builder {
            this.showCloseButton = showCloseButton
            this.closeButtonSet = true
            return this
        }

        fun useShadowAnimation(): Builder {
            // The default skin uses the base asset. Otherwise the skin name picks a coloured
            // variant: theme2.skin gives shadow_green.json, and an unknown name falls back to
            // shadow.json.
            if (ThemeManager.getInstance().isDefaultSkin) {
                this.animationFile = "shadow.json"
                return this
            }
            animationFile = when (ThemeManager.getInstance().getSkinName()) {
                "theme1.skin" -> "shadow_org.json"
                "theme2.skin" -> "shadow_green.json"
                "theme3.skin" -> "shadow_blue.json"
                else -> "shadow.json"
            }

            return this
        }

        fun useMoireAnimation(): Builder {
            // Same skin mapping as useShadowAnimation; for example, theme3.skin gives
            // moire_blue.json.
            if (ThemeManager.getInstance().isDefaultSkin) {
                this.animationFile = "moire.json"
                return this
            }
            animationFile = when (ThemeManager.getInstance().getSkinName()) {
                "theme1.skin" -> "moire_org.json"
                "theme2.skin" -> "moire_green.json"
                "theme3.skin" -> "moire_blue.json"
                else -> "moire.json"
            }

            return this
        }

        fun create(): LoadingDialog {
            // instantiate the dialog with the custom Theme
            val inflater = LayoutInflater.from(context)
            // 使用类型
            val layout: View = when (type) {
                // Normal, and any other type not listed, takes the else branch and gets
                // dialog_loading.
                Type.Full_screen -> inflater.inflate(R.layout.dialog_loading_full_screen, null)
                Type.DownLoad -> inflater.inflate(R.layout.dialog_loading_download, null)
                Type.Progress -> inflater.inflate(R.layout.dialog_progress_loading, null)
                else -> inflater.inflate(R.layout.dialog_loading, null)
            }
            val dialog = LoadingDialog(context, R.style.MyDialogStyle)
            // If a layout has no animation_view, the safe calls skip loading and playing the
            // animation.
            animationView = layout.findViewById(R.id.animation_view);
            animationView?.setAnimation(animationFile);
            animationView?.playAnimation();

            tipView = layout.findViewById(R.id.tipTextView)
            if (showTip) {
                tipView?.text = tipText
                // The tag keeps the builder text so LoadingDialog.show() can restore it on every
                // display.
                tipView?.tag = tipText
            } else {
                tipView?.visibility = View.GONE
            }

            if (showCloseButton) {
                val closeToCancel = layout.findViewById<Button>(R.id.close_to_cancel)
                closeToCancel.visibility = View.VISIBLE
                if (type == Type.DownLoad) {
                    closeToCancel.setText(R.string.dialog_cancel)
                    closeToCancel.setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function))
                    closeToCancel.background =
                        ThemeManager.getInstance().getDrawable(R.drawable.btn_shape_brand_r14)
                } else if (type == Type.Full_screen) {
                    closeToCancel.setText(R.string.dialog_cancel)
                    closeToCancel.setTextColor(ThemeManager.getInstance().getColor(R.color.white))
                    closeToCancel.background = ThemeManager.getInstance().getDrawable(R.drawable.btn_shape_r15)
                } else {
                    // Normal and Progress get an icon-only close button with an enlarged touch
                    // area.
                    closeToCancel.text = ""
                    closeToCancel.setBackgroundResource(R.drawable.close_to_cancle)

                    val myParent: View = closeToCancel.parent as View

                    // Raw pixels, added on each side of the button's hit rectangle.
                    val touchSlop: Int = 100
                    // Posted so the hit rectangle is read after layout. This replaces any touch
                    // delegate the parent already had.
                    myParent.post {
                        // Widens the close button's touch area by the slop on every side.
                        val hitRect = Rect()
                        closeToCancel.getHitRect(hitRect)
                        hitRect.inset(-touchSlop, -touchSlop)
                        myParent.touchDelegate = TouchDelegate(hitRect, closeToCancel)
                    }
                }
                // The listener runs before dismissal, and the dismissal then reports with the
                // current normalClose value.
                closeToCancel.setOnClickListener {
                    cancelListener?.onCancel()
                    dialog.dismiss()
                }
            } else {
                val closeToCancel = layout.findViewById<Button>(R.id.close_to_cancel)
                closeToCancel.visibility = View.GONE
            }
            dialog.setContentView(layout)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            // Zero dim amount leaves the content behind the dialog undarkened.
            dialog.window?.setDimAmount(0.0f)
            if (type == Type.Full_screen || type == Type.DownLoad) {
                dialog.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
            //屏蔽back按钮
            dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(
                    dialog: DialogInterface?,
                    keyCode: Int,
                    event: KeyEvent?
                ): Boolean {
                    // Consuming back means it can never close the dialog, even when cancelable is
                    // true. Other keys, and touches outside when canceledOnTouchOutside is set,
                    // still behave normally.
                    return keyCode == KeyEvent.KEYCODE_BACK
                }

            })
            return dialog
        }

        interface CancelListener {
            fun onCancel()
        }
    }

    private class DismissReporter(dialog: LoadingDialog) : DialogInterface.OnDismissListener {
        private val dialogRef: WeakReference<LoadingDialog> = WeakReference(dialog)
        override fun onDismiss(dialog: DialogInterface?) {
            val loadingDialog = dialogRef.get()
            loadingDialog?.run {
                // For example, shown at 1000 ms and dismissed at 3500 ms gives a duration of
                // "2500".
                val time = System.currentTimeMillis() - loadingDialog.showTime
                // "0" when normalClose is true, "1" when it was set false before this dismissal.
                val closeType = if (normalClose) "0" else "1"
                val params = hashMapOf<String, Any?>(
                    "page_id" to VCodePrefs.getDialogPageId(),
                    "sub_mode" to VCodePrefs.getScanMode(),
                ).apply {
                    // An empty string is sent when no caused_button_id is stored.
                    put("trigger_btn", (MultiTargetHandler.sInstance.target as MMKV).decodeString("caused_button_id", ""))
                    put("close_type", closeType)
                    put("duration", time.toString())
                }
                Analytics.instance.trackEvent("A553|10|1|14", params)
                // Resetting makes a false value apply to one dismissal only.
                normalClose = true
            }
        }

    }

    enum class Type {
        Normal,
        Full_screen,
        DownLoad,
        Progress,
    }

    companion object {
        /**
         * Shared by every LoadingDialog in the process, not per instance.
         */
        var normalClose = true
    }
}
