/*
 * Dispatches taps on folder-list items by the item's type string. Certificate items load on the
 * heavy-work thread, and normal folders are pushed onto the fragment's folder stack and opened.
 * The office-transform entry routes to another page after a storage permission check,
 * Word/Excel/PPT/PDF files open through a VIEW intent, and several scan types open a folder detail
 * page. Before dispatching, it records scroll and app-bar state on the folder being left.
 */
package app.file.listener;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.xiaojinzi.component.impl.Router;

import java.io.File;
import java.util.List;

import app.common.FileUtils;
import app.file.share.task.FolderListUtils;
import app.util2.AppUtils;
import app.report.EventReporter;
import app.permission.PermissionUtils;
import app.scan.task.CertificateFolderLoadRunnable;
import app.scan.task.OfficeFilePresenter;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;

import kotlin.text.StringsKt;

public class FolderItemClickListener implements ScanFolderFileAdapter.ScanCallback {
    public final FolderClassifyFragment fragment;

    public FolderItemClickListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ScanFolderFile scanFolderFile, int i) {
        FolderClassifyFragment fragment = this.fragment;
        // Scroll offsets are saved on the current folder before the normal-folder branch may
        // replace currentFolder. The expanded flag is saved only when the app bar is visible, and
        // true means its offset is exactly 0.
        fragment.currentFolder.setScrollerDy(fragment.scrollDy);
        fragment.currentFolder.setScrollerCompDy(fragment.recyclerView.computeVerticalScrollOffset());
        if (fragment.isAppBarVisible()) {
            fragment.currentFolder.setAppExpand(fragment.appBarOffset == 0);
        }

        // The runnable is stored on the presenter before it is posted, so the presenter keeps a
        // reference to the pending certificate load.
        if ("certificate".equals(scanFolderFile.getType())) {
            String id = scanFolderFile.getId();
            OfficeFilePresenter presenter = fragment.presenter;
            presenter.loadRunnable = new CertificateFolderLoadRunnable(presenter, scanFolderFile);
            HeavyworkThreadHolder.getHandler().post(presenter.loadRunnable);
            return;
        }
        String type = scanFolderFile.getType();
        // This match is case-insensitive, unlike the exact equals checks used for certificate,
        // type_transform_office and the scan types.
        if (!TextUtils.isEmpty(type) && StringsKt.equals("normal", type, true)) {
            // Taps within 200 ms of the last opened folder are dropped. For example, a tap 150 ms
            // after the previous one does nothing. Because of abs(), a clock that moved backwards
            // still counts as a large gap.
            if (Math.abs(System.currentTimeMillis() - fragment.lastClickTime) > 200) {
                String id = scanFolderFile.getId();
                List<ScanFolderFile> folderStack = fragment.folderStack;
                // The page view is reported only while the stack holds exactly one entry, that is,
                // before this folder is pushed onto it.
                if (folderStack != null && folderStack.size() == 1) {
                    EventReporter.instance.reportPageViewSimple(FileUtils.getString(R.string.vcode_page_farch_folder));
                }
                fragment.currentFolder = scanFolderFile;
                scanFolderFile.setFirstEnter(true);
                List<ScanFolderFile> levels = fragment.folderStack;
                if (levels != null) {
                    levels.add(scanFolderFile);
                }
                // openFolder runs after currentFolder and the stack are updated, so it sees the
                // new folder. The click time is stamped only after opening.
                fragment.openFolder(false);
                fragment.lastClickTime = System.currentTimeMillis();
                fragment.levelNavigated = false;
            }
            return;
        }

        if ("type_transform_office".equals(scanFolderFile.getType())) {
            // On API 30 and above, a failed storage check returns without a request from this
            // code. Below 30, READ_EXTERNAL_STORAGE is requested with code 777 and this click
            // stops there.
            if (Build.VERSION.SDK_INT >= 30) {
                boolean granted = AppUtils.checkStoragePermission(fragment.getContext());
                if (!granted) {
                    return;

                }
            } else {
                boolean granted = PermissionUtils.hasPermission(fragment.getContext(), "android.permission.READ_EXTERNAL_STORAGE");
                if (!granted) {
                    AppUtils.onStoragePermissionRequest(fragment.getContext());
                    fragment.requestPermissions(ModuleConfig.PermissionGroups.storagePermissions, 777);
                    return;
                }
            }
            Router.with(fragment.activity).host("file").path("office_transform_folder").forward();

            return;
        }
        String docType = scanFolderFile.getType();
        // Word, Excel, PPT and PDF entries, matched case-insensitively, open the file at the cover
        // path. An empty cover path does nothing.
        if (!TextUtils.isEmpty(docType) && (StringsKt.equals("word", docType, true)
                || StringsKt.equals("excel", docType, true) || StringsKt.equals("ppt", docType, true)
                || StringsKt.equals("pdf", docType, true))) {
            String coverPath = scanFolderFile.getCoverPath();
            if (!TextUtils.isEmpty(coverPath)){
                Intent intent2 = UploadHelper.createOpenFileIntent(ModuleApplication.getApplication(), new File(coverPath));
                intent2.setAction("android.intent.action.VIEW");
                fragment.startActivity(intent2);
            }
            return;
        }

        // The listed scan types are converted to a Folder, and a null conversion is ignored. Any
        // type not matched above gets no action.
        if ("photo_repair_scan".equals(scanFolderFile.getType()) || "recognize".equals(scanFolderFile.getType()) || "table".equals(scanFolderFile.getType()) || "doc_scan".equals(scanFolderFile.getType()) || "paper_erasure".equals(scanFolderFile.getType())) {
            Folder folder = FolderListUtils.toFolder(scanFolderFile);
            if (folder != null) {
                fragment.openFolderDetail(folder);
            }
        }
    }
}
