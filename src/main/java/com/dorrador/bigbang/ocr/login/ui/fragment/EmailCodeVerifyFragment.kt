/*
 * Drives the email verification-code step for registration, password reset and account removal,
 * with verifyType from the fragment arguments choosing the branch at each step. initView reads the
 * arguments and views, draws the resend prompt in its idle state and builds a 60-second resend
 * timer; initData then adjusts texts and sets isForgotPassword. Tapping the resend link requests a
 * code and starts the timer, whose ticks redraw the prompt. The bound ProxyClick submits the code
 * either for verification or for registration, and ViewModel flags observed in createObserver then
 * finish the activity, open the account-removal screen or move to the password-update fragment. A
 * separate path sends the user to the app's settings page while camera and storage permissions are
 * missing.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import cn.peldevo.commons.intent.CommonHelper
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.databinding.FragmentEmailCodeVerifyBinding
import com.dorrador.bigbang.ocr.login.utils.CodeCountDownTimer
import com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel
import com.dorrador.bigbang.ocr.login.views.MNPasswordEditText
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.support.Action
import app.device.DeviceUtils2
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import app.permission.PermissionUtils
import pub.devrel.easypermissions.EasyPermissions
import app.resource.ThemeManager
import app.tasks.DialogUtils

class EmailCodeVerifyFragment : BaseMvvmFragment<EmailCodeVerifyViewModel, FragmentEmailCodeVerifyBinding>(),
    EasyPermissions.PermissionCallbacks {
    companion object {
        /** The permission settings dialog's cancel button: nothing to do, the dialog closes itself. */
        @JvmStatic
        fun onSettingsDialogDismiss(view: View) {
        }

        /** The settings dialog's "go" button: opens this app's settings page. */
        @JvmStatic
        fun onOpenSettingsClick(fragment: EmailCodeVerifyFragment, view: View) {
            fragment.openPermissionSettings()
        }

        const val TAG = "EmailCodeVerifyFragment"
        /**
         * Request code for the app settings page; onActivityResult matches it to check the
         * permissions again.
         */
        val REQUEST_SETTINGS_CODE = 993
        /**
         * Request code compared in both permission callbacks.
         */
        val REQUEST_PERMISSION_CODE = 997
    }

    private var backView: View? = null

    //提示文本
    var emailCodeTitle: TextView? = null

    //再次获取验证码提示
    var againVerify: TextView? = null

    //邮箱
    var emailName: TextView? = null

    //验证码输入框
    var verifyCode: MNPasswordEditText? = null

    //下一步按钮
    var verifyNumber: AppCompatButton? = null

    private var permissionDialog: AlertDialog? = null

    //验证类型
    var verifyType = ""

    private var mIsFromOneLogin = false
    /**
     * Lets a true codeVerifySuccessFlag navigate only once per submit; ProxyClick.registerEmail
     * clears it before each request.
     */
    private var codeVerifyHandled = false

    //邮箱
    var mEMail: String = ""

    //密码
    var mPassword: String = ""

    /**
     * 用于定时获取验证码按钮的显示倒计时
     */
    var countDownTimer: CountDownTimer? = null
    var codeCountDownTimer: CodeCountDownTimer? = null

    /**
     * Set in initData for remove_account and both forgotPassword types; ProxyClick.registerEmail
     * uses it to choose between verifying the code and registering.
     */
    var isForgotPassword = false

    override fun layoutId(): Int = R.layout.fragment_email_code_verify

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A missing argument turns into the text "null" through toString, which matches no
        // verifyType branch, so such a screen takes the register flow and the default back
        // behaviour.
        verifyType = arguments?.getString("verifyType").toString()
        mEMail = arguments?.getString("email").toString()
        mPassword = arguments?.getString("password").toString()

        backView = view.findViewById(R.id.login_ecode_fragment_iv_back)
        emailName = view.findViewById(R.id.email_name)
        verifyCode = view.findViewById(R.id.et_code)
        emailName?.text = mEMail
        againVerify = view.findViewById(R.id.again_verify)
        emailCodeTitle = view.findViewById(R.id.email_code_title)
        verifyNumber = view.findViewById(R.id.verify_number)
        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()
        // Passing -1 draws the resend prompt in its idle state, with no countdown number and the
        // link clickable.
        initSpanText(-1)
        initTimer()
    }

    /**
     * Toggles the submit button: the enable flag gates ProxyClick.registerEmail, and the alpha
     * dims the button to 0.45 while canSend is false.
     */
    fun onVerifyTextChanged(canSend: Boolean) {
        if (canSend) {
            mViewModel.phoneNumberLoginEnable.set(true)
            mViewModel.loginBtnAlpha.value = 1.0f
        } else {
            mViewModel.phoneNumberLoginEnable.set(false)
            mViewModel.loginBtnAlpha.value = 0.45f
        }
    }

    override fun createObserver() {
        verifyCode?.setOnTextChangeListener(MultiCallbackAdapter(this, 2))

        // A true flag posts LoginInfo with 0 and the host activity over EventBus, then closes the
        // activity.
        mViewModel.oldUserLoginByNumberSuccessFlag.observe(viewLifecycleOwner) { flag ->
            if (flag) {
                EventBus.getDefault().post(LoginInfo(0, mActivity))
                mActivity?.finish()
            }
        }

        // The guard makes one true value act once, so a repeated or re-delivered true is ignored
        // until the next submit. For account removal the typed code goes to the removal screen as
        // msm_code and the activity finishes after routing; any other type passes type, email and
        // code to the password-update fragment.
        mViewModel.codeVerifySuccessFlag.observe(viewLifecycleOwner) { flag ->
            if (flag && !codeVerifyHandled) {
                codeVerifyHandled = true
                AppUtils2.hideKeyboard(requireActivity())
                if (verifyType == "remove_account") {
                    activity?.let {
                        Router.with(it)
                            .host("person_host")
                            .path("remove_account_activity")
                            .putString("msm_code", verifyCode?.text.toString())
                            .putString("activity_from", "Email")
                            .afterAction(object : Action {
                                override fun run() {
                                    it.finish()
                                }
                            }).forward()
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString("verifyType", verifyType)
                    bundle.putString("email", mEMail)
                    bundle.putString("code", verifyCode?.text.toString())
                    nav().navigateAction(
                        R.id.email_update_password_fragment,
                        bundle
                    )
                }
            }
        }
    }

    private fun initTimer() {
        // Counts 60 seconds in 1-second ticks; onTick gets the milliseconds left, so 59000 shows
        // as 59, and onFinish restores the idle prompt with -1.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(l: Long) {
                activity?.runOnUiThread { initSpanText(l / 1000) }
            }

            override fun onFinish() {
                initSpanText(-1)
            }
        }
    }

    /**
     * A negative second means idle: no number, Brand_function color, and a click sends a new code.
     * A value of 0 or more shows the seconds in the disabled color, and the click does nothing.
     */
    private fun initSpanText(second: Long) {
        var textColor = color.Brand_disable_function
        var spanText: String? = second.toString()
        if (second < 0) {
            spanText = ""
            textColor = color.Brand_function
        }
        againVerify?.let {
            // The old text is cleared before the builder writes the new one, and the highlight is
            // made transparent so tapping the clickable span shows no highlight.
            it.text = null
            it.highlightColor = ThemeManager.getInstance().getColor(color.transparent)
            val spanBuilder = SpanBuilder.create(it)
            spanBuilder.append(getString(string.email_code_verify_tips))
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            spanBuilder.foregroundColor = ContextCompat.getColor(it.context, color.Tertiary_info)
            spanBuilder.append(
                getString(
                    string.email_code_again_sending_time,
                    spanText
                )
            )
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            spanBuilder.setClickSpan(ThemeManager.getInstance().getColor(textColor), object : View.OnClickListener {
                @SuppressLint("CheckResult")
                override fun onClick(v: View?) {
                    if (second >= 0) {
                        return
                    }
                    // Code type sent with the request: 3 for account removal, 2 for either
                    // forgot-password entry, 1 for everything else.
                    val codeType = if (verifyType == "remove_account") {
                        3
                    } else if (verifyType == "forgotPassword_login" || verifyType == "forgotPassword_account") {
                        2
                    } else {
                        1
                    }
                    mViewModel.getCodeWithEMailLogin(mEMail, codeType)
                    // Starting the timer right after the request makes its ticks redraw the prompt
                    // with a count, which blocks further taps for 60 seconds.
                    countDownTimer?.start()
                }
            })
            spanBuilder.apply()
        }
    }

    override fun initData() {
        super.initData()
        // Both branches set isForgotPassword, which sends ProxyClick.registerEmail down the verify
        // path instead of registration; any other verifyType keeps the layout's texts.
        if (verifyType == "remove_account") {
            emailCodeTitle?.setText(string.blind_title)
            verifyNumber?.setText(string.next)
            isForgotPassword = true
        } else if (verifyType == "forgotPassword_login" || verifyType == "forgotPassword_account") {
            emailCodeTitle?.setText(string.login_email_verify_title)
            verifyNumber?.setText(string.next)
            isForgotPassword = true
        }
        mIsFromOneLogin = mActivity.intent.getBooleanExtra("is_from_one_login", false)

        EventBus.getDefault().post(DialogStatus(true))
    }

    /**
     * Set as mDataBind.click in initView, so the layout calls onBack and registerEmail through
     * this object.
     */
    inner class ProxyClick {
        fun onBack() {
            // Account-entry flows close the whole activity, the login forgot-password flow jumps
            // to login_other_fragment, and any other type pops the back stack.
            if (verifyType == "remove_account" || verifyType == "forgotPassword_account") {
                activity?.finish()
            } else if (verifyType == "forgotPassword_login") {
                nav().navigateAction(R.id.login_other_fragment)
            } else {
                nav().navigateUp()
            }
        }

        fun registerEmail() {
            VCodeTracker.INSTANCE.reportPopupBtn("login_phone_login")
            // Cleared here so the next true from codeVerifySuccessFlag is handled again.
            codeVerifyHandled = false
            // Does nothing while onVerifyTextChanged has the button disabled.
            if (mViewModel.phoneNumberLoginEnable.get()) {
                if (isForgotPassword) {
                    mViewModel.emailCodeVerify(
                        mEMail, verifyCode?.text.toString(),
                        if (verifyType == "remove_account") {
                            3
                        } else {
                            2
                        }
                    )
                } else {
                    // Registration sends the password as its md5 hash from DeviceUtils2, together
                    // with the typed code.
                    mViewModel.registerEmail(mEMail, DeviceUtils2.md5(mPassword), verifyCode?.text.toString())
                }
            }

        }
    }

    override fun onDestroyView() {
        // Both timers are cancelled so no tick redraws the prompt after the view is gone.
        codeCountDownTimer?.cancel()
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun useLoadingDialog(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause: ")
        // Clearing the input on pause means the code must be typed again after returning; the
        // ViewModel's dialog is hidden as well.
        verifyCode?.text = null
        mViewModel.hideDialog()
    }

    fun openPermissionSettings() {
        // The package URI makes the intent open this app's details page; the result comes back to
        // onActivityResult under REQUEST_SETTINGS_CODE.
        val intent = CommonHelper.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", mActivity.packageName, null)
        }
        startActivityForResult(intent, REQUEST_SETTINGS_CODE)
    }

    private fun showSettingsDialog() {
        // Created once and reused, and show is skipped while it is already on screen, so repeated
        // denials don't stack dialogs.
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.createConfirmDialog(
                mActivity,
                getString(string.permission_login),
                getString(string.permission_cancel),
                getString(string.permission_go_open),
                { },
            ) { v: View? ->
                openPermissionSettings()
            }
        }
        if (permissionDialog?.isShowing == false) {
            permissionDialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After returning from settings, the camera and storage permissions are checked again, and
        // the dialog reappears while the check fails.
        if (requestCode == REQUEST_SETTINGS_CODE) {
            if (!PermissionUtils.hasPermissions(
                    mActivity,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                showSettingsDialog()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to PermissionUtils with this fragment as the EasyPermissions callbacks.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Broadcasts the granted list for every request code.
        PermissionGrantedEvent.send(perms)
        if (requestCode == REQUEST_PERMISSION_CODE && (perms.contains(Manifest.permission.CAMERA) && perms.contains(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        ) {
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only denials for REQUEST_PERMISSION_CODE lead to the settings dialog.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            showSettingsDialog()
        }
    }
}
