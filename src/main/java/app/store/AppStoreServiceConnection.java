/*
 * Receives the store service binding and publishes it on the controller. On connect it uses the
 * in-process implementation when queryLocalInterface returns one of the right type, and otherwise
 * wraps the binder in the generated Stub.Proxy. It then sets appStoreService and connected,
 * storing null for a null binder. On disconnect it clears connected and bound.
 */
package app.store;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.bbk.appstore.openinterface.IServiceInterfaceV2;
import app.device.identity.Logger;

/**
 * 应用商店服务连接
 */
public class AppStoreServiceConnection implements ServiceConnection {
    private static final String TAG = "AppStoreDownloadController";

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        Logger.print(TAG, "onServiceConnected,ComponentName =  " + componentname);
        IServiceInterfaceV2 service;
        if (ibinder == null) {
            service = null;
        } else {
            IInterface localInterface = ibinder.queryLocalInterface(
                    "com.bbk.appstore.openinterface.IServiceInterfaceV2");
            service = localInterface != null && localInterface instanceof IServiceInterfaceV2
                    ? (IServiceInterfaceV2) localInterface
                    : new IServiceInterfaceV2.Stub.Proxy(ibinder);
        }
        this.controller.appStoreService = service;
        this.controller.connected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname) {
        Logger.print(TAG, "onServiceDisconnected,ComponentName =  " + componentname);
        this.controller.connected = false;
        this.controller.bound = false;
    }

    /**
     * The controller whose service fields this connection writes.
     */
    public final AppStoreDownloadController controller;


    public AppStoreServiceConnection(AppStoreDownloadController controller) {
        this.controller = controller;
    }

}
