package event;

/** Posted on the EventBus when a payment ends, whatever its result, so screens refresh the member state. */
public class PayStatusEvent {
}
