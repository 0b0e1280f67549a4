/*
 * When the view model reports completion, stops the fragment's timer and runs its finish step
 * right away.
 */
package app.login.fragment.listener

import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment
import com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel

class LoginOtherTimerCallback(private val fragment: LoginOtherFragment) :LoginOtherViewModel.CompleteCallback{
    override fun onComplete() {
        // Both calls are skipped when timer is null.
        fragment.timer?.cancel()
        fragment.timer?.onFinish()
    }
}
