package events;

/** Posted on the EventBus when scan files change, so the document list reloads. */
public class ScanFileEvent {
}
