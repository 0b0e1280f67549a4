package app.ocr.core.main.common.event;

/**
 * Posted on the event bus once MainActivity has loaded the signed-in user's data.
 */
public final class AppDataLoadedEvent {
}
