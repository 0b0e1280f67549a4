/*
 * Implements many callback interfaces in one object and routes each call by casting target to the
 * one class that callback expects, so a target of another class makes that callback throw
 * ClassCastException. Three methods, login, onTextChange and subscribe, read callbackType to
 * choose between two receiver classes, and the others ignore it. The camera analyzer also shares
 * frame state with its ScannerPresenter: it reads dealingPhotos and checkDocument and increments
 * startTime as a frame counter.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.text.TextUtils
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.hihonor.push.sdk.BaseExtensionService
import com.hihonor.push.sdk.NotificationHandler
import com.hihonor.push.sdk.RemoteNotificationContent
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean
import com.dorrador.bigbang.ocr.login.LoginModule
import com.dorrador.bigbang.ocr.login.ui.dialog.WechatDirectLoginDialog
import com.dorrador.bigbang.ocr.login.views.MNPasswordEditText
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.ui.view.PlansLayoutView
import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.xiaojinzi.component.support.Action
import com.youth.banner.listener.OnBannerListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import listener.PlanSelectListener

/**
 * Forwards the callbacks of several components to [target]; [callbackType] picks the
 * receiver where one callback serves more than one target type.
 */
class MultiCallbackAdapter(@JvmField val target: Any, @JvmField val callbackType: Int) :
    ObservableOnSubscribe<Any>,
    MNPasswordEditText.OnTextChangeListener,
    LoginModule.OnCancelCallback,
    WechatDirectLoginDialog.IWechatDirectLoginCallback,
    PlanSelectListener,
    ImageAnalysis.Analyzer,
    BaseExtensionService.IExtensionCallback,
    OnBannerListener<Any>,
    Action {

    override fun OnBannerClick(data: Any?, position: Int) {
        (target as TopicListFragment).jumpFunctionPage(data as BannerBean)
    }

    /**
     * Every return path closes the proxy, because CameraX delivers no further frames until the
     * current image is closed. analyzeImage must be finished with the proxy when it returns, since
     * the proxy is closed right after.
     */
    override fun analyze(proxy: ImageProxy) {
        val self = target as ScannerPresenter
        if (self.dealingPhotos) {
            proxy.close()
            return
        }
        if (self.view == null) {
            proxy.close()
            return
        }
        val scannerActivity = self.view as ScannerActivity
        if (scannerActivity.viewFinder == null) {
            proxy.close()
            return
        }
        // Outside document checking, each frame is analyzed unless shooting is enabled, in which
        // case the overlay is cleared instead.
        if (!self.checkDocument) {
            if (scannerActivity.isShootEnabled()) {
                self.clearOverlay()
            } else {
                self.analyzeImage(proxy)
            }
        } else {
            // only every fifth frame is analyzed while checking a document
            self.startTime += 1
            // startTime lives on the presenter and persists across frames, so counts 5, 10 and 15
            // are analyzed while counts 1 to 4 are closed unanalyzed.
            if (self.startTime % 5 == 0L) {
                self.analyzeImage(proxy)
            }
        }
        proxy.close()
    }

    override fun callback() {
        (target as LoginOtherDialogFragment).activity?.onBackPressed()
    }

    override fun onPlanSelected(bean: PlanBean) {
        val self = target as PlansLayoutView
        val desc = bean.desc
        // A null or empty description hides the title. In both cases the selection is still passed
        // on to the view's own listener when one is set.
        if (TextUtils.isEmpty(desc)) {
            self.binding.planTitle.visibility = View.GONE
        } else {
            self.binding.planTitle.visibility = View.VISIBLE
            self.binding.planTitle.text = desc
        }
        if (self.listener != null) {
            self.listener!!.onPlanSelected(bean)
        }
    }

    override fun login() {
        // Only the value 5 reaches the dialog fragment's ProxyClick. Every other callbackType,
        // including 0 and 1, goes to LoginOtherFragment's ProxyClick.
        when (callbackType) {
            CALL_BACK_TYPE_LOGIN_OTHER_DIALOG_FRAGMENT -> {
                (target as LoginOtherDialogFragment.ProxyClick).wxLoginAction()
            }
            else -> {
                (target as LoginOtherFragment.ProxyClick).wxLoginAction()
            }
        }
    }

    override fun onFinish(remoteNotificationContent: RemoteNotificationContent) {
        NotificationHandler.handleNotification(
            target as NotificationHandler,
            remoteNotificationContent
        )
    }

    override fun onTextChange(text: String?, isComplete: Boolean) {
        // The typed text is dropped and only completeness is forwarded: to the dialog for value 1
        // and to EmailCodeVerifyFragment for any other value.
        when (callbackType) {
            CALL_BACK_TYPE_EMAIL_CODE_VERIFY_DIALOG -> {
                (target as EmailCodeVerifyDialogFragment).onVerifyTextChanged(isComplete)
            }
            else -> {
                (target as EmailCodeVerifyFragment).onVerifyTextChanged(isComplete)
            }
        }
    }

    override fun run() {
        (target as PersonMainFragment).requireActivity().finish()
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (callbackType) {
            // Value 0 hands the emitter to BindPhoneNumberFragment and any other value to
            // InvitationCodeFragment. The cast to ObservableEmitter<String> is unchecked at run
            // time because of type erasure.
            CALL_BACK_TYPE_BIND_PHONE -> {
                (target as BindPhoneNumberFragment).subscribePhoneNumber(emitter as ObservableEmitter<String>)
            }
            else -> {
                (target as InvitationCodeFragment).observeInvitationCode(emitter as ObservableEmitter<String>)
            }
        }
    }

    /**
     * Each constant is read by only one method, and the other methods send any unmatched value to
     * their else branch. So one callbackType can pick different receivers in different methods.
     */
    companion object {
        const val CALL_BACK_TYPE_BIND_PHONE = 0

        const val CALL_BACK_TYPE_EMAIL_CODE_VERIFY_DIALOG = 1

        const val CALL_BACK_TYPE_LOGIN_OTHER_DIALOG_FRAGMENT = 5
    }
}
