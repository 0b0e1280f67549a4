// Stand-in for Samsung's DeviceIdService interface (com.samsung.android.deviceidservice), as the device-id
// SDK names it (obfuscated package "idservice").
package idservice;

public interface IDeviceIdService {
    String getDeviceId();
}
