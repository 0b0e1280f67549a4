/*
 * Lets the user set a password after an email step, in one of two flows chosen by the verifyType
 * argument. The forgot-password flow sends an MD5 hash of the password, with the email and code,
 * to updatePassword. Any other value registers the email after a captcha. initView reads arguments
 * and views, initData adapts the texts, createObserver ties password edits to the button state and
 * reacts to result flags, and ProxyClick receives clicks through data binding. resultHandled is
 * cleared on each submit and set by the first result handled, so each submit leads to at most one
 * navigation.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.Observable
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.KeyboardOffsetHelper
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.FragmentPasswordEmailDialogBinding
import com.dorrador.bigbang.ocr.login.ui.dialog.CaptchaDialog
import com.dorrador.bigbang.ocr.login.utils.LoginCheck
import com.dorrador.bigbang.ocr.login.viewmodel.RegisterPasswordDialogModel
import com.dorrador.bigbang.ocr.resource.R.string
import app.device.DeviceUtils2
import org.greenrobot.eventbus.EventBus
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import app.settings.MultiTargetHandler

class RegisterPasswordDialogFragment :
    BaseMvvmFragment<RegisterPasswordDialogModel, FragmentPasswordEmailDialogBinding>() {

    var etPassword: EditText? = null
    var showPassword: ImageButton? = null
    var verifyNumber: AppCompatButton? = null
    var showPasswordType = false
    private var backView: View? = null
    var passwordTitle: TextView? = null
    private var mIsFromOneLogin = false
    private var resultHandled = false

    private var androidBug5497Workaround: KeyboardOffsetHelper? = null
    var mEMail = ""

    //忘记密码-邮箱登录 forgotPassword_login
    var fromType = ""
    var mCode = ""
    var captchaDialog: CaptchaDialog? = null

    companion object {
        const val TAG = "RegisterPasswordDialogFragment"
    }

    override fun layoutId(): Int {
        return R.layout.fragment_password_email_dialog
    }

    /**
     * 显示加载框
     */
    override fun useLoadingDialog(): Boolean {
        return true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Calling toString on a missing argument yields the string null, so a missing verifyType
        // falls into the registration flow.
        mEMail = arguments?.getString("email").toString()
        mCode = arguments?.getString("code").toString()
        fromType = arguments?.getString("verifyType").toString()

        etPassword = view.findViewById(R.id.et_password)
        showPassword = view.findViewById(R.id.show_password)
        backView = view.findViewById(R.id.login_other_fragment_iv_back)
        verifyNumber = view.findViewById(R.id.tv_get_code)
        passwordTitle = view.findViewById(R.id.password_title)

        // The binding exposes the view model and a ProxyClick to the layout's binding expressions.
        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()

        val bottomBarHeight = AppUtils2.getBottomBarHeight(mActivity)
        androidBug5497Workaround = KeyboardOffsetHelper(view, bottomBarHeight)
        // The key listener limits which characters can be typed into the password field.
        etPassword?.keyListener = DigitsKeyListener.getInstance(LoginCheck.digits)
    }

    override fun initData() {
        super.initData()
        mActivity.intent.getBooleanExtra("is_from_main_to_login", false)
        // Only the exact value forgotPassword_login switches the title and button to
        // update-password wording. Any other value shows the next label.
        if (fromType == "forgotPassword_login") {
            passwordTitle?.setText(string.email_update_password)
            verifyNumber?.setText(string.login_email_verify_button_update)
        } else {
            verifyNumber?.setText(string.next)
        }

        mIsFromOneLogin = mActivity.intent.getBooleanExtra("is_from_one_login", false)
        MultiTargetHandler.sInstance.getBoolean("new_user_guide_completed", false)
        EventBus.getDefault().post(DialogStatus(true))
    }

    override fun createObserver() {
        mViewModel.getCodeWithEMailLoginSuccessFlag.observe(viewLifecycleOwner) {
            // When the registration code is sent, the plain password typed here travels in the
            // bundle to the code-verification screen, along with the email and verifyType
            // register. resultHandled stops a value redelivered to a new observer from navigating
            // again until getCode clears it.
            if (it && !resultHandled) {
                resultHandled = true
                AppUtils2.hideKeyboard(requireActivity())
                val bundle = Bundle()
                bundle.putString("email", mEMail)
                bundle.putString("password", mViewModel.eMailPassword.get())
                bundle.putString("verifyType", "register")
                nav().navigateAction(R.id.email_code_verify_fragment, bundle)
            }
        }
        mViewModel.eMailPassword.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Reaching exactly 16 characters shows a length tip, on each change that leaves
                // the length at 16.
                if (mViewModel.eMailPassword.get().length == 16) {
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        getString(string.login_email_input_tips, 16)
                    )
                }
                // The button state follows isMoreThanSevenChars. Accepted passwords enable the
                // button at full opacity, and others disable it and dim it to 0.45.
                mViewModel.phoneNumberLoginEnable.set(
                    ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get())
                )
                mViewModel.getCodeAlpha.value = if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f
                mViewModel.getCodeEnable.set(mViewModel.phoneNumberLoginEnable.get())
            }
        })

        mViewModel.getCodeSuccessFlag.observe(viewLifecycleOwner) {
            // In the forgot-password flow this flag marks a successful update. The success toast
            // is posted 500 ms later, while navigation to the login dialog happens at once.
            if (it && !resultHandled) {
                resultHandled = true
                verifyNumber?.postDelayed({
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        getString(string.update_password_success)
                    )
                }, 500L)
                AppUtils2.hideKeyboard(requireActivity())
                nav().navigateAction(R.id.login_other_dialog_fragment)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause: ")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    inner class ProxyClick {
        private fun showCaptchaDialog() {
            // The dialog is built once and reused. Its success listener dismisses it and only then
            // requests registration for mEMail, so registration here starts only after the captcha
            // succeeds.
            if (captchaDialog == null) {
                captchaDialog = CaptchaDialog(mActivity, object : CaptchaDialog.OnCaptchaClickListener {
                    override fun onSuccess() {
                        captchaDialog?.dismiss()
                        mViewModel.registerEmail(mEMail)
                    }
                })
            }
            captchaDialog?.apply {
                // Showing is skipped when the dialog is already visible, so repeated taps don't
                // stack it.
                if (!isShowing) {
                    captchaDialog?.show()
                }
            }
        }

        fun getCode() {
            // Checks run in order and the first failure returns. An empty password shows the input
            // hint, a short one shows the length tip, a disabled button returns silently, and a
            // pattern mismatch shows the format tip.
            val password = mViewModel.eMailPassword.get()
            if (password.isEmpty()) {
                ToastUtils.showToastById(string.login_pwd_input_hint, Toast.LENGTH_SHORT)
                return
            }
            if (!ValidationUtils.isMoreThanSevenChars(password)) {
                ToastUtils.showToastById(string.login_email_password_tips, Toast.LENGTH_SHORT)
                return
            }
            if (!mViewModel.getCodeEnable.get()) {
                return
            }
            // The pattern needs at least one ASCII letter, one digit, and 8 to 16 characters drawn
            // from letters, digits, punctuation, symbols and separators. abc12345 passes, while
            // 12345678 fails because it has no letter.
            if (!ValidationUtils.matchesPattern(
                    mViewModel.eMailPassword.get(),
                    "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d\\p{P}\\p{S}\\p{Z}]{8,16}$"
                )
            ) {
                ToastUtils.showToastById(string.login_email_password_tips_v1, Toast.LENGTH_SHORT)
                return
            }
            // Clearing the flag here re-arms both result observers for this submission.
            resultHandled = false
            if (fromType == "forgotPassword_login") {
                // 忘记密码修改密码请求
                mViewModel.updatePassword(
                    mEMail,
                    DeviceUtils2.md5(mViewModel.eMailPassword.get()),
                    mCode
                )
            } else {
                // 注册邮箱
                showCaptchaDialog()
            }
        }

        /**
         * onClose finishes the whole activity, whereas onBack below goes through back handling.
         */
        fun onClose() {
            activity?.finish()
        }

        fun onBack() {
            activity?.onBackPressed()
        }

        fun showPassword() {
            // The flag and the icon flip together. etPassword and the activity are asserted
            // non-null, so this must only run while the view from initView is alive and attached.
            if (!showPasswordType) {
                showPassword?.setBackgroundResource(R.drawable.ic_svg_password_open)
                showPasswordType = true
                LoginCheck.showPassword(etPassword!!)
            } else {
                showPassword?.setBackgroundResource(R.drawable.ic_svg_password_close)
                showPasswordType = false
                LoginCheck.hidePassword(etPassword!!)
            }
            LoginCheck.showKeyboardAt(
                etPassword!!,
                activity!!
            )
        }
    }
}
