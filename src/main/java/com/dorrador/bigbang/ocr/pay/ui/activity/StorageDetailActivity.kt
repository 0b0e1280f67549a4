/*
 * Shows a storage subscription detail page that loads its data with one RxJava request when
 * created. onCreate builds a loading dialog the user cannot dismiss, colors four storage labels
 * with the current theme's brand color, shows the dialog and subscribes. On success the result
 * goes into detailBean, and WebActivityTask(this, 5) runs on the UI thread. Either outcome closes
 * the dialog, and an error is only printed. The subscription is kept and disposed in onDestroy, so
 * its callbacks stop after the activity is gone.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.os.Bundle
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.pay.R
import com.dorrador.bigbang.ocr.pay.bean.StorageDetailBean
import com.dorrador.bigbang.ocr.pay.databinding.ActivityStorageDetailBinding
import com.dorrador.bigbang.ocr.pay.network.PayRequestSubscriber
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.resource.ThemeManager
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog

@RouterAnno(
        host = "Router",
        path = "storage_detail_activity",
        desc = "订阅管理页面"
)
class StorageDetailActivity : BaseActivity() {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * 详情数据
     */
    var detailBean: StorageDetailBean? = null

    var binding: ActivityStorageDetailBinding? = null
    /**
     * 加载框
     */
    var loadingDialog: TipDialog? = null

    /**
     * Kept only so that onDestroy can dispose the running request.
     */
    private var disposable: Disposable? = null

    /**
     * 界面第一次生成时
     *
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setLightStatusBar(this)

        binding = ActivityStorageDetailBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)

        val builder = LoadingDialogBuilder(this)
        // With both flags off, only the request callbacks close the dialog; touches outside and
        // the back key do not.
        builder.canceledOnTouchOutside = false
        builder.cancelable = false
        loadingDialog = builder.build()
        val titleView = findViewById<TitleView>(R.id.title_view)
        titleView.setTitleText(getString(ResourceR.string.storage_detail))
        titleView.setLeftIconClickListener {
            finish()
        }

        binding?.root1StorageTv?.setTextColor(ThemeManager.current().getColor(CommonUiR.color.Brand_function))
        binding?.root2StorageTv?.setTextColor(ThemeManager.current().getColor(CommonUiR.color.Brand_function))
        binding?.root3StorageTv?.setTextColor(ThemeManager.current().getColor(CommonUiR.color.Brand_function))
        binding?.root4StorageTv?.setTextColor(ThemeManager.current().getColor(CommonUiR.color.Brand_function))
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
        // Unchecked cast: the element type depends on what PayRequestSubscriber(2) emits.
        val observable = Observable.create(PayRequestSubscriber(2)) as Observable<RspMsg<StorageDetailBean>>
        disposable = observable
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: RspMsg<StorageDetailBean> ->
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                }
                result.toString()
                // detailBean is assigned before the task is queued, so the task sees the new
                // value.
                detailBean = result.result
                // runOnUiThread runs the task at once if this is already the main thread, and
                // posts it otherwise.
                runOnUiThread(WebActivityTask(this, 5))
            }, { error_: Throwable ->
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                }
                error_.printStackTrace()
            })
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so a late response cannot touch the dialog or binding
        // of a destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }
}
