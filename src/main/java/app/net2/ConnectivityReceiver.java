/*
 * Singleton broadcast receiver that tracks the current network type and reacts only to real
 * changes: each broadcast refreshes the type through NetworkUtils, and when it differs from the
 * cached value it is stored, logged and handed with this receiver to a MultiTaskRunnable on the
 * shared thread pool.
 */
package app.net2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.net.NetworkUtils;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.core.VCodeThreadPool;
import com.dorrador.bigbang.ocr.common.utils.MultiTaskRunnable;

import java.util.HashSet;

public class ConnectivityReceiver extends BroadcastReceiver {
    public static final ConnectivityReceiver INSTANCE;
    public static final String TAG;
    public final HashSet listeners;
    public boolean registered;
    public int networkType;

    private ConnectivityReceiver() {
        listeners = new HashSet();
        // The type is read at construction, which runs during class initialization, so the tracker
        // config context must already be available when the class is first used.
        NetworkUtils.updateNetWorkType(TrackerConfigImpl.getInstance().getContext());

        networkType = NetworkUtils.getNetWorkType();

    }

    static {
        TAG = RuleUtil.genTag("ConnectivityChangeReceiver");
        INSTANCE = new ConnectivityReceiver();
    }

    @Override
    public final void onReceive(final Context pContext, final Intent pIntent) {
        NetworkUtils.updateNetWorkType(TrackerConfigImpl.getInstance().getContext());
        final int newNetworkType = NetworkUtils.getNetWorkType();

        if (newNetworkType != networkType) {
            networkType = newNetworkType;
            LogUtil.i(TAG, "on connectivity changed " + networkType);
            VCodeThreadPool.getInstance().submit(new MultiTaskRunnable(newNetworkType, 9, this));
        }
    }
}
