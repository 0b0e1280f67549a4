// Stand-in for vivo's app store interface (com.bbk.appstore.openinterface): the app store's download service the
// web pages' app-store bridge binds to. No app store runs here, so the proxy over its binder does nothing.
package com.bbk.appstore.openinterface;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceInterfaceV2 extends IInterface {
    void downloadApp(int downloadFrom, PackageData packageData) throws RemoteException;

    void queryPackageStatus(int dataType, String packageList, IDataCallback callback) throws RemoteException;

    void registerClientInterface(String registerTag, IClientInterface client, int addFlag) throws RemoteException;

    void registerDownloadCallback(String registerTag, IDownloadCallback callback, int addFlag) throws RemoteException;

    abstract class Stub {
        public static class Proxy implements IServiceInterfaceV2 {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void downloadApp(int downloadFrom, PackageData packageData) {
            }

            @Override
            public void queryPackageStatus(int dataType, String packageList, IDataCallback callback) {
            }

            @Override
            public void registerClientInterface(String registerTag, IClientInterface client, int addFlag) {
            }

            @Override
            public void registerDownloadCallback(String registerTag, IDownloadCallback callback, int addFlag) {
            }
        }
    }
}
