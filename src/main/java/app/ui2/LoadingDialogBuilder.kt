/*
 * Collects options for a loading dialog and turns them into a TipDialog in build(). Those options
 * are the type, the tip text, cancel behaviour, the Lottie asset and a fixed width.
 * useMoireAnimation and useShadowAnimation only change animationFile, so they affect the dialog
 * only if called before build(). build() inflates a layout chosen by type, fills in the animation,
 * tip and cancel button, and configures the window. It stores the new animation and tip views on
 * the builder, so each build() replaces those references with the latest dialog's views.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.graphics.Rect
import android.view.TouchDelegate
import app.device2.DeviceClickListener
import app.pay.web.BackKeyListener
import app.resource.ThemeManager
import app.tasks.DismissListener
import com.airbnb.lottie.LottieAnimationView
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog.Type
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.resource.R.string

/**
 * LoadingDialog构建器
 */
class LoadingDialogBuilder(val context: Context) {
    @JvmField
    var cancelListener: CancelListener? = null
    /**
     * Set by build() to the inflated animation view; null until then.
     */
    var animationView: LottieAnimationView? = null
    /**
     * Set by build() to the tip view, whose tag is set to the tip text when showTip is on.
     */
    var tipTextView: TextView? = null
    var loadingFlag = false
    @JvmField
    var text: String? = null
    @JvmField
    var showTip = false
    /** Another name for showTip. */
    var showTipText: Boolean
        get() = showTip
        set(value) {
            showTip = value
        }
    @JvmField
    var cancelable = false
    @JvmField
    var canceledOnTouchOutside = false
    @JvmField
    var showCancel = false
    var type = Type.Normal
    /**
     * Asset name handed to the Lottie view; the two use* methods replace it based on the current
     * skin.
     */
    var animationFile = "loading.json"
    /**
     * When true, build() gives the root a transparent background and a 100 dp width, and makes the
     * animation 100 by 100 dp.
     */
    var fixedWidth = false

    /**
     * 使用流光动画
     */
    fun useMoireAnimation() {
        // Default skin and any unrecognised skin name both fall back to moire.json; the three
        // known skins get their coloured variants.
        if (ThemeManager.getInstance().isDefaultSkin) {
            animationFile = "moire.json"
        } else {
            val fileName = ThemeManager.getInstance().getSkinName()
            when (fileName) {
                "theme1.skin" -> animationFile = "moire_org.json"
                "theme2.skin" -> animationFile = "moire_green.json"
                "theme3.skin" -> animationFile = "moire_blue.json"
                else -> animationFile = "moire.json"
            }
        }
    }

    /**
     * 使用阴影动画
     */
    fun useShadowAnimation() {
        // Same mapping as useMoireAnimation, but for the shadow assets.
        if (ThemeManager.getInstance().isDefaultSkin) {
            animationFile = "shadow.json"
        } else {
            val fileName = ThemeManager.getInstance().getSkinName()
            when (fileName) {
                "theme1.skin" -> animationFile = "shadow_org.json"
                "theme2.skin" -> animationFile = "shadow_green.json"
                "theme3.skin" -> animationFile = "shadow_blue.json"
                else -> animationFile = "shadow.json"
            }
        }
    }

    /**
     * 创建LoadingDialog对象
     *
     * @return LoadingDialog对象
     */
    fun build(): TipDialog {
        val inflater = LayoutInflater.from(context)
        // Types not listed here, such as Normal, use the default loading layout.
        val layoutId = when (type) {
            Type.Full_screen -> R.layout.dialog_loading_full_screen
            Type.DownLoad -> R.layout.dialog_loading_download
            Type.Progress -> R.layout.dialog_progress_loading
            else -> R.layout.dialog_loading
        }
        val view = inflater.inflate(layoutId, null)

        val dialog = TipDialog(context, R.style.MyDialogStyle)
        // A DismissListener is attached before the content is set, so it covers every way the
        // dialog is closed.
        dialog.setOnDismissListener(DismissListener(dialog))
        animationView = view.findViewById(R.id.animation_view)
        animationView?.setAnimation(animationFile)
        // Playback starts at build time, before the dialog is shown.
        animationView?.playAnimation()
        // 初始化TipText
        tipTextView = view.findViewById(R.id.tipTextView)
        // The text is copied into the view's tag as well as shown. When showTip is off, the view
        // is hidden entirely.
        if (showTip) {
            tipTextView?.text = text
            tipTextView?.tag = text
        } else {
            tipTextView?.visibility = View.GONE
        }
        if (showCancel) {
            val mCloseToCancle = view.findViewById<Button>(R.id.close_to_cancel)

            mCloseToCancle.visibility = View.VISIBLE

            // One click listener serves every type. It receives this builder and the dialog being
            // built.
            val listener = DeviceClickListener(this, dialog, 2)
            if (type == Type.DownLoad) {
                mCloseToCancle.setText(string.dialog_cancel)
                mCloseToCancle.setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function))
                mCloseToCancle.setBackground(
                    ThemeManager.getInstance().getDrawable(R.drawable.btn_shape_brand_r14)
                )
            } else if (type == Type.Full_screen) {
                mCloseToCancle.setText(string.dialog_cancel)
                mCloseToCancle.setTextColor(ThemeManager.getInstance().getColor(R.color.white))
                mCloseToCancle.setBackground(
                    ThemeManager.getInstance().getDrawable(R.drawable.btn_shape_r15)
                )
            } else {
                // For other types the button shows only an icon and no text.
                mCloseToCancle.text = ""
                mCloseToCancle.setBackgroundResource(R.drawable.close_to_cancle)
                // 在父视图上投递对取消按钮的处理
                val parentView = mCloseToCancle.parent as View
                // The hit rect is read in a post to the parent so it uses laid-out bounds.
                // Example: a button at (10, 10, 58, 58) gets a touch area of (-90, -90, 158, 158).
                parentView.post {
            // Grows the tap area of mCloseToCancle by 100 pixels on each side.
            val hitRect = Rect()
            mCloseToCancle.getHitRect(hitRect)
            hitRect.left -= 100
            hitRect.top -= 100
            hitRect.right += 100
            hitRect.bottom += 100
            parentView.touchDelegate = TouchDelegate(hitRect, mCloseToCancle)
        }
            }
            mCloseToCancle.setOnClickListener(listener)
        } else {
            // Without showCancel the button is removed from layout, not just made invisible.
            view.findViewById<View>(R.id.close_to_cancel).visibility = View.GONE
        }

        if (fixedWidth) {
            // A colour of 0 is fully transparent, removing the root's background.
            view.findViewById<View>(R.id.ll_root).setBackgroundColor(0)
            view.findViewById<View>(R.id.ll_root).layoutParams = LinearLayout.LayoutParams(
                AppUtils2.dpToPx(100f), ViewGroup.LayoutParams.WRAP_CONTENT
            )
            animationView!!.layoutParams = LinearLayout.LayoutParams(
                AppUtils2.dpToPx(100f), AppUtils2.dpToPx(100f)
            )
        }

        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        dialog.window!!.setDimAmount(0f)

        // Full-screen and download dialogs take the whole window; other types keep their wrapped
        // size.
        if (type == Type.Full_screen || type == Type.DownLoad) {
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // The key listener is attached last and applies to every type.
        dialog.setOnKeyListener(BackKeyListener(1))

        return dialog
    }
}
