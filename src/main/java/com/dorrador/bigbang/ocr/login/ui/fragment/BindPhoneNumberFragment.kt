/*
 * Drives a screen where the user binds a phone number: they enter a number, can pick an area code,
 * request a verification code, accept the service agreement and privacy policy, and submit. Phone
 * edits go through a debounced Rx stream that calls checkLogin. The phone, code and checkbox
 * inputs each recompute the bind button's enabled state and opacity through
 * onPrivacyCheckedChanged. Success comes through oldUserBindSuccessLiveData, which the view model
 * or an AccountSwitchEvent can set, and it closes the login activities. Callbacks, the stream and
 * the EventBus registration are released in onDestroyView.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.widget.CompoundButton
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import api.ScannerUrls

import app.log2.Logger
import app.resource.ThemeManager
import app.settings.MultiTargetHandler

import com.dorrador.bigbang.ocr.login.utils.ShakeAnimUtils
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo
import com.dorrador.bigbang.ocr.login.databinding.FragmentBindPhoneNumberBinding
import com.dorrador.bigbang.ocr.login.ui.activity.LoginModuleMainActivity
import com.dorrador.bigbang.ocr.login.utils.CodeCountDownTimer
import com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberViewModel
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.CountryOrRegion
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.PickActivity
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.impl.Router

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import events.AccountSwitchEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindPhoneNumberFragment : BaseMvvmFragment<BindPhoneNumberViewModel, FragmentBindPhoneNumberBinding>() {

    /**
     * Subscription to the phone-number stream; disposing it also detaches the phoneNumber callback
     * through the emitter's cancellable.
     */
    private var disposable: Disposable? = null

    /**
     * Shows "+" followed by the area number; set in initView and replaced when the region picker
     * returns.
     */
    var phoneArea: TextView? = null

    /**
     * Created on the first getCode call that passes validation and then reused; its isCountTime
     * keeps getCodeEnable false while a countdown runs.
     */
    var codeCountDownTimer: CodeCountDownTimer? = null

    private var permissionDialog: AlertDialog? = null

    /**
     * Kept in a field so onDestroyView can detach the same instance from verificationCode.
     */
    private var verificationCodeCallback: OnPropertyChangedCallback? = null

    companion object {
        /** The privacy-policy checkbox: the agreement flag and the buttons it enables follow it. */
        @JvmStatic
        fun onPrivacyCheckedChanged(fragment: BindPhoneNumberFragment, buttonView: CompoundButton, isChecked: Boolean) {
            with(fragment) {
                // Inside with(fragment), the one-argument call resolves to the private member
                // overload, so the flag is stored before the enabled state is recomputed from it.
                mViewModel.privacyPolicyAgreement.set(isChecked)
                onPrivacyCheckedChanged(isChecked)
            }
        }

        const val TAG = "BindPhoneNumberFragment"
    }

    /**
     * Registers three inputs that feed onPrivacyCheckedChanged (phone stream, code callback,
     * checkbox listener) and the observer that finishes on success.
     */
    override fun createObserver() {
        // The emitter is created once per subscription, and each later phone edit emits the
        // current text into it.
        disposable = Observable.create(ObservableOnSubscribe<String> { emitter ->
            subscribePhoneNumber(emitter)
        }).debounce(500, TimeUnit.MILLISECONDS).filter {
            !TextUtils.isEmpty(it)
        }.subscribeOn(Schedulers.io()) //在io线程中进行发射
            .observeOn(AndroidSchedulers.mainThread()) //在主线程中进行接收
            .subscribe {
                // Exactly 11 characters after trimming triggers checkLogin, so a 10-character
                // entry does not.
                if (it.trim().length == 11) {
                    mViewModel.checkLogin()
                }
            }

        // A verification code edit re-evaluates the button using the stored agreement flag, not
        // the checkbox view.
        verificationCodeCallback = object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                onPrivacyCheckedChanged(mViewModel.privacyPolicyAgreement.get())
            }
        }
        mViewModel.verificationCode.addOnPropertyChangedCallback(verificationCodeCallback!!)
        // The activity is the lifecycle owner here, so the observer's lifetime follows the
        // activity rather than the fragment view.
        mViewModel.oldUserBindSuccessLiveData.observe(mActivity, Observer<Boolean> {
            finishOnLoginSuccess(it)
        })
        mDataBind.privacyPolicy.ckPrivacyPolicy.setOnCheckedChangeListener { buttonView, isChecked ->
            onPrivacyCheckedChanged(this, buttonView, isChecked)
        }
    }

    override fun initData() {
        super.initData()
        // Subscribes onEvent to AccountSwitchEvent; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()
        phoneArea = view.findViewById(R.id.login_other_fragment_tv_phone_first)
        initSpanText()
        // The default locale's country code, uppercased, such as "cn" becoming "CN"; it selects
        // the area number and the rules isValidPhone applies.
        mViewModel.locale = Locale.getDefault().country.uppercase(Locale.getDefault())
        mViewModel.phoneAreaNum = CountryOrRegion.getPhoneAreaNum(mViewModel.locale)
        // For example, phoneAreaNum 86 displays "+86".
        phoneArea?.text = "+" + mViewModel.phoneAreaNum
    }


    /**
     * Builds the agreement line from four 12sp pieces: a tip, the clickable service agreement, a
     * connector and the clickable privacy policy. The transparent highlight color hides the tap
     * highlight on the links.
     */
    private fun initSpanText() {
        mDataBind.privacyPolicy.tvPrivacyPolicy.highlightColor = ThemeManager.getInstance().getColor(color.transparent)
        val spanBuilder = SpanBuilder.create(mDataBind.privacyPolicy.tvPrivacyPolicy)
        spanBuilder.append(getString(string.check_privacy_policy_tips)).setAbsoluteSize(12, true).setForegroundColor(ContextCompat.getColor(mDataBind.privacyPolicy.tvPrivacyPolicy.context, color.Tertiary_info))
        spanBuilder.append(getString(string.service_agreement)).setAbsoluteSize(12, true).setClickSpan(
            ThemeManager.getInstance().getColor(color.Brand_function)
        ) {
            // Opens the "h5_path" route with a title and a URL for the selected document.
            Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context).host("Router").path("h5_path")
                .putString("title", getString(string.person_user_service_agreement)).putString(
                    "url", ScannerUrls.scannerPageUrl
                ).navigate()
        }
        spanBuilder.append(getString(string.and)).setAbsoluteSize(12, true).setForegroundColor(ContextCompat.getColor(mDataBind.privacyPolicy.tvPrivacyPolicy.context, color.Tertiary_info))


        spanBuilder.append(getString(string.privacy_policy)).setAbsoluteSize(12, true).setClickSpan(
            ThemeManager.getInstance().getColor(color.Brand_function)
        ) {
            Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context).host("Router").path("h5_path")
                .putString("title", getString(string.person_policy_agreement)).putString(
                    "url", ScannerUrls.scannerPageUrlAlt
                ).navigate()
        }
        // Writes the built spans into the text view; nothing before this changes what is shown.
        spanBuilder.apply()
    }

    override fun layoutId() = R.layout.fragment_bind_phone_number


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 matches the request code used in checkArea. data!! throws on a null intent, and
        // checkNotNull throws if fromJson returns null.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            val countryOrRegion = checkNotNull(CountryOrRegion.fromJson(data!!.getStringExtra("country")))
            phoneArea?.text = "+" + countryOrRegion.code
            // The area number and locale are replaced together, so later validation follows the
            // picked region.
            mViewModel.phoneAreaNum = countryOrRegion.code
            mViewModel.locale = countryOrRegion.locale
        }

    }

    inner class ProxyClick {
        fun bindPhoneNumber() {
            // When the button is disabled and the policy is unchecked, the checkbox shakes. When
            // the policy is checked but the phone or code is invalid, a tap does nothing.
            if (mViewModel.phoneNumberLoginEnable.get()) {
                mViewModel.bindPhoneNumber(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
            } else {
                if (!mViewModel.privacyPolicyAgreement.get()) {
                    startCheckboxAnimation()
                }
            }
        }

        /**
         * 选择国家或者区域
         */
        fun checkArea() {
            val intent = Intent(mActivity, PickActivity::class.java)
            // Passes the current area number to the picker.
            intent.putExtra("phoneAreaNum", mViewModel.phoneAreaNum)
            startActivityForResult(intent, 111)
        }

        /**
         * 清空手机号码
         */
        fun deletePhoneNumber() {
            // Clearing the number fires the phone callback, which disables get-code and login; the
            // empty value is filtered out of the stream.
            mViewModel.phoneNumber.set("")
        }

        /**
         * 获取验证码
         */
        fun getCode() {
            // The report is sent before validation, so every tap is recorded.
            VCodeTracker.INSTANCE.reportPageBtn("login_phone_get_code")
            if (!ValidationUtils.isValidPhone(mViewModel.phoneNumber.get(), mViewModel.locale)) {
                ToastUtils.showToastById(string.invalite_phone, 0)
                return
            }
            if (AppUtils2.isNetworkConnected()) {
                if (codeCountDownTimer == null) {
                    // 60000 ms total with a 1000 ms tick, shown on tvGetCode with the two label
                    // strings.
                    codeCountDownTimer = CodeCountDownTimer(mDataBind.tvGetCode, getString(string.login_get_code_again), getString(string.login_get_code), 60000, 1000)
                }
                mViewModel.getCode()
                // The countdown starts right after the request is issued, without waiting for its
                // result.
                codeCountDownTimer?.start()
            } else {
                ToastUtils.showToastById(string.network_error, 0)
            }
        }

        fun onBack() {
            // Removes the "openid" key before closing the activity.
            MultiTargetHandler.sInstance.removeKey("openid")
            activity?.finish()
        }

    }


    private fun startCheckboxAnimation() {
        // Swaps the checkbox between the red unchecked drawable and the themed one through the
        // callbacks ShakeAnimUtils invokes; the third callback does nothing.
        ShakeAnimUtils.shake(mDataBind.privacyPolicy.root, {
            setUncheckedPrivacyDrawable()
        }, {
            setCheckedPrivacyDrawable()
        }, {
        })
    }

    override fun onPause() {
        super.onPause()
        val logTag = Logger.TAG
        // Hides the view model's dialog whenever the fragment pauses.
        mViewModel.hideDialog()
    }

    /**
     * 设置抖动动画
     */
    fun shakeAnimation(counts: Int): Animation {
        // Moves 0 to 25 px horizontally. CycleInterpolator(counts) makes it swing counts times per
        // 500 ms run, and repeatCount 1 plays it twice; for example, counts 3 gives six swings
        // over 1000 ms.
        val translateAnimation = TranslateAnimation(0f, 25f, 0f, 0f)
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.repeatCount = 1
        translateAnimation.duration = 500
        return translateAnimation
    }


    override fun onDestroyView() {
        // The countdown is cancelled, the stream disposed (which detaches the phone callback), and
        // the code callback and EventBus registration released, all before the superclass call.
        codeCountDownTimer?.cancel()
        disposable?.dispose()
        disposable = null
        verificationCodeCallback?.let { mViewModel.verificationCode.removeOnPropertyChangedCallback(it) }
        verificationCodeCallback = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountSwitchEvent) {
        // Only an event with non-null data counts as success, and it goes through the same
        // LiveData as the view model so finishOnLoginSuccess handles both paths.
        event.data?.apply {
            mViewModel.oldUserBindSuccessLiveData.value = true
        }
    }

    override fun useLoadingDialog(): Boolean {
        return true
    }

    fun finishOnLoginSuccess(isSuccess: Boolean) {
        // A false value is ignored.
        if (isSuccess) {
            // Posts a WechatLoginInfo with needBindPhone 0 and needDealEvent false, then finishes
            // LoginModuleMainActivity from the stack and this fragment's activity.
            val wechatLoginInfo = WechatLoginInfo(0)
            wechatLoginInfo.setNeedBindPhone(0)
            wechatLoginInfo.setNeedDealEvent(false)
            EventBus.getDefault().post(wechatLoginInfo)
            ActivityStackManager.getInstance().finishByClass(LoginModuleMainActivity::class.java)
            activity?.finish()
        }
    }

    fun subscribePhoneNumber(emitter: ObservableEmitter<String>) {
        val callback = object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                mViewModel.phoneNumber.get().let {
                    // Get-code is enabled when the number is non-empty and no countdown is
                    // running.
                    mViewModel.getCodeEnable.set(
                        it.isNotEmpty() && (codeCountDownTimer == null || !codeCountDownTimer!!.isCountTime)
                    )
                }
                onPrivacyCheckedChanged(mViewModel.privacyPolicyAgreement.get())
                // Emits on every change; debouncing happens downstream in createObserver.
                emitter.onNext(mViewModel.phoneNumber.get())
            }
        }
        mViewModel.phoneNumber.addOnPropertyChangedCallback(callback)
        // Disposing the subscription removes this callback so it stops firing on phoneNumber.
        emitter.setCancellable { mViewModel.phoneNumber.removeOnPropertyChangedCallback(callback) }
    }

    private fun onPrivacyCheckedChanged(isChecked: Boolean) {
        // For area 86 the number must match 1, then 3 to 9, then nine digits (11 digits in total),
        // so "12" followed by nine digits fails; other areas use isValidPhone with the locale. The
        // code must be exactly six digits, and the box must be checked.
        mViewModel.phoneNumberLoginEnable.set(
            (if (mViewModel.phoneAreaNum == 86) ValidationUtils.matchesPattern(mViewModel.phoneNumber.get(), "^(1(3|4|5|6|7|8|9))\\d{9}$") else ValidationUtils.isValidPhone(mViewModel.phoneNumber.get(), mViewModel.locale)) && ValidationUtils.matchesPattern(mViewModel.verificationCode.get(), "^\\d{6}$") && isChecked
        )
        // A full-opacity button signals enabled, and 0.45 signals disabled.
        mViewModel.loginBtnAlpha.value = if (mViewModel.phoneNumberLoginEnable.get()) 1f else 0.45f
    }

    fun setCheckedPrivacyDrawable() {
        mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(
            ThemeManager.getInstance().getDrawable(R.drawable.ck_privacy_policy)
        )
    }

    fun setUncheckedPrivacyDrawable() {
        mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(
            R.drawable.ic_svg_red_uncheck
        )
    }

    private fun toInvitationCodePage() {
        // Opens the invitation code route, and its after-action shows the success toast and
        // finishes the activity.
        activity?.let {
            Router.with(it).host("Router").path("invitation_code_activity").afterAction {
                showLoginSuccessAndFinish(it)
            }.navigate()
        }
    }

    private fun showLoginSuccessAndFinish(activity: FragmentActivity) {
        ToastUtils.showToastById(string.login_success, 0)
        activity.finish()
    }
}
