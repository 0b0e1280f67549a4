/*
 * Shows the filing-number screen: it sets a light status bar, inflates the layout, titles the bar
 * and wires its back icon. Tapping the record_number view opens the filing website in another app.
 * The number_2 block is hidden on test channels and shown otherwise.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno

/**
 *@Description :备案号/网信算备页面UI类
 */
@RouterAnno(
    desc = "备案号/网信算备页面",
    host = "person_host",
    path = "algorithm_record_activity"
)
class AlgorithmRecordActivity : BaseActivity(), View.OnClickListener {

    private var titleView: TitleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        setContentView(R.layout.account_algorithm_record)
        titleView = findViewById(R.id.title_view)
        titleView?.let {
            it.setTitleText(getString(ResourceR.string.person_record_number_label))
        }
        titleView?.setLeftIconClickListener(NavBackClickListener(this, ZERO_INDEX))
        titleView?.dividerShow = true

        findViewById<View>(R.id.record_number).setOnClickListener(this)
        val number2Layout = findViewById<ConstraintLayout>(R.id.number_2)
        // GONE on a test channel, so the block also gives up its layout space; every other channel
        // shows it.
        number2Layout.visibility = if(AppUtils.isTestChannel()) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        // Only record_number is registered with this listener, so any other id does nothing.
        if (v?.id == R.id.record_number) {
            val intent: Intent =
                Intent(Intent.ACTION_VIEW)
            // An ACTION_VIEW intent with an https URI lets the system choose an app that can
            // display the page.
            val uri = Uri.parse("https://beian.miit.gov.cn/")
            intent.data = uri
            startActivity(intent)
        }
    }

    companion object {
        private const val ZERO_INDEX = 0
    }
}
