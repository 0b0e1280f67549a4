package app.ocr.core.main.common.event;

/**
 * Posted on the event bus when a sign-in was made to claim the sign-in donation.
 */
public final class SignInDonateEvent {
}
