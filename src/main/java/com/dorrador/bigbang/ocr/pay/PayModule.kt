/*
 * Sets up the analytics tracker and payment SDK, opens the invoice web page, and wraps backend
 * calls for module lists, paid plans and per-module usage in RxJava chains. Gating methods check
 * the network and the login service, then fetch a module's usage counts. Based on those counts
 * they either run the caller's success action on the UI thread or post a pay dialog runnable. The
 * module list is cached per instance and the plan list in a companion field shared by every
 * instance. The public showPayDialog fills the module cache if empty, always refetches plans, and
 * brackets the work with a loading dialog that is only touched through UI-thread posts.
 */
package com.dorrador.bigbang.ocr.pay

import config.PayUrls
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.vivo.analytics.VivoTracker
import com.vivo.analytics.config.GlobalConfig
import com.vivo.wallet.pay.plugin.VivoPayManager
import com.vivo.wallet.pay.plugin.init.InitConfig
import com.vivo.wallet.pay.plugin.util.SdkUtils
import com.dorrador.bigbang.ocr.SecurityCheckTask
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.pay.bean.ModuleUsageBean
import com.dorrador.bigbang.ocr.pay.bean.ModulesBean
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.network.NetworkManager
import com.dorrador.bigbang.ocr.pay.network.NetworkSubscriber
import com.dorrador.bigbang.ocr.pay.network.PayOrderSubscriber
import com.dorrador.bigbang.ocr.pay.network.PayRequestSubscriber
import com.dorrador.bigbang.ocr.pay.ui.activity.InvoiceWebActivity
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.anno.ServiceAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import app.util2.AppUtils
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import payment.ChangeCallback
import payment.PayCheckCallback
import payment.PayService
import app.settings.MultiTargetHandler
import java.util.Objects

@ServiceAnno(value = [PayService::class], singleTon = true)
@Keep
class PayModule : PayService {
    /**
     * Set by initLoadingDialog or setLoadingDialog and cleared by hideLoading; while it is null,
     * showLoading and hideLoading do nothing.
     */
    var loadingDialog: TipDialog? = null
    /**
     * Module cache, written only through seModules and read through modules; showPayDialog fetches
     * it only while it is null.
     */
    private var mModulesBeans: List<ModulesBean>? = null

    /**
     * Any exception from the SDK setup is printed and swallowed, so the caller is never told and
     * the SDKs may be left partly set up.
     */
    override fun configPayService(context: Context) {
        try {
            // When isVivoPhone is true the tracker gets a null external identifier, otherwise an
            // OaidIdentifier instance.
            if (VivoTracker.isVivoPhone()) {
                VivoTracker.setExternalIdentifier(null)
            } else {
                VivoTracker.setExternalIdentifier(OaidIdentifier())
            }
            val tconfig = GlobalConfig.Builder().build()
            VivoTracker.setGlobalConfig(tconfig)
            SdkUtils.initTrackerConfig(context, false)
            VivoPayManager.getInstance().init(context, InitConfig.Builder().build()) // 支付SDK初始化
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun jumpToWebInVoiceActivity(context: Context) {
        val intent = Intent(context, InvoiceWebActivity::class.java)
        intent.putExtra(
            "title_name", ""
        )
        intent.putExtra(
            "resUrl", PayUrls.invoiceUrl + "?language=" + AppUtils2.getLanguage2()
        )
        intent.putExtra("enable_swipe_refresh", 0)
        context.startActivity(intent)
    }

    /**
     * 获取支付Module信息
     */
    override fun getPayModules() {
        val apiService =
            NetworkManager.api
        Observable.create(PayRequestSubscriber(4)).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
                // Replaces the module cache with the response result; the cast checks only that it
                // is a List, so a wrong element type shows up when an entry is read. On error the
                // cache keeps its old value.
                seModules(msg.result as List<ModulesBean>?)
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 获取付费方案
     */
    override fun getPayPlans(count: Int, onResult: Runnable?, onFail: Runnable?) {
        // Offline, no request is made: the no-network toast shows and onFail runs at once.
        if (!AppUtils2.isNetworkConnected()) {
            ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
            onFail?.run()
            return
        }
        NetworkManager.fetchPlans(count).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
                // Replaces the shared plan cache. onResult and onFail are called from the
                // subscription itself, with no switch to the UI thread.
                mPlanBeans = msg.result as List<PlanBean>?
                onResult?.run()
            }, { e ->
                e.printStackTrace()
                onFail?.run()
            })
    }

    /**
     * 获取存储详情入口
     */
    fun storageDetail() {
        val apiService = NetworkManager.api
        // The response reaches only this subscriber and is neither stored nor returned; errors are
        // printed.
        Observable.create(PayRequestSubscriber(2)).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 获取常见问题解答
     */
    fun getQuestions() {
        val apiService = NetworkManager.api
        // As with storageDetail, nothing from the response is kept or handed back to the caller.
        Observable.create(PayRequestSubscriber(6)).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 上报支付
     */
    fun paid(orderId: String, paid_type: Int) {
        val apiService =
            NetworkManager.api
        // The order id and paid_type go to PayOrderSubscriber with null and 0 as its last two
        // arguments; the caller gets no result and errors are only printed.
        Observable.create(
            PayOrderSubscriber(orderId, paid_type, null, 0)
        ).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 取消订阅
     */
    fun cancelSubscribe(onResult: Runnable?) {
        val apiService =
            NetworkManager.api
        Observable.create(PayRequestSubscriber(1)).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
                // onResult must be non-null, since it is dereferenced with !! once the request
                // succeeds; on error it never runs.
                onResult!!.run()
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 折扣信息
     */
    fun getDiscountPlans() {
        val apiService =
            NetworkManager.api
        Observable.create(PayRequestSubscriber(3)).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 查询用户模块使用情况
     */
    fun queryModuleUsage(module: Int) {
        // The fetched usage is not stored or returned; checkModule and checkModuleVip make their
        // own fetch.
        NetworkManager.fetchModuleUsage(module).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 查询付费方案并记录续费状态
     */
    override fun getUserTestType() {
        NetworkManager.fetchPlans(0).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                Objects.toString(msg)
                mPlanBeans = msg.result as List<PlanBean>?
                MultiTargetHandler.sInstance.putInt("has_renewal", -1)
                val planBeans = mPlanBeans
                if (planBeans != null && planBeans.size != 0) {
                    for (bean in planBeans) {
                        if (bean.plan_renewal_status == 1) {
                            MultiTargetHandler.sInstance.putInt("has_renewal", 1)
                        }
                    }
                }
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * Dismisses the held dialog on the UI thread and drops the reference, so a later showLoading
     * needs a new dialog from initLoadingDialog or setLoadingDialog.
     */
    private fun hideLoading() {
        ThreadUtils.runOnUiThread {
            // No-op while no dialog is held; the dialog is released once hidden.
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
                loadingDialog = null
            }
        }
    }

    /**
     * Shows the held dialog again on the UI thread, dismissing it first if it is visible; with no
     * dialog held nothing happens.
     */
    private fun showLoading() {
        ThreadUtils.runOnUiThread {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }

                loadingDialog!!.show()
            }
        }
    }

    private fun initLoadingDialog(context: Context) {
        ThreadUtils.runOnUiThread {
            // Replaces the held reference with a new dialog built for the given context.
            loadingDialog = LoadingDialogBuilder(context).build()
        }
    }

    /**
     * Offline, a toast shows and nothing else happens. With no login service, nothing happens. A
     * logged-out user is flagged with Pay_join_login_page and sent to login. Otherwise the usage
     * counts decide between the pay dialog runnable and onSuccess.
     */
    override fun checkModule(
        context: Context, module: Int, onSuccess: Runnable?, isConsumeCount: Boolean
    ) {
        if (!AppUtils2.isNetworkConnected()) {
            ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
            return
        }
        val loginServiceModule: ILoginModuleApi? = ServiceManager.get(
            ILoginModuleApi::class.java
        )
        if (loginServiceModule != null) {
            if (loginServiceModule.hasLogin()) {
                NetworkManager.fetchModuleUsage(module).subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                        val result = msg.result as ModuleUsageBean
                        val totalCount = result.total_count
                        // -1 stands for an unlimited count
                        if (totalCount != -1 && (totalCount <= 0 || result.remain_count <= 0) && result.remain_count != -1) {
                            // Posts ShowPayDialogRunnable with this instance, the login service,
                            // context, module and onSuccess; its last argument is 1 here and 0 in
                            // checkModuleVip.
                            ThreadUtils.runOnUiThread(
                                ShowPayDialogRunnable(this, loginServiceModule, context, module, onSuccess, 1)
                            )
                        } else {
                            // onSuccess is posted before the usage increment is requested, so it
                            // runs even if that increment later fails.
                            ThreadUtils.runOnUiThread(onSuccess)
                            if (isConsumeCount) {
                                addModuleUsage(module)
                            }
                        }
                    }, { e ->
                        e.printStackTrace()
                        ToastUtils.showToastById(R.string.sync_server_error_tip, 0)
                    })
            } else {
                MultiTargetHandler.sInstance.putBoolean("Pay_join_login_page", true)
                loginServiceModule.toLogin(context, SecurityCheckTask(17))
            }
        }
    }

    /**
     * Answers through callBack without a request where possible. A logged-out user gets (false,
     * false, -1, -1, 0, -1). Any userType other than -1 gets (true, true, -1, -1, 0, -1) unless
     * the module is 18. A missing login service or user info returns with no callback at all.
     */
    override fun checkModuleFreeCount(module: Int, callBack: PayCheckCallback?) {
        val loginServiceModule: ILoginModuleApi? = ServiceManager.get(
            ILoginModuleApi::class.java
        )
        if (loginServiceModule == null) {
            return
        }
        if (!loginServiceModule.hasLogin()) {
            callBack?.onResult(false, false, -1, -1, 0, -1)
            return
        }
        val userInfo = loginServiceModule.userInfo ?: return
        if (userInfo.userType != -1 && module != 18) {
            callBack?.onResult(true, true, -1, -1, 0, -1)
            return
        }
        NetworkManager.fetchModuleUsage(module).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ msg ->
                ThreadUtils.runOnUiThread(UsageResultRunnable(msg, callBack, 1))
            }, { e ->
                e.printStackTrace()
                // Error flag 0 here and 1 in checkModuleVipFreeCount; UsageResultRunnable likewise
                // gets 1 here and 0 there.
                ThreadUtils.runOnUiThread(ModuleResultRunnable(0, callBack))
            })
    }

    override fun checkModuleVip(
        context: Context, module: Int, onSuccess: Runnable?, isConsumeCount: Boolean
    ) {
        if (!AppUtils2.isNetworkConnected()) {
            ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
            return
        }
        val loginServiceModule: ILoginModuleApi? = ServiceManager.get(
            ILoginModuleApi::class.java
        )
        if (loginServiceModule == null) {
            return
        }
        if (!loginServiceModule.hasLogin()) {
            MultiTargetHandler.sInstance.putBoolean("Pay_join_login_page", true)
            loginServiceModule.toLogin(context, SecurityCheckTask(16))
            return
        }
        val userInfo = loginServiceModule.userInfo
        if (userInfo != null) {
            // Unlike checkModule, userType -1 or missing user info skips the usage check and runs
            // onSuccess directly; other users face the same count rule as checkModule.
            if (userInfo.userType == -1) {
                ThreadUtils.runOnUiThread(onSuccess)
            } else {
                NetworkManager.fetchModuleUsage(module).subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                        val result = msg.result as ModuleUsageBean
                        val totalCount = result.total_count
                        // -1 stands for an unlimited count
                        if (totalCount != -1 && (totalCount <= 0 || result.remain_count <= 0) && result.remain_count != -1) {
                            ThreadUtils.runOnUiThread(
                                ShowPayDialogRunnable(this, loginServiceModule, context, module, onSuccess, 0)
                            )
                        } else {
                            ThreadUtils.runOnUiThread(onSuccess)
                            if (isConsumeCount) {
                                addModuleUsage(module)
                            }
                        }
                    }, { e ->
                        e.printStackTrace()
                        ToastUtils.showToastById(R.string.sync_server_error_tip, 0)
                    })
            }
        } else {
            ThreadUtils.runOnUiThread(onSuccess)
        }
    }

    override fun checkModuleVipFreeCount(module: Int, callBack: PayCheckCallback?) {
        val loginServiceModule: ILoginModuleApi? = ServiceManager.get(
            ILoginModuleApi::class.java
        )
        if (loginServiceModule == null) {
            return
        }
        if (!loginServiceModule.hasLogin()) {
            callBack?.onResult(false, false, -1, -1, 0, -1)
            return
        }
        val userInfo = loginServiceModule.userInfo ?: return
        // This mirrors checkModuleFreeCount with the userType test reversed: -1 reports (true,
        // false, -1, -1, 0, -1) at once, and every other type is fetched, with no exception for
        // module 18.
        if (userInfo.userType == -1) {
            callBack?.onResult(true, false, -1, -1, 0, -1)
            return
        }
        NetworkManager.fetchModuleUsage(module).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ msg ->
                ThreadUtils.runOnUiThread(UsageResultRunnable(msg, callBack, 0))
            }, { e ->
                e.printStackTrace()
                ThreadUtils.runOnUiThread(ModuleResultRunnable(1, callBack))
            })
    }

    /**
     * 增加一次模块使用次数
     */
    override fun addModuleUsageWithCallBack(module: Int, callback: ChangeCallback?) {
        val apiService =
            NetworkManager.api
        // NetworkSubscriber gets the module and 1. The callback is posted on the UI thread with
        // code 0 on success or 1 on error, and the response itself is not passed on.
        Observable.create(NetworkSubscriber(module, 1)).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                Objects.toString(msg)
                ThreadUtils.runOnUiThread(CallbackResultRunnable(0, callback))
            }, { e ->
                e.printStackTrace()
                ThreadUtils.runOnUiThread(CallbackResultRunnable(1, callback))
            })
    }

    /**
     * 增加一次模块使用次数
     */
    fun addModuleUsageBack(module: Int, onSuccess: Runnable?) {
        val apiService =
            NetworkManager.api
        // onSuccess runs straight from the subscription with no UI-thread switch, and is skipped
        // on error.
        Observable.create(NetworkSubscriber(module, 1)).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
                onSuccess?.run()
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 增加一次模块使用次数
     */
    fun addModuleUsage(module: Int) {
        val apiService =
            NetworkManager.api
        // This is the increment the gates fire after onSuccess; a failure is only printed, so the
        // count can stay unchanged after the feature has already run.
        Observable.create(NetworkSubscriber(module, 1))
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                StringBuilder("result == ").append(msg)
            }, { e ->
                e.printStackTrace()
            })
    }

    /**
     * 显示续费弹窗
     */
    override fun showPayDialog(context: Context?, module: Int, onSuccess: Runnable?) {
        if (context == null) {
            return
        }
        if (!AppUtils2.isNetworkConnected()) {
            ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
            return
        }
        // The loading dialog is built and shown before any request, and stays up until a later
        // step calls hideLoading.
        initLoadingDialog(context)
        showLoading()
        if (modules == null) {
            val apiService =
                NetworkManager.api
            Observable.create(PayRequestSubscriber(4)).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                    StringBuilder("result == ").append(msg)
                    seModules(msg.result as List<ModulesBean>?)
                    // An id missing from the list yields null, which is still passed on to the
                    // plan fetch and the dialog task.
                    val moduleWithId = getModuleWithId(module)
                    hideLoading()
                    showPayDialog(context, moduleWithId, onSuccess)
                }, { e ->
                    e.printStackTrace()
                    // If the module fetch fails, the loading dialog is hidden and the server error
                    // toast is shown instead of a dialog.
                    hideLoading()
                    ToastUtils.showToastById(R.string.sync_server_error_tip, 0)
                })
        } else {
            // With a cached list, no module request is made; the plan fetch below still runs and
            // hides the loading dialog.
            showPayDialog(context, getModuleWithId(module), onSuccess)
        }
    }

    /**
     * 显示续费弹窗
     */
    private fun showPayDialog(
        context: Context,
        module: ModulesBean?,
        mPlanBeans: List<PlanBean>?,
        onSuccess: Runnable?
    ) {
        // A null onSuccess becomes an empty Runnable, so PayDialogTask always gets one; the task
        // is posted to the UI thread with the plan list passed in.
        ThreadUtils.runOnUiThread(PayDialogTask(this, context, module, mPlanBeans, onSuccess ?: Runnable {}))
    }

    /**
     * 获取付费方案后显示续费弹窗
     */
    private fun showPayDialog(context: Context, module: ModulesBean?, onSuccess: Runnable?) {
        // Plans are always refetched with count 0. If the response code is not 0, the loading
        // dialog is hidden but no dialog or toast appears.
        NetworkManager.fetchPlans(0).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
                hideLoading()
                if (msg.code == 0) {
                    // Replaces the shared plan cache before the dialog task is posted.
                    mPlanBeans = msg.result as List<PlanBean>?
                    showPayDialog(context, module, mPlanBeans, onSuccess)
                }
            }, { e ->
                e.printStackTrace()
                hideLoading()
                // For example, a network error after an earlier successful fetch still shows the
                // dialog with those older plans; only with no cached plans does the error toast
                // appear.
                val planBeans = mPlanBeans
                // fall back to the last loaded plans
                if (planBeans != null && planBeans.size != 0) {
                    showPayDialog(context, module, mPlanBeans, onSuccess)
                } else {
                    ToastUtils.showToastById(R.string.sync_server_error_tip, 0)
                }
            })
    }

    /**
     * Read-only view of the instance cache; seModules is its only writer.
     */
    val modules: List<ModulesBean>?
        get() = mModulesBeans

    fun seModules(modules: List<ModulesBean>?) {
        mModulesBeans = modules
    }

    /**
     * Returns the first entry whose module equals the id, so the earliest duplicate wins; it
     * returns null when the cache is null or nothing matches.
     */
    fun getModuleWithId(module: Int): ModulesBean? {
        if (modules == null) return null
        return modules?.firstOrNull { it.module == module }
    }

    companion object {
        private const val TAG = "PayModule"

        /**
         * Exposed to Java as a static field and shared by all instances. It is replaced whole by
         * getPayPlans, getUserTestType and the plan fetch in showPayDialog.
         */
        @JvmField
        var mPlanBeans: List<PlanBean>? = null

        /**
         * Static accessor for Java callers; it stays null until a plan fetch stores a result.
         */
        @JvmStatic
        fun getmPlanBeans(): List<PlanBean>? = mPlanBeans

        /** Sets the dialog showLoading/hideLoading act on (TaskRunnable kind 22 builds it). */
        @JvmStatic
        fun setLoadingDialog(module: PayModule, dialog: TipDialog?) {
            // Passing null leaves the instance with no dialog, so its showLoading and hideLoading
            // do nothing.
            module.loadingDialog = dialog
        }
    }
}
