/*
 * Drives a three-step flow for binding a new phone number to the account: the user types a number
 * and requests a code, typing a six-digit code verifies it, and a confirm tap submits the change.
 * All three server calls go through the same loginManager method with a PhoneNumberLoginRequest
 * whose urlType and parameters differ, and their callbacks switch which layout is visible. The old
 * number and its code come from intent extras, while the new code is stored in newMsm only after
 * verification, so changePhone depends on both earlier steps. The country picker result updates
 * the area code and locale read by validation and by every request.
 */
package com.dorrador.bigbang.ocr.login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest
import com.dorrador.bigbang.ocr.login.utils.CodeChangeCountDownTimer
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.CountryOrRegion
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.PickActivity
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager

import events.UserNameChangeEvent
import org.greenrobot.eventbus.EventBus
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import ffpm.report.FfpmReportFactory
import app.settings.MultiTargetHandler

import java.util.Locale

@RouterAnno(path = "change_phone_activity", host = "Router", desc = "手机换绑页面")
class ChangePhoneActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /** The title bar's back icon: closes the screen. */
        @JvmStatic
        fun onBackClicked(activity: ChangePhoneActivity, view: View) {
            activity.finish()
        }
    }

    /**
     * Shared by the get-code step and the countdown timer, which receives this button when it is
     * created in onClick.
     */
    var tv_get_code: AppCompatButton? = null
    var et_phone: EditText? = null
    var et_verification_code: EditText? = null
    var phone_input_layout: ConstraintLayout? = null
    var get_code_input_layout: ConstraintLayout? = null
    var tv_send_phone: TextView? = null
    var change_phone_tv: TextView? = null
    var change_phone_layout: ConstraintLayout? = null
    var phoneArea: TextView? = null
    var codeCountDownTimer: CodeChangeCountDownTimer? = null
    var loginManager: ILoginModuleManager? = null
    /**
     * Code that was already verified for the current number, read from the "msm_code" intent extra
     * in initWithView and sent back as old_msm.
     */
    var oldMsm: String? = null
    /**
     * Stays null until checkPhone succeeds; changePhone sends it as new_msm.
     */
    var newMsm: String? = null
    var oldPhone: String? = null
    var userInfo: User? = null
    /**
     * Starts at 86 but is replaced in onCreate with the code for the device country, and again by
     * the picker result in onActivityResult.
     */
    var phoneAreaNum = 86
    /**
     * Country code used by ValidationUtils.isValidPhone; it is kept in step with phoneAreaNum.
     */
    var locale = "CN"
    /**
     * Built at the end of initWithView, so the null checks in showLoading and hiddenLoading matter
     * only for calls made before that point.
     */
    var loadingDialog: TipDialog? = null

    private fun hiddenLoading() {
        // Callbacks may arrive off the main thread, so dialog work is posted to it. The
        // isDestroyed check avoids touching the dialog after the screen has been destroyed.
        runOnUiThread {
            if (loadingDialog != null && loadingDialog?.isShowing == true && !isDestroyed) {
                loadingDialog?.dismiss()
            }
        }
    }

    private fun showKeyboard(et: View, isShow: Boolean) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (isShow) {
            inputMethodManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputMethodManager.hideSoftInputFromWindow(et.windowToken, 0)
        }
    }

    private fun showLoading() {
        runOnUiThread {
            // Showing only when not already visible avoids stacking a second show call;
            // isFinishing skips it once the screen is closing.
            if (loadingDialog != null && loadingDialog?.isShowing == false && !isFinishing) {
                loadingDialog?.show()
            }
        }
    }

    /**
     * Final step, run from the confirm button: sends the old number and code together with the new
     * number and its verified code, so it relies on oldPhone, oldMsm and newMsm being set first.
     */
    fun changePhone(phone: String) {
        showLoading()
        val phoneNumberLoginRequest = PhoneNumberLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 6
        phoneNumberLoginRequest.addParamStringValue("old_phone", oldPhone)
        phoneNumberLoginRequest.addParamStringValue("old_msm", oldMsm)
        phoneNumberLoginRequest.addParamStringValue("new_phone", phone)
        phoneNumberLoginRequest.addParamStringValue("new_msm", newMsm)
        // Nation code stored when the current number was bound
        val phoneNationCode = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode", phoneAreaNum)
        phoneNumberLoginRequest.addParamIntValue("old_nation_code", phoneNationCode)
        phoneNumberLoginRequest.addParamIntValue("new_nation_code", phoneAreaNum)
        loginManager?.getCodeWithPhoneNumberLogin(
            phoneNumberLoginRequest,
            object :
                ILoginModuleApi.IVerificationCodeLoginCallback {
                override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
                    hiddenLoading()
                    // Saving the new area code means the next change reads it at the decodeInt
                    // call above as the old nation code.
                    MultiTargetHandler.sInstance.putInt("nationCode", phoneAreaNum)
                    // The screen is finished before the event is posted; subscribers receive the
                    // new number through UserNameChangeEvent.
                    finish()
                    val event = UserNameChangeEvent(phone)
                    EventBus.getDefault().post(event)
                }

                // The loading dialog is dismissed and the server message shown, but the screen
                // stays open so the user can tap confirm again.
                override fun onFailure(code: Int, content: String) {
                    hiddenLoading()
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        content
                    )
                    TextResultUtils.notifyProgress(
                        "check phone failure and code=", code,
                        FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"), 1
                    )
                }
            })
    }

    /**
     * Runs on every edit that leaves exactly six digits in the code field, with no loading dialog,
     * so a wrong code can be fixed by retyping.
     */
    fun checkPhone(phone: String, code: String) {
        val phoneNumberLoginRequest = PhoneNumberLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("GET")
        phoneNumberLoginRequest.urlType = 5
        phoneNumberLoginRequest.addParamStringValue("phone", phone)
        phoneNumberLoginRequest.addParamStringValue("msm_code", code)
        phoneNumberLoginRequest.addParamIntValue("nationCode", phoneAreaNum)
        loginManager?.getCodeWithPhoneNumberLogin(
            phoneNumberLoginRequest,
            object :
                ILoginModuleApi.IVerificationCodeLoginCallback {
                override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
                    VCodeTracker.INSTANCE.reportPageBtn("verification_success_new_phone")
                    // Cancelling stops further ticks; onFinish is then called directly so whatever
                    // the timer does when its countdown ends also happens now.
                    codeCountDownTimer?.cancel()
                    codeCountDownTimer?.onFinish()
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.check_success)
                    )
                    // The value kept here is the one changePhone later sends as new_msm.
                    newMsm = code
                    get_code_input_layout?.visibility = View.GONE
                    tv_get_code?.visibility = View.GONE
                    showKeyboard(et_verification_code!!, false)
                    // The verified number is shown in the confirm layout, replacing the code entry
                    // view.
                    change_phone_tv?.text = phone
                    change_phone_layout?.visibility = View.VISIBLE
                }

                override fun onFailure(code: Int, content: String) {
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        content
                    )
                    TextResultUtils.notifyProgress(
                        "check phone failure and code=", code,
                        FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"), 1
                    )
                }
            })
    }

    /**
     * Requests a code for the number in et_phone. onClick has already validated it, but an empty
     * field still returns here without a request.
     */
    fun getCode() { 
        val userName: String = et_phone?.text?.toString() ?: ""
        if (TextUtils.isEmpty(userName)) {
            return
        }
        val phoneNumberLoginRequest = PhoneNumberLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 0
        phoneNumberLoginRequest.addParamStringValue("phone", userName)
        phoneNumberLoginRequest.addParamIntValue("nationCode", phoneAreaNum)
        phoneNumberLoginRequest.addParamStringValue("is_phone_validate", "1")
        // Sends the device id returned by DeviceUtils.getUniqueDeviceId along with the number.
        phoneNumberLoginRequest.addParamStringValue("current_device", DeviceUtils.getUniqueDeviceId())
        loginManager?.getCodeWithPhoneNumberLogin(
            phoneNumberLoginRequest,
            object :
                ILoginModuleApi.IVerificationCodeLoginCallback {
                override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
                    // The countdown starts only once the server accepts the request; on failure it
                    // is cancelled instead.
                    codeCountDownTimer?.start()
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.login_verification_code_success)
                    )
                    showKeyboard(et_phone!!, false)
                    // Switches from number entry to code entry and moves the keyboard to the code
                    // field.
                    phone_input_layout?.visibility = View.GONE
                    get_code_input_layout?.visibility = View.VISIBLE
                    // The number as typed is put into the code_send string, for example "sent to"
                    // text with the user's digits filled in.
                    val message =
                        getString(com.dorrador.bigbang.ocr.resource.R.string.code_send).format(userName)
                    tv_send_phone?.text = message
                    showKeyboard(et_verification_code!!, true)
                }

                override fun onFailure(code: Int, content: String) {
                    // Cancelling on failure keeps the button from counting down for a code that
                    // was never sent.
                    codeCountDownTimer?.cancel()
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        content
                    )
                    TextResultUtils.notifyProgress(
                        "get verification failure and code=", code,
                        FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"), 1
                    )
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setLightStatusBar(this)
        setContentView(com.dorrador.bigbang.ocr.login.R.layout.activity_change_phone)
        tv_get_code = findViewById(R.id.tv_get_code)
        et_phone = findViewById(R.id.et_phone)
        et_verification_code = findViewById(R.id.et_verification_code)
        phone_input_layout = findViewById(R.id.phone_input_layout)
        get_code_input_layout = findViewById(R.id.get_code_input_layout)
        tv_send_phone = findViewById(R.id.tv_send_phone)
        change_phone_tv = findViewById(R.id.change_phone_tv)
        change_phone_layout = findViewById(R.id.change_phone_layout)
        phoneArea = findViewById(R.id.login_other_fragment_tv_phone_first)
        val titleView = findViewById<TitleView>(R.id.title_view)
        titleView.setTitleText(getString(com.dorrador.bigbang.ocr.resource.R.string.bind_title_1))
        // The title bar's back icon closes the screen.
        titleView.setLeftIconClickListener(View.OnClickListener { finish() })
        loginManager = BusinessLoginManager.loginManager()
        userInfo =
            ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)?.userInfo
        // initWithView runs before locale and phoneAreaNum are set from the device below, so they
        // still hold "CN" and 86 while it runs.
        initWithView()
        VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_bind_new_phone))
        // For example a device country of "us" becomes "US", which both getPhoneAreaNum and
        // isValidPhone receive.
        locale = Locale.getDefault().country.uppercase(Locale.getDefault())
        phoneAreaNum = CountryOrRegion.getPhoneAreaNum(locale)
        phoneArea?.text = "+$phoneAreaNum"
    }

    override fun onDestroy() {
        // Stops the countdown so it no longer updates the button after the screen is gone.
        codeCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 is the request code used when the area code view starts PickActivity in onClick;
        // other results are ignored.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            val countryJson = data!!.getStringExtra("country")
            // checkNotNull throws IllegalStateException if the JSON cannot be turned into a
            // CountryOrRegion.
            val country: CountryOrRegion = checkNotNull(CountryOrRegion.fromJson(countryJson))
            phoneArea?.text = "+${country.code}"
            // Area code and locale are changed together so validation and requests use the same
            // country.
            phoneAreaNum = country.code
            locale = country.locale
        }
    }

    /**
     * Wires listeners, reads the intent extras and builds the loading dialog; onCreate calls it
     * once after all views are found.
     */
    fun initWithView() {
        findViewById<View>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<View>(R.id.tv_done).setOnClickListener(this)
        phoneArea?.setOnClickListener(this)
        oldMsm = intent.getStringExtra("msm_code")
        oldPhone = intent.getStringExtra("old_phone")
        // The get-code button starts dimmed and disabled until the watcher below sees a number of
        // acceptable length.
        tv_get_code?.alpha = 0.45f
        tv_get_code?.isEnabled = false
        val simpleTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val userName = et_phone?.text?.toString() ?: ""
                // An 11-character number enables the button, while an empty field or a
                // 12-character one disables it again.
                if (userName.length in 1..11) {
                    tv_get_code?.alpha = 1f
                    tv_get_code?.isEnabled = true
                } else {
                    tv_get_code?.alpha = 0.45f
                    tv_get_code?.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        et_phone?.addTextChangedListener(simpleTextWatcher)
        // Checks the new number as soon as a six-digit code has been entered
        val codeTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val userName = et_phone?.text?.toString() ?: ""
                val code = et_verification_code?.text?.toString() ?: ""
                // The anchored pattern matches only exactly six digits, such as "123456"; "12345"
                // and "1234567" do not trigger a check.
                if (ValidationUtils.matchesPattern(code, "^\\d{6}$")) {
                    checkPhone(userName, code)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        et_verification_code?.addTextChangedListener(codeTextWatcher)
        val loadingDialogBuilder = LoadingDialogBuilder(this)
        // Neither a tap outside nor the back key closes the dialog, so only hiddenLoading
        // dismisses it.
        loadingDialogBuilder.canceledOnTouchOutside = false
        loadingDialogBuilder.cancelable = false
        loadingDialog = loadingDialogBuilder.build()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                VCodeTracker.INSTANCE.reportPageBtn("get_verification_code_new_phone")
                val phone: String = et_phone?.text?.toString() ?: ""
                // Validated against the current locale, so picking a different country changes
                // which numbers pass.
                if (!ValidationUtils.isValidPhone(phone, locale)) {
                    ToastUtils.showToastById(com.dorrador.bigbang.ocr.resource.R.string.invalite_phone, Toast.LENGTH_SHORT)
                    return
                }
                if (AppUtils2.isNetworkConnected()) {
                    // The timer is created once and reused on later taps; it runs for 60000 ms
                    // with a tick every 1000 ms, which is 60 ticks.
                    if (codeCountDownTimer == null) {
                        codeCountDownTimer = CodeChangeCountDownTimer(
                            tv_get_code!!,
                            getString(com.dorrador.bigbang.ocr.resource.R.string.blind_get_code_again),
                            getString(com.dorrador.bigbang.ocr.resource.R.string.blind_get_code),
                            60000L, 1000L,
                            0.45f
                        )
                    }
                    getCode()
                } else {
                    ToastUtils.showToastById(
                        com.dorrador.bigbang.ocr.resource.R.string.sync_no_net_tip,
                        Toast.LENGTH_SHORT
                    )
                }
            }

            R.id.tv_done -> {
                VCodeTracker.INSTANCE.reportPageBtn("confirm_bind")
                if (AppUtils2.isNetworkConnected()) {
                    // The number is read from et_phone at tap time and sent as new_phone.
                    val phone: String = et_phone?.text?.toString() ?: ""
                    changePhone(phone)
                } else {
                    ToastUtils.showToastById(
                        com.dorrador.bigbang.ocr.resource.R.string.sync_no_net_tip,
                        Toast.LENGTH_SHORT
                    )
                }
            }

            R.id.login_other_fragment_tv_phone_first -> {
                val intent =
                    Intent(this@ChangePhoneActivity, PickActivity::class.java)
                // The current area code is passed to the picker; its choice returns through
                // onActivityResult under request code 111.
                intent.putExtra("phoneAreaNum", phoneAreaNum)
                startActivityForResult(
                    intent,
                    111
                )
            }
        }
    }
}
