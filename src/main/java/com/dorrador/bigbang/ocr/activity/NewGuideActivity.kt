/*
 * Runs a guided first scan. The screen shows a live back-camera preview with a sample image and a
 * bottom dialog that cannot be cancelled. When the shoot button is tapped, it first checks that
 * the document-region model is loaded. Once loaded, ScanImageTask runs on the IO scheduler against
 * a fresh temporary ScanFile, and on success the crop view replaces the capture step and loads the
 * saved photo. The public @JvmField fields, such as scanFile, cropView and guideStepRoot1, are
 * shared state that the listeners, tasks and Glide target built with this activity can read or
 * change. Back from the crop step returns to capture instead of leaving.
 */
package com.dorrador.bigbang.ocr.activity

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.main.fragment.actions.NoOpClickListener
import app.guide.GuideCropTarget
import app.log2.Logger
import cn.peldevo.commons.intent.CommonHelper
import app.settings.MultiTargetHandler
import app.tasks.RoundOutlineProvider
import app.tasks.ScanGuideDialog
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileEmitter
import com.dorrador.bigbang.ocr.file.views.CropSingleView
import com.dorrador.bigbang.ocr.scan.ai.AIManager
import com.xiaojinzi.component.anno.RouterAnno
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@RouterAnno(
    host = "Router",
    path = "new_guide_activity",
    desc = "新手引导页面"
)
class NewGuideActivity : BaseActivity() ,View.OnClickListener{

    @JvmField
    var captureRoot: View? = null
    @JvmField
    var guideStepRoot1: View? = null
    @JvmField
    var cropView: CropSingleView? = null
    @JvmField
    var sampleImage: ImageView? = null
    private var shootButton: ImageView? = null
    @JvmField
    var scanFile: ScanFile? = null
    @JvmField
    var previewView: PreviewView? = null
    @JvmField
    var cameraProvider: ProcessCameraProvider? = null
    @JvmField
    var guideDialog: ScanGuideDialog? = null
    /** Set once the crop view was rotated, so the crop is processed again on next. */
    @JvmField
    var hasShot = false
    /**
     * Built once per activity and attached to cropView in onCreate, so every crop event goes to
     * the same listener instance.
     */
    private val cropListener = GuideCropListener(this)
    /**
     * Created lazily by getShotParams and then reused, so entries put by any caller stay in it for
     * the activity's lifetime.
     */
    private var statParams: HashMap<String, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setStatusBarBlack(this)
        setContentView(R.layout.activity_new_guide)
        captureRoot = findViewById(R.id.capture_root)
        previewView = findViewById(R.id.previewView)
        shootButton = findViewById(R.id.iv_shoot)
        guideStepRoot1 = findViewById(R.id.step_root_1)
        cropView = findViewById(R.id.crop_origin_picture_root_layout)
        cropView?.setListener(cropListener)
        sampleImage = findViewById(R.id.image)
        sampleImage?.visibility = View.GONE
        findViewById<View>(com.dorrador.bigbang.ocr.R.id.iv_back).setOnClickListener(this)
        shootButton?.setOnClickListener(this)
        cropView?.setOnClickListener(NoOpClickListener.INSTANCE)

        // 屏幕高宽比小于 1.5 时调整拍摄区域尺寸
        val densityDpi = AppUtils2.getScreenRealHeight().toFloat() / AppUtils2.getScreenRealWidth()
        // The value is real screen height divided by width. For example, 1600/1200 ≈ 1.33 gets the
        // smaller capture area, while 1920/1280 = 1.5 and 2160/1080 = 2.0 keep the layout size
        // because the test is strict.
        if (densityDpi < 1.5) {
            val size = resources.getDimensionPixelOffset(com.dorrador.bigbang.ocr.R.dimen.dp_100)
            ViewUtils2.setViewSize(size, -1, captureRoot)
        }

        sampleImage?.let {
            Glide.with(this).load(SAMPLE_IMAGE_PATH).into(it)
        }
        // The provider arrives asynchronously. The listener runs on the main thread, stores the
        // provider in cameraProvider first and only then binds the preview, so binding never
        // happens before the provider exists.
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({ cameraProvider = cameraProviderFuture.get()
            bindPreview(this, cameraProvider) }, ContextCompat.getMainExecutor(this))
        VCodePrefs.setVCodeSource("4")
        VCodeTracker.INSTANCE.reportRenamePopup("sample_pic", false)
        VCodeTracker.INSTANCE.reportGuidUserType(
            "7", (MultiTargetHandler.sInstance.target as MMKV)
                .decodeString("new_user_guide_type", "")
        )
        guideDialog = ScanGuideDialog(this, com.dorrador.bigbang.ocr.R.style.dialog_style)
        AppUtils2.isChineseLocale()
        AppUtils2.isChineseLocale()
        val view = LayoutInflater.from(this).inflate(com.dorrador.bigbang.ocr.R.layout.dialog_new_user_guide, null)
        guideDialog?.setContentView(view)
        view.findViewById<View>(com.dorrador.bigbang.ocr.R.id.scan_sample).setOnClickListener(guideDialog)
        view.findViewById<View>(com.dorrador.bigbang.ocr.R.id.scan_normal).setOnClickListener(guideDialog)
        val gif = view.findViewById<ImageView>(com.dorrador.bigbang.ocr.R.id.gif)
        // The !! cannot fail here because guideDialog was assigned a few lines above. The GIF is
        // loaded through the dialog's own context.
        Glide.with(guideDialog!!.context).asGif().load("file:///android_asset/sample_scan.gif").into(gif)
        if (Build.VERSION.SDK_INT >= 28)  {
            view.outlineAmbientShadowColor = ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.ui.R.color.transparent)
            view.outlineSpotShadowColor = ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.ui.R.color.transparent)
        }
        view.clipToOutline = true
        view.outlineProvider = RoundOutlineProvider(0)
        guideDialog?.setCanceledOnTouchOutside(false)
        guideDialog?.setCancelable(false)
        // The dialog is pinned to the bottom and is as wide as the screen minus dp_48. For
        // example, if dp_48 resolves to 144 px on a 1080 px wide display, the dialog is 936 px
        // wide.
        guideDialog?.window?.let { window ->
            window.setWindowAnimations(com.dorrador.bigbang.ocr.R.style.AppTipDialog)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(outMetrics)
            val width = outMetrics.widthPixels
            val layoutParams = guideDialog!!.window!!.attributes
            layoutParams.width = width - resources.getDimensionPixelOffset(com.dorrador.bigbang.ocr.R.dimen.dp_48)
            guideDialog!!.window!!.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
        }
        guideDialog?.manager = ActivityDismissCallback(this, 4)
        // The comparison with false also rejects a null dialog, so show is only called on an
        // existing, hidden dialog while the activity is not finishing.
        if (!isFinishing && guideDialog?.isShowing == false) {
            guideDialog?.show()
        }
        // Written on every creation of this screen, so the flag reads false after the first visit.
        MultiTargetHandler.sInstance.putBoolean("first_enter_scanner", false)
    }

    fun setCaptureRoot(view: View?) {
        captureRoot = view
    }

    fun setGuideStepRoot1(view: View?) {
        guideStepRoot1 = view
    }

    companion object{
        @JvmField
        val SAMPLE_IMAGE_PATH = (
                "file:///android_asset/" + (if (AppUtils2.isChineseLocale()) "sample_scan.jpg" else "sample_scan_en.jpg"))

        @JvmStatic
        fun bindPreview(
            activity: NewGuideActivity,
            provider: ProcessCameraProvider?
        ) {
            // A null provider leaves the preview unbound and raises no error.
            if (provider == null) return
            val preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).build()
            val selector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
            preview.setSurfaceProvider(activity.previewView?.surfaceProvider)
            // Binding to the activity's lifecycle lets CameraX start and stop the 4:3 back-camera
            // preview as the activity starts and stops. Only the preview use case is bound.
            provider.bindToLifecycle(activity, selector, preview)

        }
    }

    override fun onResume() {
        super.onResume()
        // A new map is built on every resume, so each page-enter report carries the current photo
        // experiment value with shot mode "1".
        val paramsMap = hashMapOf<String, Any>()
        paramsMap["exp_type"] = VCodePrefs.getPhotoExp()
        paramsMap["shot_mode"] = "1"
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(
            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_pic),
            paramsMap
        )
        paramsMap.clear()

    }

    fun getShotParams(): HashMap<String, Any>? {
        // Later calls return the same map with "shot_mode" rewritten to "1", so both back and
        // photo reports share one parameter object.
        if (statParams == null) {
            statParams = HashMap()
        }
        statParams?.put("shot_mode", "1")
        return statParams
    }

    fun parsePoints(str: String?): Array<Point?>? {
        // Null or empty input returns null without parsing. Malformed JSON makes Gson throw, and
        // nothing here catches it. A parse that yields null also returns null.
        if (!TextUtils.isEmpty(str)) {
            val result = Gson().fromJson(
                str,
                PointList::class.java
            )
            if (result != null) {
                return result.points
            }
        }
        return null
    }

    fun dealPhoto() {
        scanFile = ScanFile.createTempDefault("")
        // If no temporary file can be created, nothing runs and the screen stays on the capture
        // step.
        if (scanFile == null) return
        Observable.create(
            ScanImageTask(
                this,
                3
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A false emission leaves the capture step visible. True reports guide step "9",
                // swaps the capture step for the crop view and loads the photo from root dir /
                // createTime / photo / fileName into a GuideCropTarget bound to this activity.
                if (it) {
                    VCodeTracker.INSTANCE.reportGuidUserType(
                        "9", (MultiTargetHandler.sInstance.target as MMKV)
                            .decodeString(
                                "new_user_guide_type",
                                ""
                            )
                    )
                    cropView?.visibility = View.VISIBLE
                    guideStepRoot1?.visibility = View.GONE
                    Glide.with(cropView!!)
                        .asDrawable()
                        .load(CommonHelper.getRootDirPath(null) + "/" + scanFile!!.createTime + "/photo/" + scanFile!!.fileName).into(
                            GuideCropTarget(this)
                        )
                }
            }, { it -> Logger.logErrorArgs(it.toString()) })
    }

    override fun onBackPressed() {
        // While the crop view is shown, back undoes the shot: the capture step is shown again and
        // ScanFileEmitter(1, scanFile) runs on IO. Its result is ignored and errors are only
        // logged. Otherwise the default back handling applies.
        if (cropView != null && cropView!!.visibility == View.VISIBLE) {
            guideStepRoot1?.visibility = View.VISIBLE
            cropView?.visibility = View.GONE
            Observable.create(
                ScanFileEmitter(1, scanFile)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { it -> Logger.logErrorArgs(it.toString()) })
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        val i = view?.id
        // Back reports with the shared shot params, clears the saved path id and closes the guide.
        if (i == com.dorrador.bigbang.ocr.R.id.iv_back) {
            VCodeTracker.INSTANCE.reportPhotoOptional("back", getShotParams(), false)
            VCodePrefs.clearVCodePathId()
            finish()
        } else if (i == R.id.iv_shoot) {
            VCodeTracker.INSTANCE.reportGuidFunc(
                "8",
                "photo", (MultiTargetHandler.sInstance.target as MMKV)
                    .decodeString(
                        "new_user_guide_type",
                        ""
                    )
            )
            // While the model is not loaded, the user gets a toast and a ScanImageTask with mode 2
            // is registered with AIManager. No photo is processed on this tap.
            if (!AIManager.documentRegionManager().isLoaded()) {
                ToastUtils.showToastById(com.dorrador.bigbang.ocr.resource.R.string.model_loading, 0)
                AIManager.checkListener(
                    ScanImageTask(
                        this,
                        2
                    )
                )
            } else {
                // The path id is saved and the photo is reported before dealPhoto starts the
                // asynchronous scan.
                VCodePrefs.saveVCodePathId()
                VCodeTracker.INSTANCE.reportPhotoOptional("photo", getShotParams(), false)
                dealPhoto()
            }
        }
    }
}
