/*
 * Runs a document-shooting camera screen with CameraX: it previews the back camera, captures a
 * JPEG and crops its centre to the on-screen frame. It saves the crop to a temp file and opens
 * EasyCropActivity, or takes an album pick and forwards it to "scan/crop". Resolution choices flow
 * through three LiveData observers in loadData: a tap on ivHd posts sizes, the sizes become
 * SelectableItems, and the chosen index then opens FlashlightSelectPopup. The torch state is kept
 * as the shared "flashlight" MMKV flag. onCreate, onClick, onResume, takePhoto and onDestroy all
 * read or reset it, and it is applied to the camera only once a capture use case exists.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Point
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2
import com.dorrador.bigbang.ocr.common.ui.views.FrameView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.scan.ModuleApp
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.scan.ai.AIManager
import com.dorrador.bigbang.ocr.scan.viewmodel.EasyShootViewModel
import com.dorrador.bigbang.ocr.scan.ui.widget.FlashlightSelectPopup
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import org.greenrobot.eventbus.EventBus
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import events.SaveEvent
import app.util2.AppUtils
import app.ui2.LoadingDialogBuilder
import app.log2.Logger
import app.permission.PermissionUtils
import option.SelectableItem
import app.settings.MultiTargetHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@RouterAnno(path = "shoot")
class EasyShootActivity : BaseActivity2<EasyShootViewModel>(), EasyPermissions.PermissionCallbacks,
    View.OnClickListener {
    val tag = "EasyShootActivity"
    /**
     * Matched against requestCode in onActivityResult to pick up the album selection result.
     */
    val REQUEST_CODE_ALBUM = 100

    private lateinit var ivShoot: ImageView
    private lateinit var ivAlbum: TextView

    var imageCapture: ImageCapture? = null

    var camera: Camera? = null
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Items cached by the first captureLiveData callback; the statusLiveData observer builds its
     * popup from this list and does nothing while it is still null.
     */
    private var resolutionItems: List<SelectableItem>? = null
    /**
     * -1 means statusLiveData has not delivered an index yet, which makes the captureLiveData
     * observer cache items instead of showing the popup directly.
     */
    var selectedIndex = -1
    /**
     * lateinit and built in onCreate, so takePhoto, hideLoading and onDestroy must not run before
     * onCreate.
     */
    private lateinit var loadingDialog: Dialog
    private var horizontalView: View? = null
    private var currentView: View? = null
    var preview: Preview? = null
    private var permissionDialog: AlertDialog? = null
    private var ivBack: ImageView? = null
    private var rootView: ConstraintLayout? = null
    var viewFinder: PreviewView? = null
    private var ivFlashlight: ImageView? = null
    var frameView: FrameView? = null
    private var ivHd: ImageView? = null
    private var rightShootView: FrameLayout? = null
    private var bottomShootView: FrameLayout? = null


    // 四个角的坐标
    val cropCorners = arrayOf(
        Point(0, 0), Point(0, 0), Point(0, 0),
        Point(0, 0)
    )
    /**
     * Prefixed to a permission name to form the MMKV key recording that the permission was already
     * seen as permanently denied.
     */
    private val PERMANENTLY_DENIED_KEY_PREFIX = "WebPermanentlyDenied"

    override fun getLayoutId(): Int {
        return R.layout.activity_easy_shoot
    }

    override fun initIntent(intent: Intent?) {
    }

    /**
     * Chains three observers: sizeLiveData builds the resolution items and posts them to
     * captureLiveData, which either shows the popup or posts a starting index to statusLiveData,
     * which stores it and shows the popup.
     */
    override fun loadData() {
        viewModel.sizeLiveData.observe(this) { sizes ->
            val selectableItems = arrayListOf<SelectableItem>()
            val itemsData = viewModel.captureLiveData

            // With no camera sizes an empty list is still posted, so the captureLiveData observer
            // runs and falls back to index 0.
            if (sizes == null || sizes.isEmpty()) {
                itemsData.postValue(selectableItems)
                return@observe
            }

            val context = viewModel.appContext
            // 获取已存储的分辨率
            val storageSize = AppUtils2.getFromPreferences(context, "") as String

            // 超清像素 1200万像素（4:3）
            val superClearSize = EasyShootViewModel.findClosestFourThreeSize(12000000)
            // Marked selected only when a resolution was stored and its string is contained in
            // this WxH string; the result is stored in viewModel.photoPath.
            if (superClearSize != null) {
                viewModel.photoPath = "${superClearSize.width}x${superClearSize.height}"
                val item = SelectableItem(viewModel.photoPath, -1)
                item.title = context.getString(com.dorrador.bigbang.ocr.resource.R.string.super_clear_pixels) +
                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.pre_space_en) +
                    ToastUtils.formatPixelNum(superClearSize.height, superClearSize.width)
                item.size = superClearSize
                item.selected = if (!TextUtils.isEmpty(storageSize) && viewModel.photoPath.contains(storageSize)) {
                    true
                } else {
                    false
                }

                selectableItems.add(item)
            }

            //HD像素 800万像素（4:3）
            val hdSize = EasyShootViewModel.findClosestFourThreeSize(8000000)
            if (hdSize != null) {
                viewModel.lastPhotoPath = "${hdSize.width}x${hdSize.height}"
                val item = SelectableItem(viewModel.lastPhotoPath, -1)
                // Turns the pixel count into whole megapixels rounded up above .50: 3264x2448 =
                // 7990272 gives mPixels 799, a = 7, remainder 99 > 50, so b = 8. Below one
                // megapixel (a == 0) the label falls back to 5.
                val hdMillionPixels =
                    com.dorrador.bigbang.ocr.resource.R.string.hd_million_pixels
                val mPixels = hdSize.width * hdSize.height / 10000
                val a = mPixels / 100
                val b = if (a == 0) {
                    5
                } else {
                    if (mPixels % 100 > 50) a + 1 else a
                }
                item.title = context.getString(hdMillionPixels, b)
                item.size = hdSize
                // HD is the default choice: it is selected when nothing is stored, or when the
                // stored string matches its size.
                item.selected = if (TextUtils.isEmpty(storageSize)) {
                    true
                } else {
                    viewModel.lastPhotoPath.contains(storageSize)
                }
                // Skipped when the HD size has the same WxH string as the super-clear size
                // (ignoring case), so the list never shows one resolution twice.
                if (!viewModel.photoPath.equals(viewModel.lastPhotoPath, true)) {
                    selectableItems.add(item)
                }
            }

            //SD像素 500万像素（4:3）
            val sdSize = EasyShootViewModel.findClosestFourThreeSize(5000000)
            if (sdSize != null) {
                viewModel.lastError = "${sdSize.width}x${sdSize.height}"
                val item = SelectableItem(viewModel.lastError, -1)
                val sdMillionPixels =
                    com.dorrador.bigbang.ocr.resource.R.string.sd_million_pixels
                // Same rounding as HD: 2592x1944 = 5038848 gives mPixels 503, a = 5, remainder 3,
                // so b = 5. When a == 0 it uses defaultValue + 5, which is also 5.
                val mPixels = sdSize.width * sdSize.height / 10000
                val a = mPixels / 100
                val b = if (a == 0) {
                    defaultValue + 5
                } else {
                    if (mPixels % 100 > 50) a + 1 else a
                }
                item.title = context.getString(sdMillionPixels, b)
                item.size = sdSize
                item.selected = !TextUtils.isEmpty(storageSize) && viewModel.lastError.contains(storageSize)
                // Compared with the HD string, not the super-clear one, so it only drops an SD
                // entry that duplicates HD.
                if (!viewModel.lastPhotoPath.equals(viewModel.lastError, true)) {
                    selectableItems.add(item)
                }
            }

            itemsData.postValue(selectableItems)
        }


        // Each index posted here replaces selectedIndex; the popup opens only if resolutionItems
        // has already been cached.
        viewModel.statusLiveData.observe(this) {
            selectedIndex = it
            resolutionItems?.let {
                FlashlightSelectPopup().apply {
                    this.activity = this@EasyShootActivity
                    this.items = it
                    this.listener = ShootItemClickListener(this@EasyShootActivity, it, 0)
                }.show(this, ivHd!!)
            }
        }


        // 获取到满足4:3的相机支持分辨率列表
        viewModel.captureLiveData.observe(this) { items ->
            if (selectedIndex != -1) {
                // 有选中值 表明是手动选择后 返回的结果，需要展示选中弹窗
                FlashlightSelectPopup().apply {
                    this.activity = this@EasyShootActivity
                    this.items = items
                    this.listener = ShootItemClickListener(this@EasyShootActivity, items, 0)
                }.show(this, ivHd!!)
            } else {
                // 表明是初始化后回调的结果，读取已存储的分辨率，找到对应的item，拿到其index,作为初始值传递给弹窗，不展示弹窗
                resolutionItems = items
                // 获取已存储的分辨率
                val context = viewModel.appContext
                val storageRes = AppUtils2.getFromPreferences(context, "") as String
                // Falls back to index 0 when nothing is stored or the list is empty; otherwise it
                // posts the index of the first item whose content equals the stored string
                // exactly, and 0 if none matches.
                if (TextUtils.isEmpty(storageRes) || items == null || items.isEmpty()) {
                    viewModel.statusLiveData.postValue(0)
                } else {
                    for (item in items) {
                        if (storageRes == item.content) {
                            viewModel.statusLiveData.postValue(items.indexOf(item))
                            return@observe
                        }
                    }

                    viewModel.statusLiveData.postValue(0)
                }
            }
        }
    }

    /*
  @param preferredPixels:期望的像素个数
   */
    @SuppressLint("UnsafeOptInUsageError")
    fun findPhotoSize(
        preferredPixels: Int,
        context: Context
    ): Size? {
        // Reads the JPEG output sizes of camera id "0" and returns the exact 4:3 size whose pixel
        // count is closest to preferredPixels, or null.
        var outputSizes: Array<Size>? = null
        try {
            val cameraManager = context.getSystemService(CAMERA_SERVICE) as CameraManager
            val characteristics =
                cameraManager.getCameraCharacteristics("0")
            outputSizes = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            )
                ?.getOutputSizes(ImageFormat.JPEG)
        } catch (e: CameraAccessException) {
            Logger.logInfo(tag, e.toString())
        }

        if (outputSizes == null) return null

        val firstItem = outputSizes[0]
        if (firstItem == null) {
            return null
        }

        var bestSizeIndex = -1
        // The starting best difference comes from the first listed size, whatever its ratio. A 4:3
        // size must be at least that close to be picked, otherwise the result is null.
        var bestPixelDiff = abs(
            preferredPixels - (firstItem.width * firstItem.height)
        )

        for (index in outputSizes.indices) {
            val size = outputSizes[index]
            if (size != null) {
                val realRatio = size.height.toFloat() / size.width.toFloat()
                // Exact float test: 4000x3000 and 3264x2448 both give 0.75, while sizes whose
                // ratio is only near 4:3 are skipped.
                if (realRatio == 0.75f) {
                    // 选择接近期望像素数的尺寸
                    val pixelCount = size.width * size.height
                    val pixelDiff = abs(preferredPixels - pixelCount)
                    // Uses <=, so when two 4:3 sizes tie on distance the later one in the array
                    // wins. With 12000000 requested, 4000x3000 gives diff 0.
                    if (pixelDiff <= bestPixelDiff) {
                        bestPixelDiff = pixelDiff
                        bestSizeIndex = index
                    }
                }
            }
        }
        var bestSize: Size? = null
        // 应用最佳尺寸
        if (bestSizeIndex >= 0) {
            bestSize = outputSizes[bestSizeIndex]
        }
        return bestSize
    }

    override fun onClick(v: View) {
        if (v == ivHd) {
            // Only a non-empty size list is posted, so a tap with no camera sizes opens no popup.
            val cameraInfos = AppUtils2.getCameraSizes(ModuleApp.getApplication())
            if (cameraInfos != null && cameraInfos.isNotEmpty()) {
                viewModel.sizeLiveData.postValue(cameraInfos)
            }
        } else if (v == ivBack) {
            finish()
        } else if (v == ivFlashlight) {
            // Flips the stored flag and its icon. The torch is switched only once imageCapture
            // exists, and the stored value is read back to drive enableTorch.
            if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)) {
                MultiTargetHandler.sInstance.putBoolean("flashlight", false)
                ivFlashlight?.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_off)
                if (imageCapture != null) {
                    val flash = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
                    camera?.cameraControl?.enableTorch(flash)
                }
                showToast(getString(com.dorrador.bigbang.ocr.resource.R.string.flashlight_close))
            } else {
                MultiTargetHandler.sInstance.putBoolean("flashlight", true)
                ivFlashlight?.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_on)
                if (imageCapture != null) {
                    val flash = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
                    camera?.cameraControl?.enableTorch(flash)
                }
                showToast(getString(com.dorrador.bigbang.ocr.resource.R.string.flashlight_open))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setStatusBarBlack(this)
        // 初始化
        AIManager.init(0)

        ivBack = findViewById(R.id.iv_back)
        rootView = findViewById(R.id.root_view)
        viewFinder = findViewById(R.id.view_finder)
        ivFlashlight = findViewById(R.id.iv_flashlight)
        frameView = findViewById(R.id.fiv)
        ivHd = findViewById(R.id.iv_hd)
        rightShootView = findViewById(R.id.right_shoot_view)
        bottomShootView = findViewById(R.id.bottom_shoot_view)
        // On first creation horizontalView is null, so the horizontal shutter bar is inflated
        // without attaching and then added to bottomShootView, while the right-side bar is hidden.
        if (currentView == null || currentView !== horizontalView) {
            rightShootView?.visibility = View.GONE
            if (horizontalView == null) {
                horizontalView =
                    LayoutInflater.from(this).inflate(
                        R.layout.easy_shoot_horizontal_view,
                        bottomShootView,
                        false
                    )
                bottomShootView?.addView(horizontalView)
            }
            currentView = horizontalView
            bottomShootView?.visibility = View.VISIBLE
            currentView?.let {
                // ivShoot and ivAlbum are lateinit and are only set here; the listener lines below
                // depend on the let block having run.
                ivShoot = it.findViewById(R.id.iv_shoot)
                ivAlbum = it.findViewById(R.id.iv_album)
            }


            ivShoot.setOnClickListener(EasyShootClickListener(this, 0))
            ivShoot.setOnTouchListener(EasyShootFocusListener(this, 0))
            ivAlbum.setOnClickListener(EasyShootClickListener(this, 3))
        }
        // The icon follows the stored flag, but the torch itself is only applied later in
        // bindCamera once the camera is bound.
        val flash = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
        if (flash) {
            ivFlashlight?.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_on)
        } else {
            ivFlashlight?.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_off)
        }

        val loadingDialogBuilder = LoadingDialogBuilder(this)
        loadingDialogBuilder.cancelable = false
        loadingDialogBuilder.canceledOnTouchOutside = false
        loadingDialog = loadingDialogBuilder.build()

        ivBack?.setOnClickListener(this)
        ivHd?.setOnClickListener(this)
        ivFlashlight?.setOnClickListener(this)
        // Registered here and unregistered in onDestroy; SaveEvent delivery relies on this
        // registration.
        EventBus.getDefault().register(this)
        rootView?.post(EasyShootRunnable(this, 2))
        viewFinder?.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // If permission is already held, a runnable is posted to viewFinder so it runs after the
        // view is queued for layout. Otherwise it asks with request code 0, the code the
        // permission callbacks check.
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            viewFinder?.post(EasyShootRunnable(this, 4))
        } else {
            PermissionPurposeDialog.showPermissionPurposeDialog(this)
            PermissionUtils.requestPermission(
                this, getString(
                    com.dorrador.bigbang.ocr.resource.R.string.permission_title
                ), 0, Manifest.permission.CAMERA
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored flag so the next time this screen opens the torch starts off.
        MultiTargetHandler.sInstance.putBoolean("flashlight", false)
        EventBus.getDefault().unregister(this)
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to PermissionUtils, which ends in onPermissionsGranted or
        // onPermissionsDenied below.
        PermissionUtils.handleRequestResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        PermissionGrantedEvent.send(perms)
        PermissionPurposeDialog.dismissPermissionDialog()
        if (requestCode == 0) {
            if (perms.contains(Manifest.permission.CAMERA)) {
                PermissionPurposeDialog.dismissPermissionDialog()
                // Request code 0 is the camera request made in onCreate; after it is granted the
                // camera start is posted to the preview view.
                viewFinder?.post(EasyShootRunnable(this, 0))
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        PermissionPurposeDialog.dismissPermissionDialog()
        if (requestCode == 0) {
            // The settings dialog shows only if every denied permission was already recorded as
            // permanently denied. The first time a permission is seen with no rationale, it is
            // recorded and the dialog is suppressed. Any permission that can still show a
            // rationale also suppresses it.
            var shouldShowDialog = true
            for (p in perms) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                    // 已记录为永久拒绝的权限，继续判断下一个
                    if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool(
                            PERMANENTLY_DENIED_KEY_PREFIX + p, false
                        )
                    ) {
                        continue
                    }
                    MultiTargetHandler.sInstance.putBoolean(
                        PERMANENTLY_DENIED_KEY_PREFIX + p, true
                    )
                }
                shouldShowDialog = false
            }
            if (shouldShowDialog) {
                showPermissionDialog()
            }
        }
    }

    /** The page's own loading dialog (EasyShootRunnable shows and hides it). */
    fun showLoadingDialog() {
        loadingDialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    /**
     * Builds the dialog once and reuses it. The positive action opens the app settings and the
     * negative action finishes this screen; a second call while it is showing or the activity is
     * finishing does nothing.
     */
    fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                this, getString(
                    com.dorrador.bigbang.ocr.resource.R.string.permission_setting
                ), getString(
                    com.dorrador.bigbang.ocr.resource.R.string.permission_go_open
                ), getString(
                    com.dorrador.bigbang.ocr.resource.R.string.permission_cancel
                ), { PermissionUtils.toAppSetting(this@EasyShootActivity) },
                {
                    finish()
                })
        }
        if (permissionDialog == null || permissionDialog!!.isShowing || isFinishing) {
            return
        }

        permissionDialog?.show()
    }

    fun startCamera() {
        // Screen metrics are taken now; if viewFinder or its display is null they stay zero.
        val metrics = DisplayMetrics().also { viewFinder?.display?.getRealMetrics(it) }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The provider future completes asynchronously, and the listener runs on the main executor
        // so binding touches views on the UI thread.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            bindCamera(
                cameraProvider!!,
                metrics.widthPixels, metrics.heightPixels
            )
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera(
        provider: ProcessCameraProvider,
        screenWidthPixels: Int, screenHeightPixels: Int
    ) {
        viewFinder?.let {
            preview = Preview.Builder()
                .build()
                .also { mPreview -> mPreview.setSurfaceProvider(it.surfaceProvider) }

            // Asks for the 4:3 size nearest 12 megapixels. With no match the capture targets
            // 1920x1440, which is also 4:3, so the crop scale math in takePhoto keeps a 4:3
            // source.
            val photoSize: Size? = findPhotoSize(12000000, viewModel.appContext)

            photoSize?.run {
                preview?.targetRotation = windowManager.defaultDisplay.rotation
            }

            imageCapture = ImageCapture.Builder()
                .setJpegQuality(100)
                .setTargetResolution(
                    photoSize ?: Size(
                        1920,
                        1440
                    )
                )
                .build()

            val cameraSelector =
                CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()
            // Unbinds every earlier use case first, so calling bindCamera again, for example after
            // returning from settings, rebinds cleanly instead of stacking bindings.
            provider.unbindAll()
            try {
                camera = provider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )
                preview?.setSurfaceProvider(viewFinder?.surfaceProvider)
                val flash = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
                camera?.cameraControl?.enableTorch(flash)
                // Each touch starts focus and metering at the touched point, cancelled after 3
                // seconds. It returns false so the event is not consumed.
                viewFinder?.setOnTouchListener { view, event ->
                    val factory = viewFinder?.meteringPointFactory
                    if (factory != null) {
                        val point = factory.createPoint(event.x, event.y)
                        val action =
                            FocusMeteringAction.Builder(point).addPoint(point, 1)
                                .setAutoCancelDuration(3, TimeUnit.SECONDS).build()
                        camera?.cameraControl?.startFocusAndMetering(action)
                    }
                    false
                }


            } catch (e: IllegalArgumentException) {
                showToast(getString(com.dorrador.bigbang.ocr.resource.R.string.bad_permission_setting))
            }
        }
    }


    fun takePhoto() {
        // Returns early until bindCamera has created the capture use case.
        val imageCapture = imageCapture ?: return

        if (!loadingDialog.isShowing) {
            runOnUiThread(EasyShootRunnable(this, 3))
        }
        val defaultSimpleDir = AppUtils.fileContentsManager().tempSimpleDir
        AppUtils2.createDirectory(defaultSimpleDir)
        val fullSaveFilePath = File(defaultSimpleDir, "easy_shoot_temp.jpg")
        // Uses the in-memory callback with the main executor, so decoding, cropping, saving and
        // starting the next activity all run on the UI thread.
        imageCapture.takePicture(
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {

                    // 获取 ByteBuffer
                    val jpegByteBuffer: ByteBuffer = image.planes[0].buffer
                    val capacity = jpegByteBuffer.capacity()
                    val jpegByteArray = ByteArray(capacity)
                    // 将 ByteBuffer 中的数据拷贝到字节数组中
                    var rawBitmap: Bitmap? = null
                    try {
                        jpegByteBuffer.rewind()
                        jpegByteBuffer[jpegByteArray]
                        // Tries the native JPEG decoder with 90 first. If that yields null, it
                        // decodes with BitmapFactory and rotates 90 degrees, so both paths should
                        // give the same orientation.
                        rawBitmap = AIManager.documentRegionManager().callJniJpeg2Bitmap(jpegByteArray, capacity, 90)
                        if (rawBitmap == null) {
                            rawBitmap = BitmapFactory.decodeByteArray(jpegByteArray, 0, capacity)
                            if (rawBitmap != null) {
                                val rotateBitmap = BitmapUtils.rotateBitmap(rawBitmap, 90)
                                BitmapUtils.recycleBitmap(rawBitmap)
                                rawBitmap = rotateBitmap
                            }
                        }
                    } catch (e: Throwable) {
                        Logger.logErrorThrowable(
                            tag, e.message, e
                        )
                        rawBitmap = null
                    }
                    // Closed only after its bytes are copied out.
                    image.close()

                    // A decode failure, or any throwable above, ends the capture with the loading
                    // state cleared and nothing saved.
                    if (rawBitmap == null) {
                        hideLoading()
                        return
                    }

                    val corners: Array<Point> = cropCorners
                    val imageVW: Int = rawBitmap.width
                    val imageVH: Int = rawBitmap.height
                    var mResBitmap: Bitmap? = null

                    if (!rawBitmap.isRecycled()) {
                        var scale = 1.0f
                        if (!rawBitmap.isRecycled()) {
                            // Maps preview pixels to bitmap pixels. For a 3000x4000 bitmap and a
                            // 1080x1920 view, 1.333 < 1.778, so scale = 4000/1920 ≈ 2.083.
                            scale = if ((imageVH * 1.0f / imageVW) < (viewFinder!!.height * 1.0f / viewFinder!!.width)) {
                                // 源图高宽比 小于 预览内容高宽比，必然有左右对称剪裁出的区域
                                imageVH * 1.0f / viewFinder!!.height
                            } else {
                                // 必有上下对称剪裁出的区域
                                imageVW * 1.0f / viewFinder!!.width
                            }
                        }
                        // Corner 0 to 1 gives the frame width and 1 to 2 its height. A 900x1200
                        // frame at scale 2.083 becomes 1875x2500, centred at pX = (3000-1875)/2 =
                        // 562 and pY = (4000-2500)/2 = 750.
                        val mCropWidth =
                            ((corners[1].x - corners[0].x) * scale).toInt()
                        val mCropHeight =
                            ((corners[2].y - corners[1].y) * scale).toInt()
                        val pX = (imageVW - mCropWidth) / 2
                        val pY = (imageVH - mCropHeight) / 2
                        mResBitmap = BitmapUtils.cropBitmap(
                            rawBitmap, pX, pY, mCropWidth, mCropHeight
                        )
                    }
                    // Always writes to the same easy_shoot_temp.jpg, so each shot overwrites the
                    // last before EasyCropActivity reads the path.
                    BitmapUtils.saveJpeg(
                        mResBitmap, fullSaveFilePath.absolutePath, true
                    )
                    BitmapUtils.recycleBitmap(rawBitmap)
                    BitmapUtils.recycleBitmap(mResBitmap)
                    image.close()
                    hideLoading()
                    val intent = Intent()
                    intent.setClass(this@EasyShootActivity, EasyCropActivity::class.java)
                    intent.putExtra("from", "scan_handwritten")
                    intent.putExtra("temp_photo_path", fullSaveFilePath.absolutePath)
                    startActivity(intent)
                    // 拍照后关闭闪光灯
                    val isOpen = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
                    if (isOpen) {
                        MultiTargetHandler.sInstance.putBoolean("flashlight", false)
                        ivFlashlight?.setImageResource(com.dorrador.bigbang.ocr.common.ui.R.drawable.svg_flashlight_off)
                        if (this@EasyShootActivity.imageCapture != null) {
                            val flash =
                                (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
                            camera?.cameraControl?.enableTorch(flash)
                        }
                    }

                }

                // On failure the error text is toasted and logged, and no file or activity is
                // produced.
                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    hideLoading()
                    ToastUtils.showToastFormat(0, exception.toString())
                    Logger.logInfo(tag, exception.toString())
                }

            })
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored torch flag on every resume, but only once a capture use case
        // exists.
        if (imageCapture != null) {
            val flash = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("flashlight", false)
            camera?.cameraControl?.enableTorch(flash)
        }
    }

    fun hideLoading() {
        // Only acts while the dialog is showing, and always goes through runOnUiThread, so it can
        // be called from any callback.
        if (loadingDialog.isShowing) {
            runOnUiThread(EasyShootRunnable(this, 1))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning with code 995 rechecks the camera permission: if it is still missing the
        // settings dialog is shown again, otherwise the camera is bound directly.
        if(requestCode == 995){ //相机权限
            if (!PermissionUtils.hasPermission(
                    this,
                    Manifest.permission.CAMERA)
            ) {
                showPermissionDialog()
            } else {
                startCamera()
            }
            return
        }
        if (data != null && requestCode == REQUEST_CODE_ALBUM && resultCode == Activity.RESULT_OK) {
            data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")?.let {
                if (it.size > 0) {
                    if (!loadingDialog.isShowing) {
                        runOnUiThread(
                            EasyShootRunnable(
                                this,
                                3
                            )
                        )
                    }
                    // Only the first selected photo is re-encoded. It is decoded with sampling,
                    // saved as temp_org.jpg, and its path is rewritten in the list before the
                    // whole list is forwarded to scan/crop.
                    val path: String = it[0].path
                    BitmapUtils.decodeSampledBitmapFromPath(path)?.run {
                        val defaultSimpleDir = AppUtils.fileContentsManager().tempSimpleDir
                        AppUtils2.createDirectory(defaultSimpleDir)
                        BitmapUtils.saveJpeg(this, "$defaultSimpleDir/temp_org.jpg", true)
                        BitmapUtils.recycleBitmap(this)
                        it[0].path = "$defaultSimpleDir/temp_org.jpg"
                        hideLoading()
                        Router.with(this@EasyShootActivity).hostAndPath("scan/crop")
                            .putString("from", "album_import")
                            .putParcelableArrayList("keyOfEasyPhotosResult", it)
                            .forward()
                    } ?: run {
                        // If the sampled decode fails, the loading state is cleared and nothing is
                        // forwarded.
                        hideLoading()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCropFinishEvent(saveEvent: SaveEvent?) {
        // Any non-null SaveEvent, delivered on the main thread, closes this screen.
        saveEvent?.let { finish() }

    }

    companion object {
        const val defaultValue = 0
        /**
         * Sets top gravity with an 80dp offset, the background and white text on ToastUtils before
         * every toast, then shows the message.
         */
        fun showToast(msg: String) {
            ToastUtils.setToastParams(
                Gravity.TOP, 0,
                AppUtils2.dpToPx(80f)
            )
            ToastUtils.toastBackgroundRes = com.dorrador.bigbang.ocr.common.utils.R.drawable.custom_toast_bg
            ToastUtils.toastTextColor =
                ContextCompat.getColor(
                    AppUtils2.app,
                    R.color.white
                )
            ToastUtils.showToastFormat(0, msg)
        }
    }
}
