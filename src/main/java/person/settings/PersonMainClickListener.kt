/*
 * Routes clicks on the person main screen. Action 0 passes the clicked view to the fragment's
 * settings handler. Any other value opens the login activity, and MultiCallbackAdapter(fragment,
 * 13) is attached as the action to run after the navigation event.
 */
package person.settings

import android.view.View
import com.dorrador.bigbang.ocr.login.ui.fragment.MultiCallbackAdapter
import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment
import com.xiaojinzi.component.impl.Router

class PersonMainClickListener(
    val fragment: PersonMainFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                PersonMainFragment.onSettingsGoClick(fragment, v)
            }
            else -> {
                // 跳转登录页
                Router.with(fragment.requireActivity())
                    .host("Router")
                    .path("login_activity")
                    .afterEventAction(MultiCallbackAdapter(fragment, 13))
                    .navigate()
            }
        }
    }
}
