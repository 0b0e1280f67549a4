/*
 * Activity listing the personal data the app collects, shown through nine UserInfoItemModel rows
 * bound to layouts of ActivityUserInfoListBinding. attachBaseContext first forces the UI language.
 * onCreate then builds each row from string resources plus live values: the masked stored phone, a
 * login-state text from getLoginSituation, and network and device identifiers read from MMKV and
 * system helpers. Rows for the WeChat nickname and avatar get click handlers only for a logged-in
 * WeChat account, and a click on the user_content view opens the account page through the router.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.ActivityUserInfoListBinding
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import app.device.SystemPropertiesReader
import device.WifiInfoHelper
import app.person.crop.UserInfoItemModel
import app.settings.MultiTargetHandler
import java.util.Locale

@RouterAnno(
    host = "person_host",
    path = "user_info_list_activity",
    desc = "个人信息收集清单页面"
)
class UserInfoListActivity : BaseActivity(), View.OnClickListener {
    private var binding: ActivityUserInfoListBinding? = null
    private val models = ArrayList<UserInfoItemModel>()

    /**
     * The locale is fixed before super.attachBaseContext so every resource lookup in this activity
     * resolves in that language, whatever the device setting: en for test-channel builds, zh
     * otherwise. Locale.setDefault also changes the process-wide default.
     */
    override fun attachBaseContext(newBase: Context) {
        val resources = newBase.resources
        val languag = if (AppUtils.isTestChannel()) {
            "en"
        } else {
            "zh"
        }
        val locale = Locale(languag)
        Locale.setDefault(locale)
        val newConfig = Configuration(resources.configuration)
        newConfig.setLocale(locale)
        // Layout direction follows the locale, so both choices give left-to-right.
        newConfig.setLayoutDirection(locale)
        super.attachBaseContext(newBase.createConfigurationContext(newConfig))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        binding = ActivityUserInfoListBinding.inflate(layoutInflater)
        // binding is assigned here and stays set afterwards, and later accesses go through safe
        // calls.
        setContentView(binding!!.root)
        binding?.titleView?.setLeftIconClickListener(UserInfoClickListener(this, 0))
        val isLogin = ServiceManager.get(ILoginModuleApi::class.java)?.hasLogin() ?: false
        val mmkv = MultiTargetHandler.sInstance.target as MMKV
        val lastPhone = mmkv.decodeString("phone", "")
        // With no stored phone the row shows the user_situation_1 text instead of a number.
        val savedPhone = if (TextUtils.isEmpty(lastPhone)) {
            getString(string.user_situation_1)
        } else {
            // Masks the middle four digits of an 11-digit run, e.g. 13812345678 becomes
            // 138****5678, and a value with no run of 11 digits is shown unchanged.
            lastPhone!!.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        }
        var item = UserInfoItemModel(
            title = getString(string.user_title_1),
            situation = getString(string.user_scene_1),
            purpose = getString(string.user_purpose_1),
            condition = savedPhone,
            info = getString(string.user_content_1)
        )
        binding?.phoneLayout?.setModel(item)
        // The second and third rows share the same login-state text, and getLoginSituation is
        // called separately for each, reading login state and the WeChat flag each time.
        var condition = getLoginSituation()
        item = UserInfoItemModel(
            title = getString(string.user_title_2),
            situation = getString(string.user_scene_2),
            purpose = getString(string.user_purpose_2),
            condition = condition,
            info = getString(string.user_content_2)
        )
        binding?.wechatNickLayout?.setModel(item)
        item = UserInfoItemModel(
            title = getString(string.user_title_3),
            situation = getString(string.user_scene_3),
            purpose = getString(string.user_purpose_3),
            condition = getLoginSituation(),
            info = getString(string.user_content_3)
        )
        binding?.wechatImgPhoneLayout?.setModel(item)
        var isWechatLogin: Boolean = (MultiTargetHandler.sInstance.target as MMKV)
            .decodeBool("last_is_wechat_login", false)
        //有账号并微信登录
        val isWechatLoginAccount = isLogin && isWechatLogin
        // Only when a login session exists and the last login was via WeChat do the nickname
        // (index 1) and avatar/phone (index 2) rows get content click handlers, and otherwise no
        // handler is set here.
        if (isWechatLoginAccount) {
            binding?.wechatNickLayout?.setConntentClick(UserInfoClickListener(this, 1))
            binding?.wechatImgPhoneLayout?.setConntentClick(UserInfoClickListener(this, 2))
        }
        item = UserInfoItemModel(
            title = getString(string.user_title_4),
            situation = getString(string.user_scene_4),
            purpose = getString(string.user_purpose_4),
            condition = getString(string.user_situation_4),
            info = getString(string.user_content_4)
        )
        binding?.exportInfoLayout?.setModel(item)
        item = UserInfoItemModel(
            title = getString(string.user_title_5),
            situation = getString(string.user_scene_5),
            purpose = getString(string.user_purpose_5),
            condition = getString(string.user_situation_5),
            info = getString(string.user_content_5)
        )
        binding?.cardInfoLayout?.setModel(item)
        // The software-info row joins four values with slashes, using - for any missing one:
        // BSSID, a fixed -, the stored OAID and the Android ID, e.g. -/-/-/a1b2c3 when only the
        // Android ID is known.
        val bssid = (WifiInfoHelper.getWifiMacInfo().value as String?) ?: "-"
        val packName = "-"
        val oaid: String = mmkv.decodeString("msa_oaid_for_share", "-")!!
        val androidId: String = DeviceUtils.getAndroidID()
        val condit = "$bssid/$packName/$oaid/$androidId"
        item = UserInfoItemModel(
            title = getString(string.user_title_6),
            situation = getString(string.user_scene_6),
            purpose = getString(string.user_purpose_6),
            condition = getString(string.user_situation_6),
            info = condit
        )
        binding?.softInfoLayout?.setModel(item)
        val model: String = Build.MODEL
        // serialNumber holds the product version from SystemPropertiesReader, or - if that returns
        // null, and the row text is model/that value/app version name.
        val serialNumber: String = SystemPropertiesReader.getProductVersion() ?: "-"
        val productVersion: String = AppUtils.getVersionName()
        val condition6 = "$model/$serialNumber/$productVersion"
        item = UserInfoItemModel(
            title = getString(string.user_title_7),
            situation = getString(string.user_scene_7),
            purpose = getString(string.user_purpose_7),
            condition = getString(string.user_situation_7),
            info = condition6
        )
        binding?.deviceInfoLayout?.setModel(item)
        item = UserInfoItemModel(
            title = getString(string.user_title_8),
            situation = getString(string.user_scene_8),
            purpose = getString(string.user_purpose_8),
            condition = getString(string.user_situation_8),
            info = getString(string.user_content_8)
        )
        binding?.feedbackContentLayout?.setModel(item)
        item = UserInfoItemModel(
            title = getString(string.user_title_9),
            situation = getString(string.user_scene_9),
            purpose = getString(string.user_purpose_9),
            condition = getString(string.user_situation_9),
            info = getString(string.user_content_9)
        )
        binding?.feedbackImgLayout?.setModel(item)
    }

    override fun onClick(v: View?) {
        // Only the user_content id is handled, and any other view, or a null view, is ignored.
        when (v?.id) {
            R.id.user_content -> {
                openAccountPage()
            }
        }
    }

    /**
     * Returns user_situation_2_1 only when logged in with the last_is_wechat_login flag set, and
     * not being logged in, or being logged in another way, gives user_situation_2. A missing login
     * service counts as logged out.
     */
    private fun getLoginSituation(): String {
        val isLogin = ServiceManager.get(ILoginModuleApi::class.java)?.hasLogin() ?: false
        val isWechatLogin: Boolean = (MultiTargetHandler.sInstance.target as MMKV)
            .decodeBool("last_is_wechat_login", false)
        return if (isLogin) {
            if (isWechatLogin) {
                getString(string.user_situation_2_1)
            } else {
                getString(string.user_situation_2)
            }
        } else {
            getString(string.user_situation_2)
        }
    }

    /**
     * Navigates through the router to person_host/account_activity, using this activity as the
     * starting context.
     */
    fun openAccountPage() {
        Router.with(this).host("person_host").path("account_activity").navigate()
    }
}
