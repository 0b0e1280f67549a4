/*
 * Turns payment outcomes into UI feedback for a PayLayoutView. Vivo wallet result codes arrive
 * through getPayResultInfo, and Google billing events arrive through the GoogleBillingListener
 * methods. Each path refreshes the view with a pay_* string through PayLayoutView.postRefresh.
 * Success paths also post a PayStatusEvent on EventBus and run either the view's runnable or a
 * PayViewRunnable. The what value chooses between two code tables for vivo results, and showing or
 * hiding the loading state runs on the top activity's UI thread.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import com.android.billingclient.api.BillingResult
import com.vivo.wallet.pay.plugin.VivoPayTask
import com.vivo.wallet.pay.plugin.model.PayResultCodeInfo
import com.dorrador.bigbang.ocr.cloud.task.FunctionConsumer2
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.pay.bean.GoogleBillingListener
import com.dorrador.bigbang.ocr.pay.network.PayRequestSubscriber
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import event.PayStatusEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PayResultHandler(val view: PayLayoutView, val what: Int) : VivoPayTask.PayResult,
    GoogleBillingListener {
    override fun getPayResultInfo(payResultCodeInfo: PayResultCodeInfo?) {
        // For what 0, 20012 also counts as success, and a failure may send a follow-up request;
        // any other what treats only 20000 as success. Cancel (20002) and fail (20001) refresh
        // without posting PayStatusEvent. Timeout (20009), unrecognised codes and a null result
        // all post it.
        when (what) {
            0 -> {
                if (payResultCodeInfo != null) {
                    if (payResultCodeInfo.getPayResultCode() == 20000 || payResultCodeInfo.getPayResultCode() == 20012) {
                        // On success PayStatusEvent is posted before the UI refresh and before
                        // the success runnable runs.
                        EventBus.getDefault().post(PayStatusEvent())
                        PayLayoutView.postRefresh(view, R.string.pay_success)
                        // The success runnable is optional, and a null view.runnable is skipped.
                        if (view.runnable != null) {
                            view.runnable!!.run()
                        }
                    } else if (payResultCodeInfo.getPayResultCode() == 20002) {
                        PayLayoutView.postRefresh(view, R.string.pay_cancel)
                    } else if (payResultCodeInfo.getPayResultCode() == 20001) {
                        PayLayoutView.postRefresh(view, R.string.pay_fail)
                        // The follow-up request is sent only when the failure carries a non-empty
                        // message and user info is available whose type is neither 1 nor 2. Its
                        // two FunctionConsumer2 handlers ignore their values.
                        if (!TextUtils.isEmpty(payResultCodeInfo.getPayResultInfo())) {
                            val ilu = ServiceManager.get(
                                ILoginModuleApi::class.java
                            )
                            val userInfo = ilu?.userInfo
                            if (userInfo != null && userInfo.getUserType() != 1 && userInfo.getUserType() != 2) {
                                // cancel auto renewal
                                Observable.create(PayRequestSubscriber(1)).subscribeOn(
                                    Schedulers.io()
                                ).subscribeOn(
                                    AndroidSchedulers.mainThread()
                                ).subscribe(
                                    FunctionConsumer2(17) { _: Any? -> },
                                    FunctionConsumer2(18) { _: Any? -> }
                                )
                            }
                        }
                    } else if (payResultCodeInfo.getPayResultCode() == 20009) {
                        EventBus.getDefault().post(PayStatusEvent())
                        PayLayoutView.postRefresh(view, R.string.pay_timeout)
                    } else {
                        // Unrecognised codes refresh nothing but still post PayStatusEvent.
                        EventBus.getDefault().post(PayStatusEvent())
                    }
                } else {
                    EventBus.getDefault().post(PayStatusEvent())
                }
            }

            else -> {
                if (payResultCodeInfo != null) {
                    if (payResultCodeInfo.getPayResultCode() == 20000) {
                        EventBus.getDefault().post(PayStatusEvent())
                        PayLayoutView.postRefresh(view, R.string.pay_success)
                        if (view.runnable != null) {
                            view.runnable!!.run()
                        }
                    } else if (payResultCodeInfo.getPayResultCode() == 20001) {
                        // In this table a failure never triggers the follow-up request that the
                        // what 0 table can send.
                        PayLayoutView.postRefresh(view, R.string.pay_fail)
                    } else if (payResultCodeInfo.getPayResultCode() == 20002) {
                        PayLayoutView.postRefresh(view, R.string.pay_cancel)
                    } else if (payResultCodeInfo.getPayResultCode() == 20009) {
                        EventBus.getDefault().post(PayStatusEvent())
                        PayLayoutView.postRefresh(view, R.string.pay_timeout)
                    } else {
                        EventBus.getDefault().post(PayStatusEvent())
                    }
                } else {
                    EventBus.getDefault().post(PayStatusEvent())
                }
            }
        }
    }

    /**
     * Both loading calls hand a PayViewRunnable to the current activity's UI thread; the int
     * selects the task's action.
     */
    override fun showClearLoading() {
        // top()!! throws if the activity stack is empty.
        ActivityStackManager.getInstance().top()!!.runOnUiThread(PayViewRunnable(view, 0))
    }

    override fun hideClearLoading() {
        ActivityStackManager.getInstance().top()!!.runOnUiThread(PayViewRunnable(view, 4))
    }

    /**
     * Google-side payment errors only show the failure string; no PayStatusEvent is posted.
     */
    override fun payError() {
        PayLayoutView.postRefresh(view, R.string.pay_fail)
    }

    /**
     * A consumed purchase is handled like a vivo success: the event is posted, the success string
     * is shown, and then PayViewRunnable 7 runs on the top activity's UI thread.
     */
    override fun onConsumeSus(message: String?) {
        EventBus.getDefault().post(PayStatusEvent())
        PayLayoutView.postRefresh(view, R.string.pay_success)
        ActivityStackManager.getInstance().top()!!.runOnUiThread(PayViewRunnable(view, 7))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult) {
        // Response code 1 is Play Billing's USER_CANCELED; every other code is ignored here.
        if (billingResult.responseCode == 1) {
            PayLayoutView.postRefresh(view, R.string.pay_cancel)
        }
    }
}
