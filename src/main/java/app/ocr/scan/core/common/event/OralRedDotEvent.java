package app.ocr.scan.core.common.event;

/** Posted on the EventBus when the oral-correction entry should show its red dot. */
public class OralRedDotEvent {
}
