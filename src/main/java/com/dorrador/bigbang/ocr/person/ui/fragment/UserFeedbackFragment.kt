/*
 * Runs the feedback screen: a text field, a grid of up to 9 attached photos shown by
 * FeedbackAdapter, and a view model whose submit result is observed. openPhotoPicker sets the
 * shared EasyPhotosConfig and starts the picker under PHOTO_PICKER_RC. onActivityResult hands the
 * chosen photos to both the adapter and the view model's deviceInfo. Permission results under
 * cameraStoragePermission either open the picker with the current photos or show a dialog that
 * leads to app settings. On return under the setting code, storage permissions are checked again.
 */
package com.dorrador.bigbang.ocr.person.ui.fragment

import album.EasyPhotosConfig
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.color.view.MultiTextWatcher
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.ui.fragment.BooleanStateObserver
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserFeedbackBinding
import com.dorrador.bigbang.ocr.person.ui.adapter.FeedbackAdapter
import com.dorrador.bigbang.ocr.person.viewmodel.UserFeedbackViewModel
import com.dorrador.bigbang.ocr.person.views.FeedbakRvDividerItem
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import app.common.AppServices
import app.settings.MultiTargetHandler
import app.permission.PermissionUtils
import person.settings.UserFeedbackHolder
import pub.devrel.easypermissions.EasyPermissions
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.resource.R as ResourceR

class UserFeedbackFragment : BaseMvvmFragment<UserFeedbackViewModel, FragmentUserFeedbackBinding>(),
    EasyPermissions.PermissionCallbacks {
    companion object {
        /** The activity the fragment is attached to, for callers outside the fragment. */
        @JvmStatic
        fun getHostActivity(fragment: UserFeedbackFragment): Activity = fragment.mActivity

        /** The permission dialog's "go" button: opens this app's settings page. */
        @JvmStatic
        fun openAppSettings(fragment: UserFeedbackFragment) {
            fragment.openAppSettings()
        }
    }

    /**
     * Request code checked by onPermissionsGranted and onPermissionsDenied.
     */
    private val cameraStoragePermission = 996
    /**
     * Request code for the app settings screen; onActivityResult checks storage permissions again
     * when it comes back.
     */
    private val setting = 992
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private val PHOTO_PICKER_RC = 5
    private var etFeedback: TextView? = null
    /**
     * Holds the current photos, which onPermissionsGranted passes to openPhotoPicker so earlier
     * picks stay selected.
     */
    var feedbackAdapter: FeedbackAdapter? = null
    private var permissionDialog: AlertDialog? = null
    private var pictureTipView: TextView? = null
    private var submitView: TextView? = null
    /**
     * Built once and reused. Its positive action opens app settings, and nothing happens on
     * cancel.
     */
    private fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                mActivity,
                getString(ResourceR.string.permission_setting),
                getString(ResourceR.string.permission_go_open), getString(ResourceR.string.permission_cancel), {
                    openAppSettings()
                }, {
                    // 点击cannel的回调
                })
        }
        // The != true check treats a null dialog the same as one that is not showing.
        if (permissionDialog?.isShowing != true) {
            permissionDialog?.show()
        }
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val data = Uri.fromParts("package", mActivity.packageName, null)
        intent.data = data
        startActivityForResult(intent, setting)
    }


    /**
     * Observes with the activity as lifecycle owner, so the observer stays active for the
     * activity's lifetime rather than the fragment's.
     */
    override fun createObserver() {
        mViewModel.submitSuccess.observe(
            mActivity,
            BooleanStateObserver(
                this, 7
            )
        )
    }

    /**
     * EasyPhotosConfig is static, so every field is set before start(PHOTO_PICKER_RC) launches the
     * picker. The selection is cleared and refilled from the current photos, so the picker opens
     * with them already chosen. An empty list leaves selectedOriginal as it was.
     */
    fun openPhotoPicker(alreadyPhotos: ArrayList<Photo>) {
        VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_pic_chopic))
        AlbumBuilder.createAlbum(this, AppServices.getInstance()).apply {
            // Nine matches the count used in the picture tip in initView.
            EasyPhotosConfig.maxCount = 9
            EasyPhotosConfig.showPuzzleMenu = false
            EasyPhotosConfig.showCleanMenu = false
            val alreadyPhotosImp = EasyPhotosConfig.selectedPhotos
            alreadyPhotosImp.clear()
            if (alreadyPhotos.isNotEmpty()) {
                alreadyPhotosImp.addAll(alreadyPhotos)
                // The original-quality flag is taken from the first photo only.
                EasyPhotosConfig.selectedOriginal = alreadyPhotos[0].selectedOriginal
            }
            // The original menu is hidden and disabled whether or not photos were passed in.
            EasyPhotosConfig.showOriginalMenu = false
            EasyPhotosConfig.originalMenuHint = null
            EasyPhotosConfig.originalMenuUsable = false
        }.start(PHOTO_PICKER_RC)
    }

    /**
     * Wires the title back button, the text watcher, the photo adapter and its divider, and the
     * hint and tip texts.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mDataBind.viewModel = mViewModel
        mDataBind.setPresenter(UserFeedbackHolder(this))
        mDataBind.titleView.setLeftIconClickListener {
            if (ClickUtils2.isFastClick()) {
                return@setLeftIconClickListener
            }
            activity?.onBackPressed()
        }
        etFeedback = view.findViewById(R.id.et_feedback)
        // The hint is formatted with 150.
        etFeedback?.hint = getString(ResourceR.string.person_feedback_edit_hint, 150)
        val qqCopy = view.findViewById<TextView>(R.id.qq_copy)
        submitView = view.findViewById(R.id.submit)
        pictureTipView = view.findViewById(R.id.person_feedback_picture_tip_id)
        // Chooses the plural form for a quantity of 9 and formats 9 into it.
        pictureTipView?.text =
            resources.getQuantityString(ResourceR.plurals.person_feedback_picture_tip, 9, 9)
        etFeedback?.addTextChangedListener(MultiTextWatcher(this, 4))
        feedbackAdapter = FeedbackAdapter(mActivity.applicationContext)
        // The adapter starts with an empty list, so the first picker launch opens with nothing
        // preselected.
        feedbackAdapter?.setPhotos(ArrayList())
        feedbackAdapter?.callback =
            MultiTargetHandler(this, 21)
        val dividerItem = FeedbakRvDividerItem()
        dividerItem.context = mActivity.applicationContext
        mDataBind.pictureList.addItemDecoration(dividerItem)
        // The divider is added before the adapter is set.
        mDataBind.pictureList.adapter = feedbackAdapter
        ViewUtils.setTextWeight(70, submitView)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_user_feedback
    }

    /**
     * Two separate checks run in order. First, a return under the setting code checks read and
     * write storage again and shows the dialog if either is missing. Then, on RESULT_OK under
     * PHOTO_PICKER_RC, the list stored under "keyOfEasyPhotosResult" is read. A null intent or a
     * missing list leaves the photos unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == setting) {
            if (!PermissionUtils.hasPermissions(
                    mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )) {
                showPermissionDialog()
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PHOTO_PICKER_RC -> {
                    if (data != null) {
                        val parcelableArrayListExtra: ArrayList<Photo>? =
                            data.getParcelableArrayListExtra("keyOfEasyPhotosResult")
                        if (parcelableArrayListExtra != null) {
                            (mDataBind.pictureList.adapter as? FeedbackAdapter)?.let { adapter ->
                                adapter.setPhotos(parcelableArrayListExtra)
                                // The same list goes to the view model's deviceInfo, so the
                                // adapter and the view model hold the same selection.
                                mViewModel.deviceInfo.set(parcelableArrayListExtra)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionUtils calls back into onPermissionsGranted or onPermissionsDenied on this
        // fragment.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * PermissionGrantedEvent is sent for every request code. The picker opens only when both read
     * and write storage are in the granted list.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        PermissionGrantedEvent.send(perms)
        if (requestCode == cameraStoragePermission) {
            val permList: ArrayList<String?> = perms as ArrayList<String?>
            //两个权限都同意
            if (permList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && permList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                PermissionPurposeDialog.dismissPermissionDialog()
                // Does nothing while the adapter or its photo list is null.
                feedbackAdapter?.photos?.let { openPhotoPicker(it) }
            }
        }
    }

    /**
     * A denial under cameraStoragePermission swaps the purpose dialog for the go-to-settings
     * dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        if (requestCode == cameraStoragePermission) {
            PermissionPurposeDialog.dismissPermissionDialog()
            showPermissionDialog()
        }
    }
    override fun useLoadingDialog(): Boolean {
        return true
    }
}
