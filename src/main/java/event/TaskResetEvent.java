package event;

/**
 * Posted on the EventBus when the word-conversion task of a folder changes: an empty parentFolderId
 * means there is no task (the task view is hidden), otherwise the task of that folder and file is
 * shown.
 */
public class TaskResetEvent {
    public final String parentFolderId;
    public final String fileId;

    public TaskResetEvent(String parentFolderId, String fileId) {
        this.parentFolderId = parentFolderId;
        this.fileId = fileId;
    }

    public String getParentFolderId() {
        return parentFolderId;
    }

    public String getFileId() {
        return fileId;
    }
}
