/*
 * Next callback object for ResultBean responses; its empty body ignores every message.
 */
package com.dorrador.bigbang.ocr.cloud.file

import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg

internal object TestNextConsumer : (RspMsg<ResultBean>) -> Unit {
    override operator fun invoke(msg: RspMsg<ResultBean>) {
    }
}
