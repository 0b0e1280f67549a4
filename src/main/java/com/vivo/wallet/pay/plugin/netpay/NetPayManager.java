/*
 * Routes payment results to registered callbacks through two separate registries. The first keys
 * callbacks by integer id; dispatchPaymentResult posts to the main handler and calls every one of
 * them. The second keys one callback per payWayCode; dispatchLifePayResult calls the matching one
 * directly on the caller's thread, and the entry is removed when the registering activity is
 * destroyed. Both maps are created lazily on first registration, so dispatching before any
 * registration does nothing. Only getInstance is synchronized.
 */
package com.vivo.wallet.pay.plugin.netpay;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.ThreadPool;

import java.util.HashMap;

/**
 * <p>
 * Description: callBack管理类
 */
public class NetPayManager {

    /**
     * Lazily created single instance, returned by getInstance.
     */
    private static NetPayManager sNetPayManager;
    /**
     * Keyed by caller-chosen id. Registering the same id again replaces the earlier callback.
     */
    private SparseArray<PayResultCallBack> mPayResultCallBackCallBackMap;
    /**
     * Holds one callback per payWayCode. A later registration for the same code replaces the
     * earlier one.
     */
    private HashMap<String, PayResultCallBack> mPayWayCodeResultCallBackMap;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized NetPayManager getInstance() {
        if (sNetPayManager == null) {
            sNetPayManager = new NetPayManager();
        }
        return sNetPayManager;
    }

    /**
     * 按 payWayCode 注册回调，页面销毁时自动移除
     */
    public void addLifePayResultCallBack(FragmentActivity activity, final String payWayCode, PayResultCallBack payResultCallBack) {
        // An invalid activity, an empty payWayCode or a null callback registers nothing and adds
        // no observer.
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        if (TextUtils.isEmpty(payWayCode)) {
            return;
        }
        if (payResultCallBack == null) {
            return;
        }
        if (mPayWayCodeResultCallBackMap == null) {
            mPayWayCodeResultCallBackMap = new HashMap<>();
        }
        mPayWayCodeResultCallBackMap.put(payWayCode, payResultCallBack);

        // When the activity is destroyed, the entry for this payWayCode is removed if it still
        // holds this callback, and the observer unregisters itself.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // The check compares identity. If activity A registers cb1 for "X" and activity B
                // then registers cb2 for "X", destroying A finds cb2 under "X" and keeps it.
                if (mPayWayCodeResultCallBackMap.get(payWayCode) == payResultCallBack) {
                    mPayWayCodeResultCallBackMap.remove(payWayCode);
                }
                activity.getLifecycle().removeObserver(this);
            }
        });
    }

    /**
     * A null callback is ignored. The map is created on the first non-null registration.
     */
    public void addPayResultCallBack(int id, PayResultCallBack payResultCallBack) {
        if (payResultCallBack == null) {
            return;
        }
        if (mPayResultCallBackCallBackMap == null) {
            mPayResultCallBackCallBackMap = new SparseArray<>();
        }
        mPayResultCallBackCallBackMap.put(id, payResultCallBack);
    }

    /**
     * Does nothing before any callback has been added.
     */
    public void removePayResultCallBack(int id) {
        if (mPayResultCallBackCallBackMap != null) {
            mPayResultCallBackCallBackMap.remove(id);
        }
    }

    /**
     * Runs on the caller's thread. A code with no registered callback, or an empty map, results in
     * no call.
     */
    public void dispatchLifePayResult(String payWayCode, String orderNo, String result, boolean isForceLogin) {
        if (mPayWayCodeResultCallBackMap != null
                && mPayWayCodeResultCallBackMap.size() > 0) {
            PayResultCallBack payResultCallBack = mPayWayCodeResultCallBackMap.get(payWayCode);
            if (payResultCallBack != null) {
                payResultCallBack.onPayResult(orderNo, result, isForceLogin);
            }
        }
    }

    public void dispatchPaymentResult(final String orderNo, final String result, final boolean isForceLogin) {
        // The map is read only when the posted task runs on the main thread, so changes made
        // before then are seen. Each non-null callback receives the same three values.
        ThreadPool.getMainHandler().post(() -> {
            if (mPayResultCallBackCallBackMap == null) {
                return;
            }
            for (int i = 0; i < mPayResultCallBackCallBackMap.size(); i++) {
                PayResultCallBack callBack = mPayResultCallBackCallBackMap.valueAt(i);
                if (callBack != null) {
                    callBack.onPayResult(orderNo, result, isForceLogin);
                }
            }
        });
    }
}
