/*
 * Runs the screen where the user enters an emailed verification code, either to finish an email
 * registration or to continue a forgot-password flow. The email, password and flow type come from
 * the fragment arguments, and the flow type picks the title, button text and which view-model call
 * the confirm button makes. A 60-second countdown redraws the "resend" text each second, and that
 * text is clickable only when no countdown is running. When the view model reports a verified
 * code, the fragment moves on once, either to the account-removal screen or to the email password
 * fragment. It also handles camera and storage permission denials by offering the app settings
 * page and checking again on return.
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
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.ui.R as CommonR
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.databinding.FragmentEmailCodeVerifyDialogBinding
import com.dorrador.bigbang.ocr.login.utils.CodeCountDownTimer
import com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel
import com.dorrador.bigbang.ocr.login.views.MNPasswordEditText
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.impl.Router
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import app.tasks.DialogUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import app.permission.PermissionUtils
import pub.devrel.easypermissions.EasyPermissions
import app.resource.ThemeManager

class EmailCodeVerifyDialogFragment : BaseMvvmFragment<EmailCodeVerifyViewModel, FragmentEmailCodeVerifyDialogBinding>(),
    EasyPermissions.PermissionCallbacks {
    companion object {
        /** The permission settings dialog's cancel button: nothing to do, the dialog closes itself. */
        @JvmStatic
        fun noOpSettingsClick(view: View) {
        }

        /** The settings dialog's "go" button: opens this app's settings page. */
        @JvmStatic
        fun onOpenSettingsClick(fragment: EmailCodeVerifyDialogFragment, view: View) {
            fragment.openPermissionSettings()
        }

        const val TAG = "EmailCodeVerifyDialogFragment"
        /**
         * Request code for permission denials that should lead to the settings dialog in
         * onPermissionsDenied.
         */
        val REQUEST_PERMISSION_CODE = 997
        /**
         * Request code for the app settings screen, so onActivityResult can recheck permissions
         * when the user comes back.
         */
        val REQUEST_SETTINGS_CODE = 993
    }


    var againVerify: TextView? = null
    var emailName: TextView? = null
    private var backView: View? = null
    var verifyCode: MNPasswordEditText? = null
    var emailCodeTitle: TextView? = null
    var verifyNumber: AppCompatButton? = null
    /**
     * Drives the resend countdown; it is created in initTimer but only started from the resend
     * click.
     */
    var countDownTimer: CountDownTimer? = null
    var codeCountDownTimer: CodeCountDownTimer? = null
    var verifyType: String = ""
    var mEMail: String = ""

    var isForgotPassword = false
    var mPassword: String = ""
    private var mIsFromOneLogin = false
    /**
     * Set after the first successful verification is handled, so a re-delivered LiveData value
     * does not navigate twice; registerEmail clears it before each submit.
     */
    private var codeVerifyHandled = false

    private var permissionDialog: AlertDialog? = null


    /**
     * Receives whole seconds left, since onTick divides by 1000, or -1 when no countdown is
     * running; -1 selects the enabled color and an empty time.
     */
    fun initSpanText(millisUntilFinished: Long) {
        var color = CommonR.color.Brand_disable_function
        var time = millisUntilFinished.toString()
        if (millisUntilFinished < 0) {
            color = CommonR.color.Brand_function
            time = ""
        }

        // The whole text is rebuilt each call, so every tick replaces both spans.
        againVerify?.let {
            it.text = null
            it.highlightColor = ThemeManager.getInstance().getColor(CommonR.color.transparent)
            val spanBuilder = SpanBuilder.create(it)
            spanBuilder.append(getString(ResourceR.string.email_code_verify_tips))
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            spanBuilder.foregroundColor = ContextCompat.getColor(it.context, CommonR.color.Tertiary_info)
            spanBuilder.append(getString(ResourceR.string.email_code_again_sending_time, time))
            spanBuilder.absoluteSize = 12
            spanBuilder.absoluteSizeDip = true
            // The listener keeps the value it was built with, so only text drawn with -1 can
            // trigger a resend.
            spanBuilder.setClickSpan(ThemeManager.getInstance().getColor(color), object : View.OnClickListener {
                @SuppressLint("CheckResult")
                override fun onClick(v: View?) {
                    // Resending is only possible once the countdown has finished
                    if (millisUntilFinished >= 0) return
                    // Maps the flow to the code type sent with the resend request: remove_account
                    // gives 3, either forgotPassword flow gives 2, and any other flow gives 1.
                    val codeType = if ("remove_account" == verifyType) {
                        3
                    } else if ("forgotPassword_login" == verifyType || "forgotPassword_account" == verifyType) {
                        2
                    } else 1
                    mViewModel.getCodeWithEMailLogin(mEMail, codeType)
                    // Starting the timer here makes the next tick redraw the text as disabled
                    // until onFinish restores it.
                    countDownTimer?.start()
                }
            })
            spanBuilder.apply()
        }
    }

    private fun initTimer() {
        // 60 seconds in 1-second steps, so the first tick shows about 59 and the count falls to 0
        // before onFinish.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Posted to the UI thread because the spans change view state; if the fragment is
                // detached, activity is null and the tick is skipped.
                activity?.runOnUiThread { initSpanText(millisUntilFinished / 1000) }

            }

            override fun onFinish() {
                // -1 brings back the clickable color and an empty time, which allows another
                // resend.
                initSpanText(-1L)
            }
        }
    }

    /**
     * 打开系统应用程序详情
     */
    fun openPermissionSettings() {
        // Opens this package's details page in system settings; the result returns through
        // onActivityResult with REQUEST_SETTINGS_CODE.
        val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.fromParts("package", mActivity.packageName, null))
        startActivityForResult(intent, REQUEST_SETTINGS_CODE)
    }

    private fun showSettingsDialog() {

        // The dialog is built once and reused, and the cancel action does nothing beyond closing
        // it.
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                mActivity,
                getString(ResourceR.string.permission_login),
                getString(ResourceR.string.permission_cancel),
                getString(ResourceR.string.permission_go_open),
                { },
                { openPermissionSettings() }
            )
        }

        // Shows the dialog only when it is not already visible, so repeated denials or returns
        // from settings do not stack dialogs.
        if (permissionDialog == null || !permissionDialog!!.isShowing) {
            permissionDialog?.show()
        }
    }


    /**
     * Enables the confirm action only when the code is complete, and dims the button to 0.45 alpha
     * otherwise.
     */
    fun onVerifyTextChanged(isComplete: Boolean) {
        if (isComplete) {
            mViewModel.phoneNumberLoginEnable.set(true)
            mViewModel.loginBtnAlpha.value = 1.0f
        } else {
            mViewModel.phoneNumberLoginEnable.set(false)
            mViewModel.loginBtnAlpha.value = 0.45f
        }
    }

    override fun createObserver() {
        verifyCode?.setOnTextChangeListener(
            MultiCallbackAdapter(this, MultiCallbackAdapter.CALL_BACK_TYPE_EMAIL_CODE_VERIFY_DIALOG)
        )

        // On success, it broadcasts a LoginInfo event and then closes the hosting activity.
        mViewModel.oldUserLoginByNumberSuccessFlag.observe(viewLifecycleOwner) { oneLoginSuccess ->
            if (oneLoginSuccess) {
                EventBus.getDefault().post(LoginInfo(0, mActivity))
                mActivity?.finish()
            }
        }
        mViewModel.codeVerifySuccessFlag.observe(viewLifecycleOwner) { codeVerifySuccess ->
            if (codeVerifySuccess && !codeVerifyHandled) {
                codeVerifyHandled = true
                // 收起软件盘
                AppUtils.hideKeyboard(requireActivity())
                // The account-flow reset continues in a separate activity that gets the code and
                // the source "Email", and this activity is closed after forwarding.
                if ("forgotPassword_account" == verifyType) {
                    activity?.let {
                        Router.with(it)
                            .host("person_host")
                            .path("remove_account_activity")
                            .putString("msm_code", verifyCode?.text.toString())
                            .putString(
                                "activity_from",
                                "Email"
                            )
                            .afterAction {
                                it.finish()
                            }
                            .forward()
                    }
                } else {
                    // Other flows continue inside the navigation graph with the flow type, email
                    // and entered code.
                    val bundle = Bundle()
                    bundle.putString("verifyType", verifyType)
                    bundle.putString("email", mEMail)
                    bundle.putString("code", verifyCode?.text.toString())
                    nav().navigateAction(R.id.email_password_fragment, bundle)
                }
            }
        }
    }


    override fun initData() {
        super.initData()
        // Only the two forgotPassword flows change the texts and set isForgotPassword, and that
        // flag makes registerEmail verify the code instead of registering.
        if (verifyType == "forgotPassword_account") {
            emailCodeTitle?.setText(ResourceR.string.blind_title)
            verifyNumber?.setText(ResourceR.string.next)
            isForgotPassword = true
        } else if (verifyType == "forgotPassword_login") {
            emailCodeTitle?.setText(ResourceR.string.login_email_verify_title)
            verifyNumber?.setText(ResourceR.string.next)
            isForgotPassword = true
        }
        // Read from the hosting activity's intent, with false when the extra is missing.
        mIsFromOneLogin = mActivity.intent.getBooleanExtra("is_from_one_login", false)
        // Tells EventBus subscribers that a dialog-style screen is now showing.
        EventBus.getDefault().post(DialogStatus(true))
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Because toString is called on a nullable value, a missing argument becomes the text
        // "null", not an empty string.
        verifyType = arguments?.getString("verifyType").toString()
        mEMail = arguments?.getString("email").toString()
        mPassword = arguments?.getString("password").toString()

        backView = view.findViewById(R.id.login_ecode_fragment_iv_back)

        emailName = view.findViewById(R.id.email_name)
        verifyCode = view.findViewById(R.id.et_code)
        emailName?.setText(mEMail)
        againVerify = view.findViewById(R.id.again_verify)
        emailCodeTitle = view.findViewById(R.id.email_code_title)
        verifyNumber = view.findViewById(R.id.verify_number)
        mDataBind.setViewModel(mViewModel)
        mDataBind.click = ProxyClick()

        // The countdown is not running at first, so the resend text starts out clickable.
        initSpanText(-1L)
        initTimer()
    }


    inner class ProxyClick {
        fun registerEmail() {
            // Sends a tracking event on every tap, even when the button is disabled.
            VCodeTracker.INSTANCE.reportPopupBtn("login_phone_login")
            codeVerifyHandled = false
            // Does nothing until onVerifyTextChanged has marked the code complete.
            if ((mViewModel).phoneNumberLoginEnable.get()) {
                if (isForgotPassword) {
                    // The verify type here is 3 for the account flow and 2 for the login flow,
                    // which differs from the resend mapping in initSpanText.
                    mViewModel.emailCodeVerify(
                        mEMail, verifyCode?.text.toString(),
                        if (verifyType == "forgotPassword_account") {
                            3
                        } else {
                            2
                        }
                    )

                } else {
                    // The password is sent through DeviceUtils.getMd5, not as entered.
                    mViewModel.registerEmail(
                        mEMail,
                        DeviceUtils.getMd5(mPassword), verifyCode?.text.toString()
                    )
                }
            }
        }

        fun onBack() {
            nav().navigateUp()
        }

        fun onClose() {
            activity?.finish()
        }

    }

    override fun layoutId(): Int = R.layout.fragment_email_code_verify_dialog

    override fun useLoadingDialog(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause: ")
        // Hides the view model's loading dialog so it does not remain when the screen is left.
        mViewModel.hideDialog()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            // Only denials for REQUEST_PERMISSION_CODE lead to the settings dialog; all other
            // codes are ignored.
            REQUEST_PERMISSION_CODE -> showSettingsDialog()
            else -> {

            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Every grant is broadcast through PermissionGrantedEvent, whatever the request code.
        PermissionGrantedEvent.send(perms)
        when (requestCode) {
            REQUEST_PERMISSION_CODE -> {
                if (perms.contains(Manifest.permission.CAMERA) &&
                    perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                }

            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        // Cancels both timers before the view is destroyed, so no later tick or finish redraws
        // text for a view that is gone.
        codeCountDownTimer?.cancel()
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the raw result to PermissionUtils along with this fragment as the callback target
        // for the grant and denial methods above.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_SETTINGS_CODE) {
            // Rechecks camera and both storage permissions, and shows the dialog again if
            // PermissionUtils.hasPermissions reports they are not all granted.
            if (!PermissionUtils.hasPermissions(
                    mActivity, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                showSettingsDialog()
            }
        }
    }

}
