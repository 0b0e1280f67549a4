/*
 * Recomputes the invite-code submit state on each observed property change. The code must be
 * exactly six ASCII letters or digits, and the button is dimmed to 0.45 alpha otherwise. Only an
 * accepted code is pushed into the Rx emitter.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import androidx.databinding.Observable
import app.util2.AppUtils
import io.reactivex.ObservableEmitter

class InvitationCodePropertyCallback(
    private val activity: InvitationCodeFragment,
    private val emitter: ObservableEmitter<String>
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(
        observable: Observable?,
        propertyId: Int,
    ) {
        // Codes shorter than six characters fail early; longer or non-alphanumeric ones fail the
        // regex branch, e.g. "ABC12!" or "ABC1234".
        if (activity.mViewModel.inviteCode.get().length < 6) {
            activity.mViewModel.isSubmitEnabled.set(false)
        } else if (AppUtils.matchesRegex("^[A-Za-z0-9]{6}$", activity.mViewModel.inviteCode.get())) {
            activity.mViewModel.isSubmitEnabled.set(true)
        } else {
            activity.mViewModel.isSubmitEnabled.set(false)
        }
        activity.mViewModel.buttonAlpha.value = if (activity.mViewModel.isSubmitEnabled.get()) 1.0f else 0.45f
        // Invalid input emits nothing, so subscribers only ever receive accepted six-character
        // codes.
        if (activity.mViewModel.isSubmitEnabled.get()) {
            emitter.onNext(activity.mViewModel.inviteCode.get())
        }
    }

}
