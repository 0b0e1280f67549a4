/*
 * Shows one scanned page in a CropImageView, where the user can drag crop points, switch between
 * detected and full-image cropping, and rotate in steps. setCropPicture loads a ScanFile and keeps
 * its angle and crop JSON as a baseline, then pushes points into the image view. After that,
 * drags, mode switches and rotations update mCurrentPicturePointList and mScanFile.angle.
 * isChanged compares both against the baseline, and rollback restores it when back is pressed.
 * Clicks are throttled and reported to VCodeTracker with the change state and the time since show,
 * then forwarded to ICropListener.
 */
package com.dorrador.bigbang.ocr.file.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.R2
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import app.animation.PulseAnimator
import app.file.api.PresetPoints
import app.settings.MultiTargetHandler
import app.tasks.DialogUtils
import app.transform.CropTransformation
import java.util.Arrays
import java.util.HashMap

open class CropSingleView : RelativeLayout {
    private val TAG: String = "CropSingleView"
    private var mListerner: ICropListener? = null
    /**
     * Set by show(). Cancel and next report the current time minus this value as a duration in
     * milliseconds, so show must run before those events for the duration to make sense.
     */
    private var mCropPhotoViewShowTimeStamp: Long = 0
    /**
     * Counts move-listener callbacks. Nothing in this class resets it; only the companion's
     * setMoveTimes can change it from outside.
     */
    private var mCropPhotoViewMoveTimes: Int = 0
    val cropPhotoViewMoveTimes: Int
        get() = mCropPhotoViewMoveTimes
    /**
     * PointList JSON for the points currently applied. Drags, mode switches and setCropPoints
     * rewrite it, and getCropPointsArr parses it back for isPointChanged.
     */
    private var mCurrentPicturePointList: String? = null
    /**
     * Crop JSON taken from the ScanFile at load time. rollback writes it back only when it is
     * non-empty.
     */
    private var mOriginPointList: String? = null
    /**
     * Image view size captured once, before the first rotation, while the value is still zero. For
     * odd multiples of 90 degrees the width and height are swapped from these numbers.
     */
    private var mPhoneImageViewWidth = 0
    private var mPhoneImageViewHeight = 0

    @BindView(R2.id.iv_origin_photo)
    protected lateinit var cropOriginPhotoView: CropImageView

    @BindView(R2.id.iv_next_page_notice)
    protected lateinit var nextPageNotice: View

    @BindView(R2.id.iv_next_page)
    protected lateinit var tvNextPage: TextView

    @BindView(R2.id.tv_rotate_left)
    protected lateinit var tvRotateLeft: View

    @BindView(R2.id.tv_rotate_right)
    protected lateinit var tvRotateRight: View

    @BindView(R2.id.btn_back)
    protected lateinit var tvCancelPhoto: View

    @BindView(R2.id.tv_crop_mode_select)
    protected lateinit var tvCropModeSelect: TextView

    @BindView(R2.id.tv_tips)
    protected lateinit var tipView: View

    @BindView(R2.id.tv_move_crop_dot_notice)
    protected lateinit var tvMoveCropPointNotice: TextView

    private var mScanFile: ScanFile? = null
    /**
     * The ScanFile angle at load time. hasRotated and rollback compare against it.
     */
    private var originAgle = 0


    /**
     * 旋转动画
     */
    private var mValueAnimator: ValueAnimator? = null

    /**
     * 引导下一页操作的动画
     */
    private var mGuideNextPageAnim: PulseAnimator? = null

    /**
     * 是否使用比例矩形
     */
    private var isRectangleMode: Boolean = false
    /**
     * Passed to the image view together with isRectangleMode in setMode.
     */
    private var rectangleRatio: Double = 1.0

    /**
     * Back is reported only after rollback has restored the ScanFile, and next is reported after
     * the click has been logged.
     */
    interface ICropListener {
        fun onBackClicked()

        fun onNextClicked()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Resets the duration baseline each time the view is shown.
     */
    fun show() {
        mCropPhotoViewShowTimeStamp = System.currentTimeMillis()
        cropOriginPhotoView.visibility = VISIBLE
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * Besides hiding, drops the image view's drawable reference, so the page must be set again
     * before it is shown.
     */
    fun hidePic() {
        cropOriginPhotoView.visibility = INVISIBLE
        visibility = INVISIBLE
        cropOriginPhotoView.setImageDrawable(null)
    }

    /**
     * True if the points differ from the ScanFile's cropCoords or the angle differs from the
     * loaded one modulo 360.
     */
    fun isChanged(): Boolean {
        return isPointChanged() || hasRotated()
    }

    /**
     * Uses modulo 360 because right turns add without wrapping. For example, originAgle 90 and
     * angle 450 give 360 % 360 == 0, so this returns false. It dereferences mScanFile with !!, so
     * it must follow setCropPicture.
     */
    fun hasRotated(): Boolean {
        return (mScanFile!!.angle - originAgle) % 360 != 0
    }

    /**
     * Compares the current JSON points with the ScanFile's cropCoords, using
     * CropTransformation.samePoints. When no file is loaded it returns false.
     */
    fun isPointChanged(): Boolean {
        if (mScanFile != null) {
            val points = getCropPoints(mScanFile?.cropCoords)
            val points1: Array<Point>? = getCropPointsArr()
            return !CropTransformation.samePoints(points1, points)
        }
        return false
    }

    /**
     * Only reports the cancel event, with "1" or "0" for changed points and the elapsed
     * milliseconds. It does not restore any state.
     */
    fun cancelCrop() {
        val duration = System.currentTimeMillis() - mCropPhotoViewShowTimeStamp
        vCodeSendDialogClick(
            "crop_pic", "crop_pic_cancel",
            if (isPointChanged()) "1" else "0", duration.toString()
        )
    }

    fun showWithTip() {
        show()
        ViewUtils2.setVisibility(View.VISIBLE, nextPageNotice)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must happen first, because every @BindView field below is lateinit until this
        // call.
        ButterKnife.bind(this)
        isClickable = true
        for (btn in listOf<View>(tvRotateLeft, tvCropModeSelect)) {
            val parent = btn.parent as View
            // Posted so that the button has been laid out and its width and height are real. The
            // touch rectangle then reaches 150 px beyond each edge.
            parent.post {
                val delegate = TouchDelegate(
                    Rect(
                        -150,
                        -150,
                        btn.width + 150,
                        btn.height + 150
                    ), btn
                )
                parent.touchDelegate = delegate
            }
        }

        // Each drag callback bumps the move counter and stores the new points as JSON, which is
        // what getCropPoints() returns.
        cropOriginPhotoView.setMoveListener { points ->
            mCropPhotoViewMoveTimes++
            val cropPointList = PointList()
            cropPointList.points = points
            mCurrentPicturePointList = JsonUtils.gson.toJson(cropPointList)
        }
    }

    @OnClick(R2.id.tv_rotate_left, R2.id.tv_rotate_right, R2.id.iv_next_page, R2.id.btn_back, R2.id.tv_crop_mode_select)
    open fun onViewClicked(v: View) {
        // Clicks that arrive within 500 ms of the previous one are dropped.
        if (app.common.ClickThrottle.isFastClick(500L)) {
            return
        }
        val id = v.id
        if (id == R.id.btn_back) {
            // Rollback runs before the listener is notified, so the listener sees the original
            // angle and coordinates.
            rollback()
            mListerner?.onBackClicked()
        } else if (id == R.id.iv_next_page) {
            val duration = System.currentTimeMillis() - mCropPhotoViewShowTimeStamp
            // Next is the only event that also sends the move count, as crop_pic_t.
            vCodeSendDialogClick(
                "crop_pic", "crop_pic_continue", if (isPointChanged()) "1" else "0",
                duration.toString(), mCropPhotoViewMoveTimes.toString()
            )
            mListerner?.onNextClicked()
        } else if (id == R.id.tv_crop_mode_select) {
            // An empty duration keeps the duration key out of this report.
            vCodeSendDialogClick("crop_pic", "auto_selected", if (isPointChanged()) "1" else "0", "")
            dealCropSelectEdit()
        } else if (id == R.id.tv_rotate_left) {
            vCodeSendDialogClick("crop_pic", "left_rotation", if (isPointChanged()) "1" else "0", "")
            startRotateAnim(true)
        } else if (id == R.id.tv_rotate_right) {
            vCodeSendDialogClick("crop_pic", "right_rotation", if (isPointChanged()) "1" else "0", "")
            startRotateAnim(false)
        }
    }

    /**
     * Same report without a crop_pic_t value.
     */
    private fun vCodeSendDialogClick(popType: String, btnType: String, cropPicState: String, duration: String) {
        vCodeSendDialogClick(popType, btnType, cropPicState, duration, null)
    }

    /**
     * Fixed keys are always set, and empty or null optional values are left out. For example, the
     * left-rotation click passes "" as duration, so the report carries no duration key. A
     * HashMap<String, Any> copy is handed to the tracker before the local map is cleared.
     */
    private fun vCodeSendDialogClick(popType: String, btnType: String, cropPicState: String, duration: String?, cropPicT: String?) {
        val map = HashMap<String, String>()
        map["sub_mode"] = VCodePrefs.getScanMode()
        map["popup_type"] = popType
        map["shot_mode"] = "1"
        if (!TextUtils.isEmpty(cropPicState)) map["crop_pic_stat"] = cropPicState
        if (!TextUtils.isEmpty(duration)) map["duration"] = duration!!
        if (!TextUtils.isEmpty(cropPicT)) map["crop_pic_t"] = cropPicT!!
        VCodeTracker.INSTANCE.reportPageBtnMerged(btnType, HashMap<String, Any>(map))
        map.clear()
    }

    /**
     * Parses PointList JSON with a new Gson instance. It returns null for a null or empty string,
     * or when parsing yields no object.
     */
    fun getCropPoints(str: String?): Array<Point>? {
        val points: Array<Point>?
        if (!TextUtils.isEmpty(str)) {
            val gson = Gson()
            val pointList = gson.fromJson(str, PointList::class.java)
            if (pointList != null) {
                points = pointList.points
                return points
            }
        }
        return null
    }

    /**
     * Raw JSON of the currently applied points, which may be null before any picture is set.
     */
    fun getCropPoints(): String? {
        return mCurrentPicturePointList
    }


    fun getScanFile(): ScanFile? {
        return mScanFile
    }

    fun setListener(listerner: ICropListener?) {
        this.mListerner = listerner
    }

    /**
     * Stores the baseline and file before the points are applied. setCropPoints may fall back to a
     * full-image crop and rewrite the current JSON. rotate then applies the saved angle at once,
     * without animation.
     */
    fun setCropPicture(drawable: Drawable, fileData: ScanFile) {
        originAgle = fileData.angle
        cropOriginPhotoView.rotation = 0f
        mOriginPointList = fileData.cropCoords
        mCurrentPicturePointList = fileData.cropCoords
        mScanFile = fileData
        cropOriginPhotoView.setImageDrawable(drawable)
        cropOriginPhotoView.visibility = View.VISIBLE
        setCropPoints(mCurrentPicturePointList)
        rotate(fileData.angle)
    }

    /**
     * Current points as an array, or null when the JSON is empty.
     */
    fun getCropPointsArr(): Array<Point>? {
        return getCropPoints(getCropPoints())
    }

    //判断自动裁切/全图
    private fun dealCropSelectEdit() {
        setScanFileCropEdit()
        if (TextUtils.equals(tvCropModeSelect.text.toString(), AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.select_all))) {
            //当前全图
            setAutoCropModeText()
            setCropPointsForFull()
        } else {
            //当前自动裁切
            setFullCropModeText()
            setCropPointsForAuto()
        }
    }

    /**
     * isRectangleMode is unwrapped with !!, so callers must pass a non-null value.
     */
    fun setMode(isRectangleMode: Boolean?, ratio: Double) {
        this@CropSingleView.isRectangleMode = isRectangleMode!!
        rectangleRatio = ratio
        cropOriginPhotoView.setMode(isRectangleMode, ratio)
    }

    /**
     * Here the rotation flag chooses full (true) or auto (false) cropping; it does not rotate. A
     * size captured earlier is restored because a rotation may have swapped it. Rotation is reset
     * to 0 and rotate is not called. The branch in dealCropSelectEdit then overwrites
     * mCurrentPicturePointList, whatever originPointList was.
     */
    fun setCropPicture(drawable: Drawable, rotation: Boolean, originPointList: String?, fileData: ScanFile) {
        originAgle = fileData.angle
        cropOriginPhotoView.rotation = 0f
        mOriginPointList = fileData.cropCoords
        mCurrentPicturePointList = originPointList
        mScanFile = fileData


        if (mPhoneImageViewWidth != 0) {
            val layoutParams = cropOriginPhotoView.layoutParams
            layoutParams.width = mPhoneImageViewWidth
            layoutParams.height = mPhoneImageViewHeight
            cropOriginPhotoView.layoutParams = layoutParams
        }
        cropOriginPhotoView.visibility = View.VISIBLE
        cropOriginPhotoView.setImageDrawable(drawable)
        dealCropSelectEdit(rotation)
    }

    /**
     * True applies the full-image crop and shows the select_auto label; false applies detected
     * points and shows select_all.
     */
    private fun dealCropSelectEdit(editY: Boolean) {
        if (editY) {
            setAutoCropModeText()
            setCropPointsForFull()
        } else {
            setFullCropModeText()
            setCropPointsForAuto()
        }
    }

    /**
     * Acts only if the pulse animator was created. With userGuided it stores 0, so
     * showGuideNextPageAnim, which needs 1, will not start again.
     */
    private fun cancelGuideNextPageAnim(userGuided: Boolean) {
        if (mGuideNextPageAnim != null) {
            mGuideNextPageAnim!!.stopPulse(tvNextPage)
            if (userGuided) {
                MultiTargetHandler.sInstance.putInt("user_guide_to_edit", 0)
            }
        }
    }

    private fun showGuideNextPageAnim() {
        // Reads the stored flag, which defaults to -1 when absent, through a cast to MMKV. The
        // pulse starts only when the flag is 1, and the animator is created lazily the first time.
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeInt("user_guide_to_edit", -1) == 1) {
            if (mGuideNextPageAnim == null) {
                mGuideNextPageAnim = PulseAnimator()
            }
            mGuideNextPageAnim!!.startPulse(tvNextPage)
        }
    }

    /**
     * Restores the angle and, only if the original JSON was non-empty, the crop coordinates on the
     * ScanFile, and resets the label to auto.
     */
    private fun rollback() {
        if (mScanFile != null) {
            mScanFile!!.angle = originAgle
            if (!TextUtils.isEmpty(mOriginPointList)) mScanFile!!.cropCoords = mOriginPointList
        }
        setAutoCropModeText()
    }

    /**
     * Even multiples of 90 keep the captured size, and odd multiples swap it. For example, at 270
     * we get 270/90 = 3 and 3 % 2 = 1, so a 1080x720 view becomes 720x1080. Integer division means
     * 135 also counts as odd.
     */
    private fun rotate(newState: Int) {
        if (this.cropOriginPhotoView == null) {
            return
        }
        if (mPhoneImageViewWidth == 0) {
            mPhoneImageViewWidth = this.cropOriginPhotoView.width
            mPhoneImageViewHeight = this.cropOriginPhotoView.height
        }
        val theeWidth: Int
        val theeHeight: Int
        if ((newState / 90) % 2 == 0) {
            theeWidth = mPhoneImageViewWidth
            theeHeight = mPhoneImageViewHeight
        } else {
            theeWidth = mPhoneImageViewHeight
            theeHeight = mPhoneImageViewWidth
        }
        val layoutParams = cropOriginPhotoView.layoutParams
        layoutParams.width = theeWidth
        layoutParams.height = theeHeight
        this.cropOriginPhotoView.layoutParams = layoutParams
        this.cropOriginPhotoView.rotation = newState.toFloat()
    }

    /**
     * 开始动画
     *
     * @param isRotationLeft 是否向左旋转
     */
    private fun startRotateAnim(isRotationLeft: Boolean) {
        // Captures the unrotated size on first use, in case rotate has not run yet.
        if (this.cropOriginPhotoView == null) {
            return
        }
        if (mPhoneImageViewWidth == 0) {
            mPhoneImageViewWidth = this.cropOriginPhotoView.width
            mPhoneImageViewHeight = this.cropOriginPhotoView.height
        }

        // Ending a running animation fires its end listener, which commits its angle, before this
        // turn reads the starting rotation.
        if (mValueAnimator != null && mValueAnimator!!.isRunning) {
            mValueAnimator!!.end()
        }
        val theePreWidth = this.cropOriginPhotoView.width
        val theePreHeight = this.cropOriginPhotoView.height
        val preRotation = this.cropOriginPhotoView.rotation
        // Step size comes from the ScanFile. The layout is resized for the target orientation
        // before the animation starts.
        val offsetRotation: Int = mScanFile!!.getRotateAngleOffset()
        val theeWidth: Int
        val theeHeight: Int
        // The sign is kept. For example, preRotation 0 with offset 90 turning left gives -90/90 %
        // 2 = -1, which is not 0, so width and height are swapped.
        if ((if (isRotationLeft) preRotation + offsetRotation * -1 else preRotation + offsetRotation) / 90 % 2 == 0f) {
            theeWidth = mPhoneImageViewWidth
            theeHeight = mPhoneImageViewHeight
        } else {
            theeWidth = mPhoneImageViewHeight
            theeHeight = mPhoneImageViewWidth
        }
        val layoutParams = cropOriginPhotoView.layoutParams
        layoutParams.width = theeWidth
        layoutParams.height = theeHeight
        cropOriginPhotoView.layoutParams = layoutParams
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Interpolates the view rotation from preRotation toward preRotation ± offset, linearly
        // over 100 ms. The view's own rotation is never wrapped and may reach -180 or 450.
        mValueAnimator?.addUpdateListener { animation ->
            val rotation = animation.animatedValue as Float
            if (isRotationLeft) {
                //左旋转
                cropOriginPhotoView.rotation = preRotation - offsetRotation * rotation
            } else {
                //右旋转
                cropOriginPhotoView.rotation = preRotation + offsetRotation * rotation
            }
        }

        mValueAnimator?.duration = 100
        mValueAnimator?.interpolator = LinearInterpolator()
        mValueAnimator?.addListener(object : AnimatorListenerAdapter() {
            // The angle is committed only at the end, so an animation ended early by a new click
            // still counts as one full step.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (mScanFile != null) {
                    if (isRotationLeft) {
                        //向左旋转时角度减小，小于0则加360
                        if (mScanFile!!.angle - offsetRotation < 0) {
                            // Wraps a left turn into 0..359. For example, angle 0 with offset 90
                            // gives -90 + 360 = 270. Right turns add without wrapping, such as 270
                            // + 90 = 360.
                            mScanFile!!.angle = mScanFile!!.angle - offsetRotation + 360
                        } else {
                            mScanFile!!.angle = mScanFile!!.angle - offsetRotation
                        }
                    } else {
                        mScanFile!!.angle = mScanFile!!.angle + offsetRotation
                    }
                }
            }
        })
        mValueAnimator?.start()
    }

    /**
     * Null JSON, missing points or PresetPoints.DEFAULT_POINTS fall back to the full-image crop,
     * and the JSON is regenerated from it. Otherwise the points are applied and the given JSON is
     * kept as the current value.
     */
    private fun setCropPoints(rawDataJson: String?) {
        val pointList: PointList?
        val gson = JsonUtils.gson
        pointList = gson.fromJson(rawDataJson, PointList::class.java)
        //解析不到点或点为默认值时，强制设置全图裁切。
        if (pointList == null || pointList.points == null || Arrays.equals(PresetPoints.DEFAULT_POINTS, pointList.points)) {
            val imageView = this.cropOriginPhotoView
            if (imageView != null) {
                imageView.setFullImgCrop()
                updateFullCropCoords()
            }
        } else {
            val imageView = this.cropOriginPhotoView
            if (imageView != null) {
                imageView.setCropPoints(pointList.points)
                mCurrentPicturePointList = rawDataJson
            }
        }
    }

    /**
     * 自动裁切
     */
    private fun setCropPointsForAuto() {
        // Uses the ScanFile's coords rather than cropCoords. setAutoSelected(true) is set even
        // when the code falls back to the full-image crop.
        if (this.mScanFile != null) {
            if (mScanFile != null) {
                val rawCoordinate: String = mScanFile!!.coords
                val pointList: PointList?
                val gson = JsonUtils.gson
                pointList = gson.fromJson(rawCoordinate, PointList::class.java)
                mScanFile?.setAutoSelected(true)
                val arr = pointList?.points
                // If there are no points or they equal the preset defaults, the image is fully
                // cropped, just as in setCropPoints.
                if (arr == null || Arrays.equals(PresetPoints.DEFAULT_POINTS, arr)) {
                    val imageView = this.cropOriginPhotoView
                    if (imageView != null) {
                        imageView.setFullImgCrop()
                        updateFullCropCoords()
                    }
                } else {
                    val imageView = this.cropOriginPhotoView
                    if (imageView != null) {
                        imageView.setCropPoints(arr)
                        mCurrentPicturePointList = mScanFile!!.getCoords()
                    }
                }
            }
        }
    }

    /**
     * 全图裁切
     */
    private fun setCropPointsForFull() {
        // Applies the whole-image crop and keeps the stored JSON in step with it.
        val imageView = this.cropOriginPhotoView
        if (imageView != null) {
            imageView.setFullImgCrop()
            updateFullCropCoords()
        }
    }


    /**
     * 更新全图裁剪框坐标点
     */
    private fun updateFullCropCoords() {
        // Serializes the image view's full-image points, so that the current JSON matches what is
        // drawn and isPointChanged compares the right values.
        val fullImgCropPoints: Array<Point?>? = cropOriginPhotoView.getFullImgCropPoints()
        val pointList = PointList()
        pointList.points = fullImgCropPoints
        mCurrentPicturePointList = JsonUtils.gson.toJson(pointList)
    }

    //设置文字为全图
    private fun setFullCropModeText() {
        // The drawable goes in the top slot of the compound drawables, so the icon sits above the
        // text.
        tvCropModeSelect.setText(com.dorrador.bigbang.ocr.resource.R.string.select_all)
        val rightDrawable =
            ContextCompat.getDrawable(context, com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_edit_select_all)
        tvCropModeSelect.setCompoundDrawablesWithIntrinsicBounds(null, rightDrawable, null, null)
    }

    //设置文字为自动
    private fun setAutoCropModeText() {
        // Shows the auto label with its icon above the text, which is the state rollback resets
        // to.
        tvCropModeSelect.setText(com.dorrador.bigbang.ocr.resource.R.string.select_auto)
        val rightDrawable =
            ContextCompat.getDrawable(context, R.drawable.svg_edit_crop_auto)
        tvCropModeSelect.setCompoundDrawablesWithIntrinsicBounds(null, rightDrawable, null, null)
    }


    /**
     * Marks the file as edited in its crop settings. It does nothing if no file is loaded.
     */
    private fun setScanFileCropEdit() {
        if (mScanFile != null) {
            mScanFile!!.setCropEdit(true)
        }
    }


    /**
     * Passes the listeners to DialogUtils.showSimpleDialog in the order negative, then positive,
     * after the confirm and cancel texts.
     */
    fun showCancelCropDlg(btnPosClick: View.OnClickListener?, btnNegClick: View.OnClickListener?) {
        val msg = context.getString(com.dorrador.bigbang.ocr.resource.R.string.crop_back_dialog_msg)
        val textPositive = context.getString(com.dorrador.bigbang.ocr.resource.R.string.conform)
        val textNegative = context.getString(com.dorrador.bigbang.ocr.resource.R.string.cancel)
        DialogUtils.showSimpleDialog(context, msg, textPositive, textNegative, btnNegClick, btnPosClick)
    }

    /**
     * Static accessors to private state. setCurrentPicturePointList replaces the JSON without
     * moving the points in the image view, and setMoveTimes can reset the drag counter.
     */
    companion object {
        fun getMoveTimesOf(colSV: CropSingleView): Int {
            return colSV.mCropPhotoViewMoveTimes
        }

        fun setMoveTimes(colSV: CropSingleView, times: Int) {
            colSV.mCropPhotoViewMoveTimes = times
        }

        fun setCurrentPicturePointList(colSV: CropSingleView, list: String?) {
            colSV.mCurrentPicturePointList = list
        }

        fun getScanFileOf(colSV: CropSingleView): ScanFile? {
            return colSV.mScanFile
        }
    }

}
