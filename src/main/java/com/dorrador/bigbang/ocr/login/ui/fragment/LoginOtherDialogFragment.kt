/*
 * A login screen that switches between two modes: phone number with an SMS code, and email with a
 * password; WeChat and Google sign-in also start from it. initView caches the views and binds the
 * view model and a ProxyClick instance to the layout. createObserver then attaches callbacks that
 * recompute the enable and alpha flags whenever the phone, code, email, password or privacy
 * checkbox changes. ProxyClick handlers check privacy agreement first, then validate and call the
 * view model, and LiveData results finish the activity or route elsewhere. The shared state is
 * loginType, the two countdown timers and the last-login balloon, and EventBus registration spans
 * initData to onDestroyView.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import com.dorrador.bigbang.ocr.login.utils.ShakeAnimUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.KeyboardOffsetHelper
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.LoginModule
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.databinding.FragmentLoginOtherDialogBinding
import com.dorrador.bigbang.ocr.login.event.PreVerifyEvent
import com.dorrador.bigbang.ocr.login.ui.dialog.CaptchaDialog
import com.dorrador.bigbang.ocr.login.ui.dialog.WechatDirectLoginDialog
import com.dorrador.bigbang.ocr.login.utils.CodeChangeCountDownTimer
import com.dorrador.bigbang.ocr.login.utils.GoogleLoginLogic
import com.dorrador.bigbang.ocr.login.utils.LoginCheck
import com.dorrador.bigbang.ocr.login.utils.LoginCountdownUtils
import com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.CountryOrRegion
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.PickActivity
import com.xiaojinzi.component.impl.Router
import app.ui2.ChangeNetDialog
import events.AccountSwitchEvent
import app.bean.event.CloseEvent
import java.util.Locale
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.navigation.NavHostFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import api.ScannerUrls
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.resource.R as ResourceR

/**
 * 描述：手机号多功能登录
 */
class LoginOtherDialogFragment :
    BaseMvvmFragment<LoginOtherDialogModel, FragmentLoginOtherDialogBinding>() {
    companion object {
        const val TAG = "LoginOtherDialogFragment"
    }

    /**
     * Holds either "login_phone" or "login_email". loginEmail flips it, and every validation
     * branch, the checkbox listener and the last-login balloon read it to decide which rules
     * apply.
     */
    var loginType: String = "login_phone"
    var captchaDialog: CaptchaDialog? = null
    var balloon: Balloon? = null
    /**
     * Created on the first phone getCode with 60000 ms total and 1000 ms ticks. While it counts,
     * getCodeEnable stays false and the checkbox listener leaves the dimmed alpha alone.
     */
    var codeCountDownTimer: CodeChangeCountDownTimer? = null
    /**
     * Restored by initWithRecord from LoginCountdownUtils, so a countdown started earlier keeps
     * running on a new screen. It is checked alongside codeCountDownTimer wherever the button
     * state is computed.
     */
    var codeRecordCountDownTimer: CodeChangeCountDownTimer? = null
    private var backView: View? = null
    private var tvLastLogin: TextView? = null
    private var tvGetPhone: TextView? = null
    private var bottomLayout: View? = null
    var loginTypeTip: TextView? = null
    var registerAccount: TextView? = null
    var forgotPassword: TextView? = null
    var phoneArea: TextView? = null
    var phoneViewLine: View? = null
    var loginTypeContext: TextView? = null
    var etEmail: EditText? = null
    var etPhone: EditText? = null
    var etVerificationCode: EditText? = null
    var etPassword: EditText? = null
    var showPassword: ImageButton? = null
    /**
     * True while the password is shown in clear text. Returning to phone mode resets it to false
     * together with the icon and input type.
     */
    var showPasswordType = false
    var loginTitle: TextView? = null
    var loginEmailView: ImageView? = null
    var loginGoogleView: ImageView? = null
    private var wxLogin: ImageView? = null
    private var wechatDirectLoginDialog: WechatDirectLoginDialog? = null
    /**
     * Read from the launching intent. When false, onBack resets the open-cloud value and posts
     * PreVerifyEvent before leaving.
     */
    private var mIsFromOneLogin = false
    /**
     * Its global layout listener is removed from the root view in onDestroyView, so the listener
     * does not outlive the view.
     */
    private var androidBug5497Workaround: KeyboardOffsetHelper? = null

    /**
     * Registers this fragment with EventBus before anything else posts, announces an open dialog
     * with DialogStatus(true), then records page entry through vCodeSend.
     */
    override fun initData() {
        super.initData()
        mActivity.intent.getBooleanExtra("is_from_main_to_login", false)
        mIsFromOneLogin =
            mActivity.intent.getBooleanExtra("is_from_one_login", false)
        MultiTargetHandler.sInstance.getBoolean("new_user_guide_completed", false)
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so this must not be moved into a callback that can run again.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(DialogStatus(true))
        vCodeSend()
    }

    override fun useLoadingDialog() = true
    override fun layoutId() = R.layout.fragment_login_other_dialog

    /**
     * Order matters here. The click proxy must be bound before the test-channel branch calls
     * loginEmail through mDataBind.click, and initBalloon must run before showLastLoginPopupWindow
     * because showAlignTop returns early while balloon is null.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        wxLogin = view.findViewById(R.id.login_wx)
        tvLastLogin = view.findViewById(R.id.tv_last_login)
        tvGetPhone = view.findViewById(R.id.tv_get_phone)
        bottomLayout = view.findViewById(R.id.bottom_layout)
        loginTypeTip = view.findViewById(R.id.login_other_fragment_number_tip)
        loginTypeContext = view.findViewById(R.id.login_other_fragment_code_tip)
        registerAccount = view.findViewById(R.id.register_account)
        forgotPassword = view.findViewById(R.id.forgot_password)
        phoneViewLine = view.findViewById(R.id.login_other_fragment_input_vertical)
        etEmail = view.findViewById(R.id.et_email)
        etPhone = view.findViewById(R.id.et_phone)
        phoneArea = view.findViewById(R.id.login_other_fragment_tv_phone_first)
        etVerificationCode = view.findViewById(R.id.et_verification_code)
        etPassword = view.findViewById(R.id.et_password)
        showPassword = view.findViewById(R.id.show_password)
        loginTitle = view.findViewById(R.id.login_other_fragment_title)
        loginEmailView = view.findViewById(R.id.login_email)
        loginGoogleView = view.findViewById(R.id.login_google)

        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()

        initSpanText()
        val siblingNavBarH = AppUtils.getBottomBarHeight(activity)
        androidBug5497Workaround =
            KeyboardOffsetHelper(
                view,
                siblingNavBarH
            )

        // Outside the test channel the email and Google icons are hidden. In the test channel
        // loginEmail runs once, and because loginType starts as "login_phone" the screen opens in
        // email mode.
        if (!AppUtils.isTestChannel()) {
            loginEmailView?.visibility = View.GONE
            loginGoogleView?.visibility = View.GONE
        } else {
            mDataBind.click?.loginEmail()
        }
        initBalloon()
        showLastLoginPopupWindow()
        // The !! assumes the layout contains et_email; without it this throws a
        // NullPointerException.
        LoginCheck.setupEmailInputFilters(etEmail!!)
        setupEmailInputNavigation()
        // The default locale's country code, upper-cased, becomes the view model locale and picks
        // the area number. For example, an area number of 86 shows "+86" and makes isChinaNum
        // true.
        mViewModel.locale = Locale.getDefault().country.uppercase(Locale.getDefault())
        mViewModel.phoneAreaNum = CountryOrRegion.getPhoneAreaNum(mViewModel.locale)
        phoneArea?.text = "+${mViewModel.phoneAreaNum}"
        // Restricts what can be typed into the password field to the characters in
        // LoginCheck.digits.
        etPassword?.keyListener = DigitsKeyListener.getInstance(LoginCheck.digits)
        initWithRecord()
    }

    /**
     * The balloon is shown again only when the nav controller is on this fragment. It therefore
     * does not reappear over the forgot-password or register pages reached from here.
     */
    override fun onResume() {
        super.onResume()
        val navController = NavHostFragment.findNavController(this@LoginOtherDialogFragment)
        when (navController.currentDestination?.id) {
            R.id.login_other_dialog_fragment -> {
                showLastLoginPopupWindow()
            }
        }
    }

    /**
     * Hides the view model's loading dialog and the balloon. onResume shows the balloon again if
     * this page is still current.
     */
    override fun onPause() {
        super.onPause()
        Log.e("LoginOtherDialogFragment", "onPause: ")
        mViewModel.hideDialog()
        balloon?.dismiss()
    }


    /**
     * Builds the privacy line from four parts: a tip, a clickable service agreement, a connector
     * word, and a clickable privacy policy. Both links open the h5_path route, each with its own
     * title and ScannerUrls address. The transparent highlight colour keeps a tapped link from
     * leaving a coloured background.
     */
    private fun initSpanText() {
        mDataBind.privacyPolicy.tvPrivacyPolicy.highlightColor =
            ThemeManager.getInstance().getColor(CommonUiR.color.transparent)
        // each part's size and color are set right after the part is appended
        val spanBuilder = SpanBuilder.create(mDataBind.privacyPolicy.tvPrivacyPolicy)
        spanBuilder.append(getString(ResourceR.string.check_privacy_policy_tips))
        spanBuilder.absoluteSize = 12
        spanBuilder.absoluteSizeDip = true
        spanBuilder.foregroundColor = ContextCompat.getColor(
            mDataBind.privacyPolicy.tvPrivacyPolicy.context,
            CommonUiR.color.Tertiary_info
        )
        spanBuilder.append(getString(ResourceR.string.service_agreement))
        spanBuilder.absoluteSize = 12
        spanBuilder.absoluteSizeDip = true
        spanBuilder.setClickSpan(
            ThemeManager.getInstance().getColor(CommonUiR.color.Brand_function),
            object : View.OnClickListener {
                @SuppressLint("CheckResult")
                override fun onClick(v: View?) {
                    Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                        .host("Router")
                        .path("h5_path")
                        .putString("title", getString(ResourceR.string.person_user_service_agreement))
                        .putString("url", ScannerUrls.scannerPageUrl)
                        .navigate()
                }
            }
        )
        spanBuilder.append(getString(ResourceR.string.and))
        spanBuilder.absoluteSize = 12
        spanBuilder.absoluteSizeDip = true
        spanBuilder.foregroundColor = ContextCompat.getColor(
            mDataBind.privacyPolicy.tvPrivacyPolicy.context,
            CommonUiR.color.Tertiary_info
        )
        spanBuilder.append(getString(ResourceR.string.privacy_policy))
        spanBuilder.absoluteSize = 12
        spanBuilder.absoluteSizeDip = true
        spanBuilder.setClickSpan(
            ThemeManager.getInstance().getColor(CommonUiR.color.Brand_function),
            object : View.OnClickListener {
                @SuppressLint("CheckResult")
                override fun onClick(v: View?) {
                    Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                        .host("Router")
                        .path("h5_path")
                        .putString("title", getString(ResourceR.string.person_policy_agreement))
                        .putString("url", ScannerUrls.scannerPageUrlAlt)
                        .navigate()
                }
            }
        )
        // Called once after all four parts are appended; parts appended after this call are not
        // covered by it.
        spanBuilder.apply()
    }

    /**
     * Any non-null account info counts as a completed login. The flag's observer then posts
     * LoginInfo and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountSwitchEvent) {
        event.info?.let {
            mViewModel.oldUserLoginByNumberSuccessFlag.value = true
        }
    }

    /**
     * A CloseEvent from anywhere in the app backs out of this screen through the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseEvent) {
        activity?.onBackPressed()
    }

    /**
     * The phone rule appears in three places: here, in the code callback, and in the checkbox
     * listener. When the area number is 86, the number must be 11 digits starting with 1 followed
     * by 3 to 9, so "13812345678" passes and "12812345678" fails. Other areas use isValidPhone
     * with the current locale. The code must be exactly six digits. Changing the rule means
     * editing all three copies.
     */
    override fun createObserver() {
        mViewModel.phoneNumber.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only a non-empty number and no running countdown are needed here, so "1" enables
                // the button. getCode then rejects the invalid number with a toast.
                mViewModel.getCodeEnable.set(
                    (
                        mViewModel.phoneNumber.get().isNotEmpty() &&
                            !(codeCountDownTimer?.isCountTime ?: false) &&
                            !(codeRecordCountDownTimer?.isCountTime ?: false)
                        )
                )
                mViewModel.phoneNumberLoginEnable.set(
                    (
                        if (isChinaNum()) {
                            ValidationUtils.matchesPattern(
                                mViewModel.phoneNumber.get(),
                                "^(1(3|4|5|6|7|8|9))\\d{9}$"
                            )
                        } else {
                            ValidationUtils.isValidPhone(
                                mViewModel.phoneNumber.get(),
                                mViewModel.locale
                            )
                        }
                        ) &&
                        ValidationUtils.matchesPattern(
                            mViewModel.verificationCode.get(),
                            "^\\d{6}$"
                        ) &&
                        mViewModel.privacyPolicyAgreement.get()
                )

                // Full opacity needs both an enabled button and a checked agreement; otherwise the
                // button uses the same 0.45 dim that the countdown timers use.
                mViewModel.getCodeAlpha.value =
                    if (mViewModel.getCodeEnable.get() && mViewModel.privacyPolicyAgreement.get()) {
                        1.0f
                    } else {
                        0.45f
                    }
            }
        }
        )
        mViewModel.thirdLoginViewVisibility.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val thirdLogininvisibility =
                    !mViewModel.thirdLoginViewVisibility.get()
            }
        })
        // Typing the sixth digit of a valid code, with a valid phone and a checked agreement,
        // submits the login automatically through loginPhoneNumber. That call still drops fast
        // repeated clicks.
        mViewModel.verificationCode.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                mViewModel.phoneNumberLoginEnable.set(
                    (
                        if (isChinaNum()) {
                            ValidationUtils.matchesPattern(
                                mViewModel.phoneNumber.get(),
                                "^(1(3|4|5|6|7|8|9))\\d{9}$"
                            )
                        } else {
                            ValidationUtils.isValidPhone(
                                mViewModel.phoneNumber.get(),
                                mViewModel.locale
                            )
                        }
                        ) &&
                        ValidationUtils.matchesPattern(
                            mViewModel.verificationCode.get(),
                            "^\\d{6}$"
                        ) &&
                        mViewModel.privacyPolicyAgreement.get()
                )
                if (mViewModel.phoneNumberLoginEnable.get()) {
                    mDataBind.click?.loginPhoneNumber(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                }
            }
        }
        )

        // These observers use the activity as lifecycle owner, so they stay attached as long as
        // the activity rather than this fragment's view. When the flag is true, the limit dialog's
        // callback backs out of the screen.
        mViewModel.closeUserLoginByNumberFlag.observe(mActivity, Observer {
            if (it) {
                bottomLayout?.visibility = View.GONE
                LoginModule.showLoginLimitDialog(mActivity) {
                    activity?.onBackPressed()
                }
            }
        }
        )

        // Posts LoginInfo with 0 and the current activity, then finishes the activity, ending the
        // login flow.
        mViewModel.oldUserLoginByNumberSuccessFlag.observe(mActivity, Observer {
            if (it) {
                EventBus.getDefault().post(LoginInfo(0, activity))
                mActivity?.finish()
            }
        }
        )
        // A needBindPhone value of 1 sends the user to the bind page, which also finishes this
        // activity. Any other value marks the user as not new and finishes.
        mViewModel.wxLoginInfoLiveData.observe(mActivity, Observer {
            if (it.needBindPhone == 1) {
                toOtherBindPage()
            } else {
                MultiTargetHandler.sInstance.putBoolean("new_user", false)
                mActivity?.finish()
            }
        }
        )
        mViewModel.wxFailLiveData.observe(mActivity, Observer {
            if (it) {
                mActivity?.finish()
            }
        }
        )
        // Stores the agreement, then recomputes the login flag for the current mode. The phone
        // branch uses isChecked directly, and the email branch copies the result into
        // getCodeEnable. The WeChat button dims to 0.45 while unchecked.
        mDataBind.privacyPolicy.ckPrivacyPolicy.setOnCheckedChangeListener { buttonView, isChecked ->
            mViewModel.privacyPolicyAgreement.set(isChecked)
            if (loginType == "login_phone") {
                mViewModel.phoneNumberLoginEnable.set(
                    (
                        if (isChinaNum()) {
                            ValidationUtils.matchesPattern(
                                mViewModel.phoneNumber.get(),
                                "^(1(3|4|5|6|7|8|9))\\d{9}$"
                            )
                        } else {
                            ValidationUtils.isValidPhone(
                                mViewModel.phoneNumber.get(),
                                mViewModel.locale
                            )
                        }
                        ) &&
                        ValidationUtils.matchesPattern(
                            mViewModel.verificationCode.get(),
                            "^\\d{6}$"
                        ) &&
                        isChecked
                )
            } else if (loginType == "login_email") {
                mViewModel.phoneNumberLoginEnable.set(
                    ValidationUtils.isMoreThanTwoChars(
                        mViewModel.eMailNumber.get()
                    ) &&
                        ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get()) &&
                        mViewModel.privacyPolicyAgreement.get()
                )
                mViewModel.getCodeEnable.set(mViewModel.phoneNumberLoginEnable.get())
            }
            mViewModel.wxBtnAlpha.value = if (isChecked) {
                1.0f
            } else {
                0.45f
            }
            // The alpha is left alone while either countdown runs, so checking the box cannot
            // brighten a button that is still counting down.
            if (!(
                    codeCountDownTimer?.isCountTime == true ||
                        codeRecordCountDownTimer?.isCountTime == true
                    )
            ) {
                mViewModel.getCodeAlpha.value =
                    if (mViewModel.getCodeEnable.get() && mViewModel.privacyPolicyAgreement.get()) {
                        1.0f
                    } else {
                        0.45f
                    }
            }
        }
        mViewModel.eMailNumber.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                // The toast fires only when the length is exactly 64, formatted with 64. Lengths
                // passing over 64 without stopping there show nothing.
                if (mViewModel.eMailNumber.get().length == 64) {
                    ToastUtils.showToastFormat(0, getString(ResourceR.string.login_email_input_tips, 64))
                }
                // The email-mode login flag needs the email to pass isMoreThanTwoChars, the
                // password to pass isMoreThanSevenChars, and the agreement to be checked. The
                // alpha follows this flag, while getCodeEnable is forced true so the button stays
                // clickable and getCode can name the failing rule in a toast.
                mViewModel.phoneNumberLoginEnable.set(
                    ValidationUtils.isMoreThanTwoChars(
                        mViewModel.eMailNumber.get()
                    ) &&
                        ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get()) &&
                        mViewModel.privacyPolicyAgreement.get()
                )
                mViewModel.getCodeAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) {
                        1.0f
                    } else {
                        0.45f
                    }
                mViewModel.getCodeEnable.set(true)
            }
        }
        )
        mViewModel.eMailPassword.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                // Same exact-length toast as the email field, but at 16 characters.
                if (mViewModel.eMailPassword.get().length == 16) {
                    ToastUtils.showToastFormat(0, getString(ResourceR.string.login_email_input_tips, 16))
                }
                mViewModel.phoneNumberLoginEnable.set(
                    ValidationUtils.isMoreThanTwoChars(
                        mViewModel.eMailNumber.get()
                    ) &&
                        ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get()) &&
                        mViewModel.privacyPolicyAgreement.get()
                )
                mViewModel.getCodeAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) {
                        1.0f
                    } else {
                        0.45f
                    }
                mViewModel.getCodeEnable.set(true)
            }
        }
        )
    }

    /**
     * Forwards to the bind activity and finishes the current activity right away, without waiting
     * for the bind result.
     */
    private fun toOtherBindPage() {
        mActivity?.let {
            Router.with(it).host("Router").path("bind_dialog_activity")
                .afterAction { }
                .forward()
            it.finish()
        }
    }

    /**
     * LoginInfo is posted and the activity finished only in afterAction, that is, after the route
     * to the invitation-code page has been taken.
     */
    private fun toInvitationCodePage() {
        activity?.let { fragmentActivity ->
            Router.with(fragmentActivity).host("Router").path("invitation_code_activity")
                .afterAction {
                    EventBus.getDefault().post(LoginInfo(0, fragmentActivity))
                    fragmentActivity.finish()
                }
                .navigate()
        }
    }

    /**
     * The timers are cancelled and cleared because they hold tvGetCode from this view, and a
     * recreated view builds fresh ones. The keyboard helper's listener is removed only when both
     * its view and listener exist. EventBus is unregistered before super.
     */
    override fun onDestroyView() {
        codeCountDownTimer?.cancel()
        codeCountDownTimer = null
        codeRecordCountDownTimer?.cancel()
        codeRecordCountDownTimer = null
        androidBug5497Workaround?.let { workaround ->
            val rootView = workaround.view
            if (rootView != null) {
                val listener = workaround.listener
                if (listener != null) {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
        }
        balloon?.dismiss()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Bound to the layout as mDataBind.click. Its handlers read and write the fragment's fields,
     * such as loginType and the timers, directly.
     */
    inner class ProxyClick {
        var changeNetDialog: ChangeNetDialog? = null
        /**
         * Writes readUserAgreement, which is separate from the privacyPolicyAgreement flag that
         * the login paths check.
         */
        var onCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.readUserAgreement.set(isChecked)
            }

        /**
         * The dialog is created on first use and reused on later taps.
         */
        fun changeNet() {
            if (changeNetDialog == null) {
                changeNetDialog = ChangeNetDialog(mActivity)
            }
            changeNetDialog?.show()
        }

        /**
         * In phone mode this requests an SMS code. In email mode the same button is the login
         * button, since loginEmail relabels it. Agreement is checked first in both modes; if it is
         * unchecked, the checkbox row shakes and nothing else runs.
         */
        fun getCode() {
            if (!mViewModel.privacyPolicyAgreement.get()) {
                startCheckboxAnimation()
                return
            }
            if (loginType == "login_phone") {
                VCodeTracker.INSTANCE.reportPopupBtn("login_phone_get_code")
                if (isChinaNum()) {
                    if (!ValidationUtils.matchesPattern(
                            mViewModel.phoneNumber.get(),
                            "^(1(3|4|5|6|7|8|9))\\d{9}$"
                        )
                    ) {
                        ToastUtils.showToastById(ResourceR.string.invalite_phone, 0)
                        return
                    }
                } else {
                    if (!ValidationUtils.isValidPhone(
                            mViewModel.phoneNumber.get(),
                            mViewModel.locale
                        )
                    ) {
                        ToastUtils.showToastById(ResourceR.string.invalite_phone, 0)
                        return
                    }
                }
                // The timer is created only when the network is up and the number is valid. It is
                // built with 60000 ms total, 1000 ms ticks and 0.45 alpha, and later taps reuse
                // it.
                if (AppUtils.isNetworkConnected()) {
                    if (codeCountDownTimer == null) {
                        codeCountDownTimer = CodeChangeCountDownTimer(
                            mDataBind.tvGetCode,
                            getString(ResourceR.string.login_get_code_again),
                            getString(ResourceR.string.login_get_code),
                            60000L,
                            1000L,
                            .45f
                        )
                    }
                    mViewModel.getCode(GetCodeListener(this@LoginOtherDialogFragment))
                } else {
                    ToastUtils.showToastById(ResourceR.string.network_error, 0)
                }
            } else {
                // Email checks run in a fixed order and stop at the first failure: empty email,
                // empty password, email under 3 characters, password under 8, email pattern,
                // password pattern, then the part before '@'.
                if (mViewModel.eMailNumber.get().isEmpty() && loginType != "login_phone") {
                    ToastUtils.showToastById(ResourceR.string.login_phone_email_hint, 0)
                    return
                }
                if (mViewModel.eMailPassword.get().isEmpty() &&
                    loginType != "login_phone"
                ) {
                    ToastUtils.showToastById(ResourceR.string.login_phone_email_password_hint, 0)
                    return
                }
                if (mViewModel.eMailNumber.get().length < 3 && loginType != "login_phone") {
                    ToastUtils.showToastById(ResourceR.string.login_email_name_tips, 0)
                    return
                }
                if (mViewModel.eMailPassword.get().length < 8 && loginType != "login_phone") {
                    ToastUtils.showToastById(ResourceR.string.login_email_password_tips, 0)
                    return
                }
                if (!ValidationUtils.matchesPattern(
                        mViewModel.eMailNumber.get(),
                        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
                    )
                ) {
                    ToastUtils.showToastById(ResourceR.string.login_email_name_tips, 0)
                    return
                }
                // 8 to 16 characters from letters, digits, punctuation, symbols and separators,
                // with at least one letter and one digit. "abcd1234" passes; "abcdefgh" fails for
                // lack of a digit.
                if (!ValidationUtils.matchesPattern(
                        mViewModel.eMailPassword.get(),
                        "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d\\p{P}\\p{S}\\p{Z}]{8,16}$"
                    )
                ) {
                    ToastUtils.showToastById(ResourceR.string.login_email_password_tips_v1, 0)
                    return
                }
                if (ValidationUtils.matchesPattern(
                        mViewModel.eMailNumber.get()!!.substringBefore('@'),
                        "[._-]"
                    )
                ) {
                    ToastUtils.showToastById(ResourceR.string.login_email_name_tips, 0)
                    return
                }

                // The is_captcha flag decides whether the captcha must succeed before
                // loginByEmail. The cast throws ClassCastException if the handler's target is not
                // an MMKV instance.
                val isCaptcha = (MultiTargetHandler.sInstance.target as MMKV).decodeBool(
                    "is_captcha",
                    false
                )
                if (isCaptcha) {
                    showCaptchaDialog()
                } else {
                    mViewModel.loginByEmail()
                }
            }
        }

        /**
         * The dialog is created once and reused. Email login runs only when the captcha
         * reports success, and show is skipped if the dialog is already showing.
         */
        private fun showCaptchaDialog() {
            if (captchaDialog == null) {
                captchaDialog = CaptchaDialog(
                    mActivity,
                    object : CaptchaDialog.OnCaptchaClickListener {
                        override fun onSuccess() {
                            mViewModel.loginByEmail()
                        }
                    }
                )
            }
            captchaDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    captchaDialog?.show()
                }
            }
        }

        /**
         * Returns silently on fast repeated clicks. When the login flag is false and the agreement
         * is checked, for example with a five-digit code, nothing happens and no toast is shown.
         */
        fun loginPhoneNumber(context: Context) {
            if (ClickUtils.isFastClick()) {
                return
            }
            VCodeTracker.INSTANCE.reportPopupBtn("login_phone_login")
            if (mViewModel.phoneNumberLoginEnable.get()) {
                mViewModel.loginByPhoneNumber(context)
                return
            }
            if (!mViewModel.privacyPolicyAgreement.get()) {
                startCheckboxAnimation()
            }
        }

        /**
         * The balloon is dismissed first because it is anchored to views on this page. activity!!
         * throws if the fragment is detached.
         */
        fun forgotPassword() {
            balloon?.dismiss()
            AppUtils.hideKeyboard(activity!!)
            this@LoginOtherDialogFragment.nav()
                .navigateAction(R.id.email_forgot_fragment)
        }

        fun registerAccount() {
            balloon?.dismiss()
            AppUtils.hideKeyboard(activity!!)
            this@LoginOtherDialogFragment.nav()
                .navigateAction(R.id.email_register_fragment)
        }

        /**
         * Checks run in order: agreement, then Google Play presence, then network, and only then
         * does the view model start Google login with the activity.
         */
        fun loginGoogle() {
            if (mViewModel.privacyPolicyAgreement.get()) {
                if (!GoogleLoginLogic.isGooglePlayInstalled(requireActivity())) {
                    ToastUtils.showToastFormat(0, AppUtils.getStringRes(ResourceR.string.not_install_gp))
                    return
                }
                if (AppUtils.isNetworkConnected()) {
                    mViewModel.googleLogin(requireActivity())
                } else {
                    ToastUtils.showToastById(ResourceR.string.sync_no_net_tip, 0)
                }
            } else {
                startCheckboxAnimation()
            }
        }

        /**
         * Toggles between the two modes. Clearing the phone, code, email or password text fires
         * the property callbacks, so the enable and alpha flags are recomputed from the now-empty
         * fields.
         */
        fun loginEmail() {
            if (loginType == "login_phone") {
                loginType = "login_email"
                loginTypeTip?.text = getString(ResourceR.string.login_email)
                loginTypeContext?.text = getString(ResourceR.string.login_password)
                registerAccount?.visibility = View.VISIBLE
                forgotPassword?.visibility = View.VISIBLE
                etEmail?.visibility = View.VISIBLE
                etPhone?.visibility = View.GONE
                etPhone?.setText("")
                phoneViewLine?.visibility = View.GONE
                phoneArea?.visibility = View.GONE
                etVerificationCode?.visibility = View.GONE
                etVerificationCode?.setText("")
                tvGetPhone?.visibility = View.GONE
                etPassword?.visibility = View.VISIBLE
                showPassword?.visibility = View.VISIBLE
                loginTitle?.text = getString(ResourceR.string.login_email_title)
                // In email mode this icon shows the phone image and acts as the way back;
                // showLastLoginPopupWindow anchors to it in both modes.
                loginEmailView?.setImageResource(R.drawable.ic_svg_phone)
                mDataBind.loginOtherFragmentInput2.visibility = View.VISIBLE
                mDataBind.loginOtherFragmentInput1.visibility = View.VISIBLE
                mDataBind.etVerificationCode.visibility = View.GONE
                mDataBind.tvGetPhone.visibility = View.GONE
                mDataBind.tvGetCode.setText(ResourceR.string.login_btn_title)
                // Only the SMS timer is cancelled here; the object is kept and reused when the
                // user returns to phone mode.
                codeCountDownTimer?.cancel()
            } else if (loginType == "login_email") {
                loginType = "login_phone"
                loginTypeTip?.text = getString(ResourceR.string.login_phone_number)
                loginTypeContext?.text = getString(ResourceR.string.code)
                registerAccount?.visibility = View.INVISIBLE
                forgotPassword?.visibility = View.INVISIBLE
                etEmail?.visibility = View.GONE
                etPhone?.visibility = View.VISIBLE
                phoneViewLine?.visibility = View.VISIBLE
                phoneArea?.visibility = View.VISIBLE
                etVerificationCode?.visibility = View.VISIBLE
                tvGetPhone?.visibility = View.VISIBLE
                etPassword?.visibility = View.GONE
                etPassword?.setText("")
                etEmail?.setText("")
                // Returning to phone mode always hides the password again and resets the icon and
                // flag, so the next email session starts masked.
                showPassword?.setBackgroundResource(R.drawable.ic_svg_password_close)
                showPasswordType = false
                etPassword?.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                showPassword?.visibility = View.GONE
                loginTitle?.text = getString(ResourceR.string.sign_in_phone)
                loginEmailView?.setImageResource(R.drawable.ic_svg_email)
                mDataBind.loginOtherFragmentInput2.visibility = View.GONE
                mDataBind.loginOtherFragmentInput1.visibility = View.VISIBLE
                mDataBind.tvGetCode.setText(ResourceR.string.login_get_code)
            }
            // Re-evaluated after each switch because the balloon's anchor and visibility depend on
            // loginType.
            showLastLoginPopupWindow()
        }

        /**
         * Request code 111 must match the check in onActivityResult. The current area number is
         * passed so the picker can mark it.
         */
        fun checkArea() {
            val intent = Intent(mActivity, PickActivity::class.java)
            intent.putExtra("phoneAreaNum", mViewModel.phoneAreaNum)

            startActivityForResult(intent, 111)
        }

        /**
         * Toggles the flag and icon together, then keeps focus and the keyboard on the password
         * field. Both !! calls throw if the field or activity is missing.
         */
        fun showPassword() {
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

        fun loginWx() {
            tvLastLogin?.visibility
            VCodeTracker.INSTANCE.reportPopupBtn("login_phone_wx_login")
            if (mViewModel.privacyPolicyAgreement.get()) {
                wxLoginAction()
            } else {
                startCheckboxAnimation()
            }
        }

        /**
         * Requires the WeChat package to be installed and enabled. The view model gets the
         * application context because this call backs out of the screen right away. The outcome
         * arrives later through wxLoginInfoLiveData or wxFailLiveData, which are observed against
         * the activity.
         */
        fun wxLoginAction() {
            if (!AppUtils.isPackageEnabled("com.tencent.mm")) {
                ToastUtils.showToastFormat(0, AppUtils.getStringRes(ResourceR.string.not_install_wx))
                return
            }
            MultiTargetHandler.sInstance.putBoolean(
                "is_from_one_key_wechat_login",
                false
            )
            tvLastLogin?.visibility = View.GONE
            mViewModel.loginWx(mActivity.applicationContext)
            activity?.onBackPressed()
        }

        /**
         * The dialog is created once per fragment instance; its confirm action runs wxLoginAction,
         * and show is skipped while it is already showing.
         */
        private fun showWechatDirectLoginDialog() {
            activity?.let {
                if (wechatDirectLoginDialog == null) {
                    wechatDirectLoginDialog = WechatDirectLoginDialog(it)
                    wechatDirectLoginDialog?.setWechatDirectLogin {
                        wxLoginAction()
                    }
                }
                if (wechatDirectLoginDialog != null && !wechatDirectLoginDialog!!.isShowing) {
                    wechatDirectLoginDialog?.show()
                }
            }
        }

        /**
         * Clears both fields because the same delete control serves whichever of phone or email is
         * visible.
         */
        fun deletePhoneNumber() {
            mViewModel.phoneNumber.set("")
            mViewModel.eMailNumber.set("")
        }

        /**
         * When this screen was not opened from one-key login, -1 is stored under
         * login_with_open_cloud and PreVerifyEvent is posted before going back.
         */
        fun onBack() {
            VCodeTracker.INSTANCE.reportPopupBtn("login_phone_back")
            if (!mIsFromOneLogin) {
                MultiTargetHandler.sInstance.putInt("login_with_open_cloud", -1)
                EventBus.getDefault().post(PreVerifyEvent())
            }
            activity?.onBackPressed()
        }
    }

    private fun vCodeSend() {
        // Page entry is reported unless the guide_B_from_login flag is set. The cast throws if the
        // handler's target is not MMKV.
        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("guide_B_from_login", false)) {
            VCodeTracker.INSTANCE.reportPageEnter(AppUtils.getStringRes(CommonR.string.vcode_page_login_phnum))
        }
        val currentTimestamp = System.currentTimeMillis()
        val pendingUpload = VCodePrefs.pendingUpload
        //每次进入开启计时
        MultiTargetHandler.sInstance.putLong(currentTimestamp, "key_login_duration")
    }

    /**
     * Handles the area picker started by checkArea. data!! and checkNotNull throw if the result
     * has no intent or the country JSON does not parse. The enable flags are not recomputed here;
     * they update on the next phone, code or checkbox change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            val country = data!!.getStringExtra("country")
            val countryOrRegion = checkNotNull(CountryOrRegion.fromJson(country))
            phoneArea?.text = "+${countryOrRegion.code}"
            mViewModel.phoneAreaNum = countryOrRegion.code
            // The new locale changes how isValidPhone judges the number for areas other than 86.
            mViewModel.locale = countryOrRegion.locale
        }
    }


    private fun initBalloon() {
        // requireActivity throws if the fragment is not attached. The balloon uses
        // viewLifecycleOwner, so this must run after the view exists, as it does from initView.
        val context = requireActivity()
        // A wrap-size tip reading "last login" above the anchor, arrow centred, 8 dp padding and
        // corners, brand background, elastic animation; it stays when the user touches outside.
        balloon = Balloon.Builder(context)
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setText(getString(ResourceR.string.last_login))
            .setTextColor(ContextCompat.getColor(context, CommonUiR.color.text_main_color))
            .setTextSize(15f)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setPadding(8)
            .setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics))
            .setBackgroundColor(ContextCompat.getColor(context, CommonUiR.color.Brand_function))
            .setBalloonAnimation(BalloonAnimation.ELASTIC)
            .setDismissWhenTouchOutside(false)
            .setFocusable(false)
            .setLifecycleOwner(this@LoginOtherDialogFragment.viewLifecycleOwner)
            .build()
    }

    /**
     * A remaining time above one tick restarts the countdown for exactly that time. For example,
     * 30500 ms left gives a timer of 30500 ms ticking every 1000 ms; 800 ms left leaves the button
     * as it is.
     */
    private fun initWithRecord() {
        val remainingTime = LoginCountdownUtils.getRemainingTime()
        if (remainingTime > 1000L) {
            if (codeRecordCountDownTimer == null) {
                codeRecordCountDownTimer = CodeChangeCountDownTimer(
                    mDataBind.tvGetCode,
                    getString(ResourceR.string.login_get_code_again),
                    getString(ResourceR.string.login_get_code),
                    remainingTime,
                    1000L,
                    0.45f
                )
            }
            codeRecordCountDownTimer?.start()
            // Dims the button right away instead of waiting for the timer's first tick.
            mViewModel.getCodeAlpha.value = .45f
        }
    }

    /**
     * Does nothing when the balloon is missing or already showing, so repeated calls from onResume
     * and mode switches cannot stack it. Posting waits until the anchor is laid out; the offsets
     * are 0 and 40.
     */
    private fun showAlignTop(view: View) {
        val currentBalloon = balloon ?: return
        if (currentBalloon.isShowing) {
            return
        }
        view.post {
            balloon?.showAlignTop(view, 0, 40)
        }
    }


    /**
     * The activity is captured once at setup. Pressing Next on the email keyboard moves focus to
     * the password field and consumes the action; other actions return false so default handling
     * runs.
     */
    private fun setupEmailInputNavigation() {
        val hostActivity = activity
        etEmail?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                LoginCheck.showKeyboardAt(etPassword!!, hostActivity!!)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * The area number 86 selects the fixed mobile pattern in place of isValidPhone.
     */
    fun isChinaNum(): Boolean {
        return mViewModel.phoneAreaNum == 86
    }

    /**
     * Picks the balloon anchor from last_login_type. "wechat" and "google" always anchor to their
     * icons. "phone" anchors to loginEmailView only in email mode, where that icon shows the phone
     * image; "email" anchors to it only in phone mode. Otherwise the balloon is dismissed. An
     * empty or unknown value leaves an already-shown balloon as it is.
     */
    private fun showLastLoginPopupWindow() {
        lateinit var tipView: View
        val lastIsWechatLogin =
            (MultiTargetHandler.sInstance.target as MMKV).decodeString(
                "last_login_type",
                ""
            )
        app.log2.Logger.log("上次登录的方式 lastIsWechatLogin = ", lastIsWechatLogin)
        val tag = TAG
        when (lastIsWechatLogin) {
            "wechat" -> {
                tipView = wxLogin!!
                showAlignTop(tipView)
            }

            "phone" -> {
                if (loginType == "login_email") {
                    tipView = loginEmailView!!
                    showAlignTop(tipView)
                } else {
                    balloon?.dismiss()
                }
            }

            "email" -> {
                if (loginType == "login_phone") {
                    tipView = loginEmailView!!
                    showAlignTop(tipView)
                } else {
                    balloon?.dismiss()
                }
            }

            "google" -> {
                tipView = loginGoogleView!!
                showAlignTop(tipView)
            }
        }
    }


    /**
     * Shakes the whole privacy row, passing lambdas that set the red unchecked checkbox drawable
     * and restore the themed one.
     */
    private fun startCheckboxAnimation() {
        val view = mDataBind.privacyPolicy.root
        ShakeAnimUtils.shake(
            view,
            {
                mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(R.drawable.ic_svg_red_uncheck)
            },
            {
                mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(
                    ThemeManager.getInstance().getDrawable(R.drawable.ck_privacy_policy)
                )
            },
            {}
        )
    }

    /**
     * Moves the view 0 to 25 px along x, and CycleInterpolator swings it counts times within each
     * 500 ms run. repeatCount 1 plays it twice, so counts 3 gives 6 swings over about 1000 ms.
     */
    fun shakeAnimation(counts: Int): Animation {
        val translateAnimation: Animation = TranslateAnimation(0f, 25f, 0f, 0f)
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.repeatCount = 1
        translateAnimation.duration = 500
        return translateAnimation
    }

    /**
     * A null view returns at once. Showing requests focus first, because the input method service
     * targets the focused view; hiding uses the view's window token.
     */
    fun showKeyboard(view: View?, show: Boolean) {
        view ?: return
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (show) {
            view.requestFocus()
            inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
