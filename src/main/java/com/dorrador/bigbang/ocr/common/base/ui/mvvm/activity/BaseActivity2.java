/*
 * MVVM base activity on top of BaseActivity. onCreate resolves the view-model class from the
 * generic type, gets the instance through ViewModelProvider, and connects its four LiveData
 * channels to ActivityObserver instances that drive a lazily built loading dialog and a message
 * dialog. It then inflates through setContentLayout, binds ButterKnife, and calls initIntent and
 * then loadData. onDestroy clears the view model's pending callbacks, dismisses both dialogs and
 * removes the activity from ActivityStackManager.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import me.hgj.jetpackmvvm.ext.GetViewModelExtKt;

import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;

/**
 * Activity基类,使用ViewModel
 */
public abstract class BaseActivity2<VM extends BaseViewModel> extends BaseActivity {
    //不需要自动注入layout
    public static final int NO_LAYOUT_ID = 0;

    public VM viewModel;

    // 当前加载 dialog
    public TipDialog loadingDialog = null;

    public Unbinder unbinder;

    // Activity 内统一错误提示 dialog
    public TipDialog messageDialog = null;

    public void onPreCreate() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils2.setLightStatusBar(this);
        super.onCreate(savedInstanceState);

        //自动注册
        Class vmClass = GetViewModelExtKt.getVmClazz(this);
        // The provider is scoped to this activity, so the same view model survives configuration
        // changes while observers are added again for each new activity instance.
        viewModel = (VM) new ViewModelProvider(this).get(vmClass);

        // 事件处理
        viewModel.loadingLiveData.observe(this, new ActivityObserver(this, 0));
        // Success, error and message follow loading with positions 1 to 3. With this activity as
        // lifecycle owner, updates are delivered only while it is at least started and stop at
        // destroy.
        viewModel.successLiveData.observe(this, new ActivityObserver(this, 1));
        viewModel.errorLiveData.observe(this, new ActivityObserver(this, 2));
        viewModel.messageLiveData.observe(this, new ActivityObserver(this, 3));

        ActivityStackManager.getInstance().push(this);
        try {
            int layoutId = getLayoutId();
            // setContentLayout is the overridable hook, which BaseDataBindingActivity replaces
            // with data binding; NO_LAYOUT_ID skips it and ButterKnife.
            if (NO_LAYOUT_ID != layoutId) {
                setContentLayout(layoutId);
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Inflation and illegal-state failures are rethrown; any other exception is printed
            // and creation goes on.
            if (e instanceof InflateException || e instanceof IllegalStateException) throw e;
            e.printStackTrace();
        }

        Intent intent = getIntent();
        // Without a launching intent the activity finishes, and neither initIntent nor loadData
        // runs.
        if (null == intent) {
            finish();
            return;
        }
        initIntent(intent);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (viewModel != null) viewModel.clearPendingCallbacks();

        // 清除加载框
        if (null != loadingDialog) {
            // Both dialogs are dismissed and their references cleared, so no dialog window stays
            // attached to the destroyed activity.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        Dialog messageDialog1 = messageDialog;
        if (null != messageDialog1) {
            messageDialog1.dismiss();
            messageDialog = null;
        }

        ActivityStackManager.getInstance().remove2(this);
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 设置布局
     *
     * @param layoutId 布局ID
     */
    public void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }


    /**
     * 初始化Intent携带的数据
     *
     * @param intent 启动页面的Intent
     */
    public abstract void initIntent(Intent intent);


    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * Builds the loading dialog on first use and reuses it. When hidden, the tip is set, or hidden
     * for a null or empty hint, before show. When already showing, only the tip changes, so
     * repeated calls update the text without reopening.
     */
    public final void showLoading(String hint) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialogBuilder(this).build();
        }
        if (null != loadingDialog) {
            if (!loadingDialog.isShowing()) {
                if (!TextUtils.isEmpty(hint)) loadingDialog.showTip(hint);
                else loadingDialog.hideTip();
                loadingDialog.show();
            } else if (null != loadingDialog) {
                if (!TextUtils.isEmpty(hint)) loadingDialog.showTip(hint);
                else loadingDialog.hideTip();
            }
        }
    }

    /**
     * Builds the message dialog once, with a tip and a cancel action that finishes this activity.
     * It is shown only when hidden, so a call while it is showing keeps the current text, and an
     * empty message leaves the previous tip in place.
     */
    public final void showMessageDialog(String message) {
        if (null == messageDialog) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
            builder.showTip = true;
            builder.showCancel = true;
            builder.showTip = true;
            builder.cancelListener = () -> BaseActivity2.this.finish();
            messageDialog = builder.build();
        }
        if (null != messageDialog) {
            if (!messageDialog.isShowing()) {
                if (!TextUtils.isEmpty(message)) messageDialog.showTip(message);
                messageDialog.show();
            }
        }
    }
}
