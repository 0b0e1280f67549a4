package app.login.fragment.listener

import android.content.Intent
import androidx.lifecycle.Observer
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment
import com.xiaojinzi.component.impl.Router
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class LoginInfoObserver(private val fragment: LoginMainFragment) : Observer<LoginInfo> {
    override fun onChanged(t: LoginInfo) {
        // Only the value 1 leads to phone binding. Any other value goes to the main activity. A
        // null value never arrives (non-null Observer).
        if(t.needBindPhone == 1){ //需要绑定手机号
            fragment.nav().navigateAction(R.id.bind_phone_number_fragment)
        }else{
            // CLEAR_TOP is combined with FinishActivityAction on this fragment once navigation has
            // happened.
            Router.with(fragment)
                .host("Router")
                .path("main_activity")
                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .afterEventAction(
                    FinishActivityAction(
                        fragment
                    )
                )
                .navigate()
        }
    }
}
