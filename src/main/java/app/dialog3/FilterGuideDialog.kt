/*
 * Shows a full-width, top-anchored guide dialog with an animated filter GIF, a confirm text, a
 * close button and a tappable backdrop. init inflates the layout, wires the clicks and sizes the
 * window. showGuide stores the caller's listener, posts a UiUpdateRunnable with the coordinates to
 * the root view, reloads the GIF and shows the dialog. Only the confirm text forwards its tap to
 * clickListener; the other taps just dismiss.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.graphics.Rect
import android.view.TouchDelegate
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.activity.UiUpdateRunnable

/**
 * 滤镜引导弹窗
 */
class FilterGuideDialog(@JvmField val context: Context) : Dialog(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style) {

    @JvmField val rootView: View
    @JvmField val guideView: View
    val gifImage: ImageView

    /**
     * Set by showGuide and may be null; it is called before dismiss when the confirm text is
     * tapped.
     */
    var clickListener: View.OnClickListener? = null

    init {
        val rootLayoutView = LayoutInflater.from(context).inflate(R.layout.new_guide_filter_dialog, null)
        setContentView(rootLayoutView)
        rootView = findViewById(R.id.root)
        guideView = rootLayoutView.findViewById(R.id.guide)
        gifImage =rootLayoutView.findViewById(R.id.gif_image)
        guideView.setOnClickListener {
            dismiss()
        }
        val textViewKnow = rootLayoutView.findViewById<View>(R.id.filter_text)
        val llKnow = textViewKnow.parent as View
        // Posted so that the hit rect is read after the parent and text have been laid out.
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
        textViewKnow.setOnClickListener {
            clickListener?.onClick(it)
            dismiss()
        }
        // 关闭弹窗按钮
        rootLayoutView.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        Glide.with(context)
            .asGif()
            .load(R.drawable.ai_filter)
            .into(gifImage)
        // Back press and outside taps both close this dialog.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // 获取Window对象
        val window = window
        // Replaces the theme's window background so only the inflated layout draws.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // 获取屏幕尺寸
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // A display 1080 pixels wide makes the dialog 1080 pixels wide.
        wm.defaultDisplay.getMetrics(dm)
        val dialogWidth = dm.widthPixels

        // 设置对话框的宽度和位置
        val layoutParams = window.attributes
        layoutParams.width = dialogWidth // 设置宽度为屏幕宽度
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT // 设置高度为自适应内容
        layoutParams.gravity = Gravity.TOP // 设置Gravity为顶部
        window.attributes = layoutParams
        window.setGravity(Gravity.TOP)
    }


    /**
     * 设置点击回调并显示引导弹窗，根布局就绪后按给定坐标处理。
     */
    fun showGuide(x: Int, y: Int, clickListener: View.OnClickListener?) {
        // The runnable takes y before x and runs once the root view processes its queue.
        rootView.post((UiUpdateRunnable(y, x, 3, this)))
        this.clickListener = clickListener
        // Each call starts a new Glide load into gifImage before the dialog appears, on top of the
        // load in init.
        Glide.with(context)
            .asGif()
            .load(R.drawable.ai_filter)
            .into(gifImage)
        show()
    }
}
