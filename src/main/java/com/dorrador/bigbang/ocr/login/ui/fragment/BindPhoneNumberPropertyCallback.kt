/*
 * Re-derives the bind-phone form state whenever an observed property changes. It sets isAgreed,
 * isSubmitEnabled and buttonAlpha on the fragment's view model. It then pushes the current phone
 * number into the Rx emitter on every call, whether or not the number is valid.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import androidx.databinding.Observable
import app.util2.AppUtils
import io.reactivex.ObservableEmitter

class BindPhoneNumberPropertyCallback(
    private val activity: BindPhoneNumberFragment,
    private val emitter: ObservableEmitter<String>
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(
        observable: Observable?,
        propertyId: Int,
    ) {
        activity.mViewModel.phoneNumber.get().length

        // isAgreed is true only for an 11-character number while there is no countdown timer or
        // the existing one has stopped.
        activity.mViewModel.isAgreed.set(
            if (activity.mViewModel.phoneNumber.get()?.length == 11) {
                activity.countDownTimer == null || activity.countDownTimer?.isRunning == false
            } else {
                false
            }
        )
        // Submit needs all three: a phone number that AppUtils accepts, a verify code of exactly
        // six digits, and isPhoneValid.
        activity.mViewModel.isSubmitEnabled.set(
            AppUtils.isPhoneNumber(activity.mViewModel.phoneNumber.get())
                    && AppUtils.matchesRegex(
                "^\\d{6}$",
                activity.mViewModel.verifyCode.get()
            )
                    && activity.mViewModel.isPhoneValid.get()
        )
        activity.mViewModel.buttonAlpha.value = if (activity.mViewModel.isSubmitEnabled.get()) 1.0f else 0.45f
        emitter.onNext(activity.mViewModel.phoneNumber.get())
    }

}
