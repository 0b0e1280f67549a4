/*
 * Flags the privacy checkbox in red while an animation runs on the bind-phone screen: start swaps
 * in a red unchecked icon, and end restores the themed drawable from ThemeManager.
 */
package app.login.fragment.listener

import android.view.animation.Animation
import android.widget.CheckBox
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment

/**
 * 绑定手机号页面动画listener
 */
class BindPhonePrivacyAnimListener(private val fragment: BindPhoneNumberFragment):Animation.AnimationListener{
    /**
     * Left empty, so a repeating animation keeps the red icon until it ends.
     */
    override fun onAnimationRepeat(p0: Animation?) {

    }

    override fun onAnimationEnd(p0: Animation?) {
        fragment.requireView().findViewById<CheckBox>(R.id.ck_privacy_policy).buttonDrawable =
            ThemeManager.getInstance().getDrawable(R.drawable.ck_privacy_policy)
    }

    override fun onAnimationStart(p0: Animation?) {
        fragment.requireView().findViewById<CheckBox>(R.id.ck_privacy_policy).setButtonDrawable(R.drawable.ic_svg_red_uncheck)
    }
}
