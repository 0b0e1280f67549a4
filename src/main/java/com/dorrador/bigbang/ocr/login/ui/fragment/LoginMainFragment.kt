/*
 * A login screen that requests the app's permissions on start, offers several login routes and
 * moves to the main activity once the view model reports a login. Two view-model streams drive
 * navigation. loginByNumberSuccessFlag promotes the temporary server token to the permanent one
 * before routing, and loginInfoLiveData either opens phone binding or routes to the main activity.
 * Permission results pass from onRequestPermissionsResult through PermissionUtils into the
 * EasyPermissions callbacks. A denial shows a settings dialog whose button opens the system
 * app-details page. Returning from that page re-checks the storage permissions and shows the
 * dialog again while either is missing.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.Observable
import app.permission.PermissionUtils
import org.greenrobot.eventbus.EventBus
import app.settings.MultiTargetHandler
import app.tasks.DialogUtils
import app.ui2.ChangeNetDialog
import api.PermissionConstants
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.databinding.FragmentLoginMainBinding
import com.dorrador.bigbang.ocr.login.utils.CodeCountDownTimer
import com.dorrador.bigbang.ocr.login.viewmodel.LoginMainViewModel
import com.xiaojinzi.component.impl.Router
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import pub.devrel.easypermissions.EasyPermissions
import com.dorrador.bigbang.ocr.resource.R as ResR

/**
 * @ describe   登录界面
 */
class LoginMainFragment : BaseMvvmFragment<LoginMainViewModel, FragmentLoginMainBinding>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Cancelled after a successful number login and when the view is destroyed; both calls use ?.
     * and so skip a null timer.
     */
    var codeCountDownTimer: CodeCountDownTimer? = null

    companion object {

        /** The permission settings dialog's cancel button: nothing to do, the dialog closes itself. */

        @JvmStatic

        fun onCancelButtonClick(view: View) {

        }

        /** The settings dialog's "go" button: opens this app's settings page. */
        @JvmStatic
        fun onSettingsButtonClick(fragment: LoginMainFragment, view: View) {
            // Delegates to openPermissionSettings, so the result comes back to onActivityResult
            // with REQUEST_SETTINGS_CODE.
            fragment.openPermissionSettings()
        }

        const val TAG = "LoginMainFragment"

        /**
         * 993 tags the settings-page launch checked in onActivityResult. 997 tags the initial
         * permission request checked in the granted and denied callbacks.
         */
        val REQUEST_SETTINGS_CODE = 993
        val REQUEST_PERMISSION_CODE = 997
    }

    override fun useLoadingDialog(): Boolean {
        return true
    }

    @SuppressLint("CheckResult")
    override fun createObserver() {
        mViewModel.phoneNumber.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            }
        })

        //登录返回
        mViewModel.loginByNumberSuccessFlag.observe(mActivity) {
            // A true flag copies temp_server_token into server_token, deletes the temporary key,
            // and routes to main_activity with FLAG_ACTIVITY_CLEAR_TOP. Posting LoginInfo with 0,
            // cancelling the countdown and finishing this activity run only in afterEventAction. A
            // false flag does nothing.
            if (it) {
                // 保存临时token为正式token
                val settings = MultiTargetHandler.sInstance
                // The value is read straight from the handler's target, so that target must be an
                // MMKV instance or the cast throws ClassCastException; a missing temporary key is
                // stored as an empty string.
                settings.putString(
                    "server_token",
                    (settings.target as MMKV).decodeString("temp_server_token", "")
                )
                settings.removeKey("temp_server_token")
                //登录成功，跳转Main，销毁当前页面
                Router.with(this)
                    .host("Router")
                    .path("main_activity")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .afterEventAction {
                        EventBus.getDefault().post(LoginInfo(0, mActivity))
                        codeCountDownTimer?.cancel()
                        mActivity?.finish()
                    }.navigate()
            }
        }
        // A needBindPhone of 1 navigates to the bind-phone fragment inside this activity. Any
        // other value stores new_user as false and routes to main_activity with CLEAR_TOP,
        // finishing this activity afterwards. Unlike the number-login path, this one neither moves
        // tokens nor posts LoginInfo.
        mViewModel.loginInfoLiveData.observe(mActivity) {
            //needBindPhone: 1-绑定
            if (it.needBindPhone == 1) {
                //需要绑定，跳转到绑定界面
                nav().navigateAction(R.id.bind_phone_number_fragment)
            } else {
                MultiTargetHandler.sInstance.putBoolean("new_user", false)

                Router.with(this)
                    .host("Router")
                    .path("main_activity")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .afterEventAction {
                        mActivity?.finish()
                    }.navigate()
            }
        }
    }

    /**
     * Requests every permission in PermissionConstants.REQUESTED_PERMISSIONS with code 997 through
     * the fragment's own requestPermissions, so the results arrive in onRequestPermissionsResult
     * below.
     */
    override fun initData() {
        super.initData()
        val intent = activity?.intent
        //直接调用系统权限请求弹窗
        requestPermissions(PermissionConstants.REQUESTED_PERMISSIONS, REQUEST_PERMISSION_CODE)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mDataBind.run {
            //绑定viewModel
            viewModel = mViewModel
            // The layout reaches the ProxyClick handlers through the click binding variable.
            click = ProxyClick()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_login_main
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return from the page opened by openPermissionSettings is checked. If write or
        // read external storage is still not granted, the settings dialog appears again, and this
        // repeats after each return while either permission is missing.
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

    override fun onDestroyView() {
        // The countdown is cancelled together with the view.
        codeCountDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause: ")
        // The view model's dialog is hidden whenever the fragment pauses.
        mViewModel.hideDialog()
    }

    inner class ProxyClick {
        /**
         * Login via WeChat options
         * App install check
         */
        fun loginWx() {
            // Login goes ahead only when AppUtils reports the package com.tencent.mm as enabled.
            // Otherwise a type-0 toast shows the not_install_wx string.
            if (AppUtils.isPackageEnabled("com.tencent.mm")) {
                mViewModel.loginWx(mActivity.applicationContext)
            } else {
                ToastUtils.showToastFormat(
                    0,
                    AppUtils.getStringRes(ResR.string.not_install_wx)
                )
            }
        }

        fun loginQQ() {
        }

        fun otherLoginFun() {
            // If the fragment has no context, or its application info is missing, the method
            // returns without navigating or showing a toast. With the "login_app" label, a type-1
            // toast shows the label instead.
            val labelRes = context?.applicationInfo?.labelRes ?: return
            val appName: String = resources.getString(labelRes)
            // Navigation is allowed only when the app label is not "login_app". bindPhone below
            // uses the same test.
            if (!"login_app".equals(appName)) {
                nav().navigateAction(R.id.login_other_fragment)
            } else {
                ToastUtils.showToastFormat(
                    1,
                    "单独运行loginApp无法跳转至用户协议appName==$appName"
                )
            }
        }

        fun bindPhone() {
            // Same detached-context early return and label test as otherLoginFun, but the target
            // is the bind-phone fragment.
            val labelRes = context?.applicationInfo?.labelRes ?: return
            val appName: String = resources.getString(labelRes)
            if ("login_app" != appName) {
                nav().navigateAction(R.id.bind_phone_number_fragment)
            } else {
                ToastUtils.showToastFormat(
                    1,
                    "单独运行loginApp无法跳转至用户协议appName==$appName"
                )
            }
        }

        fun userAgreementClick() {
        }

        fun oneClickLogin() {
        }

        /**
         * Created on the first changeNet call with the current activity, then reused, so repeated
         * taps show the same dialog instance.
         */
        var changeNetDialog: ChangeNetDialog? = null

        /**
         * 环境切换
         */
        fun changeNet() {
            if (changeNetDialog == null) {
                val activity = mActivity
                changeNetDialog = ChangeNetDialog(activity)
            }
            changeNetDialog?.show()
        }

        fun onBack() {
            activity?.finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Calls super first, then passes the raw result to PermissionUtils, with this fragment as
        // the PermissionCallbacks receiver of the granted and denied lists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@LoginMainFragment
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Every granted list is sent through PermissionGrantedEvent, whatever its request code,
        // before the checks for code 997.
        PermissionGrantedEvent.send(perms)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //授权成功
                }
            }
        }
    }

    /**
     * Only denials of the initial request (997) show the settings dialog; denials under any other
     * code are ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        //拒绝权限时弹出弹窗提示跳到设置界面
        if (requestCode == REQUEST_PERMISSION_CODE) {
            showSettingsDialog()
        }
    }

    private var permissionDialog: AlertDialog? = null
    /**
     * The dialog is built on the first call and reused afterwards. Its "go" action opens the
     * app-details settings, and its cancel action runs an empty lambda.
     */
    private fun showSettingsDialog() {
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                mActivity,
                getString(ResR.string.permission_login),
                getString(ResR.string.permission_go_open),
                getString(ResR.string.permission_cancel),
                { openPermissionSettings() },
                { }
            )
        }
        // True only when the dialog exists and is not already visible, so repeated denials or
        // returns from settings never stack a second show.
        if (permissionDialog?.isShowing?.not() == true) {
            permissionDialog?.show()
        }
    }

    fun openPermissionSettings() {
        // Opens the system details page for this app's package, launched with
        // REQUEST_SETTINGS_CODE so that returning triggers the storage re-check in
        // onActivityResult.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", mActivity.packageName, null)
        startActivityForResult(intent, REQUEST_SETTINGS_CODE)
    }
}
