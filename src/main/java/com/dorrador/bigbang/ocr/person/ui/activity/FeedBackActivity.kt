/*
 * Runs the feedback screen, where the user enters feedback text, contact details and up to nine
 * photos, then submits them with device and app version fields. On submit, each selected photo is
 * compressed into a directory under the app's external files. The upload starts once every photo
 * has a compressed copy, or with the original photos after the first compression failure. Storage
 * permission results with request code 996 either open the photo picker or decide between the
 * settings dialog and dismissing the purpose dialog. Picker results replace both the adapter's
 * photos and selectedImages, and submit reads its photos from selectedImages.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import app.callback2.TaskCallback
import app.permission.PermissionUtils
import app.device.SystemPropertiesReader
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import album.EasyPhotosConfig
import app.settings.MultiTargetHandler
import app.tasks.ClickDispatcher
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog

import com.google.gson.Gson
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import album.ImageEngineProvider
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import app.file.share.task.NoOpClickListener
import com.dorrador.bigbang.ocr.person.ModuleApplication
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.api.IPersonServiceApi
import com.dorrador.bigbang.ocr.person.ui.adapter.FeedbackAdapter
import com.dorrador.bigbang.ocr.person.views.FeedbakRvDividerItem
import com.dorrador.bigbang.ocr.resource.R.plurals
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.anno.RouterAnno

import image.compress.listener.OnCompressListener
import java.io.File

import kotlin.jvm.internal.Ref

import pub.devrel.easypermissions.EasyPermissions

/**
 * Registers this screen with the router under host "person_host" and path "feedback_activity".
 */
@RouterAnno(host = "person_host", path = "feedback_activity", desc = "意见反馈页面")
class FeedBackActivity : BaseActivity(), EasyPermissions.PermissionCallbacks, View.OnClickListener {

    var permissionDialog: AlertDialog? = null
    var loadingDialog: TipDialog? = null
    var feedbackAdapter: FeedbackAdapter? = null
    var titleView: TitleView? = null
    var feedbackInput: TextView? = null
    var qqCopyView: TextView? = null
    var phoneEditText: EditText? = null
    var submitView: TextView? = null
    var pictureTipView: TextView? = null
    var contactTipView: TextView? = null
    var pictureRecyclerView: RecyclerView? = null
    /**
     * Both text fields are refreshed from the input views in finalUploadingRequest, just before
     * each upload.
     */
    var feedbackText: String = ""
    var contactText: String = ""
    /**
     * Counts taps on the title and is never reset, so only the seventh tap has an effect.
     */
    var titleClickCount = 0

    private val gson by lazy { Gson() }

    /**
     * Prefixed to a permission name to form the MMKV key that records that permission's permanent
     * denial.
     */
    val permanentlyDeniedPrefix = "PermanentlyDenied"

    companion object {
        const val defaultCode = 0
    }
    /**
     * The photos from the last picker result, in the picker's order; submit turns each one into a
     * File.
     */
    val selectedImages: ArrayList<Photo> = ArrayList()

    /**
     * Builds the dialog only once and reuses it afterwards, calling show only when it is not
     * already visible.
     */
    fun showPermissionSettingDialog() {


        if (permissionDialog == null) {

            val confirm = getString(string.permission_setting)
            val goOpen = getString(string.permission_cancel)
            val skipGoSetting = getString(string.permission_go_open)
            var onclick = NoOpClickListener.INSTANCE

            permissionDialog = DialogUtils.showSimpleDialog(
                this,
                confirm,
                skipGoSetting, goOpen, FeedbackClickListener(this, 1), onclick
            )
        }
        if (permissionDialog == null || !permissionDialog!!.isShowing) {

            permissionDialog?.show()

        }
    }

    /**
     * 上传反馈意见
     */
    fun finalUploadingRequest(list: ArrayList<File>) {
        // Builds the form fields sent with every upload: feedback text, contact, phone model,
        // system version and app version.
        val params = HashMap<String, String>()
        feedbackText = feedbackInput?.text.toString()
        contactText = phoneEditText?.text.toString()

        params["idea"] = feedbackText
        params["contact"] = contactText
        params["ph_model"] = Build.MODEL
        params["sys_ver"] = SystemPropertiesReader.getProductVersion()
        params["apk_ver"] = AppUtils.getVersionName()
        val upload = TranslationClient.getInstance()
        // The callback is set before translate is called, so it is in place when the upload
        // reports back.
        upload.callback = TaskCallback(
            10,
            list,
            this,
            false
        )
        // The same params map is sent whether list holds compressed files, original files or
        // nothing.
        upload.translate(IPersonServiceApi.Feedback.COMMIT_CONTENT, params, list)

    }

    /**
     * Reports the page entry, then sets the picker's shared static config before starting it with
     * request code 5, which onActivityResult handles.
     */
    fun openPhotoPicker(selectImages: ArrayList<Photo>) {

        VCodeTracker.INSTANCE.reportPageEnter(
            AppUtils.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_pic_chopic)
        )
        val toGalleryBuilder: AlbumBuilder =
            AlbumBuilder.createAlbum(this, ImageEngineProvider.getInstance())

        // The limit of 9 matches the count shown in the picture tip text built in onCreate.
        EasyPhotosConfig.maxCount = 9
        EasyPhotosConfig.showCamera = false
        EasyPhotosConfig.showVideo = false

        val selectedPhotos = EasyPhotosConfig.selectedPhotos
        // The config is shared, so it is cleared first; otherwise photos from an earlier picker
        // session would stay selected.
        selectedPhotos.clear()
        // Pre-selects the current photos, so the picker edits the existing selection rather than
        // starting from nothing.
        if (selectImages.isEmpty().not()) {
            selectedPhotos.addAll(selectImages)
            EasyPhotosConfig.firstPhotoPath = selectImages[0].path
        }

        EasyPhotosConfig.showPreview = false
        EasyPhotosConfig.customFilter = null
        EasyPhotosConfig.showOriginalCheckbox = false

        toGalleryBuilder.start(5)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When request 992 returns, storage permission is checked again: if either permission is
        // still missing, the settings dialog is shown again; otherwise the purpose dialog is
        // dismissed.
        if (requestCode == 992) {
            val checkSelfPermission: Boolean = PermissionUtils.hasPermissions(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            if (!checkSelfPermission) {
                showPermissionSettingDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // A null list, or an adapter that is not a FeedbackAdapter, leaves the
                    // previous selection unchanged.
                    5 -> {
                        val photosList: ArrayList<Photo>? =
                            data?.getParcelableArrayListExtra("keyOfEasyPhotosResult")
                        if (photosList != null) {
                            pictureRecyclerView?.adapter.apply {
                                if (this is FeedbackAdapter) {
                                    // The adapter and selectedImages are both given the returned
                                    // list, so the shown photos and the photos to be submitted
                                    // stay the same.
                                    setPhotos(photosList)
                                    selectedImages.clear()
                                    selectedImages.addAll(photosList)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.submit) {
            var list: ArrayList<Photo> = selectedImages
            /**
             * 是否获取的联网状态
             */
            if (AppUtils.isNetworkConnected().not()) {
                // When offline, submit stops here, before the loading dialog is shown or any file
                // is touched.
                ToastUtils.showToastById(string.network_error, 0)
                return
            }
            AppUtils.getStringRes(string.person_feedback_loading)
            // Show the loading dialog only if it is not already showing, so repeated taps do not
            // call show twice.
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog?.show()
            }

            // img holds the original files in selection order; imgNew collects compressed files in
            // the order compression finishes.
            var img = ArrayList<File>()

            var imgNew = ArrayList<File>()

            list.forEach {
                img.add(File(it.path))
            }

            if (img.size >0) {
                val application = ModuleApplication.application
                val repository =
                    NetworkRepository(ArrayList<Any>(), application, null, null)
                repository.addImageSources(ArrayList<Any>(img))
                val context: Context? = ModuleApplication.application
                // compressed images are written below the app's external files directory
                val outputDir = "${context?.getExternalFilesDir(null)}/Luban/image/"
                // Creates the output directory before compression, so the compressed files have
                // somewhere to be written.
                File(outputDir).mkdirs()
                // primary receives the output directory and secondary the listener that collects
                // the results.
                repository.primary = outputDir
                repository.secondary = object : OnCompressListener {
                    override fun onStart() {
                    }

                    // Uploads once every image has a compressed copy.
                    override fun onSuccess(file: File) {
                        imgNew.add(file)
                        // Example: with 3 photos, the upload starts on the third onSuccess. If any
                        // photo fails, imgNew never reaches img.size, so only onError uploads.
                        if (imgNew.size == img.size) {
                            finalUploadingRequest(imgNew)
                        }
                    }

                    var errorUploaded = false

                    // The first failed compression uploads the original images.
                    override fun onError(e: Throwable) {
                        // Any failure after the first returns here, so the original files are
                        // uploaded at most once.
                        if (errorUploaded) return
                        errorUploaded = true
                        finalUploadingRequest(img)
                    }
                }
                repository.compressImages()
            } else {
                // With no photos, the text fields are uploaded with an empty file list.
                finalUploadingRequest(img)
            }
        } else if (id == R.id.title_view) {
            titleClickCount++
            if (titleClickCount == 7) {
                // Stores the current time under "release_log_on_time" and shows a confirmation
                // toast.
                MultiTargetHandler.sInstance.putLong(System.currentTimeMillis(), "release_log_on_time")
                ToastUtils.showToastById(string.release_log_on, 0)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        setContentView(R.layout.activity_feedback_layout)

        val loadingDialogBuilder = LoadingDialogBuilder(
            this
        )
        loadingDialogBuilder.cancelable = true
        loadingDialogBuilder.canceledOnTouchOutside = true
        // The loading dialog can be dismissed with the back button or by tapping outside it.
        loadingDialog = loadingDialogBuilder.build()

        phoneEditText = findViewById<EditText>(R.id.et_phone_num)
        submitView = findViewById<TextView?>(R.id.submit)

        submitView?.setOnClickListener(this)

        pictureTipView = findViewById<TextView?>(R.id.person_feedback_picture_tip_id)

        // The plural is picked and formatted with 9, the same maximum used by the photo picker.
        val quantityString: String? = resources.getQuantityString(
            plurals.person_feedback_picture_tip,
            9,
            9
        )

        pictureTipView?.setText(quantityString)

        titleView = findViewById<TitleView?>(R.id.title_view)

        titleView?.setOnClickListener(this)
        titleView?.dividerShow = false

        val title = getString(string.person_user_feedback_title)
        titleView?.setTitleText(title)

        titleView?.setLeftIconClickListener(
            FeedbackClickListener(
                this,
                0
            )
        )

        feedbackInput = findViewById<TextView>(R.id.et_feedback)
        pictureRecyclerView = findViewById<RecyclerView>(R.id.rv_picture)
        // The hint is formatted with 150.
        feedbackInput?.hint =
            getString(string.person_feedback_edit_hint, 150)
        contactTipView = findViewById<TextView>(R.id.feedback_dsp)
        val feedbackDspLayout = findViewById<View>(R.id.feedback_dsp_layout)
        feedbackDspLayout?.visibility = View.GONE
        // The contact tip reads "name:value" only when both stored customer service strings are
        // non-empty; for example, "A" and "1" give "A:1". Otherwise the default contact text is
        // shown.
        if (!TextUtils.isEmpty((MultiTargetHandler.sInstance.target as MMKV).decodeString("customer_service_name", ""))
            && !TextUtils.isEmpty((MultiTargetHandler.sInstance.target as MMKV).decodeString("customer_service_val", ""))){
            val concatTip = "${(MultiTargetHandler.sInstance.target as MMKV).decodeString("customer_service_name", "")}:${(MultiTargetHandler.sInstance.target as MMKV).decodeString("customer_service_val", "")}"
            contactTipView?.text = getString(string.contacts_tips,concatTip)
        } else{
            contactTipView?.setText(string.contact_default)
        }
        // Submit starts dimmed at 45% opacity.
        submitView?.alpha = 0.45f
        qqCopyView = findViewById<TextView>(R.id.qq_copy)
        // A mutable holder is passed to ClickDispatcher. It holds the stored customer service
        // value, or "" when none is stored.
        val qqString = Ref.ObjectRef<String>()
        qqString.element = ""
        if (!TextUtils.isEmpty((MultiTargetHandler.sInstance.target as MMKV).decodeString("customer_service_val", ""))){
            qqString.element = (MultiTargetHandler.sInstance.target as MMKV).decodeString("customer_service_val", "")!!
        }
        qqCopyView?.setOnClickListener(  ClickDispatcher(this,qqString,28))
        // The same watcher class is attached to both inputs, with index 0 for feedback and 1 for
        // phone.
        feedbackInput?.addTextChangedListener(MultiTextWatcher(this,0))
        phoneEditText?.addTextChangedListener(MultiTextWatcher(this,1))

        // The adapter starts with an empty photo list. Its callback is an
        // AvatarAndPermissionCallbacks bound to this activity.
        feedbackAdapter = FeedbackAdapter(this).apply {
            setPhotos(ArrayList())
        }
        feedbackAdapter?.callback = AvatarAndPermissionCallbacks(this)
        pictureRecyclerView?.let {
            // The divider decoration receives this activity as its context before it is added.
            it.addItemDecoration(FeedbakRvDividerItem().apply {
                this.context = this@FeedBackActivity
            })
        }

        pictureRecyclerView?.adapter = feedbackAdapter
        ViewUtils.setTextWeight(70, findViewById<TextView>(R.id.submit))

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // granted stays true only if every denied permission shows no rationale and already has
        // its stored flag. Example: the first such denial stores the flag and dismisses the
        // purpose dialog; a later one shows the settings dialog.
        if (requestCode == 996) {
            var granted = true
            for (permission in perms) {
                var permissionPermanentlyDenied: Boolean =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                // When no rationale is shown and the flag is missing, the flag is stored and the
                // loop falls through to set granted to false.
                if (!permissionPermanentlyDenied) {
                    var permissionDenied = (MultiTargetHandler.sInstance.target as MMKV).decodeBool(permanentlyDeniedPrefix + permission,false
                    )
                    if (permissionDenied) continue
                    MultiTargetHandler.sInstance.putBoolean(permanentlyDeniedPrefix + permission, true)
                }
                granted = false
            }
            if (granted) {
                showPermissionSettingDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
        // The event is sent for every request code, before the code is checked.
        PermissionGrantedEvent.send(list)
        if (requestCode == 996) {
            val listNew = list as ArrayList<String>
            // The picker opens only when both storage permissions appear in the granted list,
            // starting from the adapter's current photos.
            if (listNew.contains("android.permission.READ_EXTERNAL_STORAGE")
                && listNew.contains("android.permission.WRITE_EXTERNAL_STORAGE")
            ) {
                PermissionPurposeDialog.dismissPermissionDialog()
                feedbackAdapter?.photos?.let { openPhotoPicker(it) }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the raw results, along with this activity, to PermissionUtils.
        PermissionUtils.handleRequestResult(
            requestCode,
            permissions,
            grantResults, this
        )
    }
}
