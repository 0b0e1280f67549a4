/*
 * Shows a full-screen form for requesting a password-reset code by email, built on
 * EmailForgotViewModel. Typing updates eMailNumber, and a property callback recomputes the next
 * button's enabled flag and alpha. ProxyClick.next checks the address and calls emailVerifyOnly. A
 * true getCodeSuccessFlag then leads through onGetCodeSuccess to the code verification screen,
 * with codeSentHandled limiting that to one navigation per request. Leaving the foreground closes
 * the view model's dialog and empties the address, and onBack moves to the login_other_fragment
 * destination.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.databinding.Observable
import app.permission.PermissionUtils
import cn.peldevo.commons.intent.CommonHelper
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.FragmentFotgotBinding
import com.dorrador.bigbang.ocr.login.utils.CodeCountDownTimer
import com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import pub.devrel.easypermissions.EasyPermissions

class EmailForgotFragment :BaseMvvmFragment<EmailForgotViewModel, FragmentFotgotBinding>(),
    EasyPermissions.PermissionCallbacks {
    companion object {
        const val TAG = "EmailForgotFragment"
        val REQUEST_SETTINGS_CODE = 993
        val REQUEST_PERMISSION_CODE = 997

        /** Opens the code verification screen once the code has been sent. */
        fun onGetCodeSuccess(emailForgotFragment: EmailForgotFragment, isSuccess: Boolean) {
            // A false value, or a true that arrives again after this request has already
            // navigated, returns early; only the first true after next() moves on.
            if (!isSuccess || emailForgotFragment.codeSentHandled) return
            emailForgotFragment.codeSentHandled = true
            // The keyboard is closed first so it does not stay open over the verification screen.
            AppUtils2.hideKeyboard(emailForgotFragment.requireActivity())
            val bundle = Bundle()
            bundle.putString("verifyType", "forgotPassword_login")
            // The address is read from the view model at navigation time; with verifyType it tells
            // the verification screen which reset flow and email the code belongs to.
            bundle.putString("email", emailForgotFragment.mViewModel.eMailNumber.get())
            emailForgotFragment.nav().navigateAction(R.id.email_code_verify_fragment, bundle)
        }
    }

    var codeCountDownTimer: CodeCountDownTimer? = null
    private var backView: View? = null

    private var mIsFromOneLogin = false
    /**
     * Guards onGetCodeSuccess: it is set true there and cleared in ProxyClick.next.
     */
    private var codeSentHandled = false

    override fun useLoadingDialog(): Boolean {
        return true
    }



    override fun createObserver() {
        mViewModel.eMailNumber.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Checked after each change; only a length of exactly 64 triggers the limit toast.
                if( mViewModel.eMailNumber.get().length == 64){
                    ToastUtils.showToastFormat(0, getString(ResourceR.string.login_email_input_tips, 64))
                }
                // The enabled state comes from ValidationUtils.isMoreThanTwoChars, and the alpha
                // follows it: 1f when enabled, 0.45f when disabled.
                mViewModel.phoneNumberLoginEnable.set(ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get()))
                mViewModel.loginBtnAlpha.value = if (mViewModel.phoneNumberLoginEnable.get()) 1f else 0.45f
            }
        })
        // The observer is tied to the view lifecycle and is added again each time the view is
        // created; the codeSentHandled guard keeps a repeated value from navigating twice.
        mViewModel.getCodeSuccessFlag.observe(viewLifecycleOwner) { onGetCodeSuccess(this@EmailForgotFragment, it) }
    }

    override fun initData() {
        super.initData()
        mActivity.intent.getStringExtra("verifyType")
        mIsFromOneLogin = mActivity.intent.getBooleanExtra("is_from_one_login", false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        backView = view.findViewById<View>(R.id.login_other_fragment_iv_back)
        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()
    }

    override fun layoutId() = R.layout.fragment_fotgot

    override fun onDestroyView() {
        // Cancels any timer stored in codeCountDownTimer before the view goes away.
        codeCountDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause: ")
        mViewModel.hideDialog()
        // Emptying the address also fires the property callback, so the next button is disabled
        // and dimmed when the user returns.
        mViewModel.eMailNumber.set("")
    }

    inner class ProxyClick {
        fun deletePhoneNumber() {
            // Setting an empty string disables the next button through the property callback.
            mViewModel.eMailNumber.set("")
        }

        fun next() {
            // Ignored while the button is disabled.
            if (!mViewModel.phoneNumberLoginEnable.get()) {
                return
            }
            if (!  ValidationUtils.matchesPattern(mViewModel.eMailNumber.get(),
                    "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                ToastUtils.showToastById(ResourceR.string.login_email_name_tips, 0)
                return
            }
            // Reset before the request so the coming success can navigate.
            codeSentHandled = false
            mViewModel.emailVerifyOnly(mViewModel.eMailNumber.get())

        }

        fun onBack() {
            // Navigates forward to login_other_fragment rather than popping the back stack.
            nav().navigateAction(R.id.login_other_fragment)
        }
    }

    private fun openPermissionSettings() {
        // Targets this app's details page in system settings, using a package URI built from
        // mActivity's package name; the result is tagged with REQUEST_SETTINGS_CODE.
        val intent =
            CommonHelper.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", mActivity.packageName, null)
            }
        startActivityForResult(intent, REQUEST_SETTINGS_CODE)
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Granted permissions are broadcast through PermissionGrantedEvent whatever the request
        // code is.
        PermissionGrantedEvent.send(perms)
        if (requestCode == REQUEST_PERMISSION_CODE && perms.contains(Manifest.permission.CAMERA)
            && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to PermissionUtils with this fragment as the callbacks receiver.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
