/*
 * Drives the crop panel of an editor: it inflates a hidden crop layout into the parent view,
 * routes its buttons to one click handler, and reports user actions through AdjustCallback. It
 * holds the working list of ScanFile objects and a position, and writes crop coordinates into the
 * current file as PointList JSON, taken either from a CropImageView or from supplied points.
 * setScanFiles also keeps clones made at that moment. When a doc_scan crop is confirmed, these
 * clones show whether a signed page's crop changed, so the user can be warned before signatures
 * are lost. Rotation and select-all or auto-select behaviour come from subclasses through open
 * hooks.
 */
package app.scan.crop

import android.graphics.Point
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util2.AppUtils
import app.common.ClickThrottle
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import app.scan.file.business.ScanFileUtils
import app.storage.KeyValueStore
import app.file.api.PresetPoints
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.views.CropImageView
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

/**
 * 编辑中的裁剪能力
 */
open class CropEditor(activity: AppCompatActivity?, val parentview: ViewGroup?, callback: AdjustCallback?) : ContextBasePresenter(activity),
        View.OnClickListener
{
    // Used only by loadCropCoords; applyCrop and applyFullImageCrop create their own Gson
    // instances.
    private val gson = Gson()
    private val tag = CropEditor::class.java.simpleName
    // 设置文件时的副本，用于判断裁剪坐标是否有变化
    private var cropScanFiles: MutableList<ScanFile>? = null
    // Inflated crop layout; once init adds it to parentview it is only shown or hidden here, never
    // removed. @JvmField exposes it as a plain Java field.
    @JvmField
    var rootView: View? = null
    // Confirm button; made visible in init and again each time the panel is shown.
    private var sureBt: ImageView? = null
    private var returnBt: View? = null
    // Outcomes reported to the host: onShow and onHide come from setEditVisible, onClose from
    // close, onRetake with the current position, and onConfirm from the confirm button or from the
    // signature dialog's confirm handler.
    interface AdjustCallback {
        /**
         * 关闭裁剪
         */
        fun onClose()

        /**
         * 确定裁剪
         */
        fun onConfirm()

        /**
         * 重新拍照
         */
        fun onRetake(position: Int)

        /**
         * 显示
         */
        fun onShow()

        /**
         * 隐藏
         */
        fun onHide()
    }
    // Public so that EditorFocusListener can call onConfirm after the user accepts losing
    // signatures.
    val adjustCallback: AdjustCallback? = callback

    // Index into scanFiles of the page being edited; it changes only through setPosition, which
    // rejects indexes outside the list at that moment.
    private var position : Int = 0
    private var scanFiles : MutableList<ScanFile>? = null
    // Last visibility requested through setEditVisible; repeated calls with the same value do
    // nothing, and the close button acts only while this is true.
    @JvmField
    var editVisible = false
    init {
        val layoutInflater = LayoutInflater.from(activity)
        rootView = layoutInflater.inflate(R.layout.include_edit_crop_view, null)
        parentview?.addView(rootView)
        rootView?.visibility = View.GONE
        rootView?.findViewById<View>(R.id.tv_rotate_left)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.tv_crop_square)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.tv_crop_select)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.iv_edit_crop_close)?.setOnClickListener(this)
        sureBt = rootView?.findViewById(R.id.iv_edit_sure)
        sureBt?.setOnClickListener(this)
        returnBt = rootView?.findViewById(R.id.tv_retake)
        returnBt?.setOnClickListener(this)
        sureBt?.visibility = View.VISIBLE
        // Starts as an empty list, so the null checks in setPosition and the coordinate setters
        // pass before any files are set; with zero files, setPosition rejects every index.
        scanFiles = mutableListOf()
    }
    // Ignores a null list or an out-of-range index. For example, with 3 files p = 3 is dropped and
    // the old position stays; otherwise the select button is resynced to the new page.
    open fun setPosition(p: Int){
        if(scanFiles == null
                || p < 0 || p >= scanFiles!!.size)
            return
        position = p
        refreshSelectState()
    }

    // Showing sets the views visible before the slide-up animation; hiding leaves visibility to
    // ScanFileUtils.hideViewWithSlide.
    fun setEditVisible(visible : Boolean){
        if(visible == editVisible)
            return
        editVisible = visible
        if(visible){
            rootView?.visibility = View.VISIBLE
            sureBt?.visibility = View.VISIBLE
            adjustCallback?.onShow()
            ScanFileUtils.slideUpView(rootView)
        }else{
            adjustCallback?.onHide()
            ScanFileUtils.hideViewWithSlide(rootView)
        }
    }
    // The button takes its selected look when either auto flag of the current file is set. Passing
    // false changes only the label and icon without running onSelectAll or onSelectAuto. A current
    // file must exist, since it is dereferenced with !!.
    fun refreshSelectState() {
        val isSelected = getCurrentFile()!!.isAutoSelected || getCurrentFile()!!.isAutoPotins
        updateSelectButton(isSelected, false)
    }

    // The working list is the caller's own list object, so later coordinate writes land in it. The
    // snapshot requires an ArrayList or null, drops null entries, and clears tempByte on each
    // clone.
    fun setScanFiles(files: MutableList<ScanFile>?){
        scanFiles = files
        cropScanFiles = (files as ArrayList<ScanFile>?)?.let { list ->
            list.filterNotNull().map { it.clone().also { f -> f.tempByte = null } }.toMutableList()
        }
    }

    // Each click goes to PluginAgent first. Clicks that ClickThrottle reports within 500 ms are
    // dropped before any branch runs.
    override fun onClick(v: View) {
        PluginAgent.onClick(v)
        // 避免短时间内重复点击
        val vId = v.id
        if (ClickThrottle.isWithinInterval(500L)) {
            return
        }
        when (vId) {
            R.id.btn_crop -> {
                adjustCallback?.onShow()
            }
            //全选按钮点击处理逻辑：切换选择按钮的文本和图标，并触发对应的点击回调。
            R.id.tv_crop_select -> {
                // A label equal to select_auto leads to onSelectAll and switches the label to
                // select_all; any other label leads to onSelectAuto and switches it back to
                // select_auto.
                if (v is TextView) {
                    updateSelectButton(TextUtils.equals(v.text, getString(R.string.select_auto)), true)
                }
            }
            R.id.tv_crop_square -> {
            }
            R.id.tv_rotate_left -> {
                onRotateLeft()
            }
            // Only the first file's type decides the path, compared ignoring case. For doc_scan,
            // the first signed page whose cropCoords differs from its snapshot at the same index
            // triggers the warning. For example, if only page 1 is signed and only page 0 was
            // re-cropped, the crop confirms directly.
            R.id.iv_edit_sure -> {
                val type = (scanFiles?.get(0)?.type ?: null)
                if("doc_scan".equals(type, ignoreCase = true)){
                    // 有签名的页面裁剪坐标变化时，签名会丢失
                    var saveSing = false
                    for ((index, scanFile) in scanFiles!!.withIndex()) {
                        if(TextUtils.isEmpty(scanFile.signatures))
                            continue
                        val cp = cropScanFiles?.get(index)
                        if(!TextUtils.equals(scanFile.cropCoords, cp?.cropCoords)){
                            saveSing = true
                            break
                        }
                    }
                    // A stored clear_signs_after_crop of true skips the dialog. Otherwise
                    // EditorFocusListener confirms and may store that choice, while
                    // EmptyFocusListener leaves the editor open.
                    if(saveSing){
                        val infoStore = KeyValueStore.instance
                        val value = infoStore.getBoolean("clear_signs_after_crop", false)
                        if(value){
                            adjustCallback!!.onConfirm()
                        }else{
                            AppUtils.createCommonDialog(activity, null,
                                    getString(R.string.tips_signature_lose),
                                    getString(R.string.sure), getString(R.string.dialog_cancel),
                                    getString(R.string.no_more_reminders), false, 0,
                                    EditorFocusListener(this),
                                    EmptyFocusListener(), true)
                        }
                    }else{
                        adjustCallback!!.onConfirm()
                    }
                }else{
                    adjustCallback?.onConfirm()
                }
            }
            //关闭按钮：编辑视图可见时关闭
            R.id.iv_edit_crop_close -> if(editVisible){
                close()
            }
            R.id.tv_retake -> {
                // Without a callback, retake does nothing; otherwise it passes the current
                // position.
                adjustCallback ?: return
                adjustCallback.onRetake(position)
            }
            else -> LogUtils.log(tag, "click not match view")
        }
    }
    // Same target as loadCropCoords, but serialised with JsonUtils and not logged; a position at
    // or past the list size is silently ignored.
    fun saveCropCoords(position: Int, points : Array<Point?>){
        val pointList = PointList()
        pointList.setPoints(points)
        val coords = JsonUtils.toJson(pointList)
        if(scanFiles != null && position < scanFiles!!.size)
            scanFiles!![position].cropCoords = coords
    }
    open fun close(){
        adjustCallback?.onClose()
    }
    open fun getCurrentFile(): ScanFile? {
        return AppUtils.getItemOrDefault(position, scanFiles as List<ScanFile?>?, null)
    }

    // Logs the initial coordinates, then stores them on the file at position if that index is
    // below the list size.
    fun loadCropCoords(position: Int, points : Array<Point>?){
        val pointList = PointList()
        pointList.setPoints(points)
        val coords = gson.toJson(pointList)
        LogUtils.print(true, tag, "<loaded> position=$position, initCropCoords=" + coords)
        if(scanFiles != null && position < scanFiles!!.size)
            scanFiles!![position].cropCoords = coords
    }

    // descCallback chooses whether the selection hook runs: clicks pass true, refreshSelectState
    // passes false. The layout must contain tv_crop_select, since the view is dereferenced with
    // !!.
    fun updateSelectButton(isSelected: Boolean, descCallback: Boolean) {
        val view = rootView?.findViewById<TextView>(R.id.tv_crop_select)
        if (isSelected) {
            if (descCallback) {
                onSelectAll()
            }
            view!!.text = getString(R.string.select_all)
            view!!.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_edit_select_all), null, null)
        } else {
            if (descCallback) {
                onSelectAuto()
            }
            view!!.text = getString(R.string.select_auto)
            view!!.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_edit_crop_auto), null, null)
        }
    }
    // Empty by default, like onSelectAll and onSelectAuto; subclasses supply the behaviour.
    open fun onRotateLeft() {
    }

    open fun onSelectAll() {
    }

    open fun onSelectAuto(){}

    // Restores saved coords when present and different from PresetPoints.DEFAULT_POINTS; otherwise
    // crops the full image. Does nothing without a current file.
    fun applyCrop(cropView: CropImageView?) {
        val currentFile = getCurrentFile()
        if(currentFile != null){
            // Null coords make Gson return null here, which leads to the full-image crop.
            val pointListData = Gson().fromJson(currentFile.coords, PointList::class.java)
            val currentCrop = pointListData?.points
            if (currentCrop != null && !currentCrop.contentEquals(PresetPoints.DEFAULT_POINTS)) {
                // With saved points but no view, nothing changes, not even cropCoords.
                if (cropView != null) {
                    cropView.setCropPoints(currentCrop)
                    currentFile.cropCoords = currentFile.coords ?: ""
                    refreshSelectState()
                }
            } else {
                applyFullImageCrop(cropView)
            }
        }
    }
    // Without a view, nothing changes. Otherwise the view's full-image points become the current
    // file's cropCoords, so the stored crop matches what is shown.
    fun applyFullImageCrop(cropView: CropImageView?){
        if (cropView != null) {
            cropView.setFullImgCrop()
            getCurrentFile()?.let {
                val pointList = PointList()
                pointList.points = cropView.fullImgCropPoints
                it.cropCoords = Gson().toJson(pointList)
            }
            refreshSelectState()
        }
    }
}
