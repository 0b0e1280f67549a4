/*
 * Abstract data-binding fragment base. onCreateView inflates the layout through DataBindingUtil.
 * onViewCreated then creates the ViewModel from the subclass's generic type and calls initView,
 * createObserver, a one-time lazyLoadData check, optional loading-dialog wiring and finally
 * initData. lazyLoadData runs once per view, from whichever of onViewCreated or onResume first
 * finds the lifecycle STARTED while isFirst is set. onPause hides the soft keyboard on every
 * pause.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.dorrador.bigbang.ocr.common.base.ui.BaseFragment;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.person.ui.fragment.AllUserAgreementFragment;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.ext.GetViewModelExtKt;

import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;

/**
 * Fragment基类.
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseFragment {
    /**
     * Guards lazyLoadData; reset to true for each new view in onViewCreated and cleared once it
     * runs.
     */
    private boolean isFirst = true;
    public VM mViewModel;
    public DB mDataBind;
    protected AppCompatActivity mActivity;
    protected TipDialog loadingDialog = null;


    /**
     * 加载的layout
     *
     * @return layoutID
     */
    public abstract int layoutId();

    /**
     * 初始化view
     */
    public abstract void initView(View root, @Nullable Bundle savedInstanceState);

    /**
     * 数据预加载
     */
    public void initData(){

    }

    /**
     * LiveData监听
     */
    public void createObserver() {

    }

    /**
     * 懒加载
     */
    public void lazyLoadData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity; any other context throws
        // ClassCastException.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBind = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        // Makes LiveData bound in the layout update the views while this fragment is active.
        mDataBind.setLifecycleOwner(this);
        return mDataBind.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // During onResume the fragment lifecycle still reports STARTED, because RESUMED is reached
        // only after this callback returns, so the check passes on the first resume.
        if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData();
            isFirst = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Window mWindow = mActivity.getWindow();
        View focusView = mWindow.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so a hidden
        // zero-size EditText is focused to supply one.
        if (focusView == null) {
            ViewGroup decorView = (ViewGroup) mWindow.getDecorView();
            String keyboardTagViewTag = "keyboardTagView";
            focusView = decorView.findViewWithTag(keyboardTagViewTag);
            // Looking the view up by tag reuses it across pauses instead of adding a new one each
            // time.
            if (focusView == null) {
                focusView = new EditText(mWindow.getContext());
                focusView.setTag(keyboardTagViewTag);
                decorView.addView(focusView, 0, 0);
            }
            focusView.requestFocus();
        }
        InputMethodManager imManager = (InputMethodManager) AppUtils2.app.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imManager != null) {
            imManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isFirst = true;
        Class<VM> modelClass = GetViewModelExtKt.getVmClazz(this);
        // Scoped to the fragment, so a recreated view gets the same ViewModel instance.
        mViewModel = new ViewModelProvider(this).get(modelClass);
        initView(view, savedInstanceState);
        createObserver();
        // Same one-time check as onResume; whichever passes first clears isFirst.
        if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData();
            isFirst = false;
        }

        // Only when useLoadingDialog is true is a non-cancelable dialog built and observed;
        // otherwise loadingDialog stays null and showLoading and dismissLoading do nothing.
        if (useLoadingDialog()) {
            LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(mActivity);
            loadingDialogBuilder.cancelable = false;
            loadingDialogBuilder.canceledOnTouchOutside = false;
            loadingDialog = loadingDialogBuilder.build();

            // Kind 0 shows the dialog and kind 1 dismisses it; both observers stop with the view
            // lifecycle.
            mViewModel.getLoadingChange().getShowDialog().observe(getViewLifecycleOwner(), new FragmentLoadingObserver(this, 0));
            mViewModel.getLoadingChange().getDismissDialog().observe(getViewLifecycleOwner(), new FragmentLoadingObserver(this, 1));
        }
        // Runs last, after observers and the dialog are in place.
        initData();
    }

    public void showLoading(String message) {
        // The message argument does not reach the dialog here; the dialog is only shown when it is
        // not already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean useLoadingDialog() {
        // True for AllUserAgreementFragment and its subclasses; other fragments can override to
        // opt in.
        return (this instanceof AllUserAgreementFragment);
    }

}
