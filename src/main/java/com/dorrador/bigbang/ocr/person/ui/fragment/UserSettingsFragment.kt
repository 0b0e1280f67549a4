/*
 * Runs the settings screen with two switches driven by the view model's cloudSync and
 * wifiAutoUpload values. The observers copy each value into its checkbox and recolour cacheText to
 * match. initView binds the presenter and the back button, builds the two-line text in logoutText
 * and reports the page visit.
 */
package com.dorrador.bigbang.ocr.person.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.vivo.wallet.pay.plugin.ui.fragment.ClickDispatchListener
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserSettingsBinding
import com.dorrador.bigbang.ocr.person.viewmodel.UserSettingsViewModel
import person.settings.UserSettingsObservers
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.resource.R as ResourceR

/**
 * 系统设置
 */
class UserSettingsFragment : BaseMvvmFragment<UserSettingsViewModel, FragmentUserSettingsBinding>() {
    companion object {
        /** The fragment's view model, for the switch listeners. */
        @JvmStatic
        fun viewModelOf(fragment: UserSettingsFragment): UserSettingsViewModel = fragment.mViewModel
    }

    /**
     * Each observer dereferences the value with !!, so a null value posted to either LiveData
     * would throw.
     */
    override fun createObserver() {
        mViewModel.cloudSync.observe(this@UserSettingsFragment) { checked ->
            mDataBind.privacyCheckBox.isChecked = checked!!
        }
        // True sets cacheText to Secondary_info. False also unchecks privacyCheckBox and sets
        // Quaternary_info, so cloud sync shows off whenever upload is off.
        mViewModel.wifiAutoUpload.observe(this@UserSettingsFragment) { checked ->
            mDataBind.pushCheckBox.isChecked = checked!!
            if (checked) {
                mDataBind.cacheText.setTextColor(ContextCompat.getColor(AppUtils2.app, CommonUiR.color.Secondary_info))
            } else {
                mDataBind.privacyCheckBox.isChecked = checked
                mDataBind.cacheText.setTextColor(ContextCompat.getColor(AppUtils2.app, CommonUiR.color.Quaternary_info))
            }
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mDataBind.setPresenter(UserSettingsObservers(this@UserSettingsFragment))
        mDataBind.backButton.setOnClickListener(
            ClickDispatchListener(
                this@UserSettingsFragment,
                29
            )
        )
        mViewModel.apply {
            mDataBind.logoutText.apply {
                // Builds two lines in logoutText: the title at size 16, then the tip at size 12,
                // both in Quaternary_info.
                SpanBuilder.create(this)
                    .append(AppUtils2.getStringRes(ResourceR.string.setting_use_cloud_sync) + SpanBuilder.LINE_SEPARATOR)
                    .setAbsoluteSize(16, true)
                    .setForegroundColor(ContextCompat.getColor(AppUtils2.app, CommonUiR.color.Quaternary_info))
                    .append(AppUtils2.getStringRes(ResourceR.string.person_cloud_sync_tip) + SpanBuilder.LINE_SEPARATOR)
                    .setAbsoluteSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(AppUtils2.app, CommonUiR.color.Quaternary_info))
                    .apply()
            }
        }
        // Sets the starting colour before any wifiAutoUpload value arrives; the observer then
        // overrides it.
        mDataBind.cacheText.setTextColor(ContextCompat.getColor(AppUtils2.app, CommonUiR.color.Quaternary_info))

        // Reports the page visit each time the view is created.
        VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_set))
    }


    override fun layoutId(): Int {
        return R.layout.fragment_user_settings
    }
}
