// Stand-in for the device-id (OAID) SDK's service connection (obfuscated package "deviceid"), as used to
// bind Samsung's DeviceIdService: keeps the binder the service hands over, null until connected.
package deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class DeviceConnection implements ServiceConnection {
    public final int kind;
    private volatile IBinder binder;

    public DeviceConnection(int kind) {
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }

    public IBinder getBinder() {
        return binder;
    }
}
