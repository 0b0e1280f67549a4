/*
 * Drives the personal-center screen. It binds a PersonMainHolder as presenter and observes three
 * view-model streams. The account binding state updates the fourth list item and can open a bind
 * dialog. Dialogs are created on first use and reused through the fields. A denied request, or a
 * return from system settings with storage permission still missing, shows the settings dialog.
 * Its confirm button opens the settings page again.
 */
package com.dorrador.bigbang.ocr.person.ui.fragment

import com.dorrador.bigbang.ocr.login.ui.fragment.BooleanStateObserver
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.dorrador.bigbang.ocr.PersonObserver
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.person.model.AppData
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.FragmentPersonMainBinding
import com.dorrador.bigbang.ocr.person.viewmodel.PersonMainViewModel
import com.dorrador.bigbang.ocr.resource.R as resourceR
import com.xiaojinzi.component.anno.FragmentAnno

import app.dialog2.BindWxDialog
import app.dialog2.SignInDialog

import app.tasks.DialogUtils
import app.permission.PermissionUtils
import cn.peldevo.commons.intent.CommonHelper
import person.settings.PersonMainHolder

import pub.devrel.easypermissions.EasyPermissions

@FragmentAnno("person_fragment")
class PersonMainFragment : BaseMvvmFragment<PersonMainViewModel, FragmentPersonMainBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Each cached dialog is built against mActivity on first demand and kept, so repeated shows
     * reuse one instance.
     */
    var signInDialog: SignInDialog?=null
    var bindWxDialog: BindWxDialog? =null
    @JvmField
    var loginOutTipDialog: AlertDialog?=null

    private var permissionDialog: AlertDialog? = null

    override fun layoutId(): Int {
        return R.layout.fragment_person_main
    }

    override fun useLoadingDialog(): Boolean{
        return true;
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mDataBind.setPresenter(PersonMainHolder(this))
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    override fun createObserver() {
        // These observers use the fragment's view lifecycle as owner, so they stay active only as
        // long as the fragment's view.
        mViewModel.unPeekEvent.observe(viewLifecycleOwner, PersonObserver(1))
        mViewModel.unPeekSignal.observe(viewLifecycleOwner, PersonObserver(2))
        mViewModel.bindSuccess.observe(viewLifecycleOwner, BooleanStateObserver(this, 6))
    }

    /**
     * Only a true state opens the bind dialog. Either state relabels the fourth item's right_text,
     * as 已绑定 for true and 未绑定 for false, makes it visible and hides iv_tip. Both labels are
     * non-empty, so the relabelling runs on every call.
     */
    fun onBindStateChanged(it: Boolean) {
        if (it) {
            showBindWxDialog();
        }
        val item: View =mDataBind.fourthItem;
        var rightStr: String =if(it) "已绑定" else "未绑定";
        if (!TextUtils.isEmpty(rightStr)) {
            val tvRight: TextView = item.findViewById<TextView>(R.id.right_text)
            tvRight.text = rightStr
            tvRight.visibility = View.VISIBLE
            val ivTip: ImageView = item.findViewById<ImageView>(R.id.iv_tip)
            ivTip.visibility = View.GONE
        }
    }

    /**
     * 打开设置权限界面
     */
    fun openPermissionSettings() {
        // The intent targets this app's own details page through a package: URI. Starting it for
        // result brings control back to onActivityResult with REQUEST_SETTINGS_CODE.
        val intent = CommonHelper.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", mActivity.packageName, null)
        startActivityForResult(intent, REQUEST_SETTINGS_CODE)
    }

    private fun showBindWxDialog(): Unit {

        if (bindWxDialog == null) {
            bindWxDialog =BindWxDialog(mActivity);
        }

        if (bindWxDialog != null) {
            bindWxDialog!!.show();
        }
    }

    private fun showSignDialog() {
        if (signInDialog == null) {
            signInDialog = SignInDialog(mActivity)
        }
        signInDialog?.show()
    }

    /**
     * 显示权限设置弹窗
     */
    private fun showSettingsDialog() {
        // Created only on the first call. The confirm action opens the settings page, and the
        // cancel action has an empty body, so it does nothing more.
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                mActivity,
                getString(resourceR.string.permission_setting),
                getString(resourceR.string.permission_go_open),
                getString(resourceR.string.permission_cancel),
                {
                    openPermissionSettings();
                },
                {
                }
            )
        }
        // show is called only when the dialog is not already on screen, whether it was just built
        // or reused. A repeated denial therefore does not show it twice.
        if (permissionDialog?.isShowing != true) {
            permissionDialog?.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the superclass runs, the raw result goes to PermissionUtils, with this fragment
        // passed as the EasyPermissions.PermissionCallbacks implementation.
        PermissionUtils.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the return from the settings page is checked. If read or write external storage is
        // still not granted, the settings dialog reappears, so the user can loop until both are
        // on.
        if (requestCode == REQUEST_SETTINGS_CODE) {
            if (!PermissionUtils.hasPermissions(
                    mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                showSettingsDialog()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // The granted list is published as a PermissionGrantedEvent for every request code, before
        // the code is checked.
        PermissionGrantedEvent.send(perms)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (perms.contains(Manifest.permission.CAMERA) && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Denials for other request codes are ignored. For REQUEST_PERMISSION_CODE, the settings
        // dialog is shown.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            showSettingsDialog()
        }
    }

    companion object {

        /** The permission settings dialog's cancel button: nothing to do, the dialog closes itself. */

        @JvmStatic

        fun onSettingsDialogCancel(view: View) {

        }

        /**
         * The codes differ so results can be told apart: 994 for the settings page and 0x3e6,
         * which is 998, for the permission request.
         */
        private const val REQUEST_SETTINGS_CODE = 994
        private const val REQUEST_PERMISSION_CODE = 0x3e6

        /** The settings dialog's "go" button: opens this app's settings page. */
        @JvmStatic
        fun onSettingsGoClick(fragment: PersonMainFragment, v: View) {
            fragment.openPermissionSettings()
        }

        /** unPeekEvent's observer (PersonObserver type 1): the new account data is only logged. */
        @JvmStatic
        fun onAppDataChanged(data: AppData?) {
            LogUtils.info("PersonMainFragment", "app data changed: $data")
        }

        /** unPeekSignal's observer (PersonObserver type 2): the signal is only logged. */
        @JvmStatic
        fun observeBoolean(value: Boolean?) {
            LogUtils.info("PersonMainFragment", "signal: $value")
        }
    }
}
