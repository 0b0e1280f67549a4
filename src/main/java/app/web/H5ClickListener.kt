/*
 * Handles clicks for an H5Activity, with the constructor's action code choosing the behaviour: 0
 * closes the activity, 1 retries loading the page, and any other value opens the system
 * app-details settings screen for this package. Each branch works on the activity's own fields and
 * methods through with(activity).
 */
package app.web

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dorrador.bigbang.ocr.common.webview.H5Activity

class H5ClickListener(
    val activity: H5Activity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                0 -> {
                    //返回键
                    finish()
                }

                // Retry hides a visible error view and sets mNeedResetWebView. It shows the
                // loading dialog unless it is already up or the activity is finishing, then
                // reloads url.
                1 -> {
                    netErrorView?.run {
                        if (View.VISIBLE == visibility) {
                            visibility = View.GONE
                            mNeedResetWebView = true
                        }
                    }
                    loadingDialog?.run {
                        if (!isShowing && !this@with.isFinishing) {
                            loadingDialog?.show()
                        }
                    }
                    webView?.loadUrl(url)
                }

                else -> {
                    //权限
                    val intent = Intent().apply {
                        // Inside apply, action is the Intent's action, not this listener's field.
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts(
                            "package",
                            activity?.packageName,
                            null,
                        )
                    }
                    startActivityForResult(
                        intent,
                        REQUEST_CODE_PERMISSION_SETTING,
                    )

                }
            }
        }
    }
}
