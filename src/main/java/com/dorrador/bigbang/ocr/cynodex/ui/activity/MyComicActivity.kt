/*
 * Lets the user turn a photo into a styled picture: they pick one of up to three styles, take or
 * choose a photo, crop it, and then the photo is uploaded and a paint task is created. onCreate
 * fills in the fixed parts of one shared PaintTask, loads the style config in the background and
 * preselects a style. selectStyle writes the chosen style id into that task and restyles the three
 * style buttons. A photo comes either from the camera, which is gated by a permission request and
 * a settings dialog, or from a one-photo album; onActivityResult straightens it, saves it to one
 * fixed JPEG file and shows the CropView over the page. The crop view's callback then uploads the
 * cropped file, creates the task and forwards it to the paint task page, with a loading dialog
 * covering the work.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import api.PermissionConstants
import app.permission.PermissionUtils
import app.resource.ThemeManager
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import app.tasks.SelectDialogs
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.manager.PaintDirectory
import cynodex.api.CynoDexRepository
import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView
import com.dorrador.bigbang.ocr.cynodex_api.bean.ConfigBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import com.dorrador.bigbang.ocr.cynodex.manager.PaintPhotos
import pub.devrel.easypermissions.EasyPermissions
import app.settings.MultiTargetHandler
import app.ui.listeners.PopupCallback
import android.text.TextUtils
import album.ImageEngineProvider
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.setting.Setting
import com.xiaojinzi.component.impl.Router
import com.dorrador.bigbang.ocr.cynodex.network.TopicSyncSubscriber
import cynodex.api.CreatePaintTaskSource
import cynodex.api.ImageUploader
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

@RouterAnno(
        host = "CynoDex",
        path = "my_comic_activity",
        desc = "二次元变身页")
class MyComicActivity : BaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Kept only so onDestroy can dispose the config request and stop its callbacks from touching a
     * finished activity.
     */
    private var configDisposable: Disposable? = null
    private var comicStyleView: TextView? = null
    private var realismStyleView: TextView? = null
    private var rabbitStyleView: TextView? = null
    private var previewImage: RoundedImageView? = null
    private var autoPostSwitch: SwitchCompat? = null
    private var cropView: CropView? = null
    private var imageUri: Uri? = null
    /**
     * Null until the config request succeeds; while it is null, selectStyle does nothing.
     */
    private var config: ConfigBean? = null
    private var selectPictureDialog: AlertDialog? = null
    private var pickerDialog: TipDialog? = null
    private var permissionDialog: AlertDialog? = null
    /**
     * The same code 999 is used for the permission request, for PaintPhotos.createCameraUri, and
     * for the camera result in onActivityResult.
     */
    private val permissionRequestCode = 999
    private val settingsRequestCode = 995
    private val albumRequestCode = 23
    /**
     * The one task built up across the page: scale and module are set in onCreate, auto_post by
     * the switch, style_id by selectStyle, imagePath and pic_source by the picked photo, and image
     * by the upload; the task is then forwarded.
     */
    private val paintTask = PaintTask()

    companion object {
        private const val DEFAULT_STYLE_INDEX = 0
    }

    private var styleName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        setContentView(R.layout.activity_my_comic)
        // The 3:4 scale matches the 4f / 3f frame passed to cropView.loadImage.
        paintTask.scale = "3:4"
        // The module also selects which config TopicSyncSubscriber loads below.
        paintTask.module = 1

        // 上报页面
        VCodePrefs.setDialogPageId(getString(CommonR.string.vcode_page_recpro))
        // The same page id and mode are stored in the prefs and reported in the page view.
        VCodePrefs.setScanMode("tow_dim")
        VCodeTracker.INSTANCE.reportPageView(-1, getString(CommonR.string.vcode_page_recpro), "tow_dim")

        val titleView: TitleView? = findViewById(R.id.title_view)
        titleView?.setTitleText(getString(ResourceR.string.comic_my))
        titleView?.setLeftIconClickListener {
            finish()
        }

        cropView = findViewById(R.id.crop_view)
        cropView?.visibility = View.GONE
        cropView?.setOnCropController(object : PopupCallback {
            override fun onComplete() {
                cropView?.visibility = View.GONE
            }

            // The cropped file's path: its photo is uploaded, the task is created and shown on the
            // paint task page.
            override fun showMessage(errorMessage: String) {
                paintTask.imagePath = errorMessage
                // Shown through runOnUiThread so it works on whichever thread the crop view calls
                // from.
                runOnUiThread { pickerDialog?.show() }
                // The upload emits the file's URL, which is stored as the task's image; flatMap
                // then ignores that value and creates the task from the updated paintTask; an
                // error in either step goes to the error handler.
                Observable.create(ImageUploader(paintTask.imagePath)).map { url -> paintTask.image = url as String?; url }
                    .flatMap { Observable.create<Any>(CreatePaintTaskSource(paintTask)) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ created ->
                        pickerDialog?.dismiss()
                        // The created task is forwarded if one was emitted; otherwise the local
                        // paintTask is sent.
                        Router.with(this@MyComicActivity).host("CynoDex").path("paint_task_activity")
                            .putSerializable("paint_task", (created as PaintTask?) ?: paintTask).forward()
                    }, { error ->
                        pickerDialog?.dismiss()
                        ToastUtils.showToast(error.message)
                    })
            }
        })

        comicStyleView = findViewById(R.id.style_comic)
        comicStyleView?.setOnClickListener(this)
        realismStyleView = findViewById(R.id.style_realism)
        realismStyleView?.setOnClickListener(this)
        rabbitStyleView = findViewById(R.id.style_rabbit)
        rabbitStyleView?.setOnClickListener(this)
        previewImage = findViewById(R.id.image)
        autoPostSwitch = findViewById(R.id.auto_post)
        autoPostSwitch?.trackDrawable = ThemeManager.getInstance().getDrawable(CommonUiR.drawable.switch_track_selector)
        findViewById<TextView>(R.id.select_picture)?.setOnClickListener(this)

        val loginApi = ServiceManager.get(ILoginModuleApi::class.java)
        val userInfo = loginApi?.userInfo
        // On only when a logged-in user exists and their autoPost is 1; a missing login module or
        // user leaves it off.
        autoPostSwitch?.isChecked = userInfo != null && userInfo.autoPost == 1
        if (autoPostSwitch?.isChecked == true) {
            paintTask.auto_post = 1
        } else {
            paintTask.auto_post = 0
        }
        autoPostSwitch?.setOnCheckedChangeListener { _, isChecked ->
            paintTask.auto_post = if (isChecked) {
                1
            } else {
                0
            }
        }

        // The loading dialog cannot be cancelled, so only the upload's success or error handler
        // closes it.
        pickerDialog = LoadingDialogBuilder(this).run {
            cancelable = false
            canceledOnTouchOutside = false
            build()
        }
        val any = intent.getSerializableExtra("prompt")
        // The last saved style id is read from MMKV with "" as its default; a PaintTask passed as
        // "prompt" overrides it and also sets the task's style_id right away.
        var styleId = (MultiTargetHandler.sInstance.target as MMKV).decodeString("task_my_comic_style_id", "")
        if (any is PaintTask) {
            paintTask.style_id = any.style_id
            styleId = any.style_id
        }
        val selectedStyleId = styleId!!

        // Loads the style config off the main thread; a failure shows a network error and closes
        // the page, and a null result leaves no style selected.
        configDisposable = Observable.create<Any>(TopicSyncSubscriber(paintTask.module, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                result ->
            val bean = result as ConfigBean?
            if (bean != null) {
                config = bean
                // The stored id is mapped to a button index; if it is empty or no style matches,
                // index 0 is used. With style ids [a, b, c] and a stored "b", the index is 1 and
                // the realism button is highlighted.
                var index = 0
                if (selectedStyleId.isNotEmpty()) {
                    for (style in bean.styles!!) {
                        if (TextUtils.equals(selectedStyleId, style.style_id)) {
                            index = bean.styles!!.indexOf(style)
                        }
                    }
                }
                selectStyle(index)
            }
        }, {
            ToastUtils.showToastById(ResourceR.string.network_error, 0)
            finish()
        })
    }

    /**
     * Each index sets the task's style id and name from config.styles and highlights one button,
     * so the page needs at least two styles.
     */
    fun selectStyle(index: Int) {
        // DEFAULT_STYLE_INDEX + 2 is 2, so a config with fewer than two styles leaves the page
        // unchanged.
        if (null == config || null == config?.styles || config!!.styles!!.size < DEFAULT_STYLE_INDEX + 2) {
            return
        }
        when (index) {
            0 -> {
                paintTask.style_id = config!!.styles!![DEFAULT_STYLE_INDEX].style_id
                styleName = config!!.styles!![DEFAULT_STYLE_INDEX].style_name ?: ""
                comicStyleView?.setTextColor(resources.getColor(CommonUiR.color.Text_black))
                comicStyleView?.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.style_selected_shape))
                comicStyleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                realismStyleView?.setTextColor(resources.getColor(CommonUiR.color.Tertiary_info))
                realismStyleView?.setBackgroundResource(R.drawable.style_unselect_shape)
                realismStyleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                rabbitStyleView?.setTextColor(resources.getColor(CommonUiR.color.Tertiary_info))
                rabbitStyleView?.setBackgroundResource(R.drawable.style_unselect_shape)
                rabbitStyleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                previewImage?.setImageResource(R.drawable.my_comic_sample_1)
            }
            1 -> {
                paintTask.style_id = config!!.styles!![1].style_id
                styleName = config!!.styles!![1].style_name ?: ""
                realismStyleView?.setTextColor(resources.getColor(CommonUiR.color.Text_black))
                realismStyleView?.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.style_selected_shape))
                realismStyleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                comicStyleView?.setTextColor(resources.getColor(CommonUiR.color.Tertiary_info))
                comicStyleView?.setBackgroundResource(R.drawable.style_unselect_shape)
                comicStyleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                rabbitStyleView?.setTextColor(resources.getColor(CommonUiR.color.Tertiary_info))
                rabbitStyleView?.setBackgroundResource(R.drawable.style_unselect_shape)
                rabbitStyleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                previewImage?.setImageResource(R.drawable.my_comic_sample_2)
            }
            else -> {
                // With only two styles, index 2 falls back to styles[1] while the rabbit button is
                // still the one highlighted; any index above 2 also lands here.
                if (config!!.styles!!.size >= 3) {
                    paintTask.style_id = config!!.styles!![2].style_id
                    styleName = config!!.styles!![2].style_name ?: ""
                } else {
                    paintTask.style_id = config!!.styles!![1].style_id
                    styleName = config!!.styles!![1].style_name ?: ""
                }
                rabbitStyleView?.setTextColor(resources.getColor(CommonUiR.color.Text_black))
                rabbitStyleView?.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.style_selected_shape))
                rabbitStyleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                comicStyleView?.setTextColor(resources.getColor(CommonUiR.color.Tertiary_info))
                comicStyleView?.setBackgroundResource(R.drawable.style_unselect_shape)
                comicStyleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                realismStyleView?.setTextColor(resources.getColor(CommonUiR.color.Tertiary_info))
                realismStyleView?.setBackgroundResource(R.drawable.style_unselect_shape)
                realismStyleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                previewImage?.setImageResource(R.drawable.rabbit)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.style_comic) {
            selectStyle(0)
            // 上报页面
            VCodeTracker.INSTANCE.reportPageBtnWithSubMode("abstract")
        } else if (view?.id == R.id.style_realism) {
            selectStyle(1)
            // 上报页面
            VCodeTracker.INSTANCE.reportPageBtnWithSubMode("realism")
        } else if (view?.id == R.id.style_rabbit) {
            selectStyle(2)
            // 上报页面
            VCodeTracker.INSTANCE.reportPageBtnWithSubMode("rabbit")
        } else if (view?.id == R.id.select_picture) {
            // A second tap while the dialog is open is ignored, so two dialogs are never stacked.
            if (null != selectPictureDialog && selectPictureDialog!!.isShowing) {
                return
            }

            // 上报页面
            VCodeTracker.INSTANCE.reportPageBtnWithSubMode("select_pic")
            selectPictureDialog = SelectDialogs.createCameraPhotoDialog(this, {
                openCamera()
                selectPictureDialog?.dismiss()
            }, {
                // Setting's fields are set before start so the album allows exactly one still
                // photo, with no camera, GIFs or videos.
                val builder = AlbumBuilder.createAlbum(this, ImageEngineProvider.getInstance())
                Setting.count = 1
                Setting.showCamera = false
                Setting.showGif = false
                Setting.showVideo = false
                builder.start(albumRequestCode)
                selectPictureDialog?.dismiss()
            })
        }
    }

    /**
     * Without the camera permissions, the purpose dialog is shown next to the system request; the
     * callbacks dismiss it and, on grant, call this method again. With the permissions, the camera
     * URI is kept in imageUri for the result.
     */
    private fun openCamera() {
        if (!PermissionUtils.hasPermissions(this, *PermissionConstants.CAMERA_PERMISSIONS)) {
            PermissionPurposeDialog.showPermissionPurposeDialog(this)
            requestPermissions(PermissionConstants.CAMERA_PERMISSIONS, permissionRequestCode)
        } else {
            imageUri = PaintPhotos.createCameraUri(this, permissionRequestCode)
        }
    }

    /**
     * The dialog is built once and reused. Its confirm button opens this app's system settings
     * page for a result, so returning from there rechecks the permissions in onActivityResult.
     */
    private fun showPermissionSettingDialog() {
        if (null == permissionDialog) {
            permissionDialog = DialogUtils.showSimpleDialog(this, getString(ResourceR.string.permission_setting), getString(ResourceR.string.permission_go_open), getString(ResourceR.string.permission_cancel),
                    {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        this@MyComicActivity.startActivityForResult(intent, settingsRequestCode)
                    }, {
                    })
        }
        if (null != permissionDialog && !permissionDialog!!.isShowing) {
            permissionDialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == settingsRequestCode) {
            // If the user comes back from settings still missing camera or storage permission, the
            // settings dialog appears again.
            if (!PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionSettingDialog()
            }
        } else if (requestCode == permissionRequestCode) {
            // A cancelled camera, or no URI, leaves the page as it was.
            if (resultCode == Activity.RESULT_OK && imageUri != null) {
                // A failed EXIF read only logs the error and keeps a rotation of 0, so the photo
                // is still used unrotated.
                var degree = 0
                try {
                    val inputStream = contentResolver.openInputStream(imageUri!!)
                    inputStream!!.use {
                        val exifInput = ExifInterface(inputStream)
                        degree = AppUtils.exifToDegrees(exifInput)
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
                // If the photo cannot be decoded, nothing is saved and the crop view stays hidden.
                val bitmap = PaintPhotos.decodeBitmap(imageUri!!) ?: return
                // Camera and album photos both overwrite this one file; pic_source, 1 for camera
                // and 2 for album, records where the current photo came from.
                val imagePath = PaintDirectory.cynodexDir + "my_comic.jpg"
                val dstBitmap = AppUtils.rotateBitmap(degree, bitmap)
                BitmapUtils.saveJpeg(dstBitmap, imagePath, true)
                // The rotated bitmap is recycled once it is written, because the crop view loads
                // the image again from the saved path.
                BitmapUtils.recycleBitmap(dstBitmap)
                paintTask.imagePath = imagePath
                paintTask.pic_source = 1
                // The crop view is shown over the page; onBackPressed hides it again. Its frame is
                // the page's 3:4 size (height over width).
                runOnUiThread {
                    cropView?.visibility = View.VISIBLE
                    cropView?.loadImage(paintTask.imagePath, 4f / 3f)
                }
            }
        } else if (requestCode == albumRequestCode) {
            // The album returns its chosen photos under this key; only the first is used, and an
            // empty or missing list is ignored.
            val selectedPhotos = data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
            if (selectedPhotos != null && selectedPhotos.size > 0) {
                imageUri = selectedPhotos[0].uri
                val bitmap = PaintPhotos.decodeBitmap(imageUri!!) ?: return
                // The album photo's rotation is read from its file's EXIF through its path.
                val afterBitmap = AppUtils.rotateBitmap(AppUtils.getImageRotation(selectedPhotos[0].path), bitmap)
                val imagePath = PaintDirectory.cynodexDir + "my_comic.jpg"
                BitmapUtils.saveJpeg(afterBitmap, imagePath, true)
                BitmapUtils.recycleBitmap(afterBitmap)
                paintTask.imagePath = imagePath
                paintTask.pic_source = 2
                runOnUiThread {
                    cropView?.visibility = View.VISIBLE
                    cropView?.loadImage(paintTask.imagePath, 4f / 3f)
                }
            }
        }
    }

    /**
     * The grant event is sent for every request. The camera opens again only when camera,
     * read-storage and write-storage permissions are all in the granted list.
     */
    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
        // 发送权限通知
        PermissionGrantedEvent.send(list)
        if (requestCode == permissionRequestCode) {
            if (list.contains(Manifest.permission.CAMERA) && list.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionPurposeDialog.dismissPermissionDialog()
                openCamera()
            }
        }
    }

    /**
     * Any denial for the camera request closes the purpose dialog and points the user to the app
     * settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == permissionRequestCode) {
            PermissionPurposeDialog.dismissPermissionDialog()
            showPermissionSettingDialog()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The results are handed to PermissionUtils together with this activity, which implements
        // the grant and deny callbacks above.
        PermissionUtils.handleRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        configDisposable?.dispose()
        // The crop view's bitmaps are released with the page.
        cropView?.recycleBitmaps()
    }

    override fun onBackPressed() {
        // While the crop view is open, back only hides it and stays on the page; the next back
        // leaves the page.
        if (cropView?.visibility == View.VISIBLE) {
            cropView?.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }
}
