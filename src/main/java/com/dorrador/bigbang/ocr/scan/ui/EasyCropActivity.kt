/*
 * Shows a picture so the user can set crop corners, rotate it by quarter turns or reset the
 * corners to the whole image, and then go on once storage access is held. The picture comes from
 * an EasyPhotos result or from a temp photo path in the launching intent. initIntent binds the
 * views and loads the picture, and it runs again when the storage request made in onCreate is
 * granted. CropAnimationUpdater writes the rotation field while a turn plays, and ViewLayoutTask
 * reads the crop view's rotation to size it. Back returns RESULT_CANCELED with the crop path and
 * deletes that file.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.permission.PermissionUtils
import app.imaging2.ScanImageProcessor
import app.log2.Logger
import app.settings.MultiTargetHandler
import app.tasks.ActionClickListener2
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import app.util3.CommonUtils2
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.torviria.core.utils.MultiAnimatorListener
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud.ui.activity.CloudRemindListener
import com.dorrador.bigbang.ocr.common.base.manager.DeviceTask
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel
import com.dorrador.bigbang.ocr.common.ui.views.CusRelativeLayout
import com.dorrador.bigbang.ocr.common.ui.views.SignatureCropImageView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.resource.R.string
import com.dorrador.bigbang.ocr.scan.R
import com.xiaojinzi.component.anno.RouterAnno
import pub.devrel.easypermissions.EasyPermissions

@RouterAnno(path = "crop")
class EasyCropActivity : BaseActivity2<BaseViewModel>(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    var cropImageView: SignatureCropImageView? = null
    /**
     * Angle of the crop view in degrees, set by CropAnimationUpdater on every frame; each left
     * turn lowers it by 90.
     */
    var rotation = 0f
    var cropAdapter: ScanImageProcessor? = null
    /**
     * Kept so that a new turn or onDestroy can end one that is still running.
     */
    var rotateAnimator: ValueAnimator? = null
    var backButton: AppCompatImageView? = null
    var rotateLeftButton: TextView? = null
    var cropModeButton: TextView? = null
    var nextButton: TextView? = null
    /**
     * File that back deletes: the same as sourcePath for a temp photo, and a fixed file in the
     * temp directory for an album photo.
     */
    var easyCropPath: String? = ""
    var sourcePath = ""
    var fromSource = ""
    var rootLayout: CusRelativeLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_easy_crop
    }

    override fun initIntent(intent: Intent?) {
        cropImageView = findViewById(R.id.cropOriginPhotoView)
        backButton = findViewById(R.id.ivCropBack)
        rotateLeftButton = findViewById(R.id.tv_rotate_left)
        cropModeButton = findViewById(R.id.tv_crop_mode_select)
        nextButton = findViewById(R.id.iv_next_page)
        rootLayout = findViewById(R.id.cropRootView)
        // The crop view is as wide as the screen less CROP_MARGIN.
        cropImageView?.layoutParams?.width = AppUtils2.getScreenRealWidth() - CROP_MARGIN
        backButton?.setOnClickListener(this)
        rotateLeftButton?.setOnClickListener(this)
        cropModeButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        rootLayout?.setSizeChangedListener(ShootPanelListener(this))
        // Mode 0 makes each corner move turn the whole-image button back on.
        cropImageView?.setMoveListener(ActivityActionListener(this, 0))
        val photos: ArrayList<Parcelable>? = intent?.getParcelableArrayListExtra("keyOfEasyPhotosResult")
        // Only the first entry of the album result is used; anything that is not a Photo falls
        // through to the temp path extra.
        val photo: Photo? = photos?.get(0) as? Photo
        if (photo == null) {
            val path: String? = if (intent != null) {
                intent.getStringExtra("temp_photo_path")
            } else {
                null
            }
            // Without a path there is no picture to crop, so the screen closes.
            if (path.isNullOrEmpty()) {
                Logger.logErrorArgs("EasyCropActivity", "temp photo path is null")
                finish()
                return
            }
            sourcePath = path
            // Source and output are the same file here, so leaving with back deletes the temp
            // photo.
            easyCropPath = path
            cropImageView?.setImageToCrop(BitmapUtils.decodeBitmapFile(path))
        } else {
            // An album photo with no path leaves the view empty and also skips disabling the
            // button below.
            if (photo.path.isNullOrEmpty()) {
                return
            }
            sourcePath = photo.path
            AppUtils2.createDirectory(CommonUtils2.getFileContentsManager().tempSimpleDir)
            val cropFileRoot = CommonUtils2.getFileContentsManager().tempSimpleDir
            // The name is fixed, so every album crop reuses the same file in the temp directory.
            easyCropPath = "$cropFileRoot/easy_shoot_temp.jpg"
            cropImageView?.setImageToCrop(BitmapUtils.decodeBitmapFile(photo.path))
        }
        // The whole-image button stays off until ActivityActionListener.onMove turns it on.
        setCropButtonEnabled(false)
    }

    override fun loadData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivCropBack -> {
                onBackPressed()
            }

            R.id.tv_rotate_left -> {
                val cropView = cropImageView!!
                // Ending a running turn jumps it to its last frame, so the sizes and angle read
                // next start from a finished quarter turn.
                if (rotateAnimator != null && rotateAnimator!!.isRunning) {
                    rotateAnimator?.end()
                }
                val startHeight = cropView.height
                val startWidth = cropView.width
                val startRotation = cropView.rotation

                // Width and height trade places for the turned view; the updater gets the current
                // height in both width slots and the current width in both height slots, so each
                // frame sets the swapped size while only the angle moves.
                val endWidth = cropView.height
                val endHeight = cropView.width
                rotateAnimator = ValueAnimator.ofFloat(0f, 1f)
                rotateAnimator?.addUpdateListener(
                    CropAnimationUpdater(
                        startHeight,
                        endWidth,
                        startWidth,
                        endHeight,
                        cropView,
                        this,
                        startRotation
                    )
                )
                // The turn lasts 100 ms at a constant speed.
                rotateAnimator?.duration = 100
                rotateAnimator?.interpolator = LinearInterpolator()
                rotateAnimator?.addListener(MultiAnimatorListener(1))
                rotateAnimator?.start()
            }

            R.id.tv_crop_mode_select -> {
                val cropView = cropImageView
                if (cropView != null) {
                    if (cropView.drawable == null) {
                        Logger.logWarn("CropImageView", "should call after set drawable")
                    } else {
                        // Corners go back to fullImgCropPoints, and the button is disabled whether
                        // or not a drawable was set.
                        cropView.cropPoints = cropView.fullImgCropPoints
                        cropView.invalidate()
                    }
                }
                setCropButtonEnabled(false)
            }

            R.id.iv_next_page -> {
                if (hasStoragePermission()) {
                    // The signature tips come first unless they were turned off in MMKV under
                    // show_signation_tips (default true) or the build is a test channel; showing
                    // them returns without going on.
                    if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("show_signation_tips", true) && !AppUtils2.isTestChannel()) {
                        showSignatureTips()
                        return
                    }
                    ThreadUtils.execute(DeviceTask(this, 1))
                } else {
                    PermissionPurposeDialog.showPermissionPurposeDialog(this)
                    // Request code 20 makes onPermissionsGranted resume this same step.
                    PermissionUtils.requestPermission(this, getString(string.permission_title), 20, *getStoragePermissions())
                }
            }
        }
    }

    override fun onBackPressed() {
        // The crop path goes back even on cancel, and the file is deleted right after.
        val intent = Intent().putExtra("easy_crop_path", easyCropPath)
        setResult(Activity.RESULT_CANCELED, intent)
        AppUtils2.deleteFileByPath(easyCropPath)
        super.onBackPressed()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        val permissions = perms as ArrayList
        // Acts only when every requested storage permission is in the granted list.
        if (permissions.containsAll(getStoragePermissions().asList())) {
            PermissionPurposeDialog.dismissPermissionDialog()
            when (requestCode) {
                // Code 10 comes from onCreate; the intent is read again so the picture loads now
                // that storage can be read.
                10 -> {
                    initIntent(intent)
                }

                // Code 20 repeats the next-step logic from the click on iv_next_page.
                20 -> {
                    if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("show_signation_tips", true) && !AppUtils2.isTestChannel()) {
                        showSignatureTips()
                        return
                    }
                    ThreadUtils.execute(DeviceTask(this, 1))
                }
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        PermissionPurposeDialog.dismissPermissionDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks at once when storage access is missing; the grant with code 10 reloads the intent.
        if (!hasStoragePermission()) {
            PermissionPurposeDialog.showPermissionPurposeDialog(this)
            PermissionUtils.requestPermission(this, getString(string.permission_title), 10, *getStoragePermissions())
        }
        try {
            // A missing or unreadable from extra falls back to scan_handwritten.
            fromSource = intent.getStringExtra("from") ?: "scan_handwritten"
        } catch (_: Exception) {
            fromSource = "scan_handwritten"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // end() moves a running turn to its last frame so it stops updating the views of a
        // destroyed screen.
        if (rotateAnimator != null && rotateAnimator!!.isRunning) {
            rotateAnimator?.end()
        }
    }

    fun getStoragePermissions(): Array<String> {
        // From API 33 only image media reads are asked for; below that, external storage write and
        // read.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.hasPermissions(this, *getStoragePermissions())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else PermissionUtils.hasPermissions(this, *getStoragePermissions())
    }

    fun setCropButtonEnabled(enabled: Boolean) {
        cropModeButton?.isEnabled = enabled
        // A disabled button is dimmed to 30 percent opacity.
        cropModeButton?.alpha = if (enabled) 1.0f else 0.3f
    }

    fun showSignatureTips() {
        // The two tip strings are joined by a newline.
        val tips = getString(string.signature_tip) + "\n" + getString(string.signature_tip_2)
        DialogUtils.buildDialog(
            this,
            getString(string.tips),
            tips,
            getString(string.i_know),
            null,
            getString(string.no_more_reminders),
            0,
            ActionClickListener2(this, 2),
            CloudRemindListener(5),
            true
        )
    }

    companion object {
        val CROP_MARGIN: Int

        init {
            AppUtils2.dpToPx(56.0f)
            // CROP_MARGIN is 30 dp in pixels, as AppUtils2 converts it.
            CROP_MARGIN = AppUtils2.dpToPx(30.0f)
        }
    }
}
