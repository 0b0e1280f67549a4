/*
 * Data-binding MVVM base for screens hosting a navigation graph. onCreate reads whether the screen
 * came from the main screen, adds a back-press callback, builds the binding, gets the view model
 * and observes its loading events. It then runs initView and createObserver, and finally listens
 * for destination changes on the NavController found through getNavDestinationId in
 * getCurrentActivity. onBackPressed applies a press-twice-to-exit rule when opened from main while
 * the new-user guide flag is unset.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import app.session.ActivityStack;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.LinkedList;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.ext.GetViewModelExtKt;

import app.settings.MultiTargetHandler;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;

public abstract class DrawerMvvmActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseActivity {

    public static final int NO_DESTINATION_ID = 0;
    private boolean isFirst = true;
    /**
     * Read from the is_from_main_to_login intent extra; false when absent.
     */
    private boolean isFromMain = false;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime;

    public VM viewModel;
    protected DB mDatabind;

    public LoadingDialog loadingDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.setLightStatusBar(this);
        isFromMain = getIntent().getBooleanExtra("is_from_main_to_login", false);
        // Bound to this activity as lifecycle owner, so the callback is removed when the activity
        // is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new DrawerBackPressedCallback(this));
        //初始化DataBinding
        initDataBinding();
        //自动注册
        Class aClass = GetViewModelExtKt.getVmClazz(this);
        viewModel = (VM) new ViewModelProvider(this).get(aClass);

        viewModel.getLoadingChange().getShowDialog().observe(this, new DrawerLoadingObserver(this, 0));
        viewModel.getLoadingChange().getDismissDialog().observe(this, new DrawerLoadingObserver(this, 1));

        //初始化View
        initView(savedInstanceState);
        createObserver();

        // Runs after initView so the navigation host from the layout exists; findNavController
        // throws if the id does not lead to a NavController.
        Navigation.findNavController(getCurrentActivity(), getNavDestinationId()).addOnDestinationChangedListener(new DrawerDestinationListener(this));
    }

    @Override
    public void onBackPressed() {
        // Despite the local name, this holds the new_user_guide_completed flag, false when unset.
        boolean isFirstEntryAPP = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("new_user_guide_completed", false);
        if (!isFirstEntryAPP && isFromMain) {
            long second = System.currentTimeMillis();
            // First press at 10,000 ms shows the toast and stores 10,000. A second press at 11,500
            // is within 2000 ms and finishes every activity in ActivityStack; at 12,500 it would
            // show the toast again and restart the window.
            if (second - firstTime > 2000) {
                ToastUtils.showToast(getString(R.string.swipe_again_exit_app));
                firstTime = second;
            } else {
                for (Activity activity : (LinkedList<Activity>) ActivityStack.instance.getActivities()) {
                    activity.finish();
                    // Passing 0, 0 right after finish turns off the closing animation.
                    activity.overridePendingTransition(0, 0);
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 获取布局ID
     */
    public abstract int layoutId();

    /**
     * 获取DataBinding 初始化方式，如果有某些自定义需求可以重写初始化DataBinding
     */
    public void initDataBinding() {
        // Overridable, but an override replaces this whole step, including assigning mDatabind and
        // setting its lifecycle owner.
        mDatabind = (DB) DataBindingUtil.setContentView(this, layoutId());
        mDatabind.setLifecycleOwner(this);
    }

    /**
     * 初始化View
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 懒加载
     */
    public void lazyLoadData() {
    }

    /**
     * 创建liveData观察者
     */
    public abstract void createObserver();

    @Override
    public void onResume() {
        super.onResume();
        if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData();
            isFirst = false;
        }
    }

    /**
     * Shows only when the dialog is assigned and hidden; the message is passed on unchanged, even
     * if null or empty.
     */
    public void showLoading(String message) {
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.showTip(message);
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Unlike dismissLoading, this also drops the reference, so later showLoading calls do nothing
     * until a new dialog is assigned.
     */
    public void releaseLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Id of the navigation host that onCreate looks up in getCurrentActivity to attach the
     * destination listener.
     */
    public abstract int getNavDestinationId();

    public abstract Activity getCurrentActivity();

    public abstract int getMainDestinationId();

    public abstract void destinationChanged(NavDestination destination);

    public void destinationChanged(NavDestination nd, Bundle b) {
    }
}
