/*
 * Presents login and registration as a dialog-styled activity whose navigation host host_fragment
 * starts at login_other_dialog_fragment. initView finds content_layout, sets bottom Slide
 * transitions, dims the status bar, clears system UI flags and locks portrait except on API 26. It
 * also shows the login_fail_again toast when the "refresh_hint" extra is true. A back press makes
 * the status bar and content background transparent and runs the default handling. It then stores
 * -1 under "login_with_open_cloud" in MultiTargetHandler.
 */
package com.dorrador.bigbang.ocr.login.ui.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.transition.Slide
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginModuleMainBinding
import com.dorrador.bigbang.ocr.login.viewmodel.LoginMainActivityViewModel
import com.xiaojinzi.component.anno.RouterAnno

/**
 *
 * @Description: 登陆注册模块主界面弹窗样式
 */
@RouterAnno(host = "Router", path = "login_dialog_activity", desc = "登陆注册模块主界面弹窗样式")
class LoginModuleMainDialogActivity : DrawerMvvmActivity<LoginMainActivityViewModel, ActivityLoginModuleMainBinding>() {
    var content_layout: ConstraintLayout? = null
    /**
     * Copied from the "refresh_hint" extra in initView and read only there to decide on the toast.
     */
    var refreshHint = false
    override fun layoutId(): Int {
        return R.layout.activity_login_module_main_dialog
    }

    /**
     * Android calls this overload only for activities persisted across reboots. initView sets
     * the same state on every launch, and onBackPressed uses a safe call on content_layout.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        content_layout = findViewById(R.id.content_layout)
        window.enterTransition = Slide(Gravity.BOTTOM)
        window.exitTransition = Slide(Gravity.BOTTOM)
    }

    override fun initView(savedInstanceState: Bundle?) {
        content_layout = findViewById(R.id.content_layout)
        window.enterTransition = Slide(Gravity.BOTTOM)
        window.exitTransition = Slide(Gravity.BOTTOM)
        // The status bar is dimmed to translucent black while the dialog is shown; onBackPressed
        // sets it transparent again.
        window.statusBarColor = ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.utils.R.color.black_alpha_20)
        window.decorView.systemUiVisibility = 0
        // The portrait lock is skipped only on API 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Defaults to false when the extra is absent, so a plain launch shows no toast.
        refreshHint = intent.getBooleanExtra("refresh_hint", false)
        if (refreshHint) {
            ToastUtils.showToastById(com.dorrador.bigbang.ocr.resource.R.string.login_fail_again, 1)
        }
    }

    override fun createObserver() {
    }

    override fun onBackPressed() {
        window.statusBarColor = ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.ui.R.color.transparent)
        content_layout?.setBackgroundColor(ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.ui.R.color.transparent))
        super.onBackPressed()
        // Unlike the two color changes, this write comes after super.onBackPressed, and it
        // overwrites any earlier value of "login_with_open_cloud".
        MultiTargetHandler.sInstance.putInt("login_with_open_cloud", -1)
    }


    override fun getCurrentActivity(): Activity {
        return this
    }

    /**
     * Navigation starts at the dialog variant of the login fragment inside host_fragment.
     */
    override fun getMainDestinationId(): Int {
        return R.id.login_other_dialog_fragment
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
     * Always false; drawer open and close are no-ops here.
     */
    fun isDrawerLayoutOpened(): Boolean {
        return false
    }

}
