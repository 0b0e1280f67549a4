/*
 * Runs a bottom-bar editor for paging through scanned images, adjusting their crop points and
 * rotating them before changed pages are sent back for recognition. The adapter reports each
 * page's starting crop and angle through a PointsCallback. These become the baselines in
 * originalCoords and originalAngles. Crop drags, mode switches and rotations write new values onto
 * the ScanFile and record any difference from the baseline in editedCoords or editedAngles; the
 * set of changed page indices feeds the change counter. A PagerSnapHelper with a scroll listener
 * keeps currentPosition in step with the visible page and reports it through Interaction.
 * setupRecycler must run after construction before paging or editing works.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Point
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager
import com.dorrador.bigbang.ocr.file.ui.adapter.RecognizeAgainAdapter
import com.dorrador.bigbang.ocr.file.views.CropImageView
import com.tencent.mmkv.MMKV
import app.settings.MultiTargetHandler
import app.ocr.scanner.core.common.stats.Analytics
import app.file.api.PresetPoints
import ui.recognize.PointsCallback
import app.scan.crop.RecognizeAgainCountUpdater
import app.scan.crop.RecognizeAgainProgressUpdater
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

/**
 * 重新识别控制器
 * - 数据源 List<ScanFile>
 * - Adapter -> RecognizeAgainAdapter
 * - 裁切与旋转编辑
 */
class RecognizeAgainController(
    activity: FragmentActivity,
    bottomBarContainer: ViewGroup,
    var interaction: Interaction
) : BaseEditController(activity), View.OnClickListener {

    val tag: String = RecognizeAgainController::class.java.simpleName
    val gson = Gson()

    var rootView: View? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    var indexItemLayout: ViewGroup? = null
    var leftArrow: ImageView? = null
    var indexText: TextView? = null
    var rightArrow: ImageView? = null
    var sureButton: ImageView? = null
    var cropModeSelect: TextView? = null
    var changeCount: TextView? = null
    var bottomBar: LinearLayout? = null
    var recognizeMultiAgain: TextView? = null

    @JvmField
    var adapter: RecognizeAgainAdapter? = null
    @JvmField
    var snapHelper: PagerSnapHelper? = null
    @JvmField
    var layoutManager: CustomHorizontalLayoutManager? = null

    var currentPosition = 0
    var isShown = false
    var cropEditCount = 0

    /** Set once a page was retaken while this controller serves the screen. */
    @JvmField
    var retakeFlag = false
    /** How the crop was entered, for the exit report: 0 initial, 1 menu, 2 button. */
    @JvmField
    var cropPicType = 0

    var rotateAnimator: ValueAnimator? = null
    var reportParams: HashMap<String, String>? = null
    var editing = false

    @JvmField
    var files: List<@JvmSuppressWildcards ScanFile>? = null
    /**
     * Baseline crop JSON per page index, filled by the adapter's PointsCallback; saveCoords
     * compares against it.
     */
    var originalCoords: SparseArray<String>? = null
    /**
     * Crop JSON for pages whose crop now differs from the baseline; a page is dropped again once
     * its crop matches.
     */
    var editedCoords: SparseArray<String>? = null
    /**
     * Baseline angle per page index, restored on close and compared against after each rotation.
     */
    var originalAngles: SparseArray<Int>? = null
    /**
     * Angles for pages whose rotation differs from the baseline; together with editedCoords it
     * decides which pages onSure receives.
     */
    var editedAngles: SparseArray<Int>? = null

    init {
        (MultiTargetHandler.sInstance.target as MMKV).decodeBool("check_document", true)

        // Inflate 自定义布局
        rootView = LayoutInflater.from(activity).inflate(R.layout.include_edit_recognize_again_view, null)
        // The view is inflated without a parent and then attached to the given container, so it
        // starts hidden until setVisible(true).
        bottomBarContainer.addView(rootView)
        rootView?.visibility = View.GONE

        // 绑定控件
        recyclerView = rootView?.findViewById(R.id.edit_recycler_view)
        // fl_index 仅查找，不保存引用
        rootView?.findViewById<FrameLayout>(R.id.fl_index)
        indexItemLayout = rootView?.findViewById(R.id.layout_index_item)
        leftArrow = rootView?.findViewById(R.id.iv_left_arrow)
        indexText = rootView?.findViewById(R.id.tv_index)
        rightArrow = rootView?.findViewById(R.id.iv_right_arrow)
        sureButton = rootView?.findViewById(R.id.iv_edit_sure)
        cropModeSelect = rootView?.findViewById(R.id.tv_crop_mode_select)
        changeCount = rootView?.findViewById(R.id.tv_change_count)
        bottomBar = rootView?.findViewById(R.id.ll_bottom_bar)
        recognizeMultiAgain = rootView?.findViewById(R.id.tv_recognize_multi_again)

        // 事件
        rootView?.findViewById<ImageView>(R.id.iv_edit_close)?.setOnClickListener(this)
        rootView?.findViewById<ImageView>(R.id.iv_edit_sure)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_rotate_left)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_rotate_right)?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_crop_mode_select)?.setOnClickListener(this)
        leftArrow?.setOnClickListener(this)
        rightArrow?.setOnClickListener(this)
        sureButton?.setOnClickListener(this)

        sureButton?.visibility = View.VISIBLE

        // Empty collections are set here so setFiles and the callbacks can work before any pages
        // arrive.
        files = ArrayList()
        originalCoords = SparseArray()
        editedCoords = SparseArray()
        originalAngles = SparseArray()
        editedAngles = SparseArray()
    }

    /**
     * Replacing the page list drops every baseline and edit, because they are keyed by index into
     * the previous list. The adapter is null before setupRecycler, so the list then only reaches
     * it later through setupRecycler.
     */
    fun setFiles(list: List<ScanFile>?) {
        files = list
        originalCoords?.clear()
        editedCoords?.clear()
        originalAngles?.clear()
        editedAngles?.clear()
        list?.let { adapter?.setScanFiles(it) }
    }

    fun setupRecycler() {
        val lm = CustomHorizontalLayoutManager(activity)
        layoutManager = lm
        recyclerView?.layoutManager = lm

        val paddingStart: Int = recyclerView!!.paddingLeft
        val paddingEnd: Int = recyclerView!!.paddingRight
        // The adapter receives the summed horizontal padding of the RecyclerView, for example 24 +
        // 24 = 48.
        val finalPadding = paddingStart + paddingEnd
        adapter = RecognizeAgainAdapter(activity, finalPadding, object : PointsCallback {
            // Records the page's detected crop and angle as its baseline. The crop JSON is stored
            // even when pageIndex is past the list end, but the ScanFile and the angle are only
            // touched for an index inside the list.
            override fun onPoints(pageIndex: Int, cropPoints: Array<Point>?, angle: Int) {
                val coords = PointList()
                coords.points = cropPoints
                val coordsJson = Gson().toJson(coords)
                originalCoords?.put(pageIndex, coordsJson)
                files?.let { list ->
                    if (list.size > pageIndex) {
                        list[pageIndex].tempCropCoords = coordsJson
                        originalAngles?.put(pageIndex, angle)
                    }
                }
            }
        })
        // Hands over whatever list setFiles stored before the adapter existed.
        adapter?.setScanFiles(files)
        recyclerView?.adapter = adapter

        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(recyclerView)
        // Each settled page change updates currentPosition, redraws the index and arrows, and
        // notifies the host.
        recyclerView?.addOnScrollListener(
            RecyclerViewScrollChangeListener(
                snapHelper!!
            ) { position ->
                currentPosition = position
                refreshIndex()
                interaction.onPositionChanged(currentPosition)
            })

        adapter?.cropListener = object : RecognizeAgainAdapter.CropMoveListener {
            override fun onCropMoved(pageIndex: Int, cropPoints: Array<Point>) {
                // Counts every crop move, not distinct pages.
                cropEditCount++
                val pointList = PointList()
                pointList.points = cropPoints
                val coordsJson: String = gson.toJson(pointList)
                // The moved crop becomes the page's pending crop at once, then saveCoords decides
                // whether it counts as an edit.
                files?.let { it[pageIndex].tempCropCoords = coordsJson }
                saveCoords(pageIndex, coordsJson)
            }
        }
    }

    /**
     * With no pages this returns before any view changes. Otherwise the arrows are dimmed to 0.25
     * alpha and disabled at the ends. For example, with 3 pages at position 0 only the left arrow
     * is disabled, and with 1 page both would be, so the arrow row is hidden.
     */
    fun refreshIndex() {
        val total = files?.size ?: 0
        if (total == 0) return
        indexText?.visibility = View.VISIBLE
        indexText?.post(RecognizeAgainProgressUpdater(this, total))
        val leftEnable = currentPosition != 0
        val rightEnable = currentPosition != total - 1
        if (leftEnable || rightEnable) {
            indexItemLayout?.visibility = View.VISIBLE
            leftArrow?.alpha = if (leftEnable) 1f else 0.25f
            leftArrow?.isEnabled = leftEnable
            rightArrow?.alpha = if (rightEnable) 1f else 0.25f
            rightArrow?.isEnabled = rightEnable
        } else indexItemLayout?.visibility = View.GONE
        refreshSelectMode()
    }

    /**
     * isAuto chooses the auto-detected crop, otherwise the full-image crop. The button then shows
     * the label of the other mode, which is what onClick reads to decide the next switch.
     * needReset is false when only the label is being synced.
     */
    fun setSelectMode(isAuto: Boolean, needReset: Boolean) {
        val textView = cropModeSelect
        if (isAuto) {
            if (needReset) {
                val imgView = currentCropView()
                val file = files?.getOrNull(currentPosition)
                if (imgView != null && file != null) {
                    val points: Array<Point>? =
                        Gson().fromJson(file.coords, PointList::class.java).points
                    // Detected points are used unless they are absent or equal to
                    // PresetPoints.DEFAULT_POINTS; in either of those cases the page falls back to
                    // the full image crop.
                    if (points != null && !Arrays.equals(PresetPoints.DEFAULT_POINTS, points)) {
                        imgView.setCropPoints(points)
                        val coords = file.coords
                        file.tempCropCoords = coords
                        saveCoords(currentPosition, coords)
                    } else resetToFullImage(
                        imgView,
                        currentPosition
                    )
                }
            }
            textView!!.text = getString(R.string.select_all)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getDrawable(R.drawable.svg_edit_select_all),
                null,
                null
            )
        } else {
            if (needReset) {
                val imgView = currentCropView()
                if (imgView != null) resetToFullImage(imgView, currentPosition)
            }
            textView!!.text = getString(R.string.select_auto)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getDrawable(R.drawable.svg_edit_crop_auto),
                null,
                null
            )
        }
    }

    /**
     * Sets the view to cover the whole image, then stores those full-image points as the page's
     * pending crop and runs them through the edit check.
     */
    fun resetToFullImage(imageView: CropImageView, index: Int) {
        imageView.setFullImgCrop()
        files?.let { list ->
            if (list.size > index) {
                val pools: Array<Point>? = imageView.fullImgCropPoints
                val pointList = PointList()
                pointList.points = pools
                val coordsJson: String = Gson().toJson(pointList)
                list[index].tempCropCoords = coordsJson
                saveCoords(index, coordsJson)
            }
        }
    }

    /**
     * A page with no baseline is compared against "", so any crop saved for it counts as an edit.
     * Saving a crop equal to the baseline removes the page from the edits, so undoing a drag
     * lowers the counter.
     */
    fun saveCoords(position: Int, coords: String) {
        val originalCoord = originalCoords?.get(position, "")
        if (!TextUtils.equals(coords, originalCoord)) editedCoords?.put(
            position,
            coords
        ) else editedCoords?.remove(position)
        updateChangeCount()
    }

    /**
     * Crop and angle edits are merged by page index, so a page that was both cropped and rotated
     * counts once. The count is then handed to RecognizeAgainCountUpdater on the UI thread.
     */
    fun updateChangeCount() {
        val set: MutableSet<Int> = mutableSetOf()
        editedCoords?.let { for (i in 0 until it.size()) set.add(it.keyAt(i)) }
        editedAngles?.let { for (i in 0 until it.size()) set.add(it.keyAt(i)) }
        activity?.runOnUiThread(RecognizeAgainCountUpdater(this, set.size))
    }

    fun rotate(view: CropImageView, isLeft: Boolean) {
        // A running rotation is ended first, so its end listener applies its 90 degrees before the
        // next one starts.
        if (rotateAnimator != null && rotateAnimator!!.isRunning) rotateAnimator!!.end()
        // A rotation that is a multiple of 180 gives 0, anything else 90; for example 270 / 90 % 2
        // = 1, so the width and height below are swapped.
        val currentRot =
            if (view.rotation / 90 % 2 == 0f) 0 else 90
        val layoutParams = view.layoutParams
        layoutParams.width = if (currentRot == 0) adapter?.photoWidth ?: 0 else adapter?.photoHeight ?: 0
        layoutParams.height = if (currentRot == 0) adapter?.photoHeight ?: 0 else adapter?.photoWidth ?: 0
        view.layoutParams = layoutParams
        val rotation: Float = view.rotation
        // The animation runs 0 to 1 over 100 ms; RotationAnimatorListener receives the direction,
        // the view and its starting rotation.
        rotateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(RotationAnimatorListener(isLeft, view, rotation))
            duration = 100
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The angle change is applied to the page at currentPosition when the
                    // animation ends, not to the page that started it.
                    val currentItem = currentPosition
                    files?.let { list ->
                        if (list.size > currentItem) {
                            val file = list[currentItem]
                            if (isLeft) {
                                // Turning left wraps below zero, so 0 becomes 270. Turning right
                                // does not wrap, so 270 becomes 360.
                                if (file.angle - 90 < 0) file.angle =
                                    (file.angle - 90 + 360) else file.angle =
                                    (file.angle - 90)
                            } else file.angle = (file.angle + 90)
                            val currentAngle = file.angle
                            val oVal = originalAngles?.get(currentItem, 0)
                            // The modulo lets an unwrapped right turn match its baseline: with
                            // baseline 0, four right turns reach 360, and 360 % 360 == 0 removes
                            // the page from the edits.
                            if (currentAngle == oVal || (currentAngle % 360 == oVal)) {
                                editedAngles?.remove(currentItem)
                            } else {
                                editedAngles?.put(currentItem, currentAngle)
                            }
                            updateChangeCount()
                        }
                    }
                }
            })
        }
        rotateAnimator!!.start()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.iv_edit_close -> {
                // Closing discards every edit. Angles and pending crops are put back to their
                // baselines on all pages, and only the visible view's rotation is reset.
                editing = false
                editedCoords?.clear()
                editedAngles?.clear()
                // 还原角度
                files?.forEachIndexed { index, file ->
                    file.angle = originalAngles?.get(index, 0) ?: 0
                    files!![index].tempAngle = 0
                }
                // 重置当前视图旋转
                val originalAngle = originalAngles?.get(currentPosition, 0) ?: 0
                currentCropView()?.rotation = originalAngle.toFloat()
                // 重置 tempCropCoords 为初始 cropCoords
                files?.forEach { file -> file.tempCropCoords = file.cropCoords }
                interaction.onClose()
            }
            R.id.iv_edit_sure -> {
                // Only pages with a non-empty edited crop or any edited angle are passed on, along
                // with their indices in the full list, and each is flagged as crop-edited.
                files?.let { list ->
                    val files2 = ArrayList<ScanFile>()
                    val changeIndex = ArrayList<Int>()
                    list.indices.forEach { index ->
                        val editedCoord = editedCoords?.get(index)
                        val editedAngle = editedAngles?.get(index)
                        if (!TextUtils.isEmpty(editedCoord) || editedAngle != null) {
                            files2.add(list[index])
                            changeIndex.add(index)
                            list[index].setCropEdit(true)
                        }
                    }
                    interaction.onSure(files2, changeIndex, currentPosition)
                }
                editing = false
            }
            R.id.tv_rotate_left -> if (editing) currentCropView()?.let {
                rotate(
                    it,
                    true
                ); Analytics.instance.onEvent("left_rotation", buildParams())
            }
            R.id.tv_rotate_right -> currentCropView()?.let {
                rotate(
                    it,
                    false
                ); Analytics.instance.onEvent("right_rotation", buildParams())
            }
            // When the label currently reads select_auto, the click switches to auto mode,
            // otherwise to full image; the crop is reset in both cases.
            R.id.tv_crop_mode_select -> cropModeSelect?.let {
                setSelectMode(
                    TextUtils.equals(it.text, getString(R.string.select_auto)),
                    true
                ); Analytics.instance.onEvent("auto_selected", buildParams())
            }
            R.id.iv_left_arrow -> {
                val pos = currentPosition - 1
                // The arrows only scroll; currentPosition changes later through the scroll
                // listener.
                if (pos >= 0) recyclerView?.smoothScrollToPosition(pos)
            }
            R.id.iv_right_arrow -> files?.let {
                if (currentPosition + 1 < it.size) recyclerView?.smoothScrollToPosition(
                    currentPosition + 1
                )
            }
        }
    }

    /**
     * The scrollable flag is set while the snap view is looked up. Afterwards it is set to
     * whether the layout manager can scroll in either direction.
     */
    fun currentCropView(): CropImageView? {
        // Returns the crop view of the page the snap helper treats as current, or null when there
        // is no layout manager or no snap view.
        val lm: RecyclerView.LayoutManager? = recyclerView?.layoutManager
        if (lm == null) return null
        // The layout manager's scroll ability is read before the flag is forced on, so the same
        // value can be put back after the lookup.
        val isIdle = (lm.canScrollHorizontally() || lm.canScrollVertically())
        if (lm is CustomHorizontalLayoutManager) lm.scrollable = true
        val snapView: View? = snapHelper?.findSnapView(lm)
        if (lm is CustomHorizontalLayoutManager) lm.scrollable = isIdle
        // iv_photoview is looked up inside the page's item view.
        return snapView?.findViewById(R.id.iv_photoview)
    }

    /**
     * The same map is reused across calls, so a pic_id set earlier stays when no file now has an
     * image id.
     */
    fun buildParams(): HashMap<String, String> {
        if (reportParams == null) reportParams = HashMap()
        val params = reportParams!!
        val files = files
        val picIdSb = StringBuilder("")
        // Non-empty image ids are joined with "|" and the trailing one is cut, so ids a, empty and
        // b give "a|b".
        files?.forEach { if (!TextUtils.isEmpty(it.imageId)) picIdSb.append(it.imageId).append("|") }
        val picId = if (picIdSb.toString().endsWith("|")) picIdSb.substring(
            0,
            picIdSb.length - 1
        ) else picIdSb.toString()
        if (!TextUtils.isEmpty(picId)) params["pic_id"] = picId
        return params
    }

    fun setVisible(visible: Boolean) {
        // Repeated calls with the current state do nothing, so the host callbacks fire only on
        // real changes.
        if (visible == isShown) return
        isShown = visible
        if (visible) {
            rootView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
            // The change counter is hidden each time the editor opens.
            changeCount?.visibility = View.GONE
            interaction.onShow()
            refreshSelectMode()
        } else {
            rootView?.visibility = View.GONE
            recyclerView?.visibility = View.GONE
            interaction.onHide()
        }
    }

    /**
     * The page counts as auto-selected when either isAutoSelected or isAutoPotins is set; only the
     * button label is synced, and no crop is reset.
     */
    fun refreshSelectMode() {
        val isAuto =
            files?.getOrNull(currentPosition)!!.isAutoSelected || files?.getOrNull(currentPosition)!!.isAutoPotins
        setSelectMode(isAuto, false)
    }

    /**
     * Drops the data, the animator with its listeners, and the RecyclerView wiring. The rest of
     * the code reaches these through safe calls or !!, so use after release depends on which
     * method is called.
     */
    fun release() {
        files = null
        originalCoords = null
        editedCoords = null
        originalAngles = null
        editedAngles = null
        rotateAnimator?.cancel()
        rotateAnimator?.removeAllListeners()
        rotateAnimator?.removeAllUpdateListeners()
        rotateAnimator = null
        snapHelper = null
        layoutManager = null
        adapter?.cropListener = null
        recyclerView?.clearOnScrollListeners()
        adapter = null
        recyclerView = null
    }

    /**
     * A position past the list end is ignored. The index is refreshed only when the page changes,
     * but the jump always happens, and hideIndexFirst then hides the arrow row even if
     * refreshIndex showed it.
     */
    fun selectPage(position: Int, hideIndexFirst: Boolean) {
        files?.let {
            if (position < it.size) {
                if (position != currentPosition) {
                    currentPosition = position; refreshIndex()
                }
                recyclerView?.scrollToPosition(currentPosition)
                if (hideIndexFirst) indexItemLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Turns scroll events into page selections by reading the adapter position of the snapped view
     * on every scroll step.
     */
    class RecyclerViewScrollChangeListener(
        val snapHelper: SnapHelper,
        val listener: OnPageSelectedListener?
    ) : RecyclerView.OnScrollListener() {
        /**
         * Starts at -1, so the first scroll always reports a page, even page 0.
         */
        var lastPosition = -1
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val lm = recyclerView.layoutManager
            val snapView: View? = snapHelper.findSnapView(lm)
            // With no snapped view the page is taken as 0.
            val currentPosition = if (snapView != null) lm!!.getPosition(snapView) else 0
            // Reports only when the position differs from the last one reported, so continuous
            // scrolling fires once per page.
            if (listener != null && lastPosition != currentPosition) {
                lastPosition = currentPosition
                listener.onPageSelected(currentPosition)
            }
        }

        fun interface OnPageSelectedListener {
            fun onPageSelected(position: Int)
        }
    }
}
