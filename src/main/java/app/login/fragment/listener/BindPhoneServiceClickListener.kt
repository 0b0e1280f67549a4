/*
 * Opens the user service agreement web page from the bind-phone screen: after PluginAgent receives
 * the click, Router navigates to "h5_path" with the agreement's localized title and its fixed page
 * address.
 */
package app.login.fragment.listener

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent
import com.xiaojinzi.component.impl.Router

/**
 * 绑定手机号页面用户服务协议点击事件
 */
class BindPhoneServiceClickListener(private val fragment: BindPhoneNumberFragment):View.OnClickListener{
    /**
     * navigate() returns a value that is dropped here, which is why the CheckResult lint warning
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun onClick(p0: View?) {
        PluginAgent.onClick(p0)

        Router.with(fragment.requireView().findViewById<TextView>(R.id.tvPrivacyPolicy).context)
            .host("Router")
            .path("h5_path")
            .putString("title", fragment.getString(R.string.person_user_service_agreement))
            .putString("url","https://agreement.example/scanner/wk2204110b823971")
            .navigate()
    }
}
