/*
 * Shows a folder selector on the presenter's view and chooses which folders a logged-in user may
 * pick from. When no user is logged in, or the folder list is null or empty, the selector opens
 * with a null list. Otherwise a loading indicator wraps a pass that keeps only folders for which
 * FolderListUtils.hasFileConflict returns false for the tab type. The view is read again before
 * each use.
 */
package app.scan.task;

import app.file.share.task.FolderListUtils;
import app.login.api.LoginApi;
import app.scan.callback.ScanFolderView;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.xiaojinzi.component.impl.service.ServiceManager;
import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public final class FolderFilterTask implements Runnable {
    public final OfficeFilePresenter presenter;
    public final List folders;
    public final int tabType;

    public FolderFilterTask(OfficeFilePresenter presenter, List folders, int tabType) {
        this.presenter = presenter;
        this.folders = folders;
        this.tabType = tabType;
    }

    @Override
    public final void run() {
        BasePresenter basePresenter = presenter;
        LoginApi loginApi = ServiceManager.get(LoginApi.class);
        // A missing login service is treated the same as being logged out.
        if (loginApi != null && loginApi.isLoggedIn()) {
            if (folders != null && !folders.isEmpty()) {
                LoadingView view = basePresenter.view;
                if (view != null) {
                    ((ScanFolderView) view).showLoading();
                }
                ArrayList<Folder> list = new ArrayList<>();
                for (Folder folder : (List<Folder>) folders) {
                    // Only folders whose pages all have their image files are offered.
                    if (!FolderListUtils.hasFileConflict(folder.getId(), tabType)) {
                        list.add(folder);
                    }
                }
                // The view is fetched again after the loop. If it is null by now, neither
                // hideLoading nor showFolderSelect is called.
                LoadingView currentView = basePresenter.view;
                if (currentView != null) {
                    ((ScanFolderView) currentView).hideLoading();
                    ((ScanFolderView) basePresenter.view).showFolderSelect(list, tabType);
                }
            } else {
                LoadingView view = basePresenter.view;
                if (view != null) {
                    ((ScanFolderView) view).showFolderSelect(null, tabType);
                }
            }
        } else {
            LoadingView view = basePresenter.view;
            if (view != null) {
                ((ScanFolderView) view).showFolderSelect(null, tabType);
            }
        }
    }
}
