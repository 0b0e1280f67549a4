/*
 * Handles the result of a verification-code request made from LoginOtherDialogFragment. Failure
 * cancels the fragment's countdown timer. Success starts the timer, focuses the code field, and
 * swaps the first input panel for the second.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.view.View
import com.dorrador.bigbang.ocr.login.utils.LoginCountdownUtils
import com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel
import com.dorrador.bigbang.ocr.resource.R

class GetCodeListener(private val fragment: LoginOtherDialogFragment)  : LoginOtherDialogModel.FailListener {
    override fun onFail() {
        fragment.codeCountDownTimer?.cancel()
    }

    override fun onSuccess() {
        fragment.codeCountDownTimer?.start()
        fragment.showKeyboard(fragment.mDataBind.etVerificationCode, true)
        fragment.mDataBind.loginOtherFragmentInput1.visibility = View.GONE
        val codeSendText = fragment.getString(R.string.code_send).format(fragment.mViewModel.phoneNumber.get())
        // The formatted send message, the current time in milliseconds and the nation code are
        // stored in LoginCountdownUtils, and the same message is shown in tvGetPhone.
        LoginCountdownUtils.phoneNumber = codeSendText
        LoginCountdownUtils.beiginTime = System.currentTimeMillis()
        LoginCountdownUtils.regionCode = fragment.mViewModel.getNationCode()
        fragment.mDataBind.tvGetPhone.text = codeSendText
        fragment.mDataBind.loginOtherFragmentInput2.visibility = View.VISIBLE
        fragment.mViewModel.getCodeAlpha.value = 0.45f
    }
}
