/*
 * Runs the email registration step. The user types an email and ticks the privacy checkbox, then
 * requests verification; when the server accepts, the screen navigates to the email password
 * fragment with the email and a register marker. Whether the get-code action is enabled depends on
 * two view-model fields, the email text and the agreement flag. It is recomputed whenever either
 * changes, by the email property callback and by the companion's checkbox handler. ProxyClick is
 * bound to the layout as its click target, and its getCode runs the checks that come before
 * emailVerifyOnly sends the request.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.widget.CompoundButton
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.dorrador.bigbang.ocr.login.utils.ShakeAnimUtils
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.KeyboardOffsetHelper
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken
import com.dorrador.bigbang.ocr.login.databinding.FragmentRegisterEmailDialogBinding
import com.dorrador.bigbang.ocr.login.event.PreVerifyEvent
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest
import com.dorrador.bigbang.ocr.login.utils.LoginCheck
import com.dorrador.bigbang.ocr.login.viewmodel.RegisterEmailDialogModel
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.login.R as LoginR
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import api.ScannerUrls
import org.greenrobot.eventbus.EventBus
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class RegisterEmailDialogFragment : BaseMvvmFragment<RegisterEmailDialogModel, FragmentRegisterEmailDialogBinding>() {

    /**
     * Assigned in initView from the inflated view, where the email input filters are attached to
     * it.
     */
    var etEmail: EditText? = null

    private var backView: View? = null

    private var mIsFromOneLogin = false

    var iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)

    /**
     * Holds the helper that initView builds from the root view and the activity's bottom bar
     * height.
     */
    private var androidBug5497Workaround: KeyboardOffsetHelper? = null

    /**
     * Assigned in initView through initBackPressHandler. onDestroyView calls remove() on it, so
     * initView must have run before the view is destroyed, or the lateinit access throws.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    var loginManager: ILoginModuleManager = BusinessLoginManager.loginManager()

    private fun initBackPressHandler() {
        // Enabled from the start, so every back press that reaches the dispatcher finishes the
        // whole activity. That includes the onBackPressed call made by ProxyClick.onBack while
        // this callback is registered.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Builds the policy line from four appended segments in order: grey tip text, the clickable
     * service agreement, grey "and", and the clickable privacy policy. A transparent highlight
     * colour stops a tapped link from showing a highlight background.
     */
    private fun initSpanText() {
        mDataBind.privacyPolicy.tvPrivacyPolicy.highlightColor = ThemeManager.getInstance().getColor(CommonUiR.color.transparent)
        val builder = SpanBuilder.create(mDataBind.privacyPolicy.tvPrivacyPolicy)
        builder.append(getString(R.string.check_privacy_policy_tips))
            .setAbsoluteSize(12, true)
            .setForegroundColor(ContextCompat.getColor(mDataBind.privacyPolicy.tvPrivacyPolicy.context, CommonUiR.color.Tertiary_info))
            .append(getString(R.string.service_agreement))
            .setAbsoluteSize(12, true)
            .setClickSpan(ThemeManager.getInstance().getColor(CommonUiR.color.Brand_function)) {
                // Both links open the same router host and path. Only the title and the URL extras
                // differ.
                Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                    .host("Router")
                    .path("h5_path")
                    .putString("title", getString(R.string.person_user_service_agreement))
                    .putString("url", ScannerUrls.scannerPageUrl)
                    .navigate()
            }
            .append(getString(R.string.and))
            .setAbsoluteSize(12, true)
            .setForegroundColor(ContextCompat.getColor(mDataBind.privacyPolicy.tvPrivacyPolicy.context, CommonUiR.color.Tertiary_info))
            .append(getString(R.string.privacy_policy))
            .setAbsoluteSize(12, true)
            .setClickSpan(ThemeManager.getInstance().getColor(CommonUiR.color.Brand_function)) {
                Router.with(mDataBind.privacyPolicy.tvPrivacyPolicy.context)
                    .host("Router")
                    .path("h5_path")
                    .putString("title", getString(R.string.person_policy_agreement))
                    .putString("url", ScannerUrls.scannerPageUrlAlt)
                    .navigate()
            }
            .apply()
    }

    /**
     * Shakes the privacy row. ShakeAnimUtils gets one callback that sets the red unchecked
     * drawable, one that restores the themed checkbox drawable, and an empty third callback.
     * getCode calls this when the policy is not agreed.
     */
    private fun startCheckboxAnimation() {
        ShakeAnimUtils.shake(
            mDataBind.privacyPolicy.root,
            {
                mDataBind.privacyPolicy.ckPrivacyPolicy.setButtonDrawable(LoginR.drawable.ic_svg_red_uncheck)
            },
            {
                mDataBind.privacyPolicy.ckPrivacyPolicy.buttonDrawable =
                    ThemeManager.getInstance().getDrawable(LoginR.drawable.ck_privacy_policy)
            },
            {}
        )
    }

    override fun createObserver() {
        // Delegates to the companion handler so that checkbox changes and email changes recompute
        // the same flags.
        mDataBind.privacyPolicy.ckPrivacyPolicy.setOnCheckedChangeListener { buttonView, isChecked ->
            onPrivacyCheckChanged(this, buttonView, isChecked)
        }

        mViewModel.eMailNumber.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The check is for exactly 64 characters, so the toast appears when the text
                // reaches that length and not at 63 or 65.
                if (mViewModel.eMailNumber.get().length == 64) {
                    ToastUtils.showToast(0, getString(R.string.login_email_input_tips, 64))
                }
                // The action is enabled only when isMoreThanTwoChars accepts the email and the
                // policy is agreed. Alpha is then 1, otherwise 0.45, and getCodeEnable copies the
                // flag. For example, with the checkbox unticked, any email gives 0.45 and disables
                // get-code.
                mViewModel.phoneNumberLoginEnable.set((ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get()) && mViewModel.privacyPolicyAgreement.get()))
                mViewModel.getCodeAlpha.value = if (mViewModel.phoneNumberLoginEnable.get()) 1f else 0.45f
                mViewModel.getCodeEnable.set(mViewModel.phoneNumberLoginEnable.get())
            }
        })
    }

    override fun initData() {
        super.initData()
        mActivity.intent.getBooleanExtra("is_from_main_to_login", false)
        // Read by onBack to decide whether the cloud-login flag is reset and a PreVerifyEvent is
        // posted.
        mIsFromOneLogin = mActivity.intent.getBooleanExtra("is_from_one_login", false)
        MultiTargetHandler.sInstance.getBoolean("new_user_guide_completed", false)
        // Posts DialogStatus(true) on the default EventBus for any subscriber.
        EventBus.getDefault().post(DialogStatus(true))
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        etEmail = view.findViewById(LoginR.id.et_email);
        // Throws if the layout has no et_email view, because of the non-null assertion.
        LoginCheck.setupEmailInputFilters(etEmail!!)
        backView = view.findViewById(LoginR.id.login_other_fragment_iv_back)
        // The layout's binding expressions read these two, so they must be set before the user can
        // interact.
        mDataBind.viewModel = mViewModel
        mDataBind.click = ProxyClick()
        initSpanText()
        androidBug5497Workaround = KeyboardOffsetHelper(view, AppUtils2.getBottomBarHeight(mActivity))
        // Called from initView because it uses viewLifecycleOwner, which exists only once the view
        // is created.
        initBackPressHandler()
    }

    override fun layoutId(): Int = LoginR.layout.fragment_register_email_dialog

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onDestroyView() {
        // Removes the back callback before the base class tears the view down.
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause: ")
    }

    /**
     * 是否使用弹窗
     */
    override fun useLoadingDialog(): Boolean = true

    inner class ProxyClick {
        fun deletePhoneNumber() {
            // Setting an empty string fires the email callback, which disables get-code again.
            mViewModel.eMailNumber.set("")
        }



        fun emailVerifyOnly(eMailNumber: String) {
            // substringAfter returns the whole string when there is no '@'. The check below then
            // tests the full input.
            val host = eMailNumber.substringAfter('@')
            // The address is rejected with a toast, and no request is made, whenever
            // matchesPattern reports that the host matches [._-].
            if (ValidationUtils.matchesPattern(host, "[._-]")) {
                ToastUtils.showToastRes(R.string.login_email_name_tips, 0)
                return
            }
            // Builds a POST request with URL type 2 and the parameters email and type=1.
            val eMailLoginRequest = EMailLoginRequest()
            eMailLoginRequest.setmRequestMethod("POST")
            eMailLoginRequest.urlType = 2
            eMailLoginRequest.addParamStringValue("email", eMailNumber)
            eMailLoginRequest.addParamIntValue("type", 1)
            loginManager.emailVerifyOnly(eMailLoginRequest, object : ILoginModuleApi.IEMailVerificationCodeLoginCallback {

                override fun onFailure(code: Int, content: String) {
                    // Shows the server-supplied message unchanged.
                    ToastUtils.showToast(0, content)
                }

                override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
                    // The non-null assertion throws if the fragment is detached when the callback
                    // arrives.
                    AppUtils2.hideKeyboard(activity!!)
                    val bundle = Bundle()
                    bundle.putString("email", eMailNumber)
                    bundle.putString("fromType", "register")
                    // Passes the email and fromType "register" to the password screen.
                    nav().navigateAction(LoginR.id.email_password_fragment, bundle)
                }
            })
        }

        fun getCode() {
            // Agreement is checked first, so an unticked box always triggers the shake, even when
            // get-code is disabled.
            if (!mViewModel.privacyPolicyAgreement.get()) {
                startCheckboxAnimation()
                return
            }
            if (!mViewModel.getCodeEnable.get()) {
                return
            }
            if (!ValidationUtils.matchesPattern(
                    mViewModel.eMailNumber.get(),
                    "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
                )
            ) {
                ToastUtils.showToastRes(R.string.login_email_name_tips, 0)
                return
            }
            emailVerifyOnly(mViewModel.eMailNumber.get())
        }

        fun onBack() {
            // Only when the screen was not opened from one-login is login_with_open_cloud set to
            // -1 and a PreVerifyEvent posted before going back.
            if (!mIsFromOneLogin) {
                MultiTargetHandler.sInstance.putInt("login_with_open_cloud", -1)
                EventBus.getDefault().post(PreVerifyEvent())
            }
            activity?.onBackPressed()
        }

        fun onClose() {
            // Finishes the activity directly, without going through the back dispatcher.
            activity?.finish()
        }

    }

    companion object {
        /** The privacy-policy checkbox: the agreement flag and the buttons it enables follow it. */
        @JvmStatic
        fun onPrivacyCheckChanged(fragment: RegisterEmailDialogFragment, buttonView: CompoundButton, isChecked: Boolean) {
            with(fragment) {
                // The agreement flag is stored first because the next line reads it back to
                // compute login enablement.
                mViewModel.privacyPolicyAgreement.set(isChecked)
                mViewModel.phoneNumberLoginEnable.set((ValidationUtils.isMoreThanTwoChars(mViewModel.eMailNumber.get()) && mViewModel.privacyPolicyAgreement.get()))
                mViewModel.getCodeEnable.set(mViewModel.phoneNumberLoginEnable.get())
                mViewModel.getCodeAlpha.value = if (mViewModel.phoneNumberLoginEnable.get()) 1f else 0.45f
            }
        }

        /**
         * Tag used by the onPause log line.
         */
        const val TAG = "RegisterEmailDialogFragment"
    }

}
