package events;

/**
 * Posted on the EventBus after the scan-file cache table has been cleared.
 */
public class CacheClearedEvent {
}
