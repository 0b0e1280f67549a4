package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView
import com.dorrador.bigbang.ocr.pay.ui.view.PlansLayoutView
import io.reactivex.functions.Consumer
import callback.UnaryCallback

/**
 * type picks how t reaches function. Unlisted types invoke it directly.
 */
class FunctionConsumer2(val type: Int, function: UnaryCallback) : Consumer<Any> {
    val function: UnaryCallback

    init {
        this.function = function
    }

    @Throws(Exception::class)
    override fun accept(t: Any) {
        when (type) {
            5 -> {
                SyncCloudActivity.REQUEST_CODE
                t.let(function::invoke)
            }
            // Types 14 to 16 hand t and the callback to a static helper on the fragment class.
            14 -> BindPhoneNumberDialogFragment.acceptWithConsumer(t, function)
            15 -> BindPhoneNumberFragment.acceptValue(t, function)
            16 -> InvitationCodeFragment.invokeConsumer(t, function)
            17, 18, 19, 20 -> {
                PayLayoutView.DEFAULT_CODE
                t.let(function::invoke)
            }
            21, 22 -> {
                PlansLayoutView.CONTENT_PADDING_INDEX
                t.let(function::invoke)
            }
            else -> t.let(function::invoke)
        }
    }
}
