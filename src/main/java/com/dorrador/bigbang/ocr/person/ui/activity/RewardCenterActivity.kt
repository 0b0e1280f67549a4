/*
 * Hosts the reward-points center page on the WebActivity base with its own title bar. onCreate
 * sets webActivity, the AppGlobals flags and noTitlebar before calling super.onCreate, so they are
 * in place when the base setup runs. initViews inflates and styles the title bar. notifyUpdate
 * exposes a WebJsBridge to page JavaScript as SMGJSSDK.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import app.callback2.WebNotifier
import app.hybrid.AppGlobals
import com.vivo.webviewsdk.R
import com.vivo.webviewsdk.ui.activity.WebActivity
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.ui.activity.ClickDispatcher
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno

/**
 * 积分中心
 */
@RouterAnno(
    host = "person_host",
    path = "reward_points_center_activity",
    desc = "积分中心页面",
)
class RewardCenterActivity : WebActivity(),WebNotifier {
    private var titleBarView: View? = null
    private var backIcon: ImageView? = null
    private var titleText: TextView? = null
    private var rightButton: TextView? = null
    /**
     * Created with the instance and attached to the back icon in initViews.
     */
    private val backClickListener8 = NavBackClickListener(this, 2)

    override fun initViews() {
        // A ViewStub can inflate only once and is then replaced, so a second initViews call would
        // fail here.
        titleBarView = (findViewById<View>(R.id.title_bar) as ViewStub).inflate()
        titleBarView?.setBackgroundResource(CommonUiR.color.white)
        titleText = findViewById(R.id.title_tv)
        rightButton = findViewById(R.id.right_button)
        rightButton?.textSize = 18f
        rightButton?.setTextColor(resources.getColor(CommonUiR.color.Secondary_info))
        backIcon = findViewById(R.id.back_icon)
        backIcon?.setOnClickListener(backClickListener8)
        backIcon?.setImageResource(CommonR.drawable.ic_back_full)
        // Sets the back icon to dp_24 by dp_24 pixels.
        ViewUtils2.setViewSize(resources.getDimensionPixelOffset(CommonUiR.dimen.dp_24),resources.getDimensionPixelOffset(CommonUiR.dimen.dp_24), backIcon)
        rightButton?.setOnClickListener(ClickDispatcher(27))

        titleText?.visibility = View.VISIBLE
        titleText?.setTextColor(resources.getColor(CommonUiR.color.Secondary_info))
        titleText?.textSize = 18f
        titleText?.text = getString(ResourceR.string.reward_center)
        val text = getString(ResourceR.string.reward_record)
        // An empty reward_record string hides the right button and clears its text; otherwise the
        // button shows that text.
        if (TextUtils.isEmpty(text)) {
            rightButton?.visibility = View.GONE
            rightButton?.text = ""
        } else {
            rightButton?.visibility = View.VISIBLE
            rightButton?.text = text
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        webActivity = this
        val helper = AppGlobals.instance
        helper.enabled = true
        helper.useSystemWebView = true
        helper.initialized = true
        AppUtils2.setLightStatusBar(this)
        noTitlebar = true
        super.onCreate(savedInstanceState)
        AppUtils2.adaptGestureNavigation(this)
    }

    /**
     * Each call binds a new WebJsBridge around the current systemWebView. addJavascriptInterface
     * replaces any object bound under the same name, and pages see it after their next load.
     */
    override fun notifyUpdate() {
        val webView = systemWebView
        val webViewBridge = WebJsBridge(this, webView)
        systemWebView.addJavascriptInterface(webViewBridge, "SMGJSSDK")
    }
}
