/*
 * Runs the crop overlay that four edit screens share, and writes each page's crop choice back into
 * the ScanFile objects it is given. The value of editType decides which host activity hostActivity
 * is cast to: 0 is PhotoTranslateActivity, 1 is A4AdjustActivity, 2 is ColorAdjustActivity and any
 * other value is WordTransformActivity. The rotate and auto/full-image actions run against that
 * host's current CropImageView. setScanFiles stores the live list together with a cloned snapshot,
 * and selectIndex moves currentIndex. Crop actions serialize a PointList to JSON in the current
 * file's cropCoords. The sure button compares those strings against the snapshot before it hands
 * off to editController. setScanFiles and a valid selectIndex must come before updateSelectButton,
 * because that method force-unwraps the current file.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.ValueAnimator
import android.graphics.Point
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud.ui.activity.CloudRemindListener
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager
import com.dorrador.bigbang.ocr.file.ui.controller.ClearAfterCropListener
import com.dorrador.bigbang.ocr.file.ui.controller.EditController
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter2
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn
import com.dorrador.bigbang.ocr.file.views.CropImageView
import app.file.api.PresetPoints
import app.tasks.DialogUtils
import app.log2.Logger
import settings.SettingsStore
import java.util.Arrays

/**
 * 裁剪控制器
 */
class ColorAdjustCropController(
    @JvmField val hostActivity: BaseActivity,
    context: BaseActivity,
    parent: ViewGroup?,
    val editController: EditController,
    private val editType: Int
) : AbstractDataHolder(context, 1),
    View.OnClickListener {
    // region VARIABLES
    @JvmField
    val gson = Gson()
    /**
     * Holds the clone() of every non-null entry passed to setScanFiles, and is null until that
     * call. The sure button reads cropCoords from these clones at the same index as scanFiles to
     * decide whether a page's crop moved since the list was set.
     */
    private var clonedFiles: ArrayList<ScanFile>? = null


    /**
     * 裁剪界面View
     */
    @JvmField
    val cropView: View?

    /**
     * 裁剪界面确定按钮
     */
    private val sureButton: ImageView?

    /**
     * 重拍按钮
     */
    @JvmField
    val retakeButton: View?

    /**
     * 文件列表
     */
    @JvmField
    var scanFiles: List<ScanFile>? = null

    /**
     * 当前Page位置
     */
    @JvmField
    var currentIndex = 0

    /**
     * 是否展示中
     */
    @JvmField
    var isShowing = false

    // endregion
    // region INITIALIZATION
    init {
        // The overlay is inflated with no root and attached to parent only when one is given. With
        // a null parent, the caller must place cropView itself.
        val inflater = LayoutInflater.from(context)
        cropView = inflater.inflate(R.layout.include_edit_crop_view, null)
        parent?.addView(cropView)

        // The overlay starts hidden, and setCropVisible(true) is the path that reveals it with the
        // slide-in animation.
        ViewUtils2.setVisibility(View.GONE, cropView)
        //旋转按钮
        cropView?.findViewById<View>(R.id.tv_rotate_left)?.run {
            setOnClickListener(this@ColorAdjustCropController)
        }

        cropView?.findViewById<View>(R.id.tv_crop_square)?.run {
            setOnClickListener(this@ColorAdjustCropController)
        }
        //选区切换按钮
        cropView?.findViewById<View>(R.id.tv_crop_select)?.run {
            setOnClickListener(this@ColorAdjustCropController)
        }
        //关闭按钮
        cropView?.findViewById<View>(R.id.iv_edit_crop_close)?.run {
            setOnClickListener(this@ColorAdjustCropController)
        }

        //应用按钮
        sureButton = cropView?.findViewById<ImageView>(R.id.iv_edit_sure)
        sureButton?.run {
            setOnClickListener(this@ColorAdjustCropController)
        }

        //重拍按钮
        retakeButton = cropView?.findViewById(R.id.tv_retake)
        retakeButton?.setOnClickListener(this)
        ViewUtils2.setVisibility(View.VISIBLE, sureButton)
        // Starts as an empty list, so getCurrentFile returns null rather than throwing until
        // setScanFiles supplies real pages.
        scanFiles = ArrayList<ScanFile>()
    }

    // endregion

    /**
     * 设置裁剪界面的显示状态
     * @param isShow Boolean
     */
    fun setCropVisible(isShow: Boolean) {
        // Repeated calls with the same state return here, so hidePager, onCropHidden and the slide
        // animations run only on an actual change.
        if (isShow == isShowing) {
            return
        }
        isShowing = isShow
        if (isShow) {
            ViewUtils2.setVisibility(View.VISIBLE, cropView)
            ViewUtils2.setVisibility(View.VISIBLE, sureButton)
            editController.hidePager()
            app.common2.AppUtils2.slideInFromTop(cropView)
        } else {
            // The controller's onCropHidden is called before the slide-down starts, while the
            // slide-in path first makes the view and sure button visible and hides the pager.
            editController.onCropHidden()
            app.common2.AppUtils2.hideSlideDown(cropView)
        }
    }

    /**
     * 更新自动裁剪按钮
     */
    fun updateSelectButton() {
        val isAutoSelected: Boolean

        // The button counts as automatic when either flag on the current file is set. The !!
        // throws if scanFiles has no entry at currentIndex, for example on the initial empty list.
        if (getCurrentFile()!!.isAutoSelected) {
            isAutoSelected = true
        } else {
            isAutoSelected = getCurrentFile()!!.isAutoPotins
        }


        // Passing userInput = false only relabels the button from the file's flags. No crop is
        // applied and no event is reported.
        updateSelectMode(isAutoSelected, false)
    }

    /**
     * 设置处理的图片列表
     * @param files ArrayList<ScanFile>?
     */
    fun setScanFiles(files: List<ScanFile>?) {
        this.scanFiles = files

        // The cast to ArrayList means a List of another runtime class throws ClassCastException
        // here, while a null list leaves clonedFiles null.
        clonedFiles = (files as ArrayList<ScanFile?>?)?.let { list ->
            ArrayList<ScanFile>().apply {
                list.forEach { scanFile ->
                    if (scanFile != null) {
                        add(scanFile.clone())
                    }
                }
            }
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        val activity = hostActivity
        val id = v.id
        // data is cast to FragmentActivity for string and dialog lookups, so any other holder
        // value throws ClassCastException on the first click.
        val context = data as FragmentActivity
        // Any click within 500 ms of the previous one is dropped before the id is checked, and
        // this applies to every button, close and retake included.
        if (ClickUtils2.isFastClick(500L)) {
            return
        }
        when {

            id == R.id.btn_crop -> {
                editController.hidePager()
            }

            id == R.id.tv_crop_select -> {
                // The label names the mode that a tap will switch to, so text equal to select_auto
                // means "apply automatic crop" and anything else means "apply full image".
                if (v is TextView) {
                    updateSelectMode(
                        TextUtils.equals(
                            (v as TextView).text,
                            context.getString(com.dorrador.bigbang.ocr.resource.R.string.select_auto)
                        ),
                        true
                    )
                }
            }

            // 该按钮点击不做处理
            id == R.id.tv_crop_square -> {
            }

            id == R.id.tv_rotate_left -> {
                // Each branch reports "left_rotation", ends any running animation, computes the
                // target box for the rotated view, starts a 100 ms linear 0→1 animator and then
                // marks the page as changed in that host's presenter.
                when (editType) {
                    0 -> {
                        val photoActivity2 = activity as PhotoTranslateActivity
                        VCodeTracker.INSTANCE.reportFileWithExtras("left_rotation", photoActivity2.buildPicIdParams())
                        val cropView1 = photoActivity2.getCurrentCropImageView()
                        val layoutManager1 = photoActivity2.mRecyclerView.layoutManager as CustomHorizontalLayoutManager?
                        val snapView = layoutManager1?.let {
                            photoActivity2.snapHelper.findSnapView(it)
                        }
                        val imageview = snapView?.findViewById<PhotoViewWithDeleteBtn>(R.id.iv_content)?.photoView
                        if (cropView1 != null && imageview != null) {
                            // ValueAnimator.end() jumps the previous rotation to its final value
                            // and fires its end listeners. The rotation read below is then a
                            // finished angle and not a mid-animation fraction that would break the
                            // modulo test.
                            if (photoActivity2.resizeAnimator != null && photoActivity2.resizeAnimator!!.isRunning) {
                                photoActivity2.resizeAnimator!!.end()
                            }
                            val width = cropView1.width
                            val height = cropView1.height
                            val rotation = cropView1.rotation
                            val adapter = photoActivity2.adjustAdapter
                            // The target size is swapped against the adapter item size. At
                            // rotation 0, 0/90 % 2 = 0 gives listWidth = itemHeight and listHeight
                            // = itemWidth. At 90, 1 % 2 = 1 gives listWidth = itemWidth and
                            // listHeight = itemHeight.
                            val listWidth = if (rotation / 90.0f % 2.0f == 0.0f) adapter.itemHeight else adapter.itemWidth
                            val listHeight = if (rotation / 90.0f % 2.0f == 0.0f) adapter.itemWidth else adapter.itemHeight
                            // A fresh animator replaces the stored one each time, so the end()
                            // check above only ever sees the most recent rotation.
                            photoActivity2.resizeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                            photoActivity2.resizeAnimator!!.addUpdateListener(
                                CropAnimatorUpdateListener(
                                    width,
                                    listWidth,
                                    height,
                                    listHeight,
                                    cropView1,
                                    rotation,
                                    1
                                )
                            )
                            photoActivity2.resizeAnimator!!.duration = 100
                            photoActivity2.resizeAnimator!!.interpolator = LinearInterpolator()
                            photoActivity2.resizeAnimator!!.addListener(ActivityAnimatorListener(photoActivity2, imageview, 5))
                            photoActivity2.resizeAnimator!!.start()
                            // The file id is added only when both views were found and the
                            // animation started, so a rotation attempt with no visible page
                            // records nothing.
                            val presenter = photoActivity2.presenter as OfficeFilePresenter2
                            val file = photoActivity2.getCurrentScanFile()
                            if (file != null) {
                                presenter.selectedIds.add(file.fileId)
                            }
                        }
                    }

                    1 -> {
                        val a4AdjustActivity2 = activity as A4AdjustActivity
                        // rotateCount is bumped before the crop view is checked, so a tap with no
                        // current crop view is still counted and reported.
                        a4AdjustActivity2.rotateCount++
                        val fileParams = a4AdjustActivity2.buildClickParams(null)
                        VCodeTracker.INSTANCE.reportFileWithExtras("left_rotation", fileParams)
                        val currentCropView1: CropImageView? = a4AdjustActivity2.getCurrentCropView()
                        if (currentCropView1 != null) {
                            if (a4AdjustActivity2.animator != null && a4AdjustActivity2.animator!!.isRunning) {
                                a4AdjustActivity2.animator!!.end()
                            }
                            val width1 = currentCropView1.width
                            val height1 = currentCropView1.height
                            val rotation11: Float = currentCropView1.rotation

                            // The rotation offset comes from the activity's own cropController,
                            // not from this instance, and both force-unwraps throw if that
                            // controller, its current file or cropPagerAdapter is missing.
                            val defaultRotationAngle = a4AdjustActivity2.cropController!!.getCurrentFile()!!.rotateAngleOffset

                            val pdfPagerAdapter1 = a4AdjustActivity2.cropPagerAdapter!!

                            // The swap test here subtracts the file's offset and checks for "not
                            // even". With rotation 90 and offset 0, 1 % 2 = 1 gives width =
                            // pageHeight. With rotation 0 and offset 90, -1.0 % 2 = -1 also gives
                            // pageHeight. With rotation 0 and offset 0 the page size is kept.
                            val width =
                                if ((rotation11 + (defaultRotationAngle * -1)) / 90.0f % 2.0f != 0.0f) pdfPagerAdapter1.pageHeight else pdfPagerAdapter1.pageWidth
                            val height =
                                if ((rotation11 + (defaultRotationAngle * -1)) / 90.0f % 2.0f != 0.0f) pdfPagerAdapter1.pageWidth else pdfPagerAdapter1.pageHeight


                            // Unlike the other branches, this listener also receives the offset,
                            // and the end listener gets the host and the offset instead of a photo
                            // view.
                            a4AdjustActivity2.animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                            a4AdjustActivity2.animator!!
                                .addUpdateListener(
                                    CropAnimationListener(
                                        width1,
                                        width,
                                        height1,
                                        height,
                                        currentCropView1,
                                        rotation11,
                                        defaultRotationAngle
                                    )
                                )
                            a4AdjustActivity2.animator!!.setDuration(100)
                            a4AdjustActivity2.animator!!.setInterpolator(LinearInterpolator())
                            a4AdjustActivity2.animator!!.addListener(AnimatorListener(a4AdjustActivity2, defaultRotationAngle))
                            a4AdjustActivity2.animator!!.start()
                        }
                        // The crop view is fetched again so that the flag copy below runs whether
                        // or not the rotation animation was started.
                        val currentCropView: CropImageView? = a4AdjustActivity2.getCurrentCropView()
                        if (currentCropView != null) {
                            val currentFile: ScanFile? = getCurrentFile()
                            if (currentFile != null) {
                                // Copies the crop view's handle-change flag onto the file that
                                // this controller considers current.
                                currentFile.isChangePoint = currentCropView.getIsHandleChangeCropPoints()
                                currentCropView.getIsHandleChangeCropPoints()
                            }
                        }
                    }

                    2 -> {
                        val colorAdjustActivity2 = activity as ColorAdjustActivity
                        val fileParams1 = colorAdjustActivity2.buildReportParams()
                        VCodeTracker.INSTANCE.reportFileWithExtras("left_rotation", fileParams1)
                        colorAdjustActivity2.rotateCount++
                        val cropView2 = colorAdjustActivity2.getCurrentCropView()
                        val photoView = colorAdjustActivity2.getCurrentPhotoView()
                        // This is the one branch that returns from onClick without rotating.
                        // rotateCount and the report have already happened by then.
                        if (cropView2 == null || photoView == null) {
                            return
                        }
                        if (colorAdjustActivity2.animator != null && colorAdjustActivity2.animator!!.isRunning()) {
                            colorAdjustActivity2.animator!!.end()
                        }
                        val width2 = cropView2.width
                        val height2 = cropView2.height
                        val rotation2 = cropView2.rotation
                        val adapter = colorAdjustActivity2.colorAdapter
                        // Same swap rule as the photo branch. An even number of quarter turns
                        // targets itemHeight × itemWidth, and an odd number targets itemWidth ×
                        // itemHeight.
                        val listWidth = if (rotation2 / 90.0f % 2.0f == 0.0f) adapter.itemHeight else adapter.itemWidth
                        val listHeight = if (rotation2 / 90.0f % 2.0f == 0.0f) adapter.itemWidth else adapter.itemHeight
                        colorAdjustActivity2.animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                        colorAdjustActivity2.animator!!.addUpdateListener(
                            CropAnimatorUpdateListener(
                                width2,
                                listWidth,
                                height2,
                                listHeight,
                                cropView2,
                                rotation2,
                                0
                            )
                        )

                        colorAdjustActivity2.animator!!.duration = 100
                        colorAdjustActivity2.animator!!.interpolator = LinearInterpolator()
                        colorAdjustActivity2.animator!!.addListener(ActivityAnimatorListener(colorAdjustActivity2, photoView, 2))
                        colorAdjustActivity2.animator!!.start()
                        val presenter = (colorAdjustActivity2.presenter as ColorAdjustPresenter)
                        // Records the file through the presenter's addSelectedFile, while the
                        // other hosts add ids to a set field directly.
                        presenter.addSelectedFile(colorAdjustActivity2.getCurrentFile())
                    }

                    else -> {
                        // Every editType other than 0, 1 and 2 lands here, so the host must be a
                        // WordTransformActivity or the cast throws.
                        val colorFilterActivity2 = activity as WordTransformActivity
                        val fileParams = colorFilterActivity2.buildReportParams()
                        VCodeTracker.INSTANCE.reportFileWithExtras("left_rotation", fileParams)
                        val currentCropView1: CropImageView? = colorFilterActivity2.getCurrentCropView()
                        val currentPhotoView: ImageView? = colorFilterActivity2.getCurrentPhotoView()
                        if (currentCropView1 != null && currentPhotoView != null) {
                            if (colorFilterActivity2.valueAnimator != null && colorFilterActivity2.valueAnimator!!.isRunning()) {
                                colorFilterActivity2.valueAnimator!!.end()
                            }
                            val width1 = currentCropView1.width
                            val height1 = currentCropView1.height
                            val rotation1 = currentCropView1.rotation
                            val adapter = colorFilterActivity2.adapter
                            val listWidth = if (rotation1 / 90.0f % 2.0f == 0.0f) adapter.itemHeight else adapter.itemWidth
                            val listHeight = if (rotation1 / 90.0f % 2.0f == 0.0f) adapter.itemWidth else adapter.itemHeight
                            colorFilterActivity2.valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                            colorFilterActivity2.valueAnimator!!.addUpdateListener(
                                CropAnimatorUpdateListener(
                                    width1,
                                    listWidth,
                                    height1,
                                    listHeight,
                                    currentCropView1,
                                    rotation1,
                                    2
                                )
                            )
                            colorFilterActivity2.valueAnimator!!.setDuration(100)
                            colorFilterActivity2.valueAnimator!!.setInterpolator(LinearInterpolator())
                            colorFilterActivity2.valueAnimator!!.addListener(
                                ActivityAnimatorListener(colorFilterActivity2, currentPhotoView, 6)
                            )
                            colorFilterActivity2.valueAnimator!!.start()
                            val presenter = (colorFilterActivity2.presenter as ColorFilterPresenter)
                            val file = colorFilterActivity2.getCurrentScanFile()
                            if (file != null) {
                                presenter.appliedFileIds.add(file.fileId)
                            }
                        }
                    }
                }
            }

            id == R.id.iv_edit_sure -> {
                // Only the first page's type decides whether the sticker and signature checks run
                // for the whole list.
                val docType = scanFiles?.get(0)?.type

                // The comparison ignores case, and a null type is not equal, so it goes straight
                // to onEditFinished.
                if ("doc_scan".equals(docType, true)) {
                    //检查贴图信息
                    for (i in scanFiles!!.indices) {
                        if (TextUtils.isEmpty(scanFiles!!.get(i).insertText)) {
                            continue
                        }
                        val cropCoords = scanFiles!!.get(i).cropCoords
                        // When clonedFiles is null the baseline is null, and TextUtils.equals
                        // treats any non-null cropCoords as changed.
                        val cropCoords1 = clonedFiles?.get(i)?.cropCoords
                        if (!TextUtils.equals(cropCoords, cropCoords1)) {
                            // The stored "clear_sticker_after_crop" preference skips the prompt
                            // and finishes at once. It defaults to false, so the dialog shows
                            // until that preference is set.
                            val clearStickerAfterCrop = (SettingsStore.instance.mmkv as MMKV).decodeBool(
                                "clear_sticker_after_crop",
                                false
                            )
                            if (clearStickerAfterCrop) {
                                editController.onEditFinished()
                                return
                            } else {
                                // The dialog offers confirm, cancel and a no-more-reminders
                                // option. ClearAfterCropListener gets this controller, so
                                // finishing after the prompt is left to that listener.
                                DialogUtils.buildDialog(
                                    context,
                                    null,
                                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.tips_sticker_lose),
                                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.sure),
                                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_cancel),
                                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.no_more_reminders),
                                    0,
                                    ClearAfterCropListener(
                                        this@ColorAdjustCropController,
                                        1
                                    ),
                                    CloudRemindListener(2),
                                    true
                                )
                                // Returns after the first changed page, so later pages are not
                                // inspected until the next tap.
                                return
                            }
                        }
                    }

                    //检查文件签名
                    for (i in scanFiles!!.indices) {
                        // Same rule for signatures: only pages with a non-empty signatures string
                        // whose crop string differs from the snapshot cause a prompt or a direct
                        // finish.
                        if (TextUtils.isEmpty(scanFiles!!.get(i).signatures)) {
                            continue
                        }
                        val cropCoords = scanFiles!!.get(i).cropCoords
                        val cropCoords1 = clonedFiles?.get(i)?.cropCoords
                        if (!TextUtils.equals(cropCoords, cropCoords1)) {
                            // The "clear_signs_after_crop" preference plays the same role for
                            // signatures as the sticker preference above, also defaulting to
                            // false.
                            val clearSignsAfterCrop = (SettingsStore.instance.mmkv as MMKV).decodeBool(
                                "clear_signs_after_crop",
                                false
                            )
                            if (clearSignsAfterCrop) {
                                editController.onEditFinished()
                                return
                            } else {
                                // Built like the sticker dialog but with the signature message and
                                // its own listener arguments.
                                DialogUtils.buildDialog(
                                    context,
                                    null,
                                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.tips_signature_lose),
                                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.sure),
                                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_cancel),
                                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.no_more_reminders),
                                    0,
                                    ClearAfterCropListener(
                                        this@ColorAdjustCropController,
                                        0
                                    ),
                                    CloudRemindListener(1),
                                    true
                                )
                                return
                            }
                        }
                    }
                    // Reached only when no page with a sticker or signature has a changed crop.
                    editController.onEditFinished()
                } else {
                    // Pages whose first entry is not "doc_scan" finish with no checks at all.
                    editController.onEditFinished()
                }
            }

            // Close has no effect unless the overlay is currently showing.
            id == R.id.iv_edit_crop_close -> if (isShowing) {


                when (editType) {
                    0 -> {

                        exitCrop()
                        // For editType 0 the sure button is forced visible again after
                        // editController.onBackAndReset.
                        ViewUtils2.setVisibility(View.VISIBLE, sureButton)
                    }


                    else -> exitCrop()
                }


            }

            id == R.id.tv_retake -> {
                // The retake request carries the page index that this controller tracks, which
                // selectIndex keeps within bounds.
                editController.onRetryWithIndex(this.currentIndex)
            }

            else -> Logger.logWarn("ColorAdjustCropController", "click not match view")
        }
    }

    /**
     * 更新指定位置的裁剪坐标
     * @param index Int
     * @param p Array<Point?>
     */
    fun setCropPointsAt(index: Int, p: Array<Point?>) {
        // Wraps the points in a PointList so cropCoords holds the same JSON shape that
        // applyAutoCrop later parses from coords.
        val pointList = PointList()
        pointList.points = p

        val gson = JsonUtils.gson
        val coords = gson.toJson(pointList)

        scanFiles?.let {
            // Indices at or past the list size are ignored, leaving every file unchanged.
            if (it.size > index) {
                val scanFile = it.get(index)
                scanFile.cropCoords = coords


            }

        }
    }

    /**
     * 退出编辑界面
     */
    fun exitCrop() {
        // The controller's own state (isShowing, currentIndex, scanFiles) is not touched here. Any
        // reset is left to editController.onBackAndReset.
        editController.onBackAndReset()
    }

    /**
     * 获取当前文件
     * @return ScanFile?
     */
    fun getCurrentFile(): ScanFile? {
        // getOrNull returns null for an out-of-range index or an empty list, and a null scanFiles
        // also yields null.
        return scanFiles?.getOrNull(currentIndex)
    }

    /**
     * 更新裁剪坐标
     *
     * @param index  索引
     * @param points 坐标
     */
    fun updateCropCoords(
        index: Int,
        points: Array<Point?>
    ) {

        // Same result as setCropPointsAt, but serialized with this controller's gson field instead
        // of JsonUtils.gson.
        val pointList = PointList()
        pointList.points = points
        val coords = gson.toJson(pointList)
        // Writes only when the list exists and index is below its size. Otherwise the points are
        // dropped.
        if (scanFiles != null && scanFiles!!.size > index) {
            val scanFile = scanFiles!!.get(index)
            scanFile.cropCoords = coords


        }
    }

    /**
     * 换成自动或者全图Select按钮
     *
     * @param isAuto true 自动裁剪，false 全图
     */
    fun updateSelectMode(isAuto: Boolean, userInput: Boolean) {

        val activity = hostActivity
        val btn = cropView?.findViewById<TextView>(R.id.tv_crop_select)
        val context = data as FragmentActivity
        // The button ends up labelled with the other mode. After auto it reads select_all, and
        // after full image it reads select_auto. This is what the tap handler compares against.
        if (isAuto) {
            // Only a user tap applies a crop, reports "auto_selected" (the same event name for
            // both modes) and calls the host's change check. Relabels from updateSelectButton skip
            // this block.
            if (userInput) {
                when (editType) {
                    0 -> {
                        val photoActivity = activity as PhotoTranslateActivity
                        VCodeTracker.INSTANCE.reportFileWithExtras(
                            "auto_selected",
                            photoActivity.buildPicIdParams()
                        )
                        // applyAutoCrop calls updateSelectButton, which relabels from the file's
                        // flags. The label set after this when-block runs last, so the requested
                        // mode decides what the button shows.
                        applyAutoCrop(photoActivity.getCurrentCropImageView())

                        PhotoTranslateActivity.hasCropChanges(photoActivity)
                    }

                    1 -> {
                        val a4activity = activity as A4AdjustActivity
                        VCodeTracker.INSTANCE.reportFileWithExtras(
                            "auto_selected",
                            a4activity.buildClickParams(null)
                        )
                        applyAutoCrop(a4activity.getCurrentCropView())

                        a4activity.hasFileChanged()
                    }

                    2 -> {
                        val colorActivity = activity as ColorAdjustActivity
                        VCodeTracker.INSTANCE.reportFileWithExtras(
                            "auto_selected",
                            colorActivity.buildReportParams()
                        )
                        applyAutoCrop(colorActivity.getCurrentCropView())

                        colorActivity.hasListChanged()
                    }

                    else -> {
                        val colorActivity1 = activity as WordTransformActivity
                        VCodeTracker.INSTANCE.reportFileWithExtras(
                            "auto_selected",
                            colorActivity1.buildReportParams()
                        )
                        applyAutoCrop(colorActivity1.getCurrentCropView())

                        colorActivity1.hasChanges()
                    }
                }
            }

            // Force-unwrapped: the inflated layout must contain tv_crop_select or this throws.
            btn!!.text = context.getString(com.dorrador.bigbang.ocr.resource.R.string.select_all)
            btn.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_edit_select_all),
                null,
                null
            )
        } else {
            // Mirror of the automatic path, with every host routed through applyFullImageCrop and
            // then its change check.
            if (userInput) {
                when (editType) {
                    0 -> {

                        val photoActivity = activity as PhotoTranslateActivity
                        VCodeTracker.INSTANCE.reportFileWithExtras(
                            "auto_selected",
                            photoActivity.buildPicIdParams()
                        )
                        applyFullImageCrop(photoActivity.getCurrentCropImageView())

                        PhotoTranslateActivity.hasCropChanges(photoActivity)
                    }

                    1 -> {
                        val a4activity1 = activity as A4AdjustActivity
                        VCodeTracker.INSTANCE.reportFileWithExtras(
                            "auto_selected",
                            a4activity1.buildClickParams(null)
                        )
                        applyFullImageCrop(a4activity1.getCurrentCropView())

                        a4activity1.hasFileChanged()
                    }

                    2 -> {
                        val colorActivity2 = activity as ColorAdjustActivity
                        VCodeTracker.INSTANCE.reportFileWithExtras(
                            "auto_selected",
                            colorActivity2.buildReportParams()
                        )
                        applyFullImageCrop(colorActivity2.getCurrentCropView())

                        colorActivity2.hasListChanged()
                    }

                    else -> {
                        val colorActivity3 = activity as WordTransformActivity
                        VCodeTracker.INSTANCE.reportFileWithExtras(
                            "auto_selected",
                            colorActivity3.buildReportParams()
                        )
                        applyFullImageCrop(colorActivity3.getCurrentCropView())


                        colorActivity3.hasChanges()
                    }
                }
            }

            // 自动裁剪
            btn!!.text = context.getString(com.dorrador.bigbang.ocr.resource.R.string.select_auto)
            // The full-image state uses the auto-crop icon from this module's drawables, while the
            // auto state uses the select-all icon from the common UI module.
            btn.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(
                    context, R.drawable.svg_edit_crop_auto
                ), null, null
            )
        }
    }

    /**
     * 应用自动裁剪
     * @param cropView CropImageView?
     */
    fun applyAutoCrop(cropView: CropImageView?) {
        // Without a current file nothing happens, not even the full-image fallback.
        val file = getCurrentFile() ?: return

        // file.coords holds the automatically detected points. If they are missing, fail to parse
        // into points, or equal PresetPoints.DEFAULT_POINTS, the crop falls back to the full image.
        val pointList = Gson().fromJson(file.coords, PointList::class.java)
        // A parse result whose points field is null takes the same fallback as a missing coords
        // string.
        val points = pointList?.points

        // Arrays.equals compares element by element with Point.equals, so detected points that
        // match DEFAULT_POINTS coordinate for coordinate count as no detection, even in a distinct
        // array.
        if (points == null || Arrays.equals(PresetPoints.DEFAULT_POINTS, points)) {
            applyFullImageCrop(cropView)
        } else {
            cropView?.apply {
                setCropPoints(points)
                // cropCoords becomes the detected coords string itself, and is written only when a
                // crop view exists to show the points.
                file.cropCoords = file.coords ?: ""
                // Relabels from the file's isAutoSelected and isAutoPotins flags. This method does
                // not set those flags.
                updateSelectButton()
            }
        }
    }

    /**
     * 应用全图裁剪
     * @param cropView CropImageView?
     */
    fun applyFullImageCrop(cropView: CropImageView?) {
        cropView?.apply {
            // fullImgCropPoints is read from the same view right after setFullImgCrop, and is
            // stored in the PointList JSON shape that the sure-button comparison uses.
            setFullImgCrop()
            // With no current file the view still switches to the full image, but no crop string
            // is saved.
            getCurrentFile()?.let { file ->
                file.cropCoords = Gson().toJson(PointList().apply {
                    points = fullImgCropPoints
                })
            }
            // Runs only when a crop view was given, and like updateSelectButton elsewhere it
            // throws if there is no current file.
            updateSelectButton()
        }
    }

    /**
     * 设置当前页
     * @param index Int
     */
    fun selectIndex(index: Int) {
        // Negative or too-large indices, and a null list, leave currentIndex and the button as
        // they were.
        if (scanFiles != null && index >= 0 && index < scanFiles!!.size) {
            currentIndex = index
            updateSelectButton()
        }
    }

    // Of AbstractDataHolder's roles only the controller one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    override fun getContext(): android.content.Context = data as android.content.Context

    /**
     * Reports zero length, matching the empty stream and byte array returned below.
     */
    override fun getLength(): Long = 0L

    /**
     * Each call returns a new empty stream, so a reader hits end of stream on its first read.
     */
    override fun openStream(): java.io.InputStream = java.io.ByteArrayInputStream(ByteArray(0))

    /**
     * Both arguments are ignored, and the result is always a new zero-length array.
     */
    override fun readBytes(i: Int, j: Long): ByteArray = ByteArray(0)

    override fun initialize() {
    }

    override fun release() {
    }

    override fun sendMessage(i: Int, vararg strArr: String?) {
    }

    /**
     * Returns false for every input, null included.
     */
    override fun isSupported(str: String?): Boolean = false

    override fun upload(str: String?, str2: String?, str3: String?, i: Int, i2: Int, vararg strArr: String?) {
    }

    /**
     * No animation value is produced, so callers of createValue get null from this holder.
     */
    override fun createValue(): keyframe.AnimationValue? = null
}
