package event;

/** Posted on the EventBus when the device list that sign-in opened is left. */
public class DeviceListEvent {
}
