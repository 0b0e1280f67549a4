/*
 * Hosts a navigation-based bind flow that starts at bind_phone_number_fragment inside
 * host_fragment, using the activity_login_bind_module_main layout. Most base-class hooks are left
 * empty, and the drawer methods report a closed drawer and do nothing.
 */
package com.dorrador.bigbang.ocr.login.ui.activity

import android.app.Activity
import android.os.Bundle

import androidx.navigation.NavDestination

import app.settings.MultiTargetHandler

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginModuleMainBinding
import com.dorrador.bigbang.ocr.login.viewmodel.LoginMainActivityViewModel
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(desc = "一键登录页面微信登录后跳的绑定页面", host = "Router", path = "bind_activity")
class LoginBindModuleMainActivity :
    DrawerMvvmActivity<LoginMainActivityViewModel, ActivityLoginModuleMainBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_login_bind_module_main
    }

    override fun getMainDestinationId(): Int {
        return R.id.bind_phone_number_fragment
    }

    override fun getNavDestinationId(): Int {
        return R.id.host_fragment
    }

    override fun getCurrentActivity(): Activity {
        return this
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun createObserver() {
    }

    fun isDrawerLayoutOpened(): Boolean {
        return false
    }

    fun openDrawerLayout() {
    }

    fun closeDrawerLayout() {
    }

    override fun destinationChanged(destination: NavDestination?) {

    }

    /**
     * Removes the stored openid from the settings target before the default back handling, so it
     * is cleared whenever the user leaves this screen with back.
     */
    override fun onBackPressed() {
        MultiTargetHandler.sInstance.removeKey("openid")
        super.onBackPressed()
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    fun statusBarColor(): Int {
        return color.white
    }
}
