/*
 * When the captcha is passed, dismisses the fragment's captcha dialog if one exists, then starts
 * email login through its view model.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import com.dorrador.bigbang.ocr.login.ui.dialog.CaptchaDialog

class ShowCaptchaDialogListener(private val fragment: LoginOtherDialogFragment) :
    CaptchaDialog.OnCaptchaClickListener {

    override fun onSuccess() {
        fragment.captchaDialog?.dismiss()
        fragment.mViewModel.loginByEmail()
    }

}
