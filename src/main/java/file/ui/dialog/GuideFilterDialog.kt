/*
 * Dialog that shows an animated GIF next to a guide image, stretched to the full display width,
 * anchored at the top and drawn on a transparent background. The constructor inflates the layout
 * and sets click listeners on the guide image, the filter text and the close button. showGuide
 * positions the content with margins once the root has a height, stores the caller's listener in
 * clickListener, reloads the GIF and shows the dialog.
 */
package file.ui.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils
import app.common.TouchAreaExpander
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.file.R

class GuideFilterDialog(val mContext: Context) : Dialog(mContext, R.style.dialog_style) {
    var mRootView: View
    var gifImage: ImageView
    var guideImage: View
    @JvmField
    var clickListener: View.OnClickListener? = null
    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.new_guide_filter_dialog, null)
        setContentView(view)
        mRootView = findViewById<View>(R.id.root)
        guideImage = view.findViewById(R.id.guide)
        gifImage = view.findViewById(R.id.gif_image)
        guideImage.setOnClickListener(DismissAndForwardClickListener(this))
        val targetView = view.findViewById<View>(R.id.filter_text)
        val parent = targetView.parent as View
        // The expander gets the raw value 100 rather than a dp conversion, and it is posted on the
        // parent, which must be a View.
        parent.post(TouchAreaExpander(targetView, 100, parent))
        targetView.setOnClickListener(DismissThenForwardClickListener(this))
        view.findViewById<View>(R.id.close).setOnClickListener(DismissOnlyClickListener(this))
        Glide.with(mContext).asGif().load(R.drawable.ai_filter).into(gifImage)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Width is widthPixels of the default display and height wraps the content; gravity TOP is
        // set both in the attributes and by setGravity.
        val wm: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val attr = window.attributes
        attr.width = width
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attr.gravity = Gravity.TOP
        window.attributes = attr
        window.setGravity(Gravity.TOP)
    }

    fun showGuide(marginLeft: Int, nextMarginTop: Int, clickListener: View.OnClickListener?) {
        mRootView.post {
            // Top margin = real screen height - root height - status bar - nextMarginTop; for
            // example, 2400 - 600 - 80 - 200 = 1520. The guide image is shifted right by
            // marginLeft.
            val height = mRootView.height
            AppUtils.setViewMargins(0, ScreenUtils.getRealScreenHeight()  - height - ScreenUtils.getStatusBarHeight() - nextMarginTop, 0, 0, mRootView)
            AppUtils.setViewMargins(marginLeft, 0, 0, 0, guideImage)
        }
        // The listener is stored before show(), and the GIF is loaded again on every call.
        this@GuideFilterDialog.clickListener = clickListener
        Glide.with(mContext).asGif().load(R.drawable.ai_filter).into(gifImage)
        show()
    }
}
