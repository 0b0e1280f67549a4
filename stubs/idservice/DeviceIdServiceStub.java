// Stand-in for the device-id SDK's binder stub of Samsung's DeviceIdService (obfuscated package
// "idservice"). No vendor id service is reachable here, so the interface it returns has no id (null).
package idservice;

import android.os.IBinder;

public final class DeviceIdServiceStub {
    private DeviceIdServiceStub() {
    }

    public static IDeviceIdService asInterface(IBinder binder) {
        return new IDeviceIdService() {
            @Override
            public String getDeviceId() {
                return null;
            }
        };
    }
}
