package events;

/**
 * Posted on the EventBus when an exported file has been saved, just before the "saved" dialog shows.
 */
public class FileSavedEvent {
}
