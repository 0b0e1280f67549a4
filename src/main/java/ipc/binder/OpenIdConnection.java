package ipc.binder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import grid.GridManager;

/**
 * Connection to the OpenID service for GridManager kind 4: on connect the binder is wrapped in a
 * BinderProxy kept in the manager's primary, and whoever waits on its secondary lock is woken.
 */
public final class OpenIdConnection implements ServiceConnection {
    public final GridManager manager;

    public OpenIdConnection(GridManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BinderProxy proxy = new BinderProxy();
        proxy.mRemoteBinder = service;
        manager.primary = proxy;
        synchronized (manager.secondary) {
            manager.secondary.notifyAll();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.primary = null;
    }
}
