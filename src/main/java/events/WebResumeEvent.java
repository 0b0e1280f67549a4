package events;

/** Posted on the EventBus when an in-app agreement web page comes back to the foreground. */
public class WebResumeEvent {
}
