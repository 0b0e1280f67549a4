/*
 * Fragment base that pairs each fragment with an MvpFragmentCallback presenter. onCreate registers
 * for theme updates, lets the subclass build the presenter in initPresenter and attaches it, and
 * onCreateView delegates to initView. onDestroy unregisters, detaches the presenter and drops it.
 * Theme updates and the loading callbacks are empty here, so subclasses override only what they
 * need.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.base.ui.BaseFragment;

import app.resource.ThemeManager;
import theme.ThemeListener;

import presenter.MvpFragmentCallback;

import loading.LoadingView;

/**
 * Fragment 父类，添加 P 层
 */
@Keep
public abstract class BaseMvpFragment<P extends MvpFragmentCallback> extends BaseFragment implements LoadingView, ThemeListener {

    /**
     * The P fragment callback.
     */
    public P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().register(this);
        // initPresenter must assign mPresenter; if it stays null, attaching and detaching are both
        // skipped.
        initPresenter();
        if (mPresenter != null) {
            mPresenter.onFragmentAttached(this);
        }
    }

    /**
     * Init presenter.
     */
    public abstract void initPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes entirely from initView; returning null gives a fragment with no UI.
        return initView(inflater, container, savedInstanceState);
    }

    /**
     * Init view view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onThemeUpdate() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().unregister(this);
        if (mPresenter != null) {
            mPresenter.onFragmentDetached();
            // Cleared after detaching so the destroyed fragment no longer holds the presenter.
            mPresenter = null;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
