// Stand-in for vivo's account service interface (com.bbk.account.aidl). No vivo account service runs here, so
// asInterface finds none and answers null.
package com.bbk.account.aidl;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public interface ConnectServiceAIDL {
    void registerCallBack(String packageName, String signature, IAccountCallBack callback) throws RemoteException;

    void updateIntent(Intent intent) throws RemoteException;

    abstract class Stub {
        public static ConnectServiceAIDL asInterface(IBinder binder) {
            return null;
        }
    }
}
