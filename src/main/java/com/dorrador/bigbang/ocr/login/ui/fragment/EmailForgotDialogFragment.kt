/*
 * Shows a dialog-style form for requesting a password-reset code by email. The address is bound to
 * the view model's eMailNumber, and a property callback keeps the next button's enabled flag and
 * alpha in step with it. ProxyClick.next checks the address and asks the view model to send the
 * code. When getCodeSuccessFlag reports true, the companion's onGetCodeSuccess opens the code
 * verification screen once per request, guarded by codeSentHandled. While the view exists, the
 * system back press finishes the hosting activity.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.databinding.Observable
import app.permission.PermissionUtils
import cn.peldevo.commons.intent.CommonHelper
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.FragmentFotgotEmailDialogBinding
import com.dorrador.bigbang.ocr.login.utils.CodeCountDownTimer
import com.dorrador.bigbang.ocr.login.utils.LoginCheck
import com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import pub.devrel.easypermissions.EasyPermissions

class EmailForgotDialogFragment :BaseMvvmFragment<EmailForgotViewModel, FragmentFotgotEmailDialogBinding>(),
    EasyPermissions.PermissionCallbacks {
    companion object {
        const val TAG = "EmailForgotDialogFragment"
        val REQUEST_SETTINGS_CODE = 993
        val REQUEST_PERMISSION_CODE = 997

        /** Opens the code verification screen once the code has been sent. */
        fun onGetCodeSuccess(emailForgotFragment: EmailForgotDialogFragment, isSuccess: Boolean) {
            // Ignores false values and any repeated true once this request has already navigated,
            // for example a value delivered again to a new observer; next() clears the flag before
            // each request, so each send navigates at most once.
            if (!isSuccess || emailForgotFragment.codeSentHandled) return
            emailForgotFragment.codeSentHandled = true
            val bundle = Bundle()
            bundle.putString("verifyType", "forgotPassword_login")
            // Together these keys tell the verification screen which flow it belongs to and which
            // address the code was sent to.
            bundle.putString("email", emailForgotFragment.mViewModel.eMailNumber.get())

            // The keyboard is closed before leaving so it is not left open over the verification
            // screen.
            AppUtils2.hideKeyboard(emailForgotFragment.requireActivity())
            emailForgotFragment.nav().navigateAction(R.id.email_code_verify_fragment, bundle)
        }
    }

    var codeCountDownTimer: CodeCountDownTimer? = null
    private var etEmail: EditText? = null
    private var backView: View? = null
    /**
     * Set only in initBackPressHandler and removed in onDestroyView, so initView must have run
     * before the view is destroyed or the lateinit access throws.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback
    private var mIsFromOneLogin = false
    /**
     * True once the current code-sent result has caused navigation; ProxyClick.next resets it.
     */
    private var codeSentHandled = false

    override fun useLoadingDialog(): Boolean {
        return true
    }
    private fun initBackPressHandler() {
        // Enabled from the start, so a system back press closes the whole activity instead of
        // popping the navigation stack as onBack does.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        // Registering against viewLifecycleOwner scopes the callback to this view instance;
        // onDestroyView also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }


    override fun createObserver() {
        mViewModel.eMailNumber.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Runs on every change to the address; the limit toast appears only when the
                // length is exactly 64, such as on typing the 64th character.
                if( mViewModel.eMailNumber.get().length == 64){
                    ToastUtils.showToastFormat(0, getString(ResourceR.string.login_email_input_tips, 64))
                }
                // The enabled flag follows ValidationUtils.isMoreThanTwoChars and the alpha
                // mirrors it, 1 when enabled and 0.45 when not, so clearing the field dims the
                // button.
                mViewModel.phoneNumberLoginEnable.set(ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get()))
                mViewModel.loginBtnAlpha.value = if (mViewModel.phoneNumberLoginEnable.get()) 1f else 0.45f
            }
        })

        // Each emitted value goes to onGetCodeSuccess with this fragment, which decides whether to
        // navigate.
        mViewModel.getCodeSuccessFlag.observe(viewLifecycleOwner) { onGetCodeSuccess(this@EmailForgotDialogFragment, it) }
    }

    override fun initData() {
        super.initData()
        mActivity.intent.getStringExtra("verifyType")
        mIsFromOneLogin = mActivity.intent.getBooleanExtra("is_from_one_login", false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        backView = view.findViewById<View>(R.id.login_other_fragment_iv_back)
        etEmail = view.findViewById(R.id.et_email)
        // The layout must contain et_email, or the !! throws here.
        LoginCheck.setupEmailInputFilters(etEmail!!)
        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()
        // Called from initView because addCallback needs viewLifecycleOwner, which exists only
        // once the view does.
        initBackPressHandler()
    }

    override fun layoutId() = R.layout.fragment_fotgot_email_dialog

    override fun onDestroyView() {
        // Stops any timer held in codeCountDownTimer so it cannot keep ticking after the view is
        // gone.
        codeCountDownTimer?.cancel()
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause: ")
        // Closes the view model's dialog whenever the screen leaves the foreground.
        mViewModel.hideDialog()
    }

    inner class ProxyClick {
        fun deletePhoneNumber() {
            // Clearing the field fires the property callback, which disables and dims the next
            // button.
            mViewModel.eMailNumber.set("")
        }

        fun next() {
            // Does nothing while the button is disabled, matching its dimmed state.
            if (!mViewModel.phoneNumberLoginEnable.get()) {
                return
            }
            if (!  ValidationUtils.matchesPattern(mViewModel.eMailNumber.get(),
                    "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                ToastUtils.showToastById(ResourceR.string.login_email_name_tips, 0)
                return
            }
            // Cleared before sending so the next true from getCodeSuccessFlag is allowed to
            // navigate.
            codeSentHandled = false
            mViewModel.emailVerifyOnly(mViewModel.eMailNumber.get())

        }

        fun onBack() {
            // Pops the navigation stack, unlike the system back press, which finishes the
            // activity.
            nav().navigateUp()
        }

        fun onClose() {
            // activity is nullable, so a detached fragment finishes nothing.
            activity?.finish()
        }

    }

    private fun openPermissionSettings() {
        // Builds an intent for this app's details page in system settings, identified by a package
        // URI, and starts it with REQUEST_SETTINGS_CODE (993).
        val intent =
            CommonHelper.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", mActivity.packageName, null)
            }
        startActivityForResult(intent, REQUEST_SETTINGS_CODE)
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Every granted set is broadcast through PermissionGrantedEvent before the request code is
        // looked at.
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
        // Passes the raw result on to PermissionUtils, with this fragment as the
        // PermissionCallbacks receiver.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
