/*
 * Merges the pages of several scanned documents into one new document in a task handed to
 * ThreadUtils.execute, then closes the merge screen on the UI thread and broadcasts a
 * MergeCloseEvent. The presenter also acts as a coroutine scope by delegating its context to a
 * main scope it owns.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.app.Activity;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import presenter.BasePresenter;
import app.fileview.RenameView;
import app.net.FolderBusiness;
import event.MergeCloseEvent;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class CoroutineScopePresenter extends BasePresenter implements CoroutineScope {

    public Runnable motionHelper;
    /**
     * Main-thread scope whose context getCoroutineContext returns, so coroutines launched on this
     * presenter share its job and dispatcher.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    /**
     * Copies the pages of the chosen documents, in the order given, into one new document (the
     * documents themselves stay), posts MergeCloseEvent and closes the merge screen. The view
     * (a RenameView) shows loading meanwhile.
     */
    public final void mergeFiles(List<ScanFolderFile> folders) {
        // Returns before showing loading, so an empty call leaves no spinner to hide.
        if (folders == null || folders.isEmpty()) {
            return;
        }
        if (view != null) {
            ((RenameView) view).showLoading();
        }
        ThreadUtils.execute(() -> {
            ScanFolderFile target = new ScanFolderFile();
            target.setId(ToastUtils.randomUuid());
            target.setCreateTime(System.currentTimeMillis());
            // The new document takes the type of the first folder; get(0) cannot fail because the
            // empty case returned above.
            target.setType(folders.get(0).getType());
            ArrayList<ScanFile> merged = new ArrayList<>();
            for (ScanFolderFile folder : folders) {
                List<ScanFile> files = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
                // A folder with no query result adds no pages; if no folder yields pages, no
                // document is created but the screen still closes.
                if (files == null) {
                    continue;
                }
                for (ScanFile file : files) {
                    ScanFilePresenter.fillScanFile(target, file);
                    merged.add(file);
                }
            }
            if (!merged.isEmpty()) {
                FolderBusiness.createFolderFromScanFiles(null, merged);
            }
            ThreadUtils.runOnUiThread(() -> {
                // The event is posted even when the view is already detached.
                if (view != null) {
                    ((RenameView) view).hideLoading();
                    ((Activity) view).finish();
                }
                EventBus.getDefault().post(new MergeCloseEvent());
            });
        });
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
