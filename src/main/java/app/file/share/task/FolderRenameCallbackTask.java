/*
 * Finishes a folder rename on the thread it is posted to: it closes the helper's dialog first,
 * then passes the new name to the helper's callback if one is set.
 */
package app.file.share.task;

public final class FolderRenameCallbackTask implements Runnable {

    public final FolderRenameHelper host;

    public final String name;

    @Override
    public final void run() {
        FolderRenameHelper host = this.host;
        String name = this.name;
        host.dismissDialog();
        FolderRenameHelper.RenameCallback renameCallback = host.callback;
        if (renameCallback != null) {
            renameCallback.onRenamed(name);
        }
    }

    public FolderRenameCallbackTask(FolderRenameHelper host, String name) {
        this.host = host;
        this.name = name;
    }
}
