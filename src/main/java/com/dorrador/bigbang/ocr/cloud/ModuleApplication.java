/*
 * Component entry point that binds the cloud service and forwards sync commands to it. onCreate
 * stores the Application for every process. Only in the main process does it record the singleton
 * and bind the service through CloudAgentConnection, whose connection sets mICloudAgent through
 * the static setter. Once the agent is set, callback registration and backup calls go to it over
 * IPC. Before it is set, callbacks are dropped and startCloudBackup polls instead. The cancel and
 * start methods share the static CloudRetrofitHolder.cancelled flag.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Process;
import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.network.CloudRetrofitHolder;
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent;
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;

import handler.MainHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.log2.Logger;
import retrofit2.Retrofit;

/**
 * @Description app入口
 */
@ModuleAppAnno
public class ModuleApplication implements IComponentApplication {
    /**
     * Used twice: to recognise the main process and as the package of the service intent.
     */
    public static final String CURRENT_PROCESS_NAME = "com.dorrador.bigbang.ocr";

    private final String TAG = "ModuleApplication";

    /**
     * Set in onCreate in every process, including ones where the service is never bound.
     */
    static Application app;

    /**
     * Set only in the main process, so getInstance returns null in other processes.
     */
    private static ModuleApplication mInstance;

    private Disposable disposable;

    /**
     * 是否超过服务器同步阈值，超过后线程数降低为2
     */
    private boolean isExceedServerThresHold = false;

    /**
     * Starts at 4 and drops to 2 when setExceedServerThresHold(true) is called. Passing false
     * later does not restore 4.
     */
    private int nThreads = 4;

    private ICloudAgent mICloudAgent;

    public static ModuleApplication getInstance() {
        return mInstance;
    }

    public static Disposable getDisposable(ModuleApplication application) {
        return application.disposable;
    }

    public static ICloudAgent getCloudAgent(ModuleApplication application) {
        return application.mICloudAgent;
    }

    public static void setCloudAgent(ModuleApplication application, ICloudAgent cloudAgent) {
        application.mICloudAgent = cloudAgent;
    }

    @Override
    public void onCreate(Application application) {
        app = application;
        String tag = Logger.TAG;
        // getProcessName may return null, and calling equals on the constant with null gives
        // false, so no binding happens then.
        if (CURRENT_PROCESS_NAME.equals(getProcessName(application))) {
            mInstance = this;
            bindCloudService();
        }
    }

    /**
     * Finds this process by matching each running process's pid to Process.myPid(). It returns
     * null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo != null && processInfo.pid == Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        String tag = Logger.TAG;
    }

    public ICloudAgent getICloudAgent() {
        return mICloudAgent;
    }


    /**
     * Built at field initialisation with this instance, so the connection can store the agent back
     * through setCloudAgent.
     */
    private ServiceConnection mCloudServiceConnection = new CloudAgentConnection(this);

    public static Application getApplication() {
        return app;
    }

    /**
     * Setting the package makes the intent explicit to this app. BIND_AUTO_CREATE starts the
     * service if it is not running.
     */
    public void bindCloudService() {
        Intent intent = AppUtils2.getCloudServiceIntent(app);
        intent.setPackage(CURRENT_PROCESS_NAME);
        app.bindService(intent, mCloudServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing until the service has connected. A RemoteException is logged and not rethrown.
     */
    public void addCloudCallback(ICloudCallback callback) {
        if (mICloudAgent != null) {
            try {
                mICloudAgent.addCallback(callback);
            } catch (RemoteException e) {
                Logger.logError(TAG, "<addCloudCallback> e = " + e);
            }
        }
    }

    /**
     * Mirrors addCloudCallback: no agent means no call, and a remote failure is only logged.
     */
    public void removeCloudCallback(ICloudCallback callback) {
        if (mICloudAgent != null) {
            try {
                mICloudAgent.removeCallback(callback);
            } catch (RemoteException e) {
                Logger.logError(TAG, "<removeCloudCallback> e = " + e);
            }
        }
    }

    public boolean isExceedServerThresHold() {
        return true;
    }

    public int getnThreads() {
        return nThreads;
    }

    public void setnThreads(int nThreads) {
        this.nThreads = nThreads;
    }

    public void setExceedServerThresHold(boolean exceedServerThresHold) {
        // Only true lowers the thread count. The flag itself is stored either way.
        if (exceedServerThresHold) {
            nThreads = 2;
        }
        isExceedServerThresHold = exceedServerThresHold;
    }

    /**
     * Only raises the shared cancelled flag. Any later startCloudBackup clears it again.
     */
    public void cancelSync() {
        Retrofit retrofit = CloudRetrofitHolder.retrofit;
        MainHandler.getInstance();
        CloudRetrofitHolder.cancelled = true;
    }

    /**
     * Uses the defaults replace = false and nodeWeight = 0.
     */
    public void startCloudBackup(int type) {
        Retrofit retrofit = CloudRetrofitHolder.retrofit;
        MainHandler.getInstance();
        CloudRetrofitHolder.cancelled = false;
        startCloudBackup(type, false, 0);
    }

    public void startCloudBackup(int type, boolean replace, int nodeWeight) {
        // On the test channel the method returns before touching the cancelled flag or the agent.
        if (AppUtils2.isTestChannel()) {
            String tag = Logger.TAG;
            return;
        }
        Objects.toString(mICloudAgent);
        String tag = Logger.TAG;
        Retrofit retrofit = CloudRetrofitHolder.retrofit;
        MainHandler.getInstance();
        // Clearing the flag here means a start after cancelSync runs even when called directly
        // with three arguments.
        CloudRetrofitHolder.cancelled = false;
        // Without an agent, intervalRange(0, 10, 0, 100 ms) emits the values 0 to 9. The first
        // comes at once and one follows every 100 ms, about 900 ms in all. They arrive on the main
        // thread at a CloudBackupConsumer holding the same arguments. The subscription is kept in
        // disposable, which other classes reach through getDisposable.
        if (mICloudAgent == null) {
            disposable = Observable.intervalRange(0, 10, 0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CloudBackupConsumer(this, type, replace, nodeWeight));
        } else {
            // With an agent the request goes over IPC. A RemoteException is logged and printed,
            // and no retry follows.
            try {
                mICloudAgent.startBackup(type, replace, nodeWeight);
            } catch (RemoteException e) {
                Logger.logError(TAG, "<startCloudBackup> RemoteException e = " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * cancelSync sets cancelled to true, then startCloudBackup(1) sets it back to false, so the
     * net effect is a fresh start with type 1.
     */
    public void restartSync() {
        cancelSync();
        startCloudBackup(1);
    }
}
