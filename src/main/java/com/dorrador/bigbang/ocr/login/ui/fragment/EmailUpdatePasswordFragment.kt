/*
 * Lets the user set a new password for an email account, using the email, code and verifyType
 * passed in the fragment arguments. As the password field changes, a callback sets the view
 * model's enable flag and button alpha. ProxyClick.updatePassword then checks the text against a
 * pattern and sends the email, the md5 of the password and the code to the view model.
 * onPasswordUpdateResult handles a success once per request: it shows a toast, hides the keyboard,
 * then either finishes the activity or navigates to the login fragment, depending on verifyType.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.Observable
import org.greenrobot.eventbus.EventBus
import app.permission.PermissionUtils
import app.device.DeviceUtils2
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.FragmentEmailUpdatePasswordBinding
import com.dorrador.bigbang.ocr.login.utils.CodeCountDownTimer
import com.dorrador.bigbang.ocr.login.utils.LoginCheck
import com.dorrador.bigbang.ocr.login.viewmodel.EmailUpdatePasswordViewModel
import com.dorrador.bigbang.ocr.resource.R.string
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import pub.devrel.easypermissions.EasyPermissions

class EmailUpdatePasswordFragment :
    BaseMvvmFragment<EmailUpdatePasswordViewModel, FragmentEmailUpdatePasswordBinding>(),
    EasyPermissions.PermissionCallbacks {

    var showPassword: ImageButton? = null
    var etPassword: EditText? = null
    var codeCountDownTimer: CodeCountDownTimer? = null
    var updateComplete: AppCompatButton? = null
    private var backView: View? = null
    var showPasswordType = false
    /**
     * Filled in initView from the "email" and "code" arguments and later sent unchanged with the
     * update request.
     */
    var mEMail = ""
    var mCode = ""
    private var mIsFromOneLogin = false
    /**
     * Set by the first success it handles and cleared before each new request, so repeated success
     * reports for one request toast and navigate only once.
     */
    private var passwordUpdateHandled = false
    /**
     * Holds "null" when the argument is missing, because Kotlin's toString on a null String?
     * returns that text. That value does not match "forgotPassword_account", so it takes the
     * navigation branch.
     */
    var verifyType = ""

    companion object {
        val REQUEST_PERMISSION_CODE = 997//请求权限
        val REQUEST_SETTINGS_CODE = 993
        const val TAG = "EmailUpdatePasswordFragment"
    }

    /**
     * 跳转应用详情
     */
    private fun openPermissionSettings() {
        // Opens this app's system details page, built from a "package" URI with the activity's
        // package name. Any result comes back under REQUEST_SETTINGS_CODE.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", mActivity.packageName, null)
        intent.data = uri
        startActivityForResult(intent, REQUEST_SETTINGS_CODE)
    }


    /**
     * ViewModel逻辑的监听
     */
    fun onPasswordUpdateResult(success: Boolean) {
        //重置密码成功
        if (success && !passwordUpdateHandled) {
            passwordUpdateHandled = true
            ToastUtils.showToastFormat(
                Toast.LENGTH_SHORT,
                getString(string.update_password_success)
            )
            AppUtils2.hideKeyboard(requireActivity())

            // "forgotPassword_account" closes the whole activity after storing "email" as the last
            // login type. Every other value stays in the activity and navigates back to the login
            // fragment.
            if (verifyType == "forgotPassword_account") {
                //返回登录页面
                MultiTargetHandler.sInstance.putString("last_login_type", "email")

                activity?.finish()
            } else {
                //返回登录页面
                nav().navigateAction(R.id.login_other_fragment)
            }
        }
    }

    override fun createObserver() {
        // Runs on every change to the password field. A length of exactly 16 shows the limit
        // toast, and the enable flag drives the button alpha: 1.0 when enabled, 0.45 otherwise.
        mViewModel.eMailPassword.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                if (mViewModel.eMailPassword.get().length == 16) {
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        getString(string.login_email_input_tips, 16)
                    )
                }

                mViewModel.phoneNumberLoginEnable
                    .set(ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get()))

                mViewModel.loginBtnAlpha
                    .setValue(if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f)
            }
        })


        //重置密码状态观察
        mViewModel.getCodeSuccessFlag
            .observe(viewLifecycleOwner, BooleanStateObserver(this, 4))


    }


    override fun initData() {
        super.initData()

        verifyType = arguments?.getString("verifyType").toString()

        //根据状态来显示提示语
        if (verifyType == "forgotPassword_account") {
            updateComplete?.setText(string.login_email_verify_button_update)
        }

        mIsFromOneLogin = mActivity.intent.getBooleanExtra("is_from_one_login", false);

        // Posts DialogStatus(true) on the default EventBus once the arguments have been read.
        EventBus.getDefault().post(DialogStatus(true))
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        backView = view.findViewById(R.id.login_other_fragment_iv_back)

        mEMail = arguments?.getString("email").toString()
        mCode = arguments?.getString("code").toString()

        etPassword = view.findViewById(R.id.et_password)
        showPassword = view.findViewById(R.id.show_password)
        updateComplete = view.findViewById(R.id.update_complete)

        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()
        // Limits typed input to the characters in LoginCheck.digits, in addition to the pattern
        // check run on submit.
        etPassword?.keyListener = DigitsKeyListener.getInstance(LoginCheck.digits)

    }

    override fun layoutId(): Int = R.layout.fragment_email_update_password


    /**
     * 视图销毁的时候清除定时器
     */
    override fun onDestroyView() {
        // Cancels any countdown before the view goes away, so the timer cannot touch views that no
        // longer exist.
        codeCountDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause: ")
        // Clears the loading dialog whenever the fragment pauses, so it does not stay on screen
        // after leaving.
        mViewModel.hideDialog()
    }

    inner class ProxyClick {

        /**
         * 后退按键
         */
        fun onBack() {
            // Uses the same rule as onPasswordUpdateResult: the forgot-password flow finishes the
            // activity, and any other verifyType navigates back to the login fragment.
            if (verifyType == "forgotPassword_account") {
                activity?.finish()
            } else {
                //返回登录页面
                nav().navigateAction(R.id.login_other_fragment)
            }
        }

        /**
         * 密码显示或者隐藏
         */
        fun showPassword() {
            // Flips showPasswordType and swaps the eye icon to match. The field must already be
            // bound, because etPassword is force-unwrapped.
            if (!showPasswordType) {
                showPassword?.setBackgroundResource(R.drawable.ic_svg_password_open)
                showPasswordType = true
                LoginCheck.showPassword(etPassword!!)
            } else {
                showPassword?.setBackgroundResource(R.drawable.ic_svg_password_close)
                showPasswordType = false
                LoginCheck.hidePassword(etPassword!!)
            }

            //调整手机光标位置与键盘
            LoginCheck.showKeyboardAt(etPassword!!, activity!!)

        }

        /**
         * 修改密码按钮：
         * 1.密码是否合法
         */
        fun updatePassword() {

            // A click does nothing until the password watcher has set the enable flag.
            if (!mViewModel.phoneNumberLoginEnable.get()) {
            } else {

                // Requires 8 to 16 characters with at least one letter and one digit, drawn only
                // from letters, digits, punctuation, symbols and separators. For example,
                // "abc12345" passes, while "abcdefgh" fails because it has no digit.
                if (!ValidationUtils.matchesPattern(
                        mViewModel.eMailPassword.get(),
                        "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d\\p{P}\\p{S}\\p{Z}]{8,16}$"
                    )
                ) {
                    ToastUtils.showToastById(
                        string.login_email_password_tips_v1,
                        Toast.LENGTH_SHORT
                    )
                } else {
                    //调用修改接口
                    passwordUpdateHandled = false
                    mViewModel.updatePassword(
                        mEMail,
                        DeviceUtils2.md5(mViewModel.eMailPassword.get()),
                        mCode
                    )
                }
            }
        }
    }

    override fun useLoadingDialog(): Boolean = true

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result and this fragment, as the callbacks object, to PermissionUtils.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Broadcasts the list of granted permissions through PermissionGrantedEvent, whatever the
        // request code.
        PermissionGrantedEvent.send(perms)
        if (requestCode == REQUEST_PERMISSION_CODE && perms.contains(Manifest.permission.CAMERA)
            && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
            && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {

        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}
}
