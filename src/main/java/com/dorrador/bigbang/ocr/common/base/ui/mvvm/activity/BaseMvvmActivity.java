/*
 * MVVM base for data-binding screens. onCreate sets the binding from layoutId, gets the view model
 * for the generic type and observes its show and dismiss loading events before initView runs.
 * onResume calls lazyLoadData once, on the first qualifying resume. loadingDialog is not created
 * here, so showLoading and dismissLoading act only after a subclass assigns it.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.ext.GetViewModelExtKt;

import app.ui2.TipDialog;

/**
 * Activity基类,使用ViewModel
 */
public abstract class BaseMvvmActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseActivity {

    //不需要自动注入layout
    public static final int NO_LAYOUT_ID = 0;

    public DB binding;

    public VM viewModel;

    /**
     * Cleared after the first lazyLoadData call, so later resumes skip it.
     */
    public boolean isFirst = true;

    public TipDialog loadingDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.setLightStatusBar(this);

        binding = (DB) DataBindingUtil.setContentView(this, layoutId());
        // A lifecycle owner lets LiveData bound in the layout update the views automatically.
        binding.setLifecycleOwner(this);

        //自动注册
        Class aClass = GetViewModelExtKt.getVmClazz(this);
        viewModel = (VM) new ViewModelProvider(this).get(aClass);

        // Show events are observed with tag 0 and dismiss events with tag 1.
        viewModel.getLoadingChange().getShowDialog().observe(this, new LoadingObserver(this, 0));
        viewModel.getLoadingChange().getDismissDialog().observe(this, new LoadingObserver(this, 1));

        initView(savedInstanceState);
    }

    /**
     * Does nothing while loadingDialog is null or already showing; a null or empty hint hides the
     * tip.
     */
    public final void showLoading(String hint) {
        if (null != loadingDialog) {
            if (!loadingDialog.isShowing()) {
                if (!TextUtils.isEmpty(hint)) loadingDialog.showTip(hint);
                else loadingDialog.hideTip();
                loadingDialog.show();
            }
        }
    }

    public final void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // lazyLoadData runs only when the lifecycle reports STARTED at this point and isFirst is
        // still set, so it fires at most once per instance.
        if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData();
            isFirst = false;
        }
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    public abstract int layoutId();

    /**
     * 初始化View
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 懒加载
     */
    public void lazyLoadData() {};

}
