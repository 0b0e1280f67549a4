/*
 * Security and privacy screen that routes each row elsewhere. The user and privacy rows open an H5
 * page through openAgreementPage, which passes a URL and a title to the router. The
 * account-removal row opens AccountRemoveDialog. The record row navigates to the
 * algorithm_record_activity path, the same path AlgorithmRecordActivity registers. A cancellable
 * loading dialog is built in onCreate and kept in loadingDialog.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.os.Bundle
import android.view.View
import api.ScannerUrls
import app.person.crop.AccountRemoveDialog
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router

/**
 * @Description : 安全与隐私页面
 */
@RouterAnno(
    desc = "安全与隐私页面", host = "person_host", path = "all_agreement_activity"
)
class AllUserAgreementActivity : BaseActivity(), View.OnClickListener {

    /**
     * Public so other code can reach the account-removal row; it is set in onCreate.
     */
    var accountRemoveView: View? = null

    private var titleView: TitleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        setContentView(R.layout.activity_all_agreement_layout)
        val builder = LoadingDialogBuilder(this)
        builder.cancelable = true
        builder.canceledOnTouchOutside = true
        loadingDialog = builder.build()
        titleView = findViewById(R.id.title_view)
        titleView?.let {
            it.setTitleText(getString(ResourceR.string.security_and_privacy))
        }
        // The back icon gets AgreementClickListener with index 0, while the removal dialog's
        // callback gets index 1.
        titleView?.setLeftIconClickListener(AgreementClickListener(this, ZERO_INDEX))
        titleView?.dividerShow = true

        accountRemoveView = findViewById(R.id.ltb_account_remove)
        accountRemoveView?.setOnClickListener(this)
        findViewById<View>(R.id.pil_user).setOnClickListener(this)
        findViewById<View>(R.id.pil_private).setOnClickListener(this)
        findViewById<View>(R.id.record_label).setOnClickListener(this)
    }

    /**
     * Declared after onCreate but assigned inside it, so it is null until onCreate has run.
     */
    var loadingDialog: TipDialog? = null

    /**
     * Maps pageType 0 to the user agreement URL and 1 to the privacy URL. Any other value leaves
     * both url and title empty, yet still navigates.
     */
    fun openAgreementPage(pageType: Int) {
        val url = when (pageType) {
            ZERO_INDEX -> { //用户服务协议
                ScannerUrls.scannerPageUrl
            }

            1 -> { //隐私政策
                ScannerUrls.scannerPageUrlAlt
            }

            else -> ""
        }
        // The title follows the same 0/1 choice as the URL; for example, pageType 1 yields the
        // policy string.
        var title = ""
        if (pageType == ZERO_INDEX) {
            title = resources.getString(ResourceR.string.person_user_service_agreement)
        } else if (pageType == 1) {
            title = resources.getString(ResourceR.string.person_policy_agreement)
        }
        // Keys "url" and "title" are what the target H5 page reads; host "Router", path "h5_path".
        Router.with(this).host("Router").path("h5_path").putString("url", url)
            .putString("title", title).navigate()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pil_user -> { //用户服务协议
                openAgreementPage(0)
            }
            R.id.pil_private -> { //隐私政策
                openAgreementPage(1)
            }
            R.id.ltb_account_remove -> { //注销账号
                val dialog = AccountRemoveDialog(this)
                // The callback must be set before show() so the dialog can report the user's
                // choice.
                dialog.callback = AgreementClickListener(this, 1)
                dialog.prepareWindow().show()
            }
            R.id.record_label -> { //备案号/网信算备
                // Same host and path as AlgorithmRecordActivity's RouterAnno, so this opens that
                // screen.
                val router = Router.with(this).host("person_host")
                    .path("algorithm_record_activity")
                router.navigate()
            }
        }
    }

    companion object {
        private const val ZERO_INDEX = 0
    }

}
