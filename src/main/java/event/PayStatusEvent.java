package event;

/**
 * Posted on the event bus when the membership or payment state may have changed (a payment ended, the
 * auto-renewal switch was turned off), so that screens showing it read it again. It carries nothing.
 */
public class PayStatusEvent {
}
