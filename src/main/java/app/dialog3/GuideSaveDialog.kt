/*
 * Shows a full-width, top-anchored guide about saving that back press and outside taps can't
 * close. init inflates the layout and gives the tips panel a white background with rounded
 * corners. It then hands the backdrop tap to GuideClickListener(24) and the confirm-text tap to
 * ActionClickListener(this, 13), so those listeners decide what each tap does. Callers set
 * parentFragment to receive the save-tip click.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.graphics.Rect
import android.view.TouchDelegate
import app.tasks.ActionClickListener
import com.dorrador.bigbang.ocr.file.R
import zalrinix.GuideClickListener

/**
 * 保存引导弹窗
 */
class GuideSaveDialog(@JvmField val context: Context) : Dialog(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style) {
    /**
     * 引导弹窗根布局
     */
    @JvmField val rootView: View

    /**
     * 引导布局
     */
    @JvmField val guideView: View

    /**
     * 向上引导布局
     */
    @JvmField val guideUpView: View

    /**
     * 引导提示布局
     */
    @JvmField val tipsLayout: View

    /**
     * Takes the save-tip click; ActionClickListener hands the tap on to it.
     */
    var parentFragment: View.OnClickListener? = null

    init {
        val rootLayoutView = LayoutInflater.from(context).inflate(R.layout.hw_guide_save_dialog, null)
        setContentView(rootLayoutView)
        rootView = findViewById(R.id.root)
        guideView = rootLayoutView.findViewById(R.id.guide)
        guideUpView = rootLayoutView.findViewById(R.id.guide_up)
        tipsLayout = rootLayoutView.findViewById(R.id.tips_LinearLayout)

        // The cast assumes bg_common_white is a shape drawable. getDimensionPixelSize rounds dp_10
        // to whole pixels before it becomes the radius.
        val drawable = context.resources.getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.bg_common_white, null) as GradientDrawable
        drawable.cornerRadius = context.resources.getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_10).toFloat()
        tipsLayout.background = drawable

        guideView.setOnClickListener(GuideClickListener(24))

        // 我知道了 点击
        val textViewKnow = rootLayoutView.findViewById<View>(R.id.know_text)
        val llKnow = textViewKnow.parent as View
        // Posted so the parent and the text are laid out before the hit rect is read.
        llKnow.post {
            // Grows the tap area of textViewKnow by 100 pixels on each side.
            val hitRect = Rect()
            textViewKnow.getHitRect(hitRect)
            hitRect.left -= 100
            hitRect.top -= 100
            hitRect.right += 100
            hitRect.bottom += 100
            llKnow.touchDelegate = TouchDelegate(hitRect, textViewKnow)
        }
        textViewKnow.setOnClickListener(ActionClickListener(this, 13))
        // Unlike the filter guide, this dialog ignores back press and outside taps.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 获取Window对象
        val window = window
        // Replaces the theme's window background so only the inflated layout draws.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // 获取屏幕尺寸
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        // The width comes from the default display's metrics, so the dialog spans the whole screen
        // width.
        val dialogWidth = dm.widthPixels

        // 设置对话框的宽度和位置
        val layoutParams = window.attributes
        layoutParams.width = dialogWidth // 设置宽度为屏幕宽度
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT // 设置高度为自适应内容
        layoutParams.gravity = Gravity.TOP // 设置Gravity为顶部
        window.attributes = layoutParams
        window.setGravity(Gravity.TOP)
    }

}
