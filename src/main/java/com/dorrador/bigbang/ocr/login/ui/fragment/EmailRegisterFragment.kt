/*
 * Runs the email sign-up screen: the user enters an email and password, ticks the privacy checkbox
 * and passes a captcha before the view model registers the address. Changes to the email, password
 * and checkbox all recompute one shared enable flag and button alpha in the view model, using the
 * same three-part test. ProxyClick is bound to the layout and either opens the captcha or explains
 * the first failing input. When the code request succeeds, onGetCodeSuccess moves on to the
 * code-verify screen. A side path handles camera and storage permissions and loops through the
 * system settings page while they stay missing.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.login.utils.ShakeAnimUtils
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import app.permission.PermissionUtils
import app.resource.ThemeManager
import app.tasks.DialogUtils
import app.settings.MultiTargetHandler
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.FragmentEmailRegisterBinding
import com.dorrador.bigbang.ocr.login.ui.dialog.CaptchaDialog
import com.dorrador.bigbang.ocr.login.utils.LoginCheck
import com.dorrador.bigbang.ocr.login.viewmodel.EmailRegisterViewModel
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.impl.Router
import api.ScannerUrls
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import pub.devrel.easypermissions.EasyPermissions

class EmailRegisterFragment : BaseMvvmFragment<EmailRegisterViewModel, FragmentEmailRegisterBinding>(), EasyPermissions.PermissionCallbacks {
    companion object {
        /** The privacy-policy checkbox: the agreement flag and the buttons it enables follow it. */
        @JvmStatic
        fun onPrivacyCheckChanged(fragment: EmailRegisterFragment, buttonView: CompoundButton, isChecked: Boolean) {
            with(fragment) {
                mViewModel.privacyPolicyAgreement.set(isChecked)
                mViewModel.phoneNumberLoginEnable.set(
                    ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get())
                            && ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get())
                            && isChecked
                )
                // Full opacity only when the button is enabled; otherwise it shows dimmed at 0.45.
                mViewModel.loginBtnAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f
            }
        }

        /** The permission settings dialog's cancel button: nothing to do, the dialog closes itself. */
        @JvmStatic
        fun ignoreSettingsClick(view: View) {
        }

        /** The settings dialog's "go" button: opens this app's settings page. */
        @JvmStatic
        fun openSettingsFromDialog(fragment: EmailRegisterFragment, view: View) {
            // Routes to the instance method so the settings result comes back to this fragment's
            // onActivityResult under REQUEST_SETTINGS_CODE.
            fragment.openPermissionSettings()
        }

        const val TAG = "EmailRegisterFragment"
        /**
         * Matched in onActivityResult to recognise the return from the app settings page.
         */
        val REQUEST_SETTINGS_CODE = 0x3e1
        /**
         * Only permission results under this code trigger the settings dialog in
         * onPermissionsDenied.
         */
        val REQUEST_PERMISSION_CODE = 0x3e5
    }

    override fun useLoadingDialog(): Boolean {
        return true
    }

    private var backView: View? = null
    var loginTypeTip: TextView? = null
    var loginTypeContext: TextView? = null
    /**
     * Read from the activity intent in initData.
     */
    private var mIsFromOneLogin = false
    var etEmail: EditText? = null
    var etPassword: EditText? = null
    var showPassword: ImageButton? = null
    var loginTitle: TextView? = null
    /**
     * Built on the first registration attempt and then reused, so its listener is set only once.
     */
    var captchaDialog: CaptchaDialog? = null

    /**
     * Builds the privacy line from four segments: a tip and "and" in the tertiary colour, and two
     * clickable links in the brand colour.
     */
    private fun initSpanText() {
        // A transparent highlight stops the TextView from painting a background behind a link
        // while it is tapped.
        mDataBind.privacyPolicy.tvPrivacyPolicy.highlightColor =
            ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.transparent)

        SpanBuilder.create(mDataBind.privacyPolicy.tvPrivacyPolicy).apply {
            append(getString(string.check_privacy_policy_tips))
            absoluteSize = 12
            absoluteSizeDip = true
            foregroundColor =
                ContextCompat.getColor(
                    mDataBind.privacyPolicy.tvPrivacyPolicy.context,
                    com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_info
                )

            append(getString(string.service_agreement))
            absoluteSize = 12
            absoluteSizeDip = true
            setClickSpan(
                ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function),
                object : View.OnClickListener {
                    @SuppressLint("CheckResult")
                    override fun onClick(v: View?) {
                        // Opens the in-app web page through the router, passing the page title and
                        // the service-agreement URL as string extras.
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
                })

            append(getString(string.and))
            absoluteSize = 12
            absoluteSizeDip = true
            foregroundColor =
                ContextCompat.getColor(
                    mDataBind.privacyPolicy.tvPrivacyPolicy.context,
                    com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_info
                )

            append(getString(string.privacy_policy))
            absoluteSize = 12
            absoluteSizeDip = true
            setClickSpan(
                ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function),
                object : View.OnClickListener {
                    @SuppressLint("CheckResult")
                    override fun onClick(v: View?) {
                        // Same route as the service-agreement link, but with the policy title and
                        // the other URL.
                        Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                            .host("Router")
                            .path("h5_path")
                            .putString(
                                "title",
                                getString(string.person_policy_agreement)
                            )
                            .putString("url", ScannerUrls.scannerPageUrlAlt)
                            .navigate()
                    }
                })
            // Called only after all four segments have been appended and styled.
            apply()
        }
    }

    /**
     * A false value does nothing, so the user stays on this screen.
     */
    fun onGetCodeSuccess(b: Boolean) {
        if (b) {
            // The email and password are copied into the bundle before navigating; onPause later
            // clears both fields.
            val bundle = Bundle()
            bundle.putString("email", mViewModel.eMailNumber.get())
            bundle.putString("password", mViewModel.eMailPassword.get())
            nav().navigateAction(R.id.email_code_verify_fragment, bundle)
            AppUtils.hideKeyboard(requireActivity())
            // Puts the eye icon and the flag back to "hidden" so the toggle starts in a known
            // state when the screen is shown again.
            showPassword?.setBackgroundResource(R.drawable.ic_svg_password_close)
            showPasswordType = false
        }
    }

    /**
     * True while the password is shown in plain text; it decides which way the next showPassword
     * tap switches.
     */
    var showPasswordType = false

    /**
     * Bound as the layout's click handler in initView, so its methods run from view clicks.
     */
    inner class ProxyClick {
        /**
         * Switches between showing and hiding the password, swapping the eye icon to match, then
         * keeps focus and the keyboard on the password field. Throws if etPassword is unset or the
         * fragment is detached from its activity.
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

        fun registerEmail() {
            VCodeTracker.INSTANCE.reportPopupBtn("login_phone_login")
            if (mViewModel.phoneNumberLoginEnable.get()) {
                // Word-character parts joined by "-", "+" or ".", an "@", then a domain that needs
                // at least one dotted suffix.
                if (!ValidationUtils.matchesPattern(
                        mViewModel.eMailNumber.get(),
                        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$"
                    )
                ) {
                    ToastUtils.showTextRes(string.login_email_name_tips, 0)
                } else if (!ValidationUtils.matchesPattern(
                        mViewModel.eMailPassword.get(),
                        "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d\\p{P}\\p{S}\\p{Z}]{8,16}\$"
                    )
                ) {
                    ToastUtils.showTextRes(string.login_email_password_tips_v1, 0)
                } else {
                    showCaptchaDialog()
                }

            } else {
                if (mViewModel.eMailNumber.get().isEmpty()) {
                    ToastUtils.showTextRes(string.login_phone_email_hint, 0)
                } else if (mViewModel.eMailPassword.get().isEmpty()) {
                    ToastUtils.showTextRes(string.login_phone_email_password_hint, 0)
                } else if (mViewModel.eMailNumber.get().length < 3) {
                    ToastUtils.showTextRes(string.login_email_name_tips, 0)
                } else if (mViewModel.eMailPassword.get().length < 8) {
                    ToastUtils.showTextRes(string.login_email_password_tips, 0)
                } else if (!mViewModel.privacyPolicyAgreement.get()) {
                    // All the field checks pass here, so the only remaining cause is the unticked
                    // box, which is shaken instead of shown in a toast.
                    startCheckboxAnimation()
                }
            }
        }

        /**
         * The dialog is made lazily and reused. It is shown only when not already visible, so
         * repeated taps cannot stack copies.
         */
        private fun showCaptchaDialog() {
            if (captchaDialog == null) {
                captchaDialog = CaptchaDialog(mActivity, object : CaptchaDialog.OnCaptchaClickListener {
                    // The actual registration request starts only after the captcha reports
                    // success.
                    override fun onSuccess() {
                        captchaDialog?.dismiss()
                        mViewModel.registerEmail(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                    }
                })
            }
            if (captchaDialog != null && !captchaDialog!!.isShowing) {
                captchaDialog?.show()
            }
        }

        fun onBack() {
            nav().navigateAction(R.id.login_other_fragment)
        }

        fun deletePhoneNumber() {
            mViewModel.eMailNumber.set("")
        }
    }

    /**
     * Opens the system details page for this package, matched by package name.
     */
    fun openPermissionSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", mActivity.packageName, null)
        startActivityForResult(intent, REQUEST_SETTINGS_CODE)
    }

    /**
     * Created once and reused. The cancel action is empty, and confirm opens the settings page,
     * whose result comes back to onActivityResult.
     */
    private fun showSettingsDialog() {
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.createConfirmDialog(
                mActivity, getString(string.permission_login),
                getString(string.permission_cancel),
                getString(string.permission_go_open),
                { },
                { openPermissionSettings() }
            )
        }
        if (permissionDialog?.isShowing == false) {
            permissionDialog?.show()
        }
    }




    /**
     * Dismisses the view model's dialog and wipes both inputs whenever the screen is paused,
     * including when it navigates onward.
     */
    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause: ")
        mViewModel.hideDialog()
        etPassword?.setText("")
        etEmail?.setText("")
    }

    private var permissionDialog: AlertDialog? = null

    override fun layoutId(): Int = R.layout.fragment_email_register

    override fun initData() {
        super.initData()
        mActivity.intent.getBooleanExtra("is_from_main_to_login", false)
        mIsFromOneLogin = mActivity.intent.getBooleanExtra("is_from_one_login", false)
        // Posts DialogStatus(true) on the default EventBus.
        EventBus.getDefault().post(DialogStatus(true))
        vCodeSend()
    }

    /**
     * Must run before createObserver and the click handlers, because those dereference the views
     * and the binding set here.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        backView = view.findViewById(R.id.login_other_fragment_iv_back)
        loginTypeTip = view.findViewById(R.id.login_other_fragment_number_tip)
        loginTypeContext = view.findViewById(R.id.login_other_fragment_code_tip)
        etEmail = view.findViewById(R.id.et_email)
        // Throws if the layout has no et_email view.
        LoginCheck.setupEmailInputFilters(etEmail!!)

        etPassword = view.findViewById(R.id.et_password)
        showPassword = view.findViewById(R.id.show_password)
        loginTitle = view.findViewById(R.id.login_other_fragment_title)
        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()
        initSpanText()
        // Limits password typing to the characters from LoginCheck.digits.
        etPassword?.keyListener = DigitsKeyListener.getInstance(LoginCheck.digits)
    }

    /**
     * Both text callbacks show a toast once the length equals exactly its limit, 64 for the email
     * and 16 for the password, and then recompute the same enable flag as onPrivacyCheckChanged.
     */
    override fun createObserver() {
        mViewModel.eMailNumber.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (mViewModel.eMailNumber.get().length == 64) {
                    ToastUtils.showText(0, getString(string.login_email_input_tips, 64))
                }
                mViewModel.phoneNumberLoginEnable.set(
                    ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get())
                            && ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get())
                            && mViewModel.privacyPolicyAgreement.get()
                )
                mViewModel.loginBtnAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f
            }
        })
        mViewModel.eMailPassword.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = run {
                if (mViewModel.eMailPassword.get().length == 16) {
                    ToastUtils.showText(0, getString(string.login_email_input_tips, 16))
                }
                mViewModel.phoneNumberLoginEnable.set(
                    ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get())
                            && ValidationUtils.isMoreThanSevenChars(mViewModel.eMailPassword.get())
                            && mViewModel.privacyPolicyAgreement.get()
                )
                mViewModel.loginBtnAlpha.value =
                    if (mViewModel.phoneNumberLoginEnable.get()) 1.0f else 0.45f
            }
        })
        // Observed with the activity as lifecycle owner, so the observation follows the activity's
        // lifecycle rather than this fragment's view.
        mViewModel.getCodeWithEMailLoginSuccessFlag.observe(mActivity, BooleanStateObserver(this, 3))
        mDataBind.privacyPolicy.ckPrivacyPolicy
            .setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                onPrivacyCheckChanged(this, buttonView, isChecked)
            }
    }
    /**
     * Shakes the whole privacy row. One callback swaps in the red unchecked drawable, another
     * restores the themed checkbox drawable, and the third does nothing.
     */
    private fun startCheckboxAnimation() {
        ShakeAnimUtils.shake(
            mDataBind.privacyPolicy.root,
            {
                mDataBind.let {
                    mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(
                        com.dorrador.bigbang.ocr.login.R.drawable.ic_svg_red_uncheck
                    )
                }
            },
            {
                mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(
                    ThemeManager.getInstance().getDrawable(
                        com.dorrador.bigbang.ocr.login.R.drawable.ck_privacy_policy
                    )
                )
            },
            { }
        )
    }

    /**
     * On return from the settings page, the dialog appears again while hasPermissions reports
     * camera or storage as not granted. This repeats until they are granted or the user cancels.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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

    /**
     * The page-enter report is skipped when the MMKV flag "guide_B_from_login" is set. The cast
     * throws if the handler's target is not an MMKV instance.
     */
    private fun vCodeSend() {
        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("guide_B_from_login", false)) {
            VCodeTracker.INSTANCE.reportPageEnter(AppUtils.getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_login_phnum))
        }
        val currentTime = System.currentTimeMillis()
        val enabled = VCodePrefs.pendingUpload
        // Stores the current time in milliseconds under "key_login_duration".
        MultiTargetHandler.sInstance.putLong(currentTime, "key_login_duration")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the raw result to PermissionUtils with this fragment as the callback, which leads
        // on to onPermissionsGranted or onPermissionsDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Every grant is broadcast, whatever the request code.
        PermissionGrantedEvent.send(perms)
        if (requestCode == REQUEST_PERMISSION_CODE && perms.contains(Manifest.permission.CAMERA) && perms.contains(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {

        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            showSettingsDialog()
        }
    }

    /**
     * Builds a horizontal shake: a 25-pixel x translation driven by a sine cycle, so the view
     * swings both ways around its start.
     */
    fun shakeAnimation(counts: Int): Animation {
        val translateAnimation: Animation = TranslateAnimation(0.0f, 25.0f, 0.0f, 0.0f)
        // The cycle count sets how many oscillations fit in one run. Example: counts = 3 gives
        // three back-and-forth swings within 500 ms.
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        // One repeat means the animation plays twice, so it takes 1000 ms in total.
        translateAnimation.repeatCount = 1
        translateAnimation.duration = 500
        return translateAnimation
    }
}
