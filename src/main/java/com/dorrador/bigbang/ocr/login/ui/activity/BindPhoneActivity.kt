/*
 * Verifies the signed-in user's current phone number with an SMS code, then opens either the
 * phone-change screen or the account-removal screen. onCreate binds the views and loads the user
 * from the login service, closing the screen if there is none. It then reads the to_remove_account
 * extra and calls freshUI, which shows the masked number and wires the code button and the input
 * field. Tapping the button creates the countdown timer once and calls getCode, whose success
 * reveals the input layout. Typing six digits calls checkPhone, whose success routes onward with
 * the code and finishes this screen.
 */
package com.dorrador.bigbang.ocr.login.ui.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import app.resource.ThemeManager
import app.settings.MultiTargetHandler

import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.common.ui.R.drawable
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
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
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import ffpm.report.FfpmReportFactory

@RouterAnno(desc = "手机换安全验证页面", host = "Router", path = "bind_phone_activity")
class BindPhoneActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /** The title bar's back icon: closes the screen. */
        @JvmStatic
        fun onTitleBackClick(activity: BindPhoneActivity, view: View) {
            activity.finish()
        }
    }

    /**
     * Dereferenced with !! in freshUI, getCode and checkPhone, so it must be set before any of
     * them run.
     */
    var userInfo: User? = null
    var loginManager: ILoginModuleManager? = null
    /**
     * Stays null until the first tap on tv_get_code creates it, which is why onDestroy and the
     * getCode callbacks use safe calls.
     */
    var codeCountDownTimer: CodeChangeCountDownTimer? = null

    var change_phone_tv: TextView? = null
    var tv_get_code: TextView? = null
    var et_verification_code: EditText? = null
    var defalt_phone_view: FrameLayout? = null
    var get_code_input_layout: LinearLayout? = null
    var tv_send_phone: TextView? = null
    /**
     * Chooses the destination after a successful check and adds the is_phone_validate parameter to
     * the code request.
     */
    var toRemoveAccount: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this@BindPhoneActivity)
        setContentView(R.layout.activity_bind_phone)
        val title_view: TitleView = findViewById(R.id.title_view)
        change_phone_tv = findViewById(R.id.change_phone_tv)
        tv_get_code = findViewById(R.id.tv_get_code)
        et_verification_code = findViewById(R.id.et_verification_code)
        defalt_phone_view = findViewById(R.id.defalt_phone_view)
        get_code_input_layout = findViewById(R.id.get_code_input_layout)
        tv_send_phone = findViewById(R.id.tv_send_phone)
        title_view.setTitleText(getString(string.blind_title))
        title_view.setLeftIconClickListener {
            finish()
        }
        loginManager = BusinessLoginManager.loginManager()
        val loginService = ServiceManager.get(
            ILoginModuleApi::class.java
        )
        // If the service is missing or returns no user, the screen finishes and returns before
        // freshUI, so later code never sees a null userInfo.
        userInfo = loginService?.getUserInfo() ?: run {
            finish()
            return
        }
        toRemoveAccount = intent.getBooleanExtra("to_remove_account", false)
        freshUI()
        VCodeTracker.INSTANCE.reportPageEnter(
            AppUtils.getStringRes(
                com.dorrador.bigbang.ocr.common.R.string.vcode_page_change_phone_number))
    }

    override fun onDestroy() {
        codeCountDownTimer?.cancel()
        super.onDestroy()
    }

    private fun freshUI() {
        // The number is masked only when it is 11 digits starting with 1 and then 3 to 9; any
        // other value is shown as it is.
        var titleContent = userInfo!!.userName
        if (!TextUtils.isEmpty(titleContent)
            && ValidationUtils.matchesPattern(titleContent, "^(1(3|4|5|6|7|8|9))\\d{9}$")
        ) {
            // For 13812345678 this keeps the first three and last four digits, giving 138****5678.
            titleContent = "${userInfo!!.userName.substring(0, 3)}" +
                "****${userInfo!!.userName.substring(7, 11)}"
        }
        change_phone_tv?.text = titleContent
        //设置获取验证码按钮
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        tv_get_code?.setTextColor(ThemeManager.getInstance().getColor(color.text_main_color))
        tv_get_code?.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(drawable.priamary_btn_bg))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10及以上设置光标样式
            et_verification_code?.setTextCursorDrawable(ThemeManager.getInstance().getDrawable(drawable.default_cursor_drawable))
        }

        // freshUI runs once from onCreate, so only one watcher is attached.
        et_verification_code?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) {
                    return
                }
                val code = et_verification_code?.text?.toString() ?:""
                // A check is sent whenever the text is exactly six digits, including after an edit
                // that replaces one digit, and none is sent for five or seven.
                if(ValidationUtils.matchesPattern(code, "^\\d{6}$")){
                    //达到6要求时立即触发
                    checkPhone(userInfo!!.userName, code)
                }
            }

        })
    }

    /**
     * Only the hide branch is used here, after a successful check; it needs the input field's
     * window token.
     */
    private fun showKeyboard(show: Boolean) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            inputManager.showSoftInput(et_verification_code, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputManager.hideSoftInputFromWindow(et_verification_code?.windowToken, 0)
        }
    }


    /**
     * Uses the same login-manager call as getCode but sends a GET with urlType 5 and the entered
     * code; the outcome arrives in the callback.
     */
    fun checkPhone(phone: String, code: String) {
        val request = PhoneNumberLoginRequest()
        request.setmRequestMethod("GET")
        request.urlType = 5
        request.addParamStringValue("phone", phone)
        request.addParamStringValue("msm_code", code)
        // Reads the stored nation code from the MMKV-backed settings target, falling back to 86
        // when the key is absent.
        request.addParamIntValue("nationCode", (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode",86))
        loginManager?.getCodeWithPhoneNumberLogin(
            request,
            object : ILoginModuleApi.IVerificationCodeLoginCallback {
                override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
                    VCodeTracker.INSTANCE.reportPageBtn("verification_success_old_phone")
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        AppUtils.getStringRes(string.check_success)
                    )
                    showKeyboard(false)
                    // Both routes pass the verified code on, and the phone-change route also
                    // passes the old number.
                    if(toRemoveAccount){
                        Router.with(this@BindPhoneActivity).host("person_host").path("remove_account_activity").putString("msm_code", code).afterAction {
                            // Finishing after the navigation means pressing back on the next
                            // screen skips this one.
                            finish()
                        }.forward()
                    }else{
                        Router.with(this@BindPhoneActivity)
                            .host("Router")
                            .path("change_phone_activity")
                            .putString("msm_code",code)
                            .putString("old_phone",phone)
                            .afterAction {
                                finish()
                            }.forward()
                    }
                }

                // Shows the server's message and reports the failure code with fixed report tags;
                // the input stays as typed, so another edit can retry.
                override fun onFailure(code: Int, content: String) {
                    ToastUtils.showToastFormat(Toast.LENGTH_SHORT, content)
                    TextResultUtils.notifyProgress("check phone failure and code=", code,
                        FfpmReportFactory.create("10094_1", "10094_1_1"), 1)
                }
            })
    }

    /**
     * Requests an SMS code by POST for the user's stored number along with this device's id.
     */
    fun getCode() {
        val phone = userInfo!!.userName
        val request = PhoneNumberLoginRequest()
        request.setmRequestMethod("POST")
        request.urlType = 0
        request.addParamStringValue("phone", phone)
        request.addParamIntValue("nationCode", (MultiTargetHandler.sInstance.target as MMKV).decodeInt("nationCode",86))
        request.addParamStringValue("current_device", DeviceUtils.getUniqueDeviceId())
        if(toRemoveAccount){
            // Added only in the account-removal flow.
            request.addParamStringValue("is_phone_validate", "2")
        }

        loginManager?.getCodeWithPhoneNumberLogin(
            request,
            object : ILoginModuleApi.IVerificationCodeLoginCallback {
                override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
                    // The countdown starts only once the server accepts the request, and a failure
                    // cancels it, so the button stays usable after an error.
                    codeCountDownTimer?.start()
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        AppUtils.getStringRes(string.login_verification_code_success)
                    )
                    // Swaps the plain number view for the code-entry layout and the sent-to
                    // message.
                    defalt_phone_view?.visibility = View.GONE
                    get_code_input_layout?.visibility = View.VISIBLE
                    var phoneNum = phone
                    if (!TextUtils.isEmpty(phone) &&
                        ValidationUtils.matchesPattern(phone, "^(1(3|4|5|6|7|8|9))\\d{9}$")
                    ) {
                        // Uses the same masking rule as freshUI.
                        phoneNum =
                            "${userInfo!!.userName.substring(0, 3)}****${userInfo!!.userName.substring(
                                7,
                                11
                            )}"
                    }
                    tv_send_phone?.text = String.format(getString(string.code_send), phoneNum)
                }

                override fun onFailure(code: Int, content: String) {
                    codeCountDownTimer?.cancel()
                    ToastUtils.showToastFormat(Toast.LENGTH_SHORT, content)
                    TextResultUtils.notifyProgress("get verification failure and code=", code,
                        FfpmReportFactory.create("10094_1", "10094_1_1"), 1)
                }
            })
    }

    /**
     * Only tv_get_code is registered with this listener, so other ids fall through.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                VCodeTracker.INSTANCE.reportPageBtn("get_verification_code_old_phone")
                // Without a network connection no timer is made and no request is sent; only a
                // toast is shown.
                if (AppUtils.isNetworkConnected()) {
                    if (codeCountDownTimer == null) {
                        // Built once and reused on later taps: it runs for 60000 ms, ticks every
                        // 1000 ms, and drives tv_get_code with the given labels.
                        codeCountDownTimer = CodeChangeCountDownTimer(
                            tv_get_code!!, getString(string.blind_get_code_again)
                            , getString(string.blind_get_code_again)
                            , 60000L,
                            1000,
                            0.45f
                        )
                    }
                    getCode()
                } else {
                    ToastUtils.showToastById(string.sync_no_net_tip, Toast.LENGTH_SHORT)
                }
            }
        }
    }

}
