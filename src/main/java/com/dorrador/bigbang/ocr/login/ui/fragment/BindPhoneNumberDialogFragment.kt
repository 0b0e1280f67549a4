/*
 * Runs a screen where the user binds a phone number: choose an area code, request a verification
 * code, then submit the number and a six-digit code through BindPhoneNumberDialogModel. Callbacks
 * on the view model's observable fields recompute the enable flags and the get-code alpha on every
 * edit. A complete code starts binding without a tap. Two CodeChangeCountDownTimer instances share
 * the get-code button: one resumes a countdown recorded in LoginCountdownUtils, and the other
 * starts after a successful request. initData registers with EventBus, createObserver attaches the
 * watchers, and onDestroyView removes them all.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrador.bigbang.ocr.login.utils.ShakeAnimUtils
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.KeyboardOffsetHelper
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.LoginModule
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo
import com.dorrador.bigbang.ocr.login.databinding.FragmentBindPhoneNumberDialogBinding
import com.dorrador.bigbang.ocr.login.ui.activity.LoginModuleMainActivity
import com.dorrador.bigbang.ocr.login.utils.CodeChangeCountDownTimer
import com.dorrador.bigbang.ocr.login.utils.LoginCountdownUtils
import com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberDialogModel
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.CountryOrRegion
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.PickActivity
import com.dorrador.bigbang.ocr.resource.R.string
import app.resource.ThemeManager
import com.xiaojinzi.component.impl.Router
import api.ScannerUrls
import org.greenrobot.eventbus.EventBus
import app.settings.MultiTargetHandler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import events.AccountSwitchEvent
import app.bean.event.CloseEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description: 绑定手机号弹窗
 */
class BindPhoneNumberDialogFragment : BaseMvvmFragment<BindPhoneNumberDialogModel, FragmentBindPhoneNumberDialogBinding>() {
    /**
     * Created on the first code request and reused after that. It runs 60 seconds in one-second
     * ticks and starts only in getCode's onSuccess. The enable formulas in createObserver and
     * onPrivacyCheckChanged read its isCountTime.
     */
    var codeCountDownTimer: CodeChangeCountDownTimer? = null
    /**
     * Holds the countdown that initWithRecord rebuilds from LoginCountdownUtils when the screen
     * opens. Its isCountTime also blocks get-code.
     */
    var codeRecordCountDownTimer: CodeChangeCountDownTimer? = null
    /**
     * Built in initView. onDestroyView removes its global layout listener from its view.
     */
    private var androidBug5497Workaround: KeyboardOffsetHelper? = null
    private var bottomLayout: View? = null
    /**
     * Shows "+" and the area number. It is seeded from the device country in initView and replaced
     * by the picker result in onActivityResult.
     */
    var phoneArea: TextView? = null
    /**
     * Subscription to the debounced phone-number stream. Disposing it also removes the property
     * callback, through setCancellable.
     */
    private var disposable: Disposable? = null
    /**
     * Kept so onDestroyView can remove this exact callback instance from verificationCode.
     */
    private var verificationCodeCallback: androidx.databinding.Observable.OnPropertyChangedCallback? = null
    override fun layoutId(): Int {
        return R.layout.fragment_bind_phone_number_dialog
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
    }

    /**
     * Seeds the locale and area number from the device's default country, uppercased. For example,
     * a country of "cn" becomes "CN", and the label shows "+" followed by CountryOrRegion's number
     * for it. initWithRecord runs after the binding is set up because it uses mDataBind.tvGetCode
     * and may overwrite getCodeAlpha.
     */
    override fun initView(view: View, bundle: Bundle?) {
        bottomLayout = view.findViewById<View>(R.id.bottom_layout)
        phoneArea = view.findViewById(R.id.login_other_fragment_tv_phone_first)
        mDataBind.setViewModel(mViewModel)
        mDataBind.setClick(ProxyClick())
        initSpanText()
        val bottomBarHeight = AppUtils2.getBottomBarHeight(mActivity)
        androidBug5497Workaround = KeyboardOffsetHelper(view, bottomBarHeight)
        mViewModel.locale = Locale.getDefault().country.uppercase(Locale.getDefault())
        mViewModel.phoneAreaNum = CountryOrRegion.getPhoneAreaNum(mViewModel.locale)
        if (phoneArea != null) {
            phoneArea!!.text = "+" + mViewModel.phoneAreaNum
        }
        initWithRecord()
    }

    /**
     * Handles the picker started by ProxyClick.checkArea with request code 111, and only on
     * RESULT_OK. data!! throws if the intent is null, and checkNotNull throws if fromJson yields
     * null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            val countryOrRegion = checkNotNull(CountryOrRegion.fromJson(data!!.getStringExtra("country")))
            phoneArea?.text = "+" + countryOrRegion.code
            mViewModel.phoneAreaNum = countryOrRegion.code
            // The locale is stored too, because isValidPhone checks the number against it.
            mViewModel.locale = countryOrRegion.locale
        }
    }

    /**
     * Wires the phone-number stream, the verification-code callback, two LiveData observers and
     * the privacy checkbox listener.
     */
    override fun createObserver() {
        // Turns phoneNumber's property callback into an Observable. Each change recomputes the
        // flags and the alpha at once, then emits the number for the debounced check below.
        disposable = Observable.create(object : ObservableOnSubscribe<String> {
            @Throws(Exception::class)
            override fun subscribe(emitter: ObservableEmitter<String>) {
                val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                        // Get-code needs at least two characters and no running countdown. For
                        // example, "13" with both timers null gives true, while any timer with
                        // isCountTime set gives false.
                        mViewModel.getCodeEnable.set(
                            mViewModel.phoneNumber.get().length > 1 && ((codeCountDownTimer == null || !codeCountDownTimer!!.isCountTime) && ((codeRecordCountDownTimer == null || !codeRecordCountDownTimer!!.isCountTime)))
                        )
                        // Binding needs a number valid for the current locale, a code of exactly
                        // six digits and the privacy box checked. For example, the code "12345"
                        // fails ^\d{6}$.
                        mViewModel.phoneNumberLoginEnable.set(
                            ValidationUtils.isValidPhone(
                                mViewModel.phoneNumber.get(),
                                mViewModel.locale
                            ) && ValidationUtils.matchesPattern(
                                mViewModel.verificationCode.get(),
                                "^\\d{6}$"
                            ) && mViewModel.privacyPolicyAgreement.get()
                        )
                        // Full opacity needs get-code enabled and privacy agreed. Otherwise the
                        // button uses 0.45, the same dimmed value the timers are given.
                        mViewModel.getCodeAlpha.setValue(if (mViewModel.getCodeEnable.get() && mViewModel.privacyPolicyAgreement.get()) 1.0f else 0.45f)
                        emitter.onNext(mViewModel.phoneNumber.get())
                    }
                }
                mViewModel.phoneNumber.addOnPropertyChangedCallback(callback)
                emitter.setCancellable { mViewModel.phoneNumber.removeOnPropertyChangedCallback(callback) }
            }
        }).debounce(500, TimeUnit.MILLISECONDS)!!.filter { s: String? -> !TextUtils.isEmpty(s) }
            .subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe { s: String ->
            if (s.trim().length == 11) {
                // Only non-empty numbers reach this point, after 500 ms with no further edits, and
                // on the main thread. checkLogin runs only when the trimmed number is exactly 11
                // characters, so a 10-character entry is skipped.
                mViewModel.checkLogin()
            }
        }
        // Uses the same bind formula as the phone callback, but runs on code edits. Once the
        // formula holds, binding starts automatically through ProxyClick.bindPhoneNumber, which
        // still applies the fast-click guard.
        verificationCodeCallback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                mViewModel.phoneNumberLoginEnable.set(
                    ValidationUtils.isValidPhone(
                        mViewModel.phoneNumber.get(),
                        mViewModel.locale
                    ) && ValidationUtils.matchesPattern(
                        mViewModel.verificationCode.get(),
                        "^\\d{6}$"
                    ) && mViewModel.privacyPolicyAgreement.get()
                )
                if (mViewModel.phoneNumberLoginEnable.get()) {
                    val click = mDataBind!!.click
                    if (click != null) {
                        // The privacy text view's context is handed to the view model's bind call.
                        val context = mDataBind!!.privacyPolicy.tvPrivacyPolicy.context
                        click.bindPhoneNumber(context)
                    }
                }
            }
        }
        mViewModel.verificationCode.addOnPropertyChangedCallback(verificationCodeCallback!!)

        // Observed with the host activity as lifecycle owner. On success it posts a
        // WechatLoginInfo with needBindPhone 0 and needDealEvent false, finishes
        // LoginModuleMainActivity through the stack manager, then finishes the host activity.
        mViewModel.oldUserBindSuccessLiveData.observe(mActivity, { it ->
            if (it) {
                val wechatLoginInfo = WechatLoginInfo(0)
                wechatLoginInfo.setNeedBindPhone(0)
                wechatLoginInfo.setNeedDealEvent(false)
                EventBus.getDefault().post(wechatLoginInfo)
                ActivityStackManager.getInstance().finishByClass(LoginModuleMainActivity::class.java)
                activity?.finish()
            }
        })

        // When number login is closed, the bottom layout is hidden and the limit dialog is shown.
        // The dialog's callback backs out of the host activity.
        mViewModel.closeUserLoginByNumberFlag.observe(mActivity, { it ->
            if (it) {
                bottomLayout?.visibility = View.GONE
                LoginModule.showLoginLimitDialog(mActivity) {
                    activity?.onBackPressed()
                }
            }

        })
        // The flag and button state are recomputed in the companion whenever the box toggles.
        mDataBind.privacyPolicy.ckPrivacyPolicy.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked ->
            onPrivacyCheckChanged(this, buttonView, isChecked)
        }
    }

    /**
     * Builds the privacy line from four 12sp segments: the tip text, a clickable service
     * agreement, a connector, and a clickable privacy policy. The transparent highlight color is
     * set on the text view before the spans are built. builder.apply() is called once, after all
     * four appends.
     */
    private fun initSpanText() {
        mDataBind.privacyPolicy.tvPrivacyPolicy.highlightColor =
            ThemeManager.getInstance().getColor(color.transparent)
        val builder = SpanBuilder.create(mDataBind.privacyPolicy.tvPrivacyPolicy)
        builder.append(getString(string.check_privacy_policy_tips))
            .setAbsoluteSize(12, true)
            .setForegroundColor(
                ContextCompat.getColor(
                    mDataBind.privacyPolicy.tvPrivacyPolicy.context, color.Tertiary_info
                )
            )
        builder.append(getString(string.service_agreement))
            .setAbsoluteSize(12, true)
            .setClickSpan(
                ThemeManager.getInstance().getColor(color.Brand_function),
                object :
                    View.OnClickListener {
                    @SuppressLint("CheckResult")
                    override fun onClick(v: View?) {

                        // Both links go to the same h5_path route with a title and a URL. Only the
                        // strings and the ScannerUrls field differ.
                        Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                            .host("Router")
                            .path("h5_path")
                            .putString("title", getString(string.person_user_service_agreement))
                            .putString("url", ScannerUrls.scannerPageUrl)
                            .navigate()

                    }
                })
        builder.append(getString(string.and))
            .setAbsoluteSize(12, true)
            .setForegroundColor(
                ContextCompat.getColor(
                    mDataBind.privacyPolicy.tvPrivacyPolicy.context, color.Tertiary_info
                )
            )
        builder.append(getString(string.privacy_policy))
            .setAbsoluteSize(12, true)
            .setClickSpan(
                ThemeManager.getInstance().getColor(color.Brand_function),
                object :
                    View.OnClickListener {
                    @SuppressLint("CheckResult")
                    override fun onClick(v: View?) {

                        Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                            .host("Router")
                            .path("h5_path")
                            .putString("title", getString(string.person_policy_agreement))
                            .putString("url", ScannerUrls.scannerPageUrlAlt)
                            .navigate()

                    }
                })
        builder.apply()
    }

    /**
     * Any dialog the view model shows is hidden whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.hideDialog()
    }

    /**
     * Both timers are cancelled and nulled, since they hold tvGetCode. The phone stream is
     * disposed, which removes its property callback, and the code callback is removed by the
     * stored instance. Then the layout listener is detached and EventBus is unregistered, all
     * before the superclass runs.
     */
    override fun onDestroyView() {
        codeCountDownTimer?.cancel()
        codeCountDownTimer = null
        codeRecordCountDownTimer?.cancel()
        codeRecordCountDownTimer = null
        disposable?.dispose()
        disposable = null
        verificationCodeCallback?.let { mViewModel.verificationCode.removeOnPropertyChangedCallback(it) }
        verificationCodeCallback = null

        // The helper, its view and its listener may each be null. The listener is removed only
        // when all three exist.
        if (androidBug5497Workaround != null) {
            if (androidBug5497Workaround!!.view != null) {
                if (androidBug5497Workaround!!.listener != null) androidBug5497Workaround!!.view!!
                    .viewTreeObserver.removeOnGlobalLayoutListener(androidBug5497Workaround!!.listener)
            }
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun useLoadingDialog(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. It does the same as ProxyClick.onBack: it drops the stored "openid"
     * key, then finishes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseEvent) {
        MultiTargetHandler.sInstance.removeKey("openid")
        activity?.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountSwitchEvent) {
        // A switch event that carries an account counts as a successful bind and triggers the
        // oldUserBindSuccessLiveData observer. A null account is ignored.
        if (event.account != null) {
            mViewModel.oldUserBindSuccessLiveData.setValue(true)
            return
        }
    }

    /**
     * 显示或隐藏软键盘
     *
     * @param editText 目标输入控件
     * @param isShow 为 true 时显示，否则隐藏
     */
    fun showKeyboard(editText: View?, isShow: Boolean) {
        // The InputMethodManager comes from the host activity. If the fragment is detached, the
        // manager is null and nothing happens.
        if (editText == null) return
        val imm = run {
            val context: Context? = activity
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        }
        if (isShow) {
            // Focus comes first because the soft input is shown for the focused view.
            editText.requestFocus()
            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm?.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    /**
     * Moves the view 25 pixels horizontally, cycled counts times by CycleInterpolator over 500 ms.
     * The animation plays twice because repeatCount is 1. For example, counts 3 gives three swings
     * per play.
     */
    fun shakeAnimation(counts: Int): Animation {
        val translateAnimation: Animation = TranslateAnimation(0f, 25f, 0f, 0f)
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.repeatCount = 1
        translateAnimation.duration = 500
        return translateAnimation
    }

    /**
     * Acts only if LoginCountdownUtils reports more than one second left. It then creates the
     * record timer with that remaining time and one-second ticks, starts it and dims the button.
     * For example, 42000 ms left resumes the countdown, while 800 ms left does nothing.
     */
    private fun initWithRecord() {
        val remainingTime = LoginCountdownUtils.getRemainingTime()
        if (remainingTime > 1000L) {
            if (codeRecordCountDownTimer == null) {
                codeRecordCountDownTimer = CodeChangeCountDownTimer(
                    mDataBind!!.tvGetCode,
                    getString(string.login_get_code_again),
                    getString(string.login_get_code),
                    remainingTime,
                    1000,
                    0.45f
                )
            }
            if (codeRecordCountDownTimer != null) codeRecordCountDownTimer!!.start()
            mViewModel.getCodeAlpha.setValue(0.45f)
        }
    }

    /**
     * Hands ShakeAnimUtils three runnables for the privacy row: one sets the red unchecked
     * drawable, one restores the themed checkbox drawable, and the third is empty.
     */
    private fun startCheckboxAnimation() {
        val runnable1 = Runnable {
            mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(R.drawable.ic_svg_red_uncheck)
        }
        val runnable2 = Runnable {
            mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(
                ThemeManager.getInstance().getDrawable(R.drawable.ck_privacy_policy)
            )
        }
        ShakeAnimUtils.shake(
            mDataBind.privacyPolicy.root,
            runnable1,
            runnable2,
            Runnable { }
        )
    }

    /**
     * These are the layout's click targets, set through setClick. They share the fragment's view
     * model, timers and binding.
     */
    inner class ProxyClick {
        fun checkArea() {
            // Request code 111 must match the check in onActivityResult. The current area number
            // goes to the picker as an extra.
            val intent = Intent(mActivity, PickActivity::class.java)
            intent.putExtra("phoneAreaNum", mViewModel.phoneAreaNum)
            startActivityForResult(intent, 111)
        }

        fun onBack() {
            MultiTargetHandler.sInstance.removeKey("openid")
            activity?.finish()
        }

        /**
         * Checks run in order: report the tap, reject an invalid number with a toast, shake the
         * checkbox if privacy is not agreed, then require a network. The 60-second timer is
         * created here but started only in onSuccess.
         */
        fun getCode() {
            VCodeTracker.INSTANCE.reportPopupBtn("login_phone_get_code")
            if (!ValidationUtils.isValidPhone(mViewModel.phoneNumber.get(), mViewModel.locale)) {
                ToastUtils.showToastById(string.invalite_phone, 0)
                return
            }
            if (!mViewModel.privacyPolicyAgreement.get()) {
                startCheckboxAnimation()
                return
            }
            if (AppUtils2.isNetworkConnected()) {
                if (codeCountDownTimer == null) {
                    codeCountDownTimer = CodeChangeCountDownTimer(
                        mDataBind!!.tvGetCode,
                        getString(string.login_get_code_again),
                        getString(string.login_get_code),
                        60000,
                        1000,
                        0.45f
                    )
                }
                mViewModel.getCode(object : BindPhoneNumberDialogModel.FailListener {
                    override fun onSuccess() {
                        if (codeCountDownTimer != null) codeCountDownTimer!!.start()
                        showKeyboard(mDataBind!!.etVerificationCode, true)
                        // The number input is replaced by the code input, and the sent-to text is
                        // shown. That text and the send time are stored in LoginCountdownUtils,
                        // which initWithRecord asks for the remaining time on a later opening.
                        mDataBind!!.loginOtherFragmentInput1.visibility = View.GONE
                        val tvGetPhoneText = String.format(getString(string.code_send), mViewModel.phoneNumber.get())
                        mDataBind!!.tvGetPhone.text = tvGetPhoneText
                        LoginCountdownUtils.phoneNumber = tvGetPhoneText
                        LoginCountdownUtils.beiginTime = System.currentTimeMillis()
                        mDataBind!!.loginOtherFragmentInput2.visibility = View.VISIBLE
                        mViewModel.getCodeAlpha.setValue(0.45f)
                    }

                    override fun onFail() {
                        if (codeCountDownTimer != null) {
                            codeCountDownTimer?.cancel()
                        }
                    }
                })
            } else {
                ToastUtils.showToastById(string.network_error, 0)
            }
        }

        /**
         * Fast repeated calls are ignored. Binding needs the combined flag. Otherwise, only a
         * missing privacy agreement gets feedback, through the shake, and other invalid input gets
         * none.
         */
        fun bindPhoneNumber(context: Context) {
            if (ClickUtils2.isFastClick()) {
                return
            }
            if (mViewModel.phoneNumberLoginEnable.get()) {
                mViewModel.bindPhoneNumber(context)
            } else if (!mViewModel.privacyPolicyAgreement.get()) {
                startCheckboxAnimation()
            }
        }

        fun deletePhoneNumber() {
            // Clearing the number fires the phone callback, which recomputes the flags. The empty
            // value is then filtered out before the debounced check.
            mViewModel.phoneNumber.set("")
        }
    }

    companion object {
        /** The privacy-policy checkbox: the agreement flag and the buttons it enables follow it. */
        @JvmStatic
        fun onPrivacyCheckChanged(fragment: BindPhoneNumberDialogFragment, buttonView: CompoundButton, isChecked: Boolean) {
            // Recomputes the bind flag using isChecked directly. The alpha changes only while no
            // countdown runs, so checking the box mid-countdown leaves the button dim.
            // getCodeEnable is not recomputed here, so its last value from the phone callback is
            // used.
            with(fragment) {
                mViewModel.privacyPolicyAgreement.set(isChecked)
                mViewModel.phoneNumberLoginEnable.set(
                    ValidationUtils.isValidPhone(
                        mViewModel.phoneNumber.get(),
                        mViewModel.locale
                    ) && ValidationUtils.matchesPattern(
                        mViewModel.verificationCode.get(),
                        "^\\d{6}$"
                    ) && isChecked
                )
                if ((codeCountDownTimer == null || !codeCountDownTimer!!.isCountTime) && (codeRecordCountDownTimer == null || !codeRecordCountDownTimer!!.isCountTime)
                ) {
                    mViewModel.getCodeAlpha.setValue(if (mViewModel.getCodeEnable.get() && mViewModel.privacyPolicyAgreement.get()) 1.0f else 0.45f)
                }
            }
        }

        const val TAG = "BindPhoneNumberDialogFragment"
    }
}
