// Stand-in for the vivo pay SDK's pay.sdk.plugin.core.common.util.DeviceIdProvider: no vivo device id is available.
package pay.sdk.plugin.core.common.util;

public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static String getDeviceId() {
        return "";
    }
}
