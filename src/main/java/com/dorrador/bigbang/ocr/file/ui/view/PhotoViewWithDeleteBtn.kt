/*
 * Builds, in code, an image container that stacks a zoomable photo, a dim mask, a delete button, a
 * show-original label and a retry panel. onLayout pins these overlays to the area where the photo
 * is drawn. onFinishInflate creates every child once after inflation; before that the getters
 * return null and the setters, using safe calls, do nothing. The retry button reaches the owning
 * activity through the listener cast to CompositeHelper and its PaperErasureAdapter target. It
 * then sends a retry report and marks the image at the listener's position as processing.
 */
package com.dorrador.bigbang.ocr.file.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import app.common.DisplayUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView
import com.dorrador.bigbang.ocr.file.views.oralcorrection.onClick
import com.dorrador.bigbang.ocr.resource.R as ResR
import app.common.helpers.CompositeHelper
import app.resource.ThemeManager

/**
 * File：PhotoViewWithDeleteBtn.kt
 * Description：带删除按钮与遮罩的PhotoView
 **/
class PhotoViewWithDeleteBtn(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {
    /**
     * Created in onFinishInflate; readable from outside, writable only here, like deleteBtn,
     * maskView and changeOrgView.
     */
    var photoView: AdjustPhotoView? = null
        private set
    var deleteBtn: ImageView? = null
        private set
    var maskView: ImageView? = null
        private set
    private var deleteBtnParams: LayoutParams? = null
    private var retryLayout: ConstraintLayout? = null
    private var errorText: TextView? = null
    var changeOrgView: TextView? = null
        private set
    private var changeOrgParams: LayoutParams? = null
    private var retryListener: UiCallback? = null

    init {
        // A ViewGroup skips its own drawing by default; this turns drawing back on.
        setWillNotDraw(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        photoView = AdjustPhotoView(context)
        photoView!!.scaleType = ImageView.ScaleType.FIT_CENTER
        // -1 is MATCH_PARENT and rule 13 is CENTER_IN_PARENT, so the photo fills and centers in
        // this view.
        var params = LayoutParams(-1, -1)
        params.addRule(13)
        addView(photoView, params)
        // Children are added in drawing order: photo, then mask over it, then delete button, label
        // and retry panel on top.
        maskView = ImageView(context)
        maskView!!.setBackgroundResource(R.color.edit_page_mask_color)
        params = LayoutParams(
            -1,
            -1
        )
        params.addRule(13)
        addView(
            maskView,
            params
        )
        setMaskViewVisible(false)
        deleteBtn = ImageView(context)
        deleteBtnParams = LayoutParams(-2, -2)
        // Rules 10 and 9 place the button at the top left; onLayout moves it whenever the photo's
        // display rect is usable.
        deleteBtnParams!!.addRule(10)
        deleteBtnParams?.addRule(9)
        deleteBtn?.setImageResource(R.drawable.svg_delete_picture)
        addView(deleteBtn, deleteBtnParams)
        changeOrgView = TextView(context)
        changeOrgView?.setText(ResR.string.show_origin_photo)
        changeOrgView?.setGravity(Gravity.CENTER)
        changeOrgView?.setTextSize(10f)
        changeOrgView?.setTextColor(context.resources.getColor(R.color.white))
        changeOrgParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, AppUtils2.dpToPx(32f)
        )
        // Rules 12 and 11 place the label at the bottom right until onLayout moves it to the
        // image's bottom-right corner.
        changeOrgParams!!.addRule(12)
        changeOrgParams?.addRule(11)
        changeOrgView?.setBackgroundResource(R.drawable.change_org_bg)
        changeOrgView?.setVisibility(GONE)
        changeOrgView?.setPadding(
            AppUtils2.dpToPx(10f), 0, AppUtils2.dpToPx(10f), 0
        )
        addView(changeOrgView, changeOrgParams)
        retryLayout = ConstraintLayout(context)
        errorText = TextView(context)
        // Generated ids are required because ConstraintSet.connect addresses children by id.
        errorText!!.id = View.generateViewId()
        errorText?.setText("图片处理失败")
        errorText?.setTextColor(ContextCompat.getColor(context, R.color.white))
        errorText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val retryText = TextView(context)
        retryText.id = View.generateViewId()
        retryText.text = context.getString(com.dorrador.bigbang.ocr.resource.R.string.tap_retry)
        retryText.setTextColor(ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function))
        retryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        retryText.setGravity(Gravity.CENTER)
        retryText.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_border_main_corner_360))
        retryText.onClick {
            // With no listener the tap does nothing. Otherwise the listener must be a
            // CompositeHelper whose target is a PaperErasureAdapter, or the casts throw.
            if (retryListener != null) {
                val callback = retryListener as CompositeHelper
                val helper = (callback.target as PaperErasureAdapter).eraseListener
                // If the adapter has no eraseListener, the tap neither reports nor retries.
                helper?.let {
                    val activity = (it.activity)
                    val reportParams = activity.reportParams
                    VCodeTracker.INSTANCE.reportFileWithExtras("retry", reportParams)
                    val imgList: ArrayList<ScanFile>? = activity.imageList
                    val retryPos = callback.position
                    // The retry report is sent first. Then, only for a valid position, the action
                    // and finish buttons are disabled and the item is marked processing with its
                    // imageId.
                    if (AppUtils2.isValidIndex(retryPos, imgList)) {
                        activity.setActionButtonsEnabled(false)
                        activity.setFinishEnabled(false)
                        val order = activity.imageList!!.get(retryPos).imageId
                        activity.markProcessing(retryPos, order)
                    }
                }
            }
        }

        retryText.setPadding(
            DisplayUtils.dp2px(context, 15f), retryText.paddingTop,
            DisplayUtils.dp2px(context, 15f), retryText.paddingBottom
        )
        retryLayout?.addView(errorText)
        retryLayout?.addView(retryText)
        // The cast holds because addView to a ConstraintLayout gives retryText layout params of
        // that type.
        var layoutParams: ConstraintLayout.LayoutParams =
            retryText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = DisplayUtils.dp2px(context, 28f)
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        layoutParams.topMargin = DisplayUtils.dp2px(context, 12f)
        retryText.setLayoutParams(layoutParams)
        val retryLayoutParams =
            LayoutParams(-1, -1)
        retryLayoutParams.addRule(CENTER_IN_PARENT)
        addView(retryLayout, retryLayoutParams)
        // clone copies the panel's current child layout. The connections join errorText and
        // retryText in a packed vertical chain centered in the panel, with the retry button 12dp
        // below the text.
        val constraint = ConstraintSet()
        constraint.clone(retryLayout)
        constraint.connect(errorText!!.id, LEFT, PARENT_ID, LEFT)
        constraint.connect(errorText!!.id, RIGHT, PARENT_ID, RIGHT)
        constraint.connect(errorText!!.id, TOP, PARENT_ID, TOP)
        constraint.connect(errorText!!.id, BOTTOM, retryText.id, ConstraintSet.TOP)
        constraint.setVerticalChainStyle(errorText!!.id,
            ConstraintSet.CHAIN_PACKED)
        constraint.connect(retryText.id, LEFT, PARENT_ID, LEFT)
        constraint.connect(retryText.id, RIGHT, PARENT_ID, RIGHT)
        constraint.connect(retryText.id, TOP, errorText!!.id, BOTTOM)
        constraint.connect(retryText.id, BOTTOM, PARENT_ID, BOTTOM)
        constraint.applyTo(retryLayout)
        setRetryViewVisible(false)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val photo = photoView
        // Overlays follow the drawn image only when the photo is shown, has a drawable and its
        // rotation is a multiple of 360 degrees.
        if (photo != null && photo.drawable != null && photo.isShown && photo.rotation % 360 == 0.0f) {
            val displayRect = photo.displayRect
            if (displayRect != null) {
                // An 8dp inset. For example, at 16px with a displayRect left of 40 and top of 100,
                // the button's left is 40 + 32 = 72 and its top is 100 + 16 = 116.
                val left = AppUtils2.dpToPx(8f)
                val deleteBtnLeft: Int = (displayRect.left + left * 2).toInt()
                val deleteBtnTop: Int = (displayRect.top + left).toInt()
                val changeBtnRight: Int = (displayRect.right - left).toInt()
                val changeBtnBottom: Int = (displayRect.bottom - left).toInt()
                // The button keeps the width and height it already has and only moves.
                deleteBtn?.let {
                    it.layout(
                        deleteBtnLeft, deleteBtnTop, it.width + deleteBtnLeft,
                        it.height + deleteBtnTop
                    )
                }
                // The mask covers the drawn image, shifted right by this view's left padding.
                maskView?.layout(
                    displayRect.left.toInt() + paddingLeft,
                    displayRect.top.toInt(),
                    displayRect.right.toInt() + paddingLeft,
                    displayRect.bottom.toInt()
                )
                // The error text is padded on both sides by the image's left offset plus the
                // matching view padding.
                errorText?.setPadding(
                    displayRect.left.toInt() + paddingLeft, 0,
                    displayRect.left.toInt() + paddingRight, 0
                )
                changeOrgView?.let {
                    it.layout(
                        changeBtnRight - it.width, changeBtnBottom - it.height,
                        changeBtnRight, changeBtnBottom
                    )
                }
                // Returning here skips the fallback below.
                return
            }
        }
        // Without a usable display rect, the delete button is laid out with zero size at the
        // origin. The mask and label keep the positions super.onLayout gave them.
        deleteBtn?.layout(0, 0, 0, 0)
    }

    fun setMaskViewVisible(visible: Boolean) {
        maskView?.visibility = if (visible) VISIBLE else GONE
    }

    fun setRetryViewVisible(visible: Boolean) {
        retryLayout?.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnRetryClickListener(onRetryClickListener: UiCallback?) {
        // The listener is read only when retry is tapped, and it must be a CompositeHelper then.
        retryListener = onRetryClickListener
    }

    fun setErrorTip(msg: String) {
        errorText?.setText(msg)
    }

    fun setChangeOrgVisible(visible: Boolean) {
        changeOrgView?.setVisibility(if (visible) VISIBLE else GONE)
    }
}
