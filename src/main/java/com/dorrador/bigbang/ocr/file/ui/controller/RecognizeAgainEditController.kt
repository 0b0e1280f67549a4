/*
 * Drives a bottom editing bar for re-cropping and rotating a horizontal pager of ScanFile pages
 * before they are recognized again. setupRecycler builds the snapping pager; the adapter's points
 * callback records each page's baseline crop JSON and angle, and every drag, mode switch or
 * full-image crop goes through saveCropCoords, which keeps cropEdits limited to positions that
 * differ from the baseline and refreshes the changed count. setFiles clears all per-position
 * state, and setEditMode shows or hides the bar. Close restores angles and temporary crops before
 * calling onClose; confirm hands the changed pages to onSure. release2 drops the state, the
 * animator and the listeners.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import android.animation.ValueAnimator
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
import android.graphics.Point
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import app.file.api.PresetPoints
import app.scanutil.ScanUtils
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager
import com.dorrador.bigbang.ocr.file.ui.adapter.RecognizeAgainAdapter
import com.dorrador.bigbang.ocr.file.views.CropImageView
import java.util.Arrays
import ui.recognize.PointsCallback
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.resource.R as ResourceR

/**
 * Built with AbstractDataHolder's argument 1, and acts as the click listener for the bar's buttons
 * and arrows.
 */
class RecognizeAgainEditController(
    currentActivity: BaseMvpActivity<*>,
    bottomContainer: ViewGroup,
    callback: Interaction
) : AbstractDataHolder(currentActivity, 1), View.OnClickListener {
    /**
     * Inflated without a parent, added to bottomContainer and kept GONE until setEditMode(true).
     */
    private val bottomBarView: View?
    private var recyclerView: RecyclerView?
    private val indexItemLayout: ViewGroup?
    private val leftArrow: ImageView?
    val indexText: TextView?
    private val rightArrow: ImageView?
    private val cropModeText: TextView?
    val changeCountText: TextView?
    val bottomBar: LinearLayout?
    val recognizeMultiAgainText: TextView?

    private val callback: Interaction

    /**
     * Only setFiles replaces this list, and release2 nulls it. The keys of the SparseArrays below
     * are indexes into it.
     */
    var files: MutableList<ScanFile>? = null
        private set
    private var adapter: RecognizeAgainAdapter? = null
    private var snapHelper: PagerSnapHelper? = null

    /**
     * Baseline crop JSON per position, filled by the adapter's onPoints callback. saveCropCoords
     * diffs against it.
     */
    private var originalCropCoords: SparseArray<String>? = null
    /**
     * Holds crop JSON only for positions whose crop differs from the baseline.
     */
    private var cropEdits: SparseArray<String>? = null
    /**
     * Baseline angle per position. Close resets every file's angle from here, using 0 where no
     * angle was recorded.
     */
    var rotationAngles: SparseArray<Int>? = null
    /**
     * Any entry counts its position as changed, both in updateSelectedCount and on confirm.
     */
    var editFlags: SparseArray<Int>? = null

    /**
     * Position of the page in view. It is set by the scroll listener after a snap and by
     * selectItem.
     */
    var currentIndex = 0
    /**
     * Checked before a left rotation. Close and confirm both set it back to false.
     */
    var editingActive = false
    // The property setter is renamed on the JVM: setEditMode(Boolean) is the function below.
    @set:JvmName("assignEditMode")
    var editMode = false
    var lastIndex = 0

    /**
     * Only one rotation animates at a time; rotateImage ends a running one before it starts the
     * next.
     */
    private var rotateAnimator: ValueAnimator? = null
    val gson: Gson = Gson()

    /**
     * Created once and reused. pic_id is overwritten only when the joined ids are non-empty, so an
     * earlier value stays when they come back empty.
     */
    private var statParams: HashMap<String, String>? = null

    /**
     * Every list and map is created here, so the null-safe calls find them until release2 nulls
     * them.
     */
    init {
        MultiTargetHandler.sInstance.putBoolean("check_document", true)
        this.callback = callback
        bottomBarView = LayoutInflater.from(currentActivity)
            .inflate(R.layout.include_edit_recognize_again_view, null)
        bottomContainer.addView(bottomBarView)
        ViewUtils2.setVisibility(View.GONE, bottomBarView)
        recyclerView = bottomBarView?.findViewById(R.id.edit_recycler_view)
        bottomBarView?.findViewById<FrameLayout>(R.id.fl_index)
        indexItemLayout = bottomBarView?.findViewById(R.id.layout_index_item)
        leftArrow = bottomBarView?.findViewById(R.id.iv_left_arrow)
        indexText = bottomBarView?.findViewById(R.id.tv_index)
        rightArrow = bottomBarView?.findViewById(R.id.iv_right_arrow)
        val sureBtn = bottomBarView?.findViewById<ImageView>(R.id.iv_edit_sure)
        cropModeText = bottomBarView?.findViewById(R.id.tv_crop_mode_select)
        changeCountText = bottomBarView?.findViewById(R.id.tv_change_count)
        bottomBar = bottomBarView?.findViewById(R.id.ll_bottom_bar)
        recognizeMultiAgainText = bottomBarView?.findViewById(R.id.tv_recognize_multi_again)

        bottomBarView?.findViewById<ImageView>(R.id.iv_edit_close)?.setOnClickListener(this)
        bottomBarView?.findViewById<ImageView>(R.id.iv_edit_sure)?.setOnClickListener(this)
        bottomBarView?.findViewById<TextView>(R.id.tv_rotate_left)?.setOnClickListener(this)
        bottomBarView?.findViewById<TextView>(R.id.tv_rotate_right)?.setOnClickListener(this)
        bottomBarView?.findViewById<TextView>(R.id.tv_crop_mode_select)?.setOnClickListener(this)
        leftArrow?.setOnClickListener(this)
        rightArrow?.setOnClickListener(this)
        sureBtn?.setOnClickListener(this)
        ViewUtils2.setVisibility(View.VISIBLE, sureBtn)

        files = ArrayList()
        originalCropCoords = SparseArray()
        cropEdits = SparseArray()
        rotationAngles = SparseArray()
        editFlags = SparseArray()
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            // Discards unconfirmed edits: angles go back to their baselines, temporary angles to 0
            // and temporary crops to the committed cropCoords.
            R.id.iv_edit_close -> {
                editingActive = false
                files?.apply {
                    forEachIndexed { index, file ->
                        file.setAngle(rotationAngles?.get(index, 0) ?: 0)
                        file.setTempAngle(0)
                    }
                }
                // Only the snapped page's view gets its rotation reset, because getCurrentCropView
                // finds just that view.
                getCurrentCropView()?.rotation = (rotationAngles?.get(currentIndex, 0) ?: 0).toFloat()

                files?.forEach { it.tempCropCoords = it.cropCoords }
                callback.onClose()
            }

            // Collects each position that has a non-empty crop edit or any edit flag. With 4
            // files, cropEdits {1} and editFlags {3}, files 1 and 3 are sent, with positions [1,
            // 3], and both get setCropEdit(true).
            R.id.iv_edit_sure -> {
                val cropChanged = ArrayList<ScanFile>()
                val rotateChanged = ArrayList<Int>()
                files?.forEachIndexed { index, file ->
                    val edit = cropEdits?.get(index)
                    val flag = editFlags?.get(index)

                    if (!edit.isNullOrEmpty() || flag != null) {
                        cropChanged.add(file)
                        rotateChanged.add(index)
                        file.setCropEdit(true)
                    }

                    @Suppress("UNUSED_EXPRESSION")
                    file.cropCoords
                }

                // With a null list, onSure is skipped, but editingActive is still cleared below.
                files?.let {
                    callback.onSure(cropChanged, rotateChanged, currentIndex)
                }

                editingActive = false
                return
            }

            // Left rotation passes cropRestore true and needs editingActive. Right rotation below
            // passes false and has no such check.
            R.id.tv_rotate_left -> {
                if (editingActive) {
                    getCurrentCropView()?.let {
                        rotateImage(it, true)
                        VCodeTracker.INSTANCE.reportPageBtnWithExtras(
                            "left_rotation",
                            buildLogParams()
                        )
                    }
                }
                return
            }

            R.id.tv_rotate_right -> {
                getCurrentCropView()?.let {
                    rotateImage(it, false)
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras(
                        "right_rotation",
                        buildLogParams()
                    )
                }

                return
            }

            // When the label reads select_auto, true is passed: detected points are applied and
            // the label becomes select_all. Otherwise a full-image crop is applied and the label
            // becomes select_auto. The label therefore names what the next tap applies.
            R.id.tv_crop_mode_select -> {
                cropModeText?.let { modeView ->
                    updateCropModeView(
                        TextUtils.equals(
                            modeView.text,
                            data?.getString(ResourceR.string.select_auto)
                        ), true
                    )
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras(
                        "auto_selected",
                        buildLogParams()
                    )
                }
                return
            }

            // Arrows only start a smooth scroll. currentIndex and the arrow states change later,
            // in the scroll listener, once the pager snaps.
            R.id.iv_left_arrow -> {
                val target = currentIndex - 1
                if (target >= 0) {
                    recyclerView?.smoothScrollToPosition(target)
                }

                return
            }

            R.id.iv_right_arrow -> {
                // The index is bounded by the list size, so the last page never scrolls past its
                // end.
                if (files != null && currentIndex + 1 < files!!.size) {
                    recyclerView?.smoothScrollToPosition(currentIndex + 1)
                }

                return
            }

            else -> return
        }
    }

    /**
     * The holder's data as an activity. Methods that need it return early when it is null.
     */
    private val data
        get() = (this as AbstractDataHolder).data as FragmentActivity?

    fun updateSelectedCount() {
        // A set joins the keys of both maps, so a page that has both a crop edit and a flag counts
        // once. Edits {0, 2} with flags {2} give 2.
        val modified = HashSet<Int>()

        cropEdits?.let { edits ->
            for (index in 0 until edits.size()) {
                modified.add(edits.keyAt(index))
            }
        }

        editFlags?.let { flags ->
            for (i in 0 until flags.size()) {
                modified.add(flags.keyAt(i))
            }
        }

        val count = modified.size
        // Posted to the UI thread, so adapter and animator callbacks may call this too.
        data?.runOnUiThread(TextUpdateTask(this, count, 1))
    }

    fun refreshCropMode() {
        // Needs a file at currentIndex; the !! throws otherwise. The page counts as auto if either
        // of its two auto flags is set.
        val file = AppUtils2.getListItemOrDefault(files, currentIndex, null)!!
        val isAuto = file.isAutoSelected || file.isAutoPotins
        // needUpdate false changes only the button label and applies no crop.
        updateCropModeView(isAuto, false)
    }

    /**
     * The view is switched to its full-image crop first. Its points are then stored as the page's
     * temporary crop and diffed. For a position past the list, only the view changes.
     */
    fun applyFullImageCrop(photoView: CropImageView, position: Int) {
        photoView.setFullImgCrop()
        if ((files?.size ?: 0) > position) {
            val selected = files!![position]
            val pointList = PointList()
            pointList.points = photoView.getFullImgCropPoints()
            val fullCropJson = Gson().toJson(pointList)
            selected.tempCropCoords = fullCropJson
            saveCropCoords(position, fullCropJson)
        }
    }

    /**
     * Baseline "A" with json "A" removes the edit; json "B" stores it. A position with no baseline
     * compares against "", so any non-empty json counts as an edit.
     */
    fun saveCropCoords(position: Int, json: String) {
        if (!TextUtils.equals(json, originalCropCoords?.get(position, ""))) {
            cropEdits?.put(position, json)
        } else {
            cropEdits?.remove(position)
        }
        updateSelectedCount()
    }

    /**
     * PagerSnapHelper.findSnapView returns null when the layout manager reports no scrolling.
     * Scrolling is therefore forced on for the lookup and then set back to whether either axis
     * could scroll before.
     */
    fun getCurrentCropView(): CropImageView? {
        recyclerView?.apply {
            layoutManager?.apply {
                val enabled = canScrollHorizontally() || canScrollVertically()
                val isCustom = this is CustomHorizontalLayoutManager
                if (isCustom) {
                    (this as CustomHorizontalLayoutManager).scrollable = true
                }
                val targetView = snapHelper?.findSnapView(this)
                if (isCustom) {
                    (this as CustomHorizontalLayoutManager).scrollable = enabled
                }
                targetView?.apply {
                    // Returns the photo view inside the snapped page. It is null when the
                    // recycler, the layout manager, the snap helper or the snapped view is
                    // missing.
                    return findViewById(R.id.iv_photoview)
                }
            }
        }
        return null
    }

    fun buildLogParams(): HashMap<String, String>? {
        if (statParams == null) {
            statParams = HashMap()
        }
        val ids: String = ScanUtils.joinImageIds(files)
        if (!TextUtils.isEmpty(ids)) {
            statParams?.put("pic_id", ids)
        }
        return statParams
    }

    /**
     * Clears the baselines, edits, angles and flags. New baselines arrive through onPoints. The
     * adapter is updated here only if setupRecycler has already run; otherwise setupRecycler hands
     * the list over.
     */
    fun setFiles(list: MutableList<ScanFile>?) {
        files = list
        originalCropCoords?.clear()
        cropEdits?.clear()
        rotationAngles?.clear()
        editFlags?.clear()
        if (files != null) {
            adapter?.let {
                it.scanFiles = files
                MultiTargetHandler.sInstance.putBoolean("check_document", true)
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing when the mode is unchanged. Showing hides changeCountText, calls onShow, then
     * refreshCropMode, which needs a file at currentIndex.
     */
    fun setEditMode(enable: Boolean) {
        if (enable == this.editMode) {
            return
        }
        this.editMode = enable
        val callback = this.callback
        if (enable) {
            ViewUtils2.setVisibility(View.VISIBLE, bottomBarView)
            ViewUtils2.setVisibility(View.VISIBLE, this.recyclerView)
            ViewUtils2.setVisibility(View.GONE, this.changeCountText)
            callback.onShow()
            refreshCropMode()
        } else {
            ViewUtils2.setVisibility(View.GONE, bottomBarView)
            ViewUtils2.setVisibility(View.GONE, this.recyclerView)
            callback.onHide()
        }
    }

    
    /**
     * Positions past the list are ignored. The arrows refresh only when the index changes, and the
     * jump has no animation. hideIndexLayout hides the index bar even when updateIndexArrows has
     * just shown it.
     */
    fun selectItem(position: Int, hideIndexLayout: Boolean) {
        files ?: return
        if (position >= files!!.size) return

        if (position != currentIndex) {
            currentIndex = position
            updateIndexArrows()
        }

        recyclerView?.scrollToPosition(currentIndex)
        if (hideIndexLayout) {
            indexItemLayout?.visibility = View.GONE
        }
    }

    
    /**
     * Ending a running animation first jumps it to its final value and fires its end listener, so
     * startAngle below includes the finished turn.
     */
    fun rotateImage(photoView: CropImageView, cropRestore: Boolean) {
        if (rotateAnimator?.isRunning == true) {
            rotateAnimator?.end()
        }

        val tempAngle = photoView.rotation
        val imageWidth: Int
        val imageHeight: Int

        // Exact multiples of 180 degrees keep the photo's own size; 90 or 270 swap it. A 300×400
        // photo at rotation 90 gets a 400 wide by 300 high layout.
        if (tempAngle / 90 % 2 == 0f) {
            imageWidth = adapter?.photoWidth ?: 0
            imageHeight = adapter?.photoHeight ?: 0
        } else {
            imageWidth = adapter?.photoHeight ?: 0
            imageHeight = adapter?.photoWidth ?: 0
        }

        val layoutParams = photoView.layoutParams
        layoutParams.width = imageWidth
        layoutParams.height = imageHeight
        photoView.layoutParams = layoutParams

        val startAngle = photoView.rotation
        // Animates a 0 to 1 fraction for 100 ms with a linear pace. The direction flag and the
        // start angle go to the update listener.
        rotateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        rotateAnimator?.apply {
            addUpdateListener(RotationAnimatorListener(cropRestore, photoView, startAngle))
            duration = 100L
            interpolator = LinearInterpolator()
            addListener(
                AnimationEndListener(
                    this@RecognizeAgainEditController,
                    0,
                    cropRestore
                )
            )
            start()
        }
    }

    /**
     * Returns early without an activity. Order matters here: layout manager, adapter, list, snap
     * helper, then the scroll listener, which reads the snap helper. getCurrentCropView and the
     * arrows depend on this having run.
     */
    fun setupRecycler() {
        val activity = data ?: return

        val layoutManager = CustomHorizontalLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager

        // The recycler's horizontal padding is handed to the adapter; the !! throws if the
        // recycler is gone.
        val totalPadding =
            recyclerView!!.paddingLeft + recyclerView!!.paddingRight

        // The baseline listener records each page's first crop and angle; edits are compared
        // against them.
        val adapter = RecognizeAgainAdapter(activity, totalPadding, object : PointsCallback {
            override fun onPoints(pageIndex: Int, cropPoints: Array<Point>?, angle: Int) {
                val pointList = PointList()
                pointList.points = cropPoints
                val cropJson = gson.toJson(pointList)
                originalCropCoords?.put(pageIndex, cropJson)
                // The baseline is stored for any page index. The temporary crop and the angle are
                // set only when that index is inside the list.
                if ((files?.size ?: 0) > pageIndex) {
                    files!![pageIndex].tempCropCoords = cropJson
                    rotationAngles?.put(pageIndex, angle)
                }
            }
        }).apply {
            // This empty list is replaced by files right after the adapter is built.
            scanFiles = ArrayList()
            gson = Gson()
            MultiTargetHandler.sInstance.putBoolean("check_document", true)
            // Each drag result becomes the page's temporary crop and is diffed against its
            // baseline, which updates the changed count.
            cropListener = object : RecognizeAgainAdapter.CropMoveListener {
                override fun onCropMoved(page: Int, points: Array<Point>) {
                    val pointList = PointList()
                    pointList.points = points
                    val cropJson = gson.toJson(pointList)
                    files?.let { it[page].tempCropCoords = cropJson }
                    saveCropCoords(page, cropJson)
                }
            }
        }
        this.adapter = adapter
        adapter.scanFiles = files
        MultiTargetHandler.sInstance.putBoolean("check_document", true)

        adapter.notifyDataSetChanged()
        recyclerView?.adapter = this.adapter
        // Makes the pager settle on one page. The listener below then receives the snapped
        // position, stores it, refreshes the arrows and reports it through onPositionChanged.
        snapHelper = PagerSnapHelper().apply {
            attachToRecyclerView(recyclerView)
        }

        recyclerView?.apply {
            addOnScrollListener(
                RecognizeAgainController.RecyclerViewScrollChangeListener(
                    snapHelper!!,
                ) { position ->
                    currentIndex = position
                    updateIndexArrows()
                    callback.onPositionChanged(currentIndex)
                }
            )
        }

    }

    fun updateIndexArrows() {
        val fileCount = files?.size ?: 0
        // An empty or null list leaves the index views as they were.
        if (fileCount == 0) return

        indexText?.apply {
            visibility = View.VISIBLE
            post(TextUpdateTask(this@RecognizeAgainEditController, fileCount, 0))
        }

        // With 3 files at index 0, the left arrow is disabled at alpha 0.25 and the right one is
        // enabled. With a single file neither applies, so the index bar is hidden.
        val hasPrev = currentIndex != 0
        val hasNext = currentIndex != fileCount - 1

        if (hasPrev || hasNext) {
            indexItemLayout?.visibility = View.VISIBLE

            leftArrow?.apply {
                alpha = if (hasPrev) 1.0f else 0.25f
                isEnabled = hasPrev
            }
            rightArrow?.apply {
                alpha = if (hasNext) 1.0f else 0.25f
                isEnabled = hasNext
            }
        } else {
            indexItemLayout?.visibility = View.GONE
        }

        // The crop-mode label follows the newly shown page.
        refreshCropMode()
    }


    /**
     * Without an activity, neither the crop nor the label changes.
     */
    fun updateCropModeView(selectAll: Boolean, needUpdate: Boolean) {
        val activity = data ?: return
        val cropBtn = cropModeText

        // Detected points from file.coords are used unless they equal PresetPoints.DEFAULT_POINTS. In
        // that case the page falls back to a full-image crop.
        if (selectAll) {
            if (needUpdate) {
                val position = currentIndex
                getCurrentCropView()?.let { photoView ->
                    files?.getOrNull(position)?.let { file ->
                        val fullCrop = Gson().fromJson<PointList>(file.coords, PointList::class.java).points
                        if (fullCrop != null && !Arrays.equals(PresetPoints.DEFAULT_POINTS, fullCrop)) {
                            photoView.setCropPoints(fullCrop)
                            val cropJson = file.coords
                            file.tempCropCoords = cropJson
                            saveCropCoords(position, cropJson!!)
                        } else {
                            applyFullImageCrop(photoView, position)
                        }
                    }
                }
            }

            cropBtn?.apply {
                text = activity.getString(ResourceR.string.select_all)
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(activity, CommonUiR.drawable.svg_edit_select_all),
                    null,
                    null
                )
            }
        } else {
            // Auto mode off: the current page gets the full-image crop.
            if (needUpdate) {
                val position = currentIndex
                getCurrentCropView()?.let { photoView ->
                    applyFullImageCrop(photoView, position)
                }
            }

            cropBtn?.apply {
                text = activity.getString(ResourceR.string.select_auto)
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(activity, R.drawable.svg_edit_crop_auto),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Afterwards the null-safe calls skip their work. Clearing the animator's listeners keeps a
     * pending end callback from reaching this controller. The bar view stays attached to its
     * container.
     */
    fun release2() {
        files = null
        originalCropCoords = null
        cropEdits = null
        rotationAngles = null
        editFlags = null

        rotateAnimator?.apply {
            cancel()
            removeAllListeners()
            removeAllUpdateListeners()
        }
        rotateAnimator = null

        snapHelper = null

        adapter?.cropCallback = null
        recyclerView?.clearOnScrollListeners()

        adapter = null
        recyclerView = null
    }

    // Of AbstractDataHolder's roles only the controller one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    override fun getContext(): android.content.Context = data!!

    override fun getLength(): Long = 0L

    override fun openStream(): java.io.InputStream = java.io.ByteArrayInputStream(ByteArray(0))

    override fun readBytes(i: Int, j: Long): ByteArray = ByteArray(0)

    /**
     * Lifecycle hooks of the holder do nothing here; teardown happens in release2.
     */
    override fun initialize() {
    }

    override fun release() {
    }

    override fun sendMessage(i: Int, vararg strArr: String?) {
    }

    /**
     * Reports false for every string.
     */
    override fun isSupported(str: String?): Boolean = false

    override fun upload(str: String?, str2: String?, str3: String?, i: Int, i2: Int, vararg strArr: String?) {
    }

    override fun createValue(): keyframe.AnimationValue? = null
}
