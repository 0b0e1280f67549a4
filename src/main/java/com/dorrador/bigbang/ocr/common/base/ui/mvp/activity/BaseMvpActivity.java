/*
 * MVP base activity built on BaseActivity. onCreate inflates the layout from getLayoutId and binds
 * ButterKnife views, then runs initListener, attaches the presenter to this view, and runs
 * initView and initData, in that order. The presenter is not created here: a subclass must assign
 * it before the attach step, in a field initializer or in initListener, or it stays detached.
 * onDestroy calls the presenter's onDestroy and removes the activity from ActivityStackManager.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvp.activity;

import android.os.Bundle;
import android.view.InflateException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import presenter.BasePresenter;

/**
 * 带MVP的Activity父类
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements IBaseView {
    public P presenter;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.setLightStatusBar(this);
        ActivityStackManager.getInstance().push(this);
        try {
            // A layout id of 0 skips both setContentView and binding, leaving unbinder null.
            int layoutId = getLayoutId();
            if (0 != layoutId) {
                setContentView(layoutId);
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Inflation and illegal-state errors, such as a required view missing from the
            // layout, are rethrown. Other exceptions are logged and startup continues.
            if (e instanceof InflateException || e instanceof IllegalStateException) throw e;
            e.printStackTrace();
        }
        initListener();
        if (presenter != null) {
            // The presenter gets this activity as its view before initView and initData, so those
            // hooks can already use it.
            presenter.view = this;
            // An mvp-family presenter keeps its own typed view as well.
            if (presenter instanceof mvp.presenter.PresenterLifecycle && this instanceof mvp.view.DialogView) {
                ((mvp.presenter.PresenterLifecycle) presenter).attachView((mvp.view.DialogView) this);
            }
        }
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because a subclass may never assign a presenter.
        if (presenter != null) presenter.onDestroy();
        ActivityStackManager.getInstance().remove2(this);
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化点击事件
     */
    public abstract void initListener();

    /**
     * 初始化界面
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

}
