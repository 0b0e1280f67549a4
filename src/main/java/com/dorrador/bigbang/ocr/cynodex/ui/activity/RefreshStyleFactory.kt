package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.refresh.RefreshFooterCreator
import refresh.RefreshHeaderCreator
import refreshview.RefreshFooterView
import refreshview.RefreshHeaderView

/**
 * Supplies classic header and footer views to SmartRefreshLayout, one new instance per call.
 */
class RefreshStyleFactory : RefreshFooterCreator, RefreshHeaderCreator {

    override fun createRefreshHeader(context: Context, layout: SmartRefreshLayout): RefreshHeaderView {
        return ClassicsHeader(context, null)
    }

    override fun createRefreshFooter(
        context: Context,
        layout: SmartRefreshLayout
    ): RefreshFooterView {
        val footer = ClassicsFooter(context, null)
        footer.k()
        return footer
    }

}
