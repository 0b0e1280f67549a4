package app.ocr.core.main.common.event;

/**
 * Posted on the event bus when a sign-in was made to claim the sign-in donation: the gift dialog that started it takes
 * it as the ProgressEvent it waits for.
 */
public final class SignInDonateEvent extends app.bean.event.ProgressEvent {
}
