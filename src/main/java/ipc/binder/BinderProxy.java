/*
 * Exposes the stored remote IBinder as this interface's binder.
 */
package ipc.binder;

import android.os.IBinder;

public final class BinderProxy implements OpenIdInterface {
    public IBinder mRemoteBinder;

    @Override
    public IBinder asBinder() {
        return mRemoteBinder;
    }

}
