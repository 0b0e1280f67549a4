package com.vivo.wallet.pay.plugin;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.vivo.wallet.pay.plugin.init.IAccountExpire;
import com.vivo.wallet.pay.plugin.init.IAccountRecover;
import com.vivo.wallet.pay.plugin.init.InitConfig;
import com.vivo.wallet.pay.plugin.util.common.BaseLib;
import com.vivo.wallet.pay.plugin.util.common.PLog;

/**
 * Entry of the pay plug-in: keeps the host's init config and passes an expired login to the
 * host's handler, remembering which cashier waits for the recovery.
 */
public class VivoPayManager {
    private static final String TAG = "VivoPayManager";
    private static final VivoPayManager INSTANCE = new VivoPayManager();

    private InitConfig mInitConfig;
    private FragmentActivity mExpiredActivity;

    public static VivoPayManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, InitConfig initConfig) {
        BaseLib.setContext(context.getApplicationContext());
        mInitConfig = initConfig;
        PLog.i(TAG, "init");
    }

    /**
     * Hands the expired login to the host. False when the host gave no handler, so the caller
     * ends the payment itself.
     */
    public boolean handleAccountExpired(FragmentActivity activity, IAccountRecover accountRecover) {
        IAccountExpire accountExpire = mInitConfig == null ? null : mInitConfig.getAccountExpire();
        if (accountExpire == null || activity == null || accountRecover == null) {
            return false;
        }
        mExpiredActivity = activity;
        accountExpire.onAccountExpire(activity, accountRecover);
        return true;
    }

    /**
     * Tells the host that the cashier waiting for a login recovery has gone.
     */
    public void handleAccountExpiredCancel(FragmentActivity activity) {
        if (activity == null || activity != mExpiredActivity) {
            return;
        }
        mExpiredActivity = null;
        IAccountExpire accountExpire = mInitConfig == null ? null : mInitConfig.getAccountExpire();
        if (accountExpire != null) {
            accountExpire.onCancel(activity);
        }
    }
}
