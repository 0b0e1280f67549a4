/*
 * Filters a folder list for display by login state and file conflicts. When no user is logged in,
 * or the list is null or empty, the view is given null; otherwise hide is called, the folders
 * whose id passes FolderListUtils.hasFileConflict with argument 0 are gathered, and show2 and
 * showFolders are called with that subset. Each view call is skipped when the presenter has no
 * view attached.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.file.share.task.FolderListUtils;
import app.login.api.LoginApi;
import app.scan.callback.FolderListView;
import mvp.presenter.BaseMvpPresenter;
import mvp.view.DialogView;

public final class FolderFilterRunnable implements Runnable {
    public final TaskPresenter presenter;
    public final List folders;

    public FolderFilterRunnable(TaskPresenter taskPresenter, List folders) {
        this.presenter = taskPresenter;
        this.folders = folders;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseMvpPresenter baseMvpPresenter = this.presenter;
        List<ScanFolderFile> folders = this.folders;
        Objects.requireNonNull(baseMvpPresenter);
        LoginApi loginApi = ServiceManager.get(LoginApi.class);
        // A missing LoginApi service is treated the same as a logged-out user.
        if (loginApi == null || !loginApi.isLoggedIn()) {
            DialogView dialogView = baseMvpPresenter.view;
            if (dialogView != null) {
                ((FolderListView) dialogView).showFolders(null);
                return;
            }
            return;
        }
        if (folders != null && !folders.isEmpty()) {
            DialogView dialogView2 = baseMvpPresenter.view;
            if (dialogView2 != null) {
                ((FolderListView) dialogView2).hide();
            }
            // Keeps input order; if no folder passes, the view gets an empty list rather than
            // null.
            ArrayList arrayList = new ArrayList();
            for (ScanFolderFile scanFolderFile : folders) {
                if (FolderListUtils.hasFileConflict(scanFolderFile.getId(), 0)) {
                    arrayList.add(scanFolderFile);
                }
            }
            DialogView dialogView3 = baseMvpPresenter.view;
            if (dialogView3 != null) {
                ((FolderListView) dialogView3).show2();
                ((FolderListView) baseMvpPresenter.view).showFolders(arrayList);
                return;
            }
            return;
        }
        // Reached only while logged in with a null or empty folder list.
        DialogView dialogView4 = baseMvpPresenter.view;
        if (dialogView4 != null) {
            ((FolderListView) dialogView4).showFolders(null);
        }
    }
}
