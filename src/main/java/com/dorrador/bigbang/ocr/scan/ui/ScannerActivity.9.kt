package com.dorrador.bigbang.ocr.scan.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import anim.AnimUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.ui.activity.ClickDispatcher
import com.dorrador.bigbang.ocr.file.views.CropSingleView
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.R2
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.view.FrameImageView
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanConfigPopup
import com.xiaojinzi.component.anno.RouterAnno
import detect.DocumentDetectState
import app.tasks.DialogUtils
import app.tasks.LoadingProgressDialog
import app.tasks.OralCollectTipDialog
import cover.CoverModel
import app.settings.MultiTargetHandler
import pub.devrel.easypermissions.EasyPermissions
import app.ui.view.PreviewView2

@RouterAnno(path = "main")
open class ScannerActivity : BaseMvpActivity<ScannerPresenter>(), PreviewView2, EasyPermissions.PermissionCallbacks {

    val progressListener: ProgressListener = ProgressListener(this)

    companion object {
        const val TYPE_RETAKE_PHOTO = "type_retake"
    }

    @JvmField @BindView(R2.id.surfaceview) var surfaceview: GridSurfaceView? = null
    @JvmField @BindView(R2.id.file_crop) var cropSingleView: CropSingleView? = null
    @JvmField @BindView(R2.id.iv_preview) var ivPreview: FrameImageView? = null

    @JvmField @BindView(R2.id.ivThumbnail) var ivThumbnail: ImageView? = null
    @JvmField @BindView(R2.id.iv_flashlight) var ivFlashlight: ImageView? = null

    var previewBitmap: Bitmap? = null
    var currentFilePath: String? = null
    var captureStartTime: Long = 0
    var backHandler: ScannerUiRunnable? = null

    var previewSize: Size? = null
    var countDownSeconds = 20
    var isCaptureLocked = false

    var isShotFinish = false
    var isCapturing = false

    var cachedBitmapList: ArrayList<Any?>? = null

    var finishOnResult = false
    var isCounting = false
    var hideAnim: Animation? = null
    var retakeType: String? = null

    var cardList2: ArrayList<Any?>? = null
    var cardType = 0
    var docId: String? = null
    var appendFiles: ArrayList<Any?>? = null
    var docMode: String? = null
    var isSinglePhotoMode = false
    val actionList = ArrayList<Any?>()
    var isCardRetakeMore = false

    var bottomWidget: ScanConfigPopup? = null
    var guideHelper: OralCollectTipDialog? = null
    var alertDialog: AlertDialog? = null
    var cameraDialog: AlertDialog? = null
    var albumLoaderSecondary: LoadingProgressDialog? = null

    fun updateCardLayout(index: Int, type: String) {
        if (!isRetakeType()) {
            // The thumbnail count is refreshed only outside a retake.
            updateThumbnail(1)
        }
        updateCardTips(index, getCurrentStep(), "updateCardNameAndGuideLine")
        surfaceview!!.setGuideType(index, getCurrentStep());
    }

    fun isPaperErasureMode(): Boolean = "paper_erasure".equals(docMode, true)

    fun showCropImage(rect: PointList, type: String) {
        delayUiUpdate()
        // Nothing is loaded or reset once the activity is finishing or destroyed, because Glide
        // and the bound views must not be used after that point.
        if (!isFinishing && !isDestroyed()) {
            val dataSp = MultiTargetHandler.instance.target as MMKV
            val openFlash = dataSp.decodeBool("flashlight", false)
            // The flash is switched off before cropping and the stored "flashlight" value is set
            // to false. The camera is only updated when the presenter holds an imageCapture.
            if (openFlash) {
                MultiTargetHandler.instance.putBoolean("flashlight", false)
                ivFlashlight?.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_off)
                presenter?.imageCapture?.let { presenter?.updateFlashlight() }
            }
            presenter!!.clearOverlay()
            // Document detection stays off while the crop view is on screen.
            presenter!!.checkDocument = false
            val map: HashMap<String , String?>? = HashMap<String , String?>()
            map?.put("shot_mode", VCodePrefs.getShotMode())
            VCodeTracker.instance.reportPopupWithExtras("crop_pic", map, true)
            map?.clear()

            cropSingleView!!.hidePic()
            val newOpts = BitmapFactory.Options()
            newOpts.inJustDecodeBounds = true
            // 预览位图不可用时，只从文件读取图片尺寸
            if (previewBitmap == null || previewBitmap!!.isRecycled) {
                BitmapUtils.decodeFile(currentFilePath, newOpts)
            }
            val previewImgWidth = newOpts.outWidth
            val previewImgHeight = newOpts.outHeight
            Glide.with(this).asDrawable()
                .load(if (previewBitmap == null || previewBitmap!!.isRecycled) currentFilePath else previewBitmap)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(previewImgWidth, previewImgHeight)
                .signature(ObjectKey(System.currentTimeMillis())).into(CropPictureTarget(this, rect))
            // Releases the capture lock once the crop load has been queued, so the next shot can
            // start.
            isCaptureLocked = false
        }
    }

    override fun isPhotoTranslateMode(): Boolean = "photo_translate".equals(docMode, true)

    //显示预览图
    fun showPreviewImage() {
        //界面销毁时直接返回
        if (isFinishing || isDestroyed()) return
        val isDocCheck = DocumentDetectState.isDocCheck()
        val coverModel = CoverModel(currentFilePath)
        //Glide 以ImageView控件方式加载图片设置
        Glide
            .with(ivPreview!!)
            .load(if (previewBitmap == null || previewBitmap!!.isRecycled) coverModel else previewBitmap)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(ivPreview!!) //待加载至控件中
        AnimUtils.whiteToTransparent(0, ivPreview)

        //表格类型不检测文档
        presenter!!.checkDocument = if ("table" == docMode) false else isDocCheck
        showPreview("showPreviewFrameAnim")
    }

    //图片是来自重拍
    override fun isRetakeFlow(): Boolean {
        // Checks run in order. A single-photo "recognize" flow counts as a retake only while no
        // capture is in progress.
        if ("table" == docMode && TYPE_RETAKE_PHOTO == retakeType) return true
        if ("recognize" == docMode && TYPE_RETAKE_PHOTO == retakeType) return true
        if ("signature" == docMode && isSinglePhotoMode) return true
        return "recognize" == docMode && isSinglePhotoMode && !isCapturing
    }

    //显示是否修复模型提示框
    fun showRepairDialog(isSingle: Boolean?) {
        val title = getString(R.string.common_title)
        val content = getString(R.string.repair_photo_hit)
        val positive = getString(R.string.agreement)
        val negative = getString(R.string.no_agreement)
        DialogUtils.buildDialog(
            this,
            title,
            content,
            positive,
            negative,
            null,
            0,
            RepairModelClickListener(this, isSingle),
            MultiActionClickListener(0),
            false
        )
    }

    //智慧矫正模式
    override fun isPhotoRepairMode(): Boolean = "photo_repair_scan".equals(docMode, true)

    //显示权限提示框
    fun showPermissionDialog() {
        // The dialog is built once and reused. The isShowing check keeps repeated calls from
        // showing it twice.
        if (alertDialog == null) {
            alertDialog = DialogUtils.showSimpleDialog(
                this,
                getString(R.string.permission_setting),
                getString(R.string.permission_go_open),
                getString(R.string.permission_cancel),
                ScannerClickListener(this, 3),
                ClickDispatcher(29)
            )
        }
        if (!alertDialog!!.isShowing()) {
            alertDialog!!.show()
        }
    }

    //是否来自重拍
    fun isRetakeType(): Boolean {
        return TYPE_RETAKE_PHOTO == retakeType
    }

    fun animateToThumbnail(drawable: View, bitmap: Bitmap?, type: String) {
        val ivThumbnail = ivThumbnail ?: return
        // With no cached bitmaps there is no thumbnail to fly into, so no animation runs.
        if (cachedBitmapList == null || cachedBitmapList!!.size == 0) return

        val startLoc = IntArray(2)
        ivThumbnail.getLocationInWindow(startLoc)

        // The target point is the thumbnail's horizontal centre, one thumbnail height plus 20dp
        // above its top. For example, a 120px thumbnail at window (40, 1800) with 20dp = 60px
        // gives endX 100 and endY 1620.
        val endX = startLoc[0] + ivThumbnail.width / 2f
        val endY = startLoc[1] - ivThumbnail.height - AppUtils2.dpToPx(20f)

        val zoomOutAnim = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.ABSOLUTE, endX,
            Animation.ABSOLUTE, endY.toFloat()
        )
        zoomOutAnim.duration = 400
        // The view shrinks from full size to nothing over 400 ms. fillBefore keeps it at full
        // scale until the animation starts.
        zoomOutAnim.fillBefore = true

        zoomOutAnim.setAnimationListener(ThumbnailAnimationListener(this, drawable, bitmap))

        drawable.startAnimation(zoomOutAnim)
    }
}
