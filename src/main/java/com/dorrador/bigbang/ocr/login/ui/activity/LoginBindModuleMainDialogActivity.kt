/*
 * Shows a bottom-sliding, dialog-styled activity whose navigation host host_fragment starts at
 * bind_phone_number_dialog_fragment. initView dims the status bar, clears system UI flags, sets
 * bottom Slide transitions and locks portrait. A back press makes the status bar and
 * content_layout transparent and removes "openid" from MultiTargetHandler, then hands off to the
 * default back handling. finish suppresses the close animation, and the drawer hooks are stubs.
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
import com.dorrador.bigbang.ocr.common.utils.KeyboardPopup
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.ActivityLoginModuleMainBinding
import com.dorrador.bigbang.ocr.login.viewmodel.LoginMainActivityViewModel
import com.xiaojinzi.component.anno.RouterAnno

/**
 * @Description: 一键登录页面微信登录后跳的绑定页面弹窗样式
 */
@RouterAnno(
    host = "Router",
    path = "bind_dialog_activity",
    desc = "一键登录页面微信登录后跳的绑定页面弹窗样式"
)
class LoginBindModuleMainDialogActivity :
    DrawerMvvmActivity<LoginMainActivityViewModel, ActivityLoginModuleMainBinding>() {
    private var keyboardPopUtils: KeyboardPopup? = null
    /**
     * Looked up in initView and in the persistable onCreate; it is null until then, and only
     * onBackPressed reads it.
     */
    var content_layout: ConstraintLayout? = null
    override fun getCurrentActivity(): Activity {
        return this
    }

    override fun layoutId(): Int {
        return R.layout.activity_login_bind_module_main_dialog
    }

    /**
     * Android calls this two-argument overload only for activities persisted across reboots.
     * initView assigns content_layout and applies the slide transitions for normal launches.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        content_layout = findViewById(R.id.content_layout)
        window.enterTransition = Slide(Gravity.BOTTOM)
        window.exitTransition = Slide(Gravity.BOTTOM)
    }

    override fun createObserver() {
    }

    override fun onBackPressed() {
        // Both colors go transparent before super.onBackPressed is called, so the dimmed backdrop
        // is cleared first.
        window.statusBarColor = ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.utils.R.color.transparent)
        content_layout?.setBackgroundColor(ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.utils.R.color.transparent))
        // Removes the key outright rather than writing a placeholder, so the stored "openid" does
        // not outlive backing out of this screen.
        MultiTargetHandler.sInstance.removeKey("openid")
        super.onBackPressed()
    }

    /**
     * 初始化页面view
     */
    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.utils.R.color.black_alpha_20)
        // Zero clears every system UI visibility flag left on the decor view, such as fullscreen
        // or light status bar.
        window.decorView.systemUiVisibility = 0
        content_layout = findViewById(R.id.content_layout)
        window.enterTransition = Slide(Gravity.BOTTOM)
        window.exitTransition = Slide(Gravity.BOTTOM)
        // Portrait is requested on every SDK level except exactly API 26 (Android 8.0), where no
        // orientation is requested here.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun getMainDestinationId(): Int {
        return R.id.bind_phone_number_dialog_fragment
    }

    override fun getNavDestinationId(): Int {
        return R.id.host_fragment
    }

    override fun destinationChanged(destination: NavDestination?) {
    }

    /**
     * Returns a color resource id, not a resolved color; initView writes the status bar color to
     * the window directly.
     */
    fun statusBarColor(): Int = com.dorrador.bigbang.ocr.common.ui.R.color.white

    /**
     * Drawer open and close do nothing, and isDrawerLayoutOpened always returns false.
     */
    fun openDrawerLayout() {
    }

    fun closeDrawerLayout() {
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animation ids disables the default close animation; this works
        // only when called right after finish().
        overridePendingTransition(0, 0)
    }

    fun isDrawerLayoutOpened(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
