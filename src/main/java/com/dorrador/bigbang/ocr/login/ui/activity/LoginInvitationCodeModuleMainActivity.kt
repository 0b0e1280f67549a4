/*
 * Hosts the invitation-code entry flow, with navigation host host_fragment starting at
 * invitation_code_fragment. View setup, observers and destination callbacks are empty, the drawer
 * methods do nothing, and the back key is swallowed.
 */
package com.dorrador.bigbang.ocr.login.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavDestination
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginModuleMainBinding
import com.dorrador.bigbang.ocr.login.viewmodel.LoginMainActivityViewModel
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(
    host = "Router",
    path = "invitation_code_activity",
    desc = "邀请码输入页面"
)
class LoginInvitationCodeModuleMainActivity : DrawerMvvmActivity<LoginMainActivityViewModel, ActivityLoginModuleMainBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_login_invitation_code_module_main
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun createObserver() {
    }

    override fun getCurrentActivity(): Activity {
        return this
    }

    //获取框架页面id
    override fun getMainDestinationId(): Int {
        return R.id.invitation_code_fragment
    }

    override fun getNavDestinationId(): Int {
        return R.id.host_fragment
    }

    override fun destinationChanged(destination: NavDestination?) {
    }

    fun statusBarColor(): Int = com.dorrador.bigbang.ocr.resource.R.color.white

    fun openDrawerLayout() {
    }

    fun closeDrawerLayout() {
    }


    /**
     * Always false; the open and close drawer calls above are no-ops.
     */
    fun isDrawerLayoutOpened(): Boolean {
        return false
    }

    /**
     * The body is empty and never calls super, so a back press neither pops the navigation stack
     * nor finishes the activity. Leaving this screen needs an explicit navigation or finish.
     */
    override fun onBackPressed() {
    }
}
