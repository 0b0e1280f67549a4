/*
 * Routes a tap on a folder row to the screen or work that fits the folder's type string. The
 * adapter's listener is cast to SearchActivity$FolderClickHandler, and the activity in its this$0
 * field serves as the routing context and owns the presenter. Certificate, recognize and table
 * folders get a FolderLoadTask that is stored on the ScanFolderPresenter and posted to the
 * heavy-work handler. Normal folders open the detail list, and word, excel, ppt and pdf files open
 * through a view intent. type_transform_office does nothing, and every other type, null included,
 * opens the scan file list.
 */
package app.file.adapter.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.SearchActivity$FolderClickHandler;
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

import app.scan.task.FolderLoadTask;
import app.scan.task.ScanFolderPresenter;
import app.file.share.task.FolderListUtils;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;

import java.io.File;

import kotlin.text.StringsKt;

/**
 * 打开文件夹点击监听器
 */
public class FolderOpenClickListener implements android.view.View.OnClickListener {
    /**
     * Supplies the listener that decides whether a tap is handled; it is read at click time, not
     * when the listener is constructed.
     */
    public final FolderAdapter adapter;
    public final Folder folder;

    public FolderOpenClickListener(FolderAdapter adapter, Folder folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(android.view.View view) {
        // Runs before the null checks, so it is reached on each tap even when nothing else
        // happens.
        PluginAgent.onClick(view);
        if (folder == null) {
            return;
        }

        if (adapter.listener == null) {
            return;
        }

        SearchActivity$FolderClickHandler handler = (SearchActivity$FolderClickHandler) adapter.listener;
        // Matched case-sensitively, unlike the normal and office checks below. "Certificate" fails
        // here and then fails the normal, office, recognize and table checks, so it ends in the
        // scan file list.
        if ("certificate".equals(folder.getType())) {
            BaseMvpActivity activity = handler.this$0;
            ScanFolderPresenter presenter = (ScanFolderPresenter) activity.presenter;
            ScanFolderFile file = FolderListUtils.toScanFolderFile(folder);
            // The task is stored on the presenter before it is posted to the shared heavy-work
            // handler, so the presenter keeps a reference to the pending load.
            presenter.loadTask = new FolderLoadTask(presenter, file);
            HeavyworkThreadHolder.getHandler().post(presenter.loadTask);
        } else {
            String type = folder.getType();
            // This check ignores case and rejects empty input: "NORMAL" matches, while a null or
            // empty type is rejected before any comparison.
            boolean isNormal = !TextUtils.isEmpty(type) && StringsKt.equals("normal", type, true);
            if (isNormal) {
                // The converted folder goes along as a serializable extra, and whatever getId
                // returns is passed in its string form through concatenation.
                Router.with(handler.this$0).host("file").path("file_detail_list_activity")
                        .putSerializable("folder", FolderListUtils.toScanFolderFile(folder))
                        .putString("parent_folder_id", "" + folder.getId())
                        .forward();
            } else if (!"type_transform_office".equals(folder.getType())) {
                String officeType = folder.getType();
                boolean isOffice = !TextUtils.isEmpty(officeType) && (StringsKt.equals("word", officeType, true)
                        || StringsKt.equals("excel", officeType, true)
                        || StringsKt.equals("ppt", officeType, true)
                        || StringsKt.equals("pdf", officeType, true));
                if (isOffice) {
                    // The download URL is used as a local file path; when it is null or empty, no
                    // intent is built and the tap is ignored.
                    String fileDownloadUrl = folder.getFileDownloadUrl();
                    if (!TextUtils.isEmpty(fileDownloadUrl)) {
                        Intent intent = UploadHelper.createOpenFileIntent(ModuleApplication.getApplication(),
                                new File(fileDownloadUrl));
                        // The action is set to VIEW after the helper has built the intent, so the
                        // file is opened for viewing.
                        intent.setAction("android.intent.action.VIEW");
                        handler.this$0.startActivity(intent);
                    }
                } else if (!"recognize".equals(folder.getType()) && !"table".equals(folder.getType())) {
                    Router.with(handler.this$0).host("file").path("scan_file_list_activity")
                            .putInt("from_activity", 1).putSerializable("folder", folder).forward();
                } else {
                    // This is the same load as in the certificate branch, reached here for
                    // recognize and table folders.
                    BaseMvpActivity activity = handler.this$0;
                    ScanFolderPresenter presenter = (ScanFolderPresenter) activity.presenter;
                    ScanFolderFile file = FolderListUtils.toScanFolderFile(folder);
                    presenter.loadTask = new FolderLoadTask(presenter, file);
                    HeavyworkThreadHolder.getHandler().post(presenter.loadTask);
                }
            }
        }
    }
}
