/*
 * Abstract fragment base that inflates a layout and resolves its ViewModel class from the
 * subclass's generic type. It wires the ViewModel's four LiveData streams to FragmentStateObserver
 * kinds 0 to 3, which drive a lazily built loading dialog and a progress dialog. onCreateView runs
 * the subclass hooks in a fixed order: createObserver, ButterKnife binding, initArguments, then
 * initData. onDestroyView clears the ViewModel's pending callbacks and dismisses and drops both
 * dialogs and the binding, so the next view starts fresh.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;

import me.hgj.jetpackmvvm.ext.GetViewModelExtKt;

import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;

/**
 * Fragment基类.
 */
public abstract class BaseFragment2<VM extends BaseViewModel> extends Fragment {
    public Unbinder unbinder;

    public TipDialog progressDialog;
    public Context context;

    //所有的ViewModel都会继承BaseViewModel
    public BaseViewModel viewModel;

    public View rootView;
    public TipDialog loadingDialog = null;


    /**
     * 加载的layout
     *
     * @return layoutID
     */
    public abstract int layoutId();

    /**
     * 参数
     *
     * @param arguments arguments
     */
    public abstract void initArguments(@Nullable Bundle arguments);

    /**
     * 数据预加载
     */
    public abstract void initData();

    /**
     * LiveData监听(必须实现)
     */
    public abstract void createObserver();

    /**
     * 懒加载
     */
    public void lazyLoadData() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the dialog builders, so showLoading and showProgressDialog need the fragment
        // attached first.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId(), container, false);
        // Resolves the class from the fragment's generic type argument; the cast below assumes it
        // extends BaseViewModel.
        Class<?> aClass = GetViewModelExtKt.getVmClazz(this);
        // Scoped to this fragment, so a recreated view gets the same ViewModel instance.
        viewModel = (BaseViewModel) new ViewModelProvider(this).get((Class<ViewModel>) aClass);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed; the
        // kind number selects how FragmentStateObserver handles each stream.
        viewModel.loadingLiveData.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 0));
        viewModel.successLiveData.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 1));
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 2));
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 3));
        // Runs before ButterKnife binds, so bound view fields are not yet set while subclass
        // observers are registered.
        createObserver();
        try {
            unbinder = ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            // Inflate and illegal-state failures propagate; any other exception is only printed
            // and leaves unbinder unassigned.
            if (e instanceof InflateException || e instanceof IllegalStateException) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        Bundle argData = getArguments();
        // initArguments is skipped entirely when the fragment has no arguments.
        if (argData != null) {
            initArguments(argData);
        }
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null when onCreateView never reached ViewModel creation.
        if (viewModel != null) {
            viewModel.clearPendingCallbacks();
        }

        // Nulling the dialogs makes the next view rebuild them lazily with a fresh context.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /*************************************Loading&&ProgressDialog******************************************/
    public final void showLoading(String message) {
        // Built on first use and reused until onDestroyView clears it.
        if (this.loadingDialog == null) {
            LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(this.context);
            loadingDialog = loadingDialogBuilder.build();
        }
        // A dialog already on screen is left untouched, so a new message arriving while it is
        // visible does not replace its tip.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.showTip(message);
            } else {
                loadingDialog.hideTip();
            }
            loadingDialog.show();
        }
    }

    public final void showProgressDialog(String message) {
        if (this.progressDialog == null) {
            LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(this.context);
            // The progress dialog shows a tip and a cancel control; cancelling finishes the host
            // activity, not just the dialog.
            loadingDialogBuilder.showTip = true;
            loadingDialogBuilder.showCancel = true;
            loadingDialogBuilder.showTip = true;
            loadingDialogBuilder.cancelListener = () -> requireActivity().finish();
            progressDialog = loadingDialogBuilder.build();
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            // Unlike showLoading, an empty message keeps whatever tip was set before.
            if (!TextUtils.isEmpty(message)) {
                progressDialog.showTip(message);
            }
            progressDialog.show();
        }
    }
    /*************************************Loading&&ProgressDialog******************************************/

}
