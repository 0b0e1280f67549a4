/*
 * Supplies the default refresh header and footer for SmartRefreshLayout: a plain ClassicsHeader
 * and a ClassicsFooter with drawable size 20. One instance implements both creator interfaces, so
 * it can be registered for either one.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

class RefreshStyleFactory : DefaultRefreshFooterCreator, DefaultRefreshHeaderCreator {

    /**
     * Each call builds a new header, and the layout argument is not used.
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return ClassicsHeader(context, null)
    }

    override fun createRefreshFooter(
        context: Context,
        layout: RefreshLayout
    ): RefreshFooter {
        val footer = ClassicsFooter(context, null)
        footer.setDrawableSize(20f)
        return footer
    }

}
