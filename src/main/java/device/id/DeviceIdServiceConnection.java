/*
 * ServiceConnection that publishes a device-id interface into field t of the given provider while
 * the bound service is connected. On connect it takes the binder's same-process implementation
 * when there is one, or else wraps the binder in a proxy; a null binder or a disconnect sets t
 * back to null.
 */
package device.id;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.android.billingclient.api.u_2;

import device.idservice.DeviceIdInterface;
import device.idservice.DeviceIdInterfaceProxy;
import device.idservice.DeviceIdInterfaceStub;

public final class DeviceIdServiceConnection implements ServiceConnection {

    public final u_2 provider;

    public DeviceIdServiceConnection(u_2 provider) {
        this.provider = provider;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        u_2 current = this.provider;
        int stubCode = DeviceIdInterfaceStub.interfaceCode;
        if (iBinder != null) {
            // A non-null result is only a same-process object; across processes it is null and the
            // proxy branch runs.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            DeviceIdInterface deviceIdInterface;
            // Use the local implementation when present, otherwise talk to the binder through a proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdInterface)) {
                DeviceIdInterfaceProxy proxy = new DeviceIdInterfaceProxy();
                // Every call on the proxy is sent through this binder.
                proxy.remote = iBinder;
                deviceIdInterface = proxy;
            } else {
                deviceIdInterface = (DeviceIdInterface) queryLocalInterface;
            }
            current.t = deviceIdInterface;
        } else {
            // Clearing t here keeps readers from holding a stale interface.
            current.t = null;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Within this class t is non-null only between a connect with a binder and the next
        // disconnect.
        this.provider.t = null;
    }
}
