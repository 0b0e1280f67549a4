/*
 * Shows an agreement page in a WebView and lets the page's scripts start the scan screens. The URL
 * comes from the "user_agreement_url" argument. WebView client callbacks drive a loading dialog
 * through onProgress and an error view through onError; reloadPage clears the error state and
 * loads the URL again. A scan request from the page goes through openScan, which either routes
 * straight to "scan/main" or asks for permissions first. The permission result comes back through
 * onRequestPermissionsResult and PermissionUtils to onPermissionsGranted or onPermissionsDenied.
 * When the user returns from the system settings page, onActivityResult checks the permissions
 * again. JavaScript is turned on in onResume and off in onStop.
 */
package com.dorrador.bigbang.ocr.person.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.bean.PrivacyPolicyEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserAgreementBinding
import com.dorrador.bigbang.ocr.person.viewmodel.UserAgreementViewModel
import com.xiaojinzi.component.impl.Router
import api.PermissionConstants
import app.tasks.DialogUtils
import app.tasks.PermissionPurposeDialog
import events.WebResumeEvent
import app.permission.PermissionUtils
import app.webview.ui.WebLoadListener
import pub.devrel.easypermissions.EasyPermissions
import java.util.Arrays
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.resource.R as ResourceR

class UserAgreementFragment : BaseMvvmFragment<UserAgreementViewModel, FragmentUserAgreementBinding>(),
    EasyPermissions.PermissionCallbacks, WebLoadListener {
    companion object {
        /** The error view's retry: loads the agreement page again. */
        @JvmStatic
        fun reloadPage(fragment: UserAgreementFragment) {
            fragment.reloadPage()
        }
    }

    /**
     * Built on the first call to showPermissionDialog and reused after that.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * openScan saves the position and type here because the permission request is asynchronous;
     * onPermissionsGranted reads them back to route to the same scan.
     */
    private var documentPosition = 0
    private var documentType: String? = null
    /**
     * Set in onAttach. openScan dereferences it with !!, while updateLoading skips its work when
     * it is null.
     */
    private var mContext: Context? = null
    /**
     * While true, handleWebError may show the error view. It is set to false after the first
     * handled error and set back to true only by reloadPage.
     */
    private var onOffNetError = true
    /**
     * The request code that openScan passes to requestPermissions; both permission callbacks
     * compare against it.
     */
    private val RC_CAMERA = 999
    /**
     * The request code for the app settings screen; onActivityResult uses it to check permissions
     * again on return.
     */
    val setting = 995
    /**
     * If the dialog is already showing, repeated denials do not stack a second copy.
     */
    private fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                activity,
                getString(ResourceR.string.permission_setting),
                getString(ResourceR.string.permission_go_open), getString(ResourceR.string.permission_cancel), {
                    // Dismisses the dialog before leaving for settings, so it is gone when the
                    // user comes back.
                    permissionDialog!!.dismiss()
                    openAppSettings()
                }, {
                    // 点击cannel的回调
                })
        }
        if (!permissionDialog?.isShowing!!) {
            permissionDialog?.show()
        }
    }

    /**
     * Opens the system details page for this package and waits for the result under the setting
     * request code.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val data = Uri.fromParts("package", mActivity.packageName, null)
        intent.data = data
        startActivityForResult(intent, setting)
    }

    /**
     * The URL argument goes into the view model's agreementContent and the title argument into the
     * title bar. If there is no network, the error view is shown before any load starts.
     */
    override fun initData() {
        super.initData()
        arguments?.let {
            it.getString("user_agreement_url")
                ?.let { url -> mViewModel.agreementContent.set(url) }
            it.getString("title")
                ?.let { title -> mDataBind.titleView.setTitleText(title) }
        }

        if (!AppUtils2.isNetworkConnected()) {
            if ((mDataBind as FragmentUserAgreementBinding).netErrorView.visibility != View.VISIBLE) {
                (mDataBind as FragmentUserAgreementBinding).netErrorView.visibility = View.VISIBLE
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mDataBind.viewModel = mViewModel
        mDataBind.titleView.setLeftIconClickListener {
            if (ClickUtils2.isFastClick()) {
                return@setLeftIconClickListener
            }
            // Back pops this fragment off the parent back stack; fast repeat taps are ignored.
            parentFragmentManager.popBackStack()
        }
        // the web clients report progress and load errors back to this fragment
        mDataBind.webView.getSystemWebChromeClient().listener = this
        mDataBind.webView.getSystemWebViewClient().listener = this
        // Exposes this fragment to page scripts under the name "SMGJSSDK". Only methods marked
        // @JavascriptInterface can be called, and in this class that is only jumpToScan.
        mDataBind.webView.addJavascriptInterface(this, "SMGJSSDK")
        mDataBind.webView.setBackgroundColor(ContextCompat.getColor(requireContext(), CommonUiR.color.Primary_background))

        mDataBind.btnReload.setOnClickListener {
            reloadPage()
        }
        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        mDataBind.webView.setOnLongClickListener { true }
    }

    /**
     * updateLoading uses loadingDialog and returns at once while it is null.
     */
    override fun useLoadingDialog(): Boolean {
        return true
    }

    /**
     * Hides the error view and re-arms onOffNetError so the next error is shown again. The URL is
     * read from the arguments again, or "" if it is absent, not from the view model.
     */
    fun reloadPage() {
        if (mDataBind.netErrorView.visibility == View.VISIBLE) {
            mDataBind.netErrorView.visibility = View.GONE
            onOffNetError = true
        }
        showLoading(getString(ResourceR.string.loading))
        mDataBind.webView.loadUrl(arguments?.getString("user_agreement_url") ?: "")
    }

    @JavascriptInterface
    fun jumpToScan(type: Int) {
        if (ClickUtils2.isFastClick()) {
            return
        }
        activity?.runOnUiThread { when (type) {
            1 -> {
                VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "docscan")
                openScan(-1, "doc_scan")
            }
            2 -> {
                VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "cdscan")
                openScan(2, "card_scan")
            }
            3 -> {
                VCodeTracker.INSTANCE.reportBanner(VCodePrefs.getBannerId(), "textrec")
                openScan(-1, "recognize")
            }
            4 -> {
                openScan(-1, "table")
            }
            else -> {
                //do nothing
            }
        } }
    }

    private fun openScan(position: Int, type: String) {
        documentPosition = position
        documentType = type

        val mPermission = PermissionConstants.permissions

        // Only the first entry of PermissionConstants.permissions is checked here, yet the else
        // branch requests the whole array.
        if (PermissionUtils.hasPermissions(mContext!!, *Arrays.copyOf(mPermission, 1))) {
            VCodePrefs.saveVCodePathId()
            activity?.let { it ->
                Router.with(it)
                    .hostAndPath("scan/main")
                    .putString("document_type", type)
                    .putInt("document_position", position)
                    .forward()
            }
        } else {
            PermissionPurposeDialog.showPermissionPurposeDialog(context)
            // The result arrives through onRequestPermissionsResult and is passed on to
            // onPermissionsGranted or onPermissionsDenied.
            requestPermissions(mPermission, RC_CAMERA)
        }
    }

    /**
     * When the user comes back from settings, camera, write storage and read storage are checked
     * again. If any of the three is still missing, the settings dialog appears again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == setting) {
            if (!context?.let {
                    PermissionUtils.hasPermissions(
                        it,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }!!) {
                showPermissionDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onStop, which turns JavaScript off while the fragment is not visible.
        mDataBind.webView.settings.javaScriptEnabled = true;
        EventBus.getDefault().post(WebResumeEvent())
    }

    override fun onStop() {
        super.onStop()
        if (mDataBind.webView != null) {
            //关闭js
            mDataBind.webView.settings.javaScriptEnabled = false
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_user_agreement
    }

    /**
     * Keeps the context for openScan and updateLoading.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted each time the fragment is destroyed.
        EventBus.getDefault().post(PrivacyPolicyEvent())
    }

    /**
     * The dialog shows while progress is below 100 and is dismissed at exactly 100. For example,
     * at progress 30 with the dialog hidden, it is shown. At 100 with the dialog showing, it is
     * dismissed. At 100 with the dialog already hidden, nothing happens.
     */
    fun updateLoading(progress: Int) {
        val dialog = loadingDialog ?: return
        if (!dialog.isShowing && progress != 100) {
            mContext?.let { showLoading(it.getString(ResourceR.string.loading)) }
        } else if (dialog.isShowing && progress == 100) {
            dismissLoading()
        }
    }

    override fun onProgress(progress: Int) {
        updateLoading(progress)
    }

    /**
     * Passed to handleWebError, which acts only on code 1001.
     */
    override fun onError(errorCode: Int) {
        handleWebError(errorCode)
    }

    override fun onNearlyComplete() {
    }

    override fun onTitle(title: String?) {
    }

    /**
     * The first 1001 error dismisses the loading dialog, loads about:blank to clear the failed
     * page and shows the error view. Clearing onOffNetError makes later 1001 errors do nothing
     * until reloadPage.
     */
    fun handleWebError(errorCode: Int) {
        if (errorCode == 1001) {
            if (onOffNetError) {
                dismissLoading()
                mDataBind.webView.loadUrl("about:blank")
                if (mDataBind.netErrorView.visibility != View.VISIBLE) {
                    mDataBind.netErrorView.visibility = View.VISIBLE
                }

                onOffNetError = false
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionUtils calls back into this fragment's onPermissionsGranted or
        // onPermissionsDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * PermissionGrantedEvent is sent for every request code. For RC_CAMERA, routing happens only
     * if the granted list holds all three of camera, read storage and write storage. It routes
     * with the type and position saved by openScan.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        PermissionGrantedEvent.send(perms)
        if (requestCode == RC_CAMERA) {
            val permList: ArrayList<String?> = perms as ArrayList<String?>
            //三个权限都同意
            if (permList.contains(Manifest.permission.CAMERA)
                && permList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && permList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                PermissionPurposeDialog.dismissPermissionDialog()
                VCodePrefs.saveVCodePathId()
                Router.with()
                    .hostAndPath("scan/main")
                    .putString("document_type", documentType)
                    .putInt("document_position", documentPosition)
                    .forward()
            }
        }
    }

    /**
     * A denial under RC_CAMERA replaces the purpose dialog with the go-to-settings dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        if (requestCode == RC_CAMERA) {
            PermissionPurposeDialog.dismissPermissionDialog()
            showPermissionDialog()
        }
    }
}
