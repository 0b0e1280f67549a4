package events;

/** Posted on the EventBus when the document list should leave selection mode and reload its folder's files. */
public class FolderRefreshEvent {
}
