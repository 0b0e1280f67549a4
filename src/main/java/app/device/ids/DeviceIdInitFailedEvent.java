package app.device.ids;

/**
 * 设备ID初始化失败事件。
 */
public class DeviceIdInitFailedEvent {


}
