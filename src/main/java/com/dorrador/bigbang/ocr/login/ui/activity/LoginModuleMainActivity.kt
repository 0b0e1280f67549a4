/*
 * Runs the main login and registration flow in navigation host host_fragment, starting at
 * login_other_fragment. initView reads the "activity_from" extra. When it is "account", initView
 * jumps straight to email_code_verify_fragment with the intent's verifyType and email.
 * destinationChanged with arguments records a verifyType in mVerifyType. onBackPressed uses
 * activityFrom and mVerifyType to choose between finishing, returning to the login page, default
 * handling and navigateUp.
 */
package com.dorrador.bigbang.ocr.login.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginModuleMainBinding
import com.dorrador.bigbang.ocr.login.viewmodel.LoginMainActivityViewModel
import com.xiaojinzi.component.anno.RouterAnno
import me.hgj.jetpackmvvm.ext.navigateAction

@RouterAnno(host = "Router", path = "login_activity", desc = "登陆注册模块主界面")
class LoginModuleMainActivity : DrawerMvvmActivity<LoginMainActivityViewModel, ActivityLoginModuleMainBinding>() {

    private var nav: NavController? = null

    /**
     * Back-navigation marker: destinationChanged stores "forgotPassword_other_login" or
     * "register_login", and onBackPressed replaces the first with "login_other_page".
     */
    var mVerifyType = ""
    private var activityFrom: String? = null //从哪个页面跳进登录

    override fun layoutId(): Int {
        return R.layout.activity_login_module_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        activityFrom = intent.getStringExtra("activity_from")
        // nav stays null until initView runs; every later use goes through a safe call.
        nav = Navigation.findNavController(currentActivity, navDestinationId)
        if (activityFrom == "account") {
            val bundle = Bundle()
            // A missing extra is put into the bundle as a null string.
            bundle.putString("verifyType", intent.getStringExtra("verifyType"))
            bundle.putString("email", intent.getStringExtra("email"))
            nav?.navigateAction(R.id.email_code_verify_fragment, bundle)
        }
    }

    override fun getCurrentActivity(): Activity {
        return this
    }

    override fun getMainDestinationId(): Int {
        return R.id.login_other_fragment
    }

    override fun getNavDestinationId(): Int {
        return R.id.host_fragment
    }

    override fun createObserver() {
    }

    override fun destinationChanged(destination: NavDestination?) {
    }

    override fun destinationChanged(destination: NavDestination?, arguments: Bundle?) {
        // With no arguments this gives the text "null", which matches neither value, so
        // mVerifyType is left unchanged.
        val verifyType: String = arguments?.getString("verifyType").toString()
        // && binds tighter than ||, but the equality checks already imply a non-empty string, so
        // this matches exactly the two listed values.
        if (verifyType.isNotEmpty() && verifyType == "forgotPassword_other_login" || verifyType == "register_login") {//在登陆页点忘记密码的跳转到重置密码页。
            mVerifyType = verifyType
        }
    }


    fun statusBarColor(): Int = com.dorrador.bigbang.ocr.resource.R.color.white

    fun openDrawerLayout() {
    }

    fun closeDrawerLayout() {
    }

    fun isDrawerLayoutOpened(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // 点未注册账号跳入的页面返回按钮时需要重新判断设置下从哪个页面进入登录页
        if (activityFrom == "account") {
            finish()
            return
        } else if (mVerifyType == "forgotPassword_other_login") {
            nav?.navigateAction(R.id.login_other_fragment)
            mVerifyType = "login_other_page"
        } else if (mVerifyType == "login_other_page") {
            super.onBackPressed()
        } else {
            // navigateUp returns false at the graph root, which falls through to the default
            // handler; if nav is null, nothing happens.
            nav?.let {
                if (!it.navigateUp())
                    super.onBackPressed()
            }
        }
        // Every branch reaches this except the "account" one, which returns early.
        MultiTargetHandler.sInstance.putInt("login_with_open_cloud", -1)
    }

}
