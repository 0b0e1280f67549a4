/*
 * Takes a response message when invoked and ignores it, returning nothing.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg

/**
 * 取消自动续费回调
 */
private object CancelAutoRenewalLogger : (RspMsg<*>) -> Unit {
    override fun invoke(result: RspMsg<*>) {
    }
}
