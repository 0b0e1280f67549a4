/*
 * Routes each LiveData value to one fragment callback, chosen by the integer branch fixed at
 * construction. onChanged casts both the held fragment and the value to the types that branch
 * expects. A branch that does not match the fragment's real class, or a value that is not a
 * Boolean, makes the cast throw.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import androidx.lifecycle.Observer

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment
import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment

import me.hgj.jetpackmvvm.ext.nav

/**
 * Forwards a Boolean LiveData result to the fragment handler selected by [branch].
 */
class BooleanStateObserver(val fragment: BaseMvvmFragment<*, *>, val branch: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (branch) {
            0 -> (fragment as BindPhoneNumberFragment).finishOnLoginSuccess(o as Boolean)

            // Branches 1 and 2 call functions through the class name and pass the fragment as an
            // argument, instead of calling a member on the instance.
            1 -> EmailForgotDialogFragment.onGetCodeSuccess(
                fragment as EmailForgotDialogFragment,
                o as Boolean
            )

            2 -> EmailForgotFragment.onGetCodeSuccess(
                fragment as EmailForgotFragment,
                o as Boolean
            )

            3 -> (fragment as EmailRegisterFragment).onGetCodeSuccess(o as Boolean)

            4 -> (fragment as EmailUpdatePasswordFragment).onPasswordUpdateResult(o as Boolean)

            5 -> (fragment as InvitationCodeFragment).onLoginFinished(o as Boolean)

            6 -> (fragment as PersonMainFragment).onBindStateChanged(o as Boolean)

            else -> {
                // Any branch outside 0 to 6 lands here. The fragment navigates up only when the
                // value is true; a false value does nothing.
                if (o as Boolean)
                    (fragment as UserFeedbackFragment).nav().navigateUp()
            }
        }
    }


}
