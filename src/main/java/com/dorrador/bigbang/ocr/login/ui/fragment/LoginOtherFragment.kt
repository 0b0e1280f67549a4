/*
 * Runs the alternate login screen, which switches between phone number plus SMS code and email
 * plus password, and also offers Google and a third-party app login. initView looks up the views,
 * binds the view model and a ProxyClick instance to the layout, and reads the device locale to
 * pick a phone area number. createObserver hooks the view model's observable fields so that each
 * edit recomputes phoneNumberLoginEnable and the login button alpha. The privacy checkbox gates
 * the login actions; when it is unchecked, the agreement row shakes instead. initData registers
 * with EventBus and onDestroyView unregisters it and cancels the code timer, so those two must
 * stay paired.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.dorrador.bigbang.ocr.login.utils.ShakeAnimUtils
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.common.ui.R.drawable
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.databinding.FragmentLoginOtherBinding
import com.dorrador.bigbang.ocr.login.event.PreVerifyEvent
import com.dorrador.bigbang.ocr.login.ui.dialog.CaptchaDialog
import com.dorrador.bigbang.ocr.login.ui.dialog.WechatDirectLoginDialog
import com.dorrador.bigbang.ocr.login.utils.CodeCountDownTimer
import com.dorrador.bigbang.ocr.login.utils.GoogleLoginLogic
import com.dorrador.bigbang.ocr.login.utils.LoginCheck
import com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.CountryOrRegion
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.PickActivity
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.impl.Router
import org.greenrobot.eventbus.EventBus
import app.permission.PermissionUtils
import app.settings.MultiTargetHandler
import app.tasks.DialogUtils
import app.ui2.ChangeNetDialog
import app.resource.ThemeManager
import api.ScannerUrls
import cn.peldevo.commons.intent.CommonHelper
import java.util.Locale
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import events.AccountSwitchEvent

/**
 * Also receives EasyPermissions callbacks: onRequestPermissionsResult hands results to
 * PermissionUtils, and grants and denials are handled by onPermissionsGranted and
 * onPermissionsDenied below.
 */
class LoginOtherFragment : BaseMvvmFragment<LoginOtherViewModel, FragmentLoginOtherBinding>(),
    EasyPermissions.PermissionCallbacks {
    val USER_AGREEMENT_URL = "user_agreement_url"
    val TITLE = "title"
    private var tvLastLogin: TextView? = null

    private var wxLogin: ImageView? = null
    private var backView: View? = null
    var loginTitle: TextView? = null
    var loginEmailView: ImageView? = null
    var loginGoogleView: ImageView? = null
    /**
     * Built once by showSettingsDialog and then reused, so repeated denials don't stack new
     * dialogs.
     */
    private  var permissionDialog: AlertDialog? = null
    /**
     * Created on the first getCode call and reused after that. Its isCountTime flag keeps the
     * get-code button disabled while a countdown runs. onDestroyView sets it back to null so the
     * next view gets a fresh timer.
     */
    var codeCountDownTimer: CodeCountDownTimer? = null
    /**
     * Built lazily and reused. Its success callback dismisses it and runs the email login.
     */
    var captchaDialog: CaptchaDialog? = null

    private var wechatDirectLoginDialog: WechatDirectLoginDialog? = null

    var loginTypeTip: TextView? = null
    var registerAccount: TextView? = null
    var forgotPassword: TextView? = null
    var loginTypeContext: TextView? = null
    var phoneViewLine: View? = null
    var etEmail: EditText? = null
    var etPhone: EditText? = null
    var phoneArea: TextView? = null
    var etVerificationCode: EditText? = null
    var getCode: TextView? = null
    var etPassword: EditText? = null
    var showPassword: ImageButton?=null
    /**
     * True while the password is shown as plain text. Every path that leaves email mode or
     * navigates away sets it back to false together with the closed-eye icon.
     */
    var showPasswordType = false

    /**
     * Holds only "login_phone" or "login_email". loginEmail toggles it, and the login button and
     * checkbox logic branch on it.
     */
    var loginType = "login_phone"

    /**
     * 是否从一键登录页面跳转而来
     */
    private var mIsFromOneLogin = false

    companion object{

        /** The permission settings dialog's cancel button: nothing to do, the dialog closes itself. */

        @JvmStatic

        fun onSettingsDialogCancelled(view: View) {

        }

        /** The settings dialog's "go" button: opens this app's settings page. */
        @JvmStatic
        fun onSettingsDialogConfirmed(fragment: LoginOtherFragment, view: View) {
            fragment.openPermissionSettings()
        }

        /**
         * REQUEST_SETTINGS_CODE marks the return from the app settings page in onActivityResult.
         * REQUEST_PERMISSION_CODE is the only request code whose denial brings up the settings
         * dialog.
         */
        const val TAG = "LoginOtherFragment"
        val REQUEST_SETTINGS_CODE = 993
        val REQUEST_PERMISSION_CODE = 997
    }

    /**
     * An inner class so its handlers can read and change the fragment's views and fields directly.
     * initView binds it to the layout as mDataBind.click.
     */
    inner class ProxyClick {

        private var changeNetDialog: ChangeNetDialog? = null


        /**
         * 选择国家地区
         */
        fun checkArea() {
            // Passes the current area number to the picker. The chosen country comes back in
            // onActivityResult under request code 111.
            val i = Intent(mActivity, PickActivity::class.java)
            i.putExtra("phoneAreaNum", mViewModel.phoneAreaNum)
            startActivityForResult(i, 111)
        }

        fun forgotPassword(){
            // Resets the password eye icon and flag and hides the keyboard. It then opens the
            // email forgot-password screen with verifyType "forgotPassword_other_login".
            showPassword?.setBackgroundResource(R.drawable.ic_svg_password_close)
            showPasswordType = false
            AppUtils2.hideKeyboard(requireActivity())
            val bundle = Bundle()
            bundle.putString("verifyType", "forgotPassword_other_login")
            nav().navigateAction(
                R.id.email_forgot_fragment,
                bundle
            )
        }
        fun registerAccount(){
            // Does the same reset as forgotPassword, but opens the email register screen with
            // verifyType "register_login".
            showPassword?.setBackgroundResource(R.drawable.ic_svg_password_close)
            showPasswordType = false
            AppUtils2.hideKeyboard(requireActivity())
            val bundle = Bundle()
            bundle.putString("verifyType", "register_login")
            nav().navigateAction(
                R.id.email_register_fragment,
                bundle
            )
        }
        /**
         * The dialog is created only once. After a passed captcha, the login uses the privacy text
         * view's context, the same one loginPhoneNumber uses.
         */
        private fun showCaptchaDialog() {
            if (captchaDialog == null) {
                captchaDialog = CaptchaDialog(
                    mActivity,
                    object : CaptchaDialog.OnCaptchaClickListener {
                        override fun onSuccess() {
                            captchaDialog?.dismiss()
                            mViewModel.loginByEmail(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                        }
                    }
                )
            }
            val dialog = captchaDialog
            // Calls show only when the dialog is not already showing, so a second tap does not
            // show it twice.
            if (dialog != null && !dialog.isShowing) {
                captchaDialog?.show()
            }
        }

        private fun showWechatDirectLoginDialog() {
            // Does nothing while the fragment is detached from its activity. The dialog's
            // direct-login callback goes to the same wxLoginAction as the button.
            val activity = activity
            if (activity != null) {
                if (wechatDirectLoginDialog == null) {
                    wechatDirectLoginDialog = WechatDirectLoginDialog(activity)
                    wechatDirectLoginDialog?.setWechatDirectLogin { wxLoginAction() }
                }
                if (wechatDirectLoginDialog != null && !wechatDirectLoginDialog!!.isShowing) {
                    wechatDirectLoginDialog?.show()
                }
            }
        }

        /**
         * Toggles between the two modes. In each direction it shows the widgets of the new mode,
         * hides the other mode's widgets and clears their text, so values from the old mode are
         * not kept. Switching to email shows register, forgot-password, password and eye toggle.
         * Switching to phone restores the area code, code field and get-code button.
         */
        fun loginEmail(){
            if (loginType == "login_phone") {
                loginType = "login_email"
                loginTypeTip?.text = getString(string.login_email)
                loginTypeContext?.text = getString(string.login_password)
                registerAccount?.visibility = View.VISIBLE
                forgotPassword?.visibility = View.VISIBLE
                etEmail?.visibility = View.VISIBLE
                etPhone?.visibility = View.GONE
                etPhone?.setText("")
                phoneViewLine?.visibility = View.GONE
                phoneArea?.visibility = View.GONE
                etVerificationCode?.visibility = View.GONE
                etVerificationCode?.setText("")
                getCode?.visibility = View.GONE
                etPassword?.visibility = View.VISIBLE
                showPassword?.visibility = View.VISIBLE
                loginTitle?.text = getString(string.login_email_title)
                loginEmailView?.setImageResource(R.drawable.ic_svg_phone)
            } else if (loginType == "login_email") {
                loginType = "login_phone"
                loginTypeTip?.text = getString(string.login_phone_number)
                loginTypeContext?.text = getString(string.code)
                registerAccount?.visibility = View.GONE
                forgotPassword?.visibility = View.GONE
                etEmail?.visibility = View.GONE
                etPhone?.visibility = View.VISIBLE
                phoneViewLine?.visibility = View.VISIBLE
                phoneArea?.visibility = View.VISIBLE
                etVerificationCode?.visibility = View.VISIBLE
                getCode?.visibility = View.VISIBLE
                etPassword?.visibility = View.GONE
                etPassword?.setText("")
                etEmail?.setText("")
                showPassword?.setBackgroundResource(R.drawable.ic_svg_password_close)
                showPasswordType = false
                // Puts the password field back to masked input, so it is hidden again the next
                // time email mode is shown.
                etPassword?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                showPassword?.visibility = View.GONE
                loginTitle?.text = getString(string.sign_in_phone)
                loginEmailView?.setImageResource(R.drawable.ic_svg_email)
            }
        }
        /**
         * Flips between shown and masked password and then refocuses the field with the keyboard.
         * etPassword and activity are force-unwrapped, so this needs initView to have run and the
         * fragment to be attached.
         */
        fun showPassword(){
            if (!showPasswordType) {
                showPassword?.setBackgroundResource(R.drawable.ic_svg_password_open)
                showPasswordType = true
                LoginCheck.showPassword(etPassword!!)
            } else {
                showPassword?.setBackgroundResource(R.drawable.ic_svg_password_close)
                showPasswordType = false
                LoginCheck.hidePassword(etPassword!!)
            }
            LoginCheck.showKeyboardAt(etPassword!!, activity!!)
        }

        /**
         * 返回键
         */
        fun onBack() {
            // Reports the back tap. When the screen was not opened from one-key login, it writes
            // -1 to "login_with_open_cloud" and posts PreVerifyEvent before handing control back
            // to the activity.
            VCodeTracker.INSTANCE.reportPageBtn("login_phone_back")
            if(!mIsFromOneLogin){
                MultiTargetHandler.sInstance.putInt("login_with_open_cloud", -1)
                EventBus.getDefault().post(PreVerifyEvent())
            }
            activity?.onBackPressed()
        }

        fun deletePhoneNumber() {
            // Clears both the phone and email fields, whichever mode is active.
            mViewModel.phoneNumber.set("")
            mViewModel.eMailNumber.set("")
        }

        /**
         * 登录手机号
         * 必须同意隐私和服务协议
         */
        fun loginPhoneNumber() {
            // When the button is enabled, phone mode logs in directly. Email mode first runs the
            // format checks below, one at a time, and shows a toast for the first failure. When
            // the button is disabled, the else branch explains why.
            VCodeTracker.INSTANCE.reportPageBtn("login_phone_login")
            if(mViewModel.phoneNumberLoginEnable.get() == true){
                if(loginType == "login_phone"){
                    mViewModel.loginByPhoneNumber(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
            }else{
                    // The email must be word characters with optional "-+." separated parts, an
                    // "@", and a domain that contains at least one dot. A further check below
                    // looks only at the part before "@".
                    if (!ValidationUtils.matchesPattern(mViewModel.eMailNumber.get(), "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                    ) {
                        ToastUtils.showToastById(string.login_email_name_tips, Toast.LENGTH_SHORT)
                    } else if (!ValidationUtils.matchesPattern(mViewModel.eMailPassword.get(), "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d\\p{P}\\p{S}\\p{Z}]{8,16}$")
                    ) {
                        ToastUtils.showToastById(string.login_email_password_tips_v1, Toast.LENGTH_SHORT)
                    } else if(ValidationUtils.matchesPattern(mViewModel.eMailNumber.get()!!.substringBefore('@'), "[._-]")){
                        ToastUtils.showToastById(string.login_email_name_tips, Toast.LENGTH_SHORT)
                    } else {
                    // Reads "is_captcha" from the MMKV store behind MultiTargetHandler, defaulting
                    // to false. When it is true, the email login waits until the captcha dialog
                    // reports success.
                    val isCaptcha = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_captcha", false)
                        if(isCaptcha){
                            showCaptchaDialog()
                        }else{
                            mViewModel.loginByEmail(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                        }
                    }
                }
            }else {
                // The email checks run only in email mode and in this order: empty email, empty
                // password, email shorter than 3 characters, password shorter than 8. Only after
                // those does the missing privacy agreement shake the checkbox. In phone mode only
                // the agreement check applies. get()!! throws if a field holds null.
                if(mViewModel.eMailNumber.get()!!.isEmpty() && loginType != "login_phone"){
                    ToastUtils.showToastById(
                        string.login_phone_email_hint,Toast.LENGTH_SHORT
                    )
                }else if(mViewModel.eMailPassword.get()!!.isEmpty() && loginType != "login_phone"){
                    ToastUtils.showToastById(
                        string.login_phone_email_password_hint,Toast.LENGTH_SHORT
                    )
                }else if(mViewModel.eMailNumber.get()!!.length < 3 && loginType != "login_phone"){
                    ToastUtils.showToastById(
                        string.login_email_name_tips,Toast.LENGTH_SHORT
                    )
                }else if(mViewModel.eMailPassword.get()!!.length < 8 && loginType != "login_phone"){
                    ToastUtils.showToastById(
                        string.login_email_password_tips,Toast.LENGTH_SHORT
                    )
                }else if(!mViewModel.privacyPolicyAgreement.get()){
                    this@LoginOtherFragment.startCheckboxAnimation()
                }
            }
        }

        /**
         * 获取验证码
         */
        fun getCode() {
            // With area number 86, the number must be 11 digits: "1", then a digit from 3 to 9,
            // then nine more digits. For example "13812345678" passes. Other areas are checked by
            // isValidPhone with the selected locale.
            val isRight = if (isChinaNum()) {
                ValidationUtils.matchesPattern(mViewModel.phoneNumber.get(), "^(1(3|4|5|6|7|8|9))\\d{9}$")
            } else {
                ValidationUtils.isValidPhone(mViewModel.phoneNumber.get(), mViewModel.locale)
            }

            if (!isRight) {
                ToastUtils.showToastById(string.invalite_phone, Toast.LENGTH_SHORT)
            } else {
                VCodeTracker.INSTANCE.reportPageBtn("login_phone_get_code")
                if (AppUtils2.isNetworkConnected()) {
                    // Built once with a 60,000 ms total and a 1,000 ms tick on the get-code text
                    // view, using the "get again" and "get code" labels.
                    if (codeCountDownTimer == null) {
                        codeCountDownTimer = CodeCountDownTimer(mDataBind.tvGetCode,
                            getString(string.login_get_code_again),
                            getString(string.login_get_code),
                            60_000L,
                            1000L)

                    }

                    //发送验证码
                    mViewModel.getCode(object : LoginOtherViewModel.FailListener {
                        override fun onFail() {
                            codeCountDownTimer?.cancel()
                            codeCountDownTimer?.onFinish()
                        }
                    })
                    codeCountDownTimer?.start()
                } else {
                    ToastUtils.showToastById(string.network_error, Toast.LENGTH_SHORT)
                }
            }
        }

        /**
         * Writes readUserAgreement, which is a different field from privacyPolicyAgreement, the
         * one the login handlers check.
         */
        var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { _, isChecked: Boolean ->
                mViewModel.readUserAgreement.set(isChecked)
            }

        fun loginGoogle() {
            // Checks run in order: privacy agreement, then Google Play installed, then network.
            // Only when all pass does the view model start the Google login.
            if(mViewModel.privacyPolicyAgreement.get()){
                val isGooglePlayInstalled = GoogleLoginLogic.isGooglePlayInstalled(requireActivity())
                if(isGooglePlayInstalled){
                    if (!AppUtils2.isNetworkConnected()) {
                        ToastUtils.showToastById(string.sync_no_net_tip, Toast.LENGTH_SHORT)
                        return
                    }
                    mViewModel.googleLogin(requireActivity())
                }else{
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        AppUtils2.getStringRes(string.not_install_gp)
                    )
                }
            }else{
                this@LoginOtherFragment.startCheckboxAnimation()
            }
        }
        fun loginWx() {
            tvLastLogin?.visibility

            // Reports the tap. The login starts only once the privacy agreement is checked.
            VCodeTracker.INSTANCE.reportPageBtn("login_phone_wx_login")
            if (mViewModel.privacyPolicyAgreement.get()){
                wxLoginAction()
            } else {
                this@LoginOtherFragment.startCheckboxAnimation()
            }
        }

        fun wxLoginAction() {
            // Goes on only when isPackageEnabled reports the third-party app as enabled. It clears
            // "is_from_one_key_wechat_login", hides the last-login bubble, and starts the login
            // with the application context.
            if (AppUtils2.isPackageEnabled("com.tencent.mm")) {
                val multiTargetHandler = MultiTargetHandler.sInstance
                multiTargetHandler.putBoolean("is_from_one_key_wechat_login", false)
                tvLastLogin?.visibility = View.GONE
                mViewModel.loginWx(mActivity.applicationContext)
            } else {
                ToastUtils.showToastFormat(
                    Toast.LENGTH_SHORT,
                    AppUtils2.getStringRes(string.not_install_wx)
                )
            }
        }

        fun changeNet(){
            // Creates the dialog once and shows the same instance on later taps. The getter and
            // setter below let callers read or replace that instance.
            if (changeNetDialog == null) {
                changeNetDialog = ChangeNetDialog(mActivity)
            }
            changeNetDialog?.show()
        }
        fun getChangeNetDialog(): ChangeNetDialog? {
            return changeNetDialog
        }

        fun setChangeNetDialog(changeNetDialog: ChangeNetDialog?) {
            this.changeNetDialog = changeNetDialog
        }
    }

    override fun initData() {
        super.initData()
        // Reads both launch flags from the hosting activity's intent, defaulting to false.
        val isFromMainToLogin = mActivity.intent.getBooleanExtra(
            "is_from_main_to_login",
            false
        )
        mIsFromOneLogin = mActivity.intent.getBooleanExtra(
            "is_from_one_login",
            false
        )
        // When the screen is opened from the main screen before "new_user_guide_completed" is set,
        // the back arrow is made INVISIBLE, which keeps its layout space. Otherwise it is shown.
        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("new_user_guide_completed", false) && isFromMainToLogin) {
            backView?.visibility = View.INVISIBLE
        } else {
            backView?.visibility = View.VISIBLE
        }
        // Registering here must stay paired with the unregister in onDestroyView. Otherwise a
        // later initData would register the same subscriber twice.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(DialogStatus(true))
        vCodeSend()
        showLastLoginPopupWindow()
    }
    /**
     * Tells the view model to hide its dialog whenever the fragment pauses.
     */
    override fun onPause(){
        super.onPause()
        Log.e(TAG, "onPause: ")
        mViewModel.hideDialog()
    }
    /**
     * 初始化视图对象
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        wxLogin = view.findViewById(R.id.login_wx)
        tvLastLogin = view.findViewById(R.id.tv_last_login)
        backView = view.findViewById(R.id.login_other_fragment_iv_back)
        loginTypeTip = view.findViewById(R.id.login_other_fragment_number_tip)
        loginTypeContext = view.findViewById(R.id.login_other_fragment_code_tip)
        registerAccount = view.findViewById(R.id.register_account)
        forgotPassword = view.findViewById(R.id.forgot_password)
        phoneViewLine = view.findViewById(R.id.login_other_fragment_input_vertical)
        etEmail = view.findViewById(R.id.et_email)
        LoginCheck.setupEmailInputFilters(etEmail!!)
        etPhone = view.findViewById(R.id.et_phone)
        phoneArea = view.findViewById(R.id.login_other_fragment_tv_phone_first)
        etVerificationCode = view.findViewById(R.id.et_verification_code)
        getCode = view.findViewById(R.id.tv_get_code)
        etPassword = view.findViewById(R.id.et_password)
        showPassword = view.findViewById(R.id.show_password)
        loginTitle = view.findViewById(R.id.login_other_fragment_title)
        loginEmailView = view.findViewById(R.id.login_email)
        loginGoogleView = view.findViewById(R.id.login_google)
        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()
        // 设置富文本
        initSpanText()
        if (!AppUtils2.isTestChannel()) {
            loginEmailView?.visibility = View.GONE
            loginGoogleView?.visibility = View.GONE
        }else{
            mDataBind.click?.loginEmail()
        }
        LoginCheck.setupEmailInputFilters(etEmail!!)
        setupEmailInputNavigation()
        // Takes the default locale's country code, uppercases it, and maps it to a phone area
        // number, which is shown with a "+" prefix.
        val country = Locale.getDefault().country
        val locale = country.uppercase(Locale.getDefault())
        mViewModel.locale = locale
        mViewModel.phoneAreaNum = CountryOrRegion.getPhoneAreaNum(mViewModel.locale)
        phoneArea?.text = "+" + mViewModel.phoneAreaNum
        // Limits the characters the password field accepts to LoginCheck.digits.
        etPassword?.keyListener = DigitsKeyListener.getInstance(LoginCheck.digits)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Calls super first and then hands the same arguments to PermissionUtils with this
        // fragment as the callback target.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults, this
        )
    }
    /**
     * 创建LiveData数据观察者
     */
    override fun createObserver() {
        // Each time the phone number changes, get-code is enabled only for a non-empty number
        // while no countdown is running.
        mViewModel.phoneNumber.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                mViewModel.getCodeEnable.set(
                    mViewModel.phoneNumber.get()!!.isNotEmpty() && codeCountDownTimer?.isCountTime != true
                )

                // Phone login is enabled when the number is valid, the code is exactly six digits
                // and the privacy box is checked. For example, area 86 with "13812345678", code
                // "123456" and the box checked gives true and alpha 1.0. The code "12345" gives
                // false and alpha 0.45.
                mViewModel.phoneNumberLoginEnable.set(
                    (if (isChinaNum()) {
                        ValidationUtils.matchesPattern(mViewModel.phoneNumber.get(), "^(1(3|4|5|6|7|8|9))\\d{9}$")
                    } else {
                        ValidationUtils.isValidPhone(mViewModel.phoneNumber.get(), mViewModel.locale)
                    } && ValidationUtils.matchesPattern(mViewModel.verificationCode.get(), "^\\d{6}$") && mViewModel.privacyPolicyAgreement.get())
                )

                mViewModel.loginBtnAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f
            }
        })
        // Shows the third-party login group when the view model's flag is true and removes it from
        // the layout when it is false.
        mViewModel.thirdLoginViewVisibility.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val booleanValue = mViewModel.thirdLoginViewVisibility.get()

                mDataBind.thirdLoginGroup.visibility = if (booleanValue) View.VISIBLE else View.GONE
            }
        })




        /**
         * 校验验证码
         */
        mViewModel.verificationCode.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            // Applies the same phone login rule as the phone-number observer whenever the code
            // changes, but does not touch getCodeEnable.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                mViewModel.phoneNumberLoginEnable.set(
                    (if (isChinaNum()) {
                        ValidationUtils.matchesPattern(mViewModel.phoneNumber.get(), "^(1(3|4|5|6|7|8|9))\\d{9}$")
                    } else {
                        ValidationUtils.isValidPhone(mViewModel.phoneNumber.get(), mViewModel.locale)
                    } && ValidationUtils.matchesPattern(mViewModel.verificationCode.get(), "^\\d{6}$") && mViewModel.privacyPolicyAgreement.get())
                )

                mViewModel.loginBtnAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f
            }
        })

        /**
         * 监听老用户手机号登录结果
         */
        mViewModel.oldUserLoginByNumberSuccessFlag.observe(mActivity) {
            // Observed with the activity as lifecycle owner, so it follows the activity rather
            // than the fragment view. A success posts LoginInfo(0) with the activity and closes it.
            if (it) {
                EventBus.getDefault().post(LoginInfo(0, mActivity))
                mActivity?.finish()
            }
        }
        // Observed with the activity as lifecycle owner. When needBindPhone is 1, it opens the
        // bind page and leaves this activity open. Any other value stores "new_user" as false and
        // finishes the activity.
        mViewModel.wxLoginInfoLiveData.observe(mActivity) {

            if (it.needBindPhone == 1) {
                toOtherBindPage()
            } else {
                //当前是老用户
                val multiTargetHandler = MultiTargetHandler.sInstance
                multiTargetHandler.putBoolean("new_user", false)
                mActivity?.finish()
            }

        }
        // Stores the new agreement state, then recomputes login-enable with the rule for the
        // current mode. The email rule uses isMoreThanTwoChars on the address and
        // isMoreThanSevenChars on the password. The third-party button alpha follows the checkbox
        // directly, whatever the field values are.
        mDataBind.privacyPolicy.ckPrivacyPolicy.setOnCheckedChangeListener { button, checked ->
                mViewModel.privacyPolicyAgreement.set(checked)
                if (loginType == "login_phone") {
                    mViewModel.phoneNumberLoginEnable.set(
                        (if (isChinaNum()) {
                            ValidationUtils.matchesPattern(mViewModel.phoneNumber.get(), "^(1(3|4|5|6|7|8|9))\\d{9}$")
                        } else {
                            ValidationUtils.isValidPhone(mViewModel.phoneNumber.get(), mViewModel.locale)
                        } && ValidationUtils.matchesPattern(mViewModel.verificationCode.get(), "^\\d{6}$") && mViewModel.privacyPolicyAgreement.get())
                    )
                } else if (loginType == "login_email") {
                    mViewModel.phoneNumberLoginEnable.set(
                        (ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get()) &&
                                ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get()) &&
                                mViewModel.privacyPolicyAgreement.get())
                    )
                }

                mViewModel.wxBtnAlpha.value = if (checked) 1.0f else 0.45f
                mViewModel.loginBtnAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f
            }
        mViewModel.eMailNumber.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The toast fires only when the length equals exactly 64, so it shows each time
                // the address reaches that length. After that, the email login rule is recomputed.
                if (mViewModel.eMailNumber.get()!!.length == 64) {
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        getString(string.login_email_input_tips, 64)
                    )
                }
                mViewModel.phoneNumberLoginEnable.set(
                    (ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get()) &&
                            ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get()) &&
                            mViewModel.privacyPolicyAgreement.get())
                )
                mViewModel.loginBtnAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f
            }
        })
        mViewModel.eMailPassword.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Same pattern for the password: the toast fires when the length is exactly 16,
                // then the email rule is recomputed.
                if (mViewModel.eMailPassword.get()!!.length == 16) {
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        getString(string.login_email_input_tips, 16)
                    )
                }
                mViewModel.phoneNumberLoginEnable.set(
                    (ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get()) &&
                            ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get()) &&
                            mViewModel.privacyPolicyAgreement.get())
                )
                mViewModel.loginBtnAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f
            }
        })
    }

    /**
     * 是否是中国手机号码
     */
    fun isChinaNum(): Boolean {
        // The area number 86 selects the fixed 11-digit regex used in getCode and in the
        // observers. Any other area uses locale-based validation.
        return mViewModel.phoneAreaNum == 86
    }

    /**
     * 获取当前页面的布局文件
     */
    override fun layoutId() = R.layout.fragment_login_other
    /**
     * Builds the agreement sentence in four appended parts: the prompt, the service agreement
     * link, the joining word, and the privacy policy link. Each part is followed by its own 12 dip
     * size and color settings, and apply() at the end writes the result to the view. The
     * transparent highlight color keeps a tapped link from showing a highlight background.
     */
    private fun initSpanText() {
        mDataBind.privacyPolicy.tvPrivacyPolicy.setHighlightColor(ThemeManager.getInstance().getColor(color.transparent))
        val spanBuilder = SpanBuilder.create(mDataBind.privacyPolicy.tvPrivacyPolicy)
        spanBuilder.append(getString(string.check_privacy_policy_tips))
        spanBuilder.absoluteSize = 12
        spanBuilder.absoluteSizeDip = true
        spanBuilder.foregroundColor = ContextCompat.getColor(
            mDataBind.privacyPolicy.tvPrivacyPolicy.context,
            color.Tertiary_info
        )
        spanBuilder.append(getString(string.service_agreement))
        spanBuilder.absoluteSize = 12
        spanBuilder.absoluteSizeDip = true
        // Opens the router's h5_path page with the service agreement title and
        // ScannerUrls.scannerPageUrl.
        spanBuilder.setClickSpan(ThemeManager.getInstance().getColor(color.Brand_function)) {
            Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                .host("Router")
                .path("h5_path")
                .putString(
                    "title",
                    getString(string.person_user_service_agreement)
                )
                .putString(
                    "url",
                    ScannerUrls.scannerPageUrl
                )
                .navigate()
        }
        spanBuilder.append(getString(string.and))
        spanBuilder.absoluteSize = 12
        spanBuilder.absoluteSizeDip = true
        spanBuilder.foregroundColor = ContextCompat.getColor(
            mDataBind.privacyPolicy.tvPrivacyPolicy.context,
            color.Tertiary_info
        )
        spanBuilder.append(getString(string.privacy_policy))
        spanBuilder.absoluteSize = 12
        spanBuilder.absoluteSizeDip = true
        // Opens the same h5_path page, but with the privacy policy title and
        // ScannerUrls.scannerPageUrlAlt.
        spanBuilder.setClickSpan(ThemeManager.getInstance().getColor(color.Brand_function)) {
            Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                .host("Router")
                .path("h5_path")
                .putString(
                    "title",
                    getString(string.person_policy_agreement)
                )
                .putString(
                    "url",
                    ScannerUrls.scannerPageUrlAlt
                )
                .navigate()
        }
        spanBuilder.apply()
    }

    private fun setupEmailInputNavigation() {
        // The activity is captured when this method runs, so the listener uses that reference
        // later.
        val activity = activity
        etEmail?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // The keyboard's Next action on the email field moves focus and the keyboard to
                // the password field. Returning true consumes the action. Any other action returns
                // false and keeps the default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    LoginCheck.showKeyboardAt(
                        etPassword!!, activity!!
                    )
                    return true
                }
                return false
            }
        })
    }

    // 抖动隐私协议区域，动画期间勾选框显示为红色未勾选图标
    private fun startCheckboxAnimation(){
        ShakeAnimUtils.shake(mDataBind.privacyPolicy.root,
            {
                mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(R.drawable.ic_svg_red_uncheck)
            },
            {
                mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(
                    ThemeManager.getInstance().getDrawable(R.drawable.ck_privacy_policy)
                )
            },
            { })
    }

    /**
     * Returning true asks the base fragment to use its loading dialog.
     */
    override fun useLoadingDialog(): Boolean {
        return true
    }

    // 到登录绑定界面的跳转
    private fun toOtherBindPage() {
        // Opens bind_activity through the router only while the fragment is attached. The empty
        // afterAction adds nothing after the jump.
        val activity = activity
        if (activity != null) {
            Router.with(activity)
                .host("Router")
                .path("bind_activity")
                .afterAction { }
                .forward()
        }
    }

    private fun vCodeSend(){
        // Reports the page-enter event unless "guide_B_from_login" is set.
        val guideFrom = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("guide_B_from_login", false)
        if(!guideFrom){
            VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_login_phnum))
        }
        val loginTimeL = System.currentTimeMillis()
        val hasPendingUpload = VCodePrefs.pendingUpload

        // Saves the current time under "key_login_duration". Note that putLong takes the value
        // first and the key second.
        MultiTargetHandler.sInstance.putLong(loginTimeL, "key_login_duration")
    }
    private fun showSettingsDialog() {
        // Cancel does nothing beyond closing the dialog. Confirm opens the app settings page.
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.createConfirmDialog(
                mActivity, getString(string.permission_login),
                getString(
                    string.permission_cancel
                ), getString(string.permission_go_open),
                { }, {
                    openPermissionSettings()
                }
            )
        }
        if (permissionDialog == null || !permissionDialog!!.isShowing) {
            permissionDialog?.show()
        }
    }
    fun openPermissionSettings() {
        // Opens the system details page for this package. The return arrives in onActivityResult
        // with REQUEST_SETTINGS_CODE.
        val intent = CommonHelper.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", mActivity.packageName, null)
        startActivityForResult(intent, REQUEST_SETTINGS_CODE)
    }
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Broadcasts the granted permissions through PermissionGrantedEvent for every request
        // code, before the request-code check.
        PermissionGrantedEvent.send(perms)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            val hasCamera =
                perms.contains(Manifest.permission.CAMERA)
            val hasReadExternal = perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
            val hasWriteExternal = perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only denials under REQUEST_PERMISSION_CODE lead to the settings dialog.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            showSettingsDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the user returns from settings, camera and storage access are checked again. If
        // hasPermissions reports false, the dialog comes back, so the prompt repeats until the
        // check passes.
        if (requestCode == REQUEST_SETTINGS_CODE) {
            val hasPermission = PermissionUtils.hasPermissions(
                mActivity,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (!hasPermission) {
                showSettingsDialog()
            }
        }
        // Handles the country picker result. data!! and checkNotNull throw if the result has no
        // parseable country. The new code and locale drive later phone validation; for example,
        // choosing code 86 makes isChinaNum true.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            //选择手机国家后，缓存国家地区
            val countryOrRegion = checkNotNull(CountryOrRegion.fromJson(data!!.getStringExtra("country")))
            this.phoneArea?.text = "+" + countryOrRegion.code
            mViewModel.phoneAreaNum = countryOrRegion.code
            mViewModel.locale = countryOrRegion.locale!!
        }
    }

    /**
     * Runs on the main thread. A non-null accountInfo sets the success flag, and the observer in
     * createObserver then posts LoginInfo(0) and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountSwitchEvent) {
        if (event.accountInfo != null) {
            mViewModel.oldUserLoginByNumberSuccessFlag.value = true
        }
    }

    private fun showLastLoginPopupWindow() {
        // The "last login" bubble appears only when "last_is_wechat_login" is stored as true. It
        // is themed through ThemeManager, and wxLoginAction hides it again.
        val isWechatLogin = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("last_is_wechat_login", false)
        if (isWechatLogin) {
            tvLastLogin?.visibility = View.VISIBLE
            tvLastLogin?.background = ThemeManager.getInstance().getDrawable(drawable.pop_primary_down_center)
            tvLastLogin?.setTextColor(ThemeManager.getInstance().getColor(color.text_main_color))
        }
    }

    /**
     * Moves the view between 0 and 25 pixels along the x axis. CycleInterpolator repeats that
     * swing `counts` times within one 500 ms run. A repeatCount of 1 plays the run twice, so about
     * 1 second in all.
     */
    fun shakeAnimation(counts: Int): Animation {
        val animation: Animation = TranslateAnimation(0.0f, 25.0f, 0.0f, 0.0f)
        animation.interpolator = CycleInterpolator(counts.toFloat())
        animation.repeatCount = 1
        animation.duration = 500L
        return animation
    }

    override fun onDestroyView() {
        // The timer is cancelled so it stops updating a view that is gone. Setting it to null
        // makes the next getCode build a new timer on the new binding. Unregistering here pairs
        // with the register call in initData.
        codeCountDownTimer?.cancel()
        codeCountDownTimer = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
