/*
 * Runs a folder search and then a file search with the given id as the search term, on the calling
 * thread, and posts a LoadFoldersTask2 with the combined list to the owner's mainHandler.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.Folder;

import java.util.List;

import app.scan.file.business.ScanFileUtils;

public final class LoadFoldersTask implements Runnable {
    public final ScanFolderPresenter owner;
    public final String parentId;

    public LoadFoldersTask(ScanFolderPresenter owner, String parentId) {
        this.owner = owner;
        this.parentId = parentId;
    }

    @Override
    public final void run() {
        ScanFolderPresenter owner = this.owner;
        String parentId = this.parentId;
        // The id goes through escapeLike before both queries; matching folders come first in the
        // list and matching files are appended after them.
        List<Folder> groupFolders = ScanFileUtils.getFolderDao().queryFoldersBySearch(ScanFolderPresenter.escapeLike(parentId));
        groupFolders.addAll(ScanFileUtils.getFolderDao().queryFilesBySearch(ScanFolderPresenter.escapeLike(parentId)));
        owner.mainHandler.post(new LoadFoldersTask2(owner, groupFolders));
    }
}
