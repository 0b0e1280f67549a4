/*
 * Router result callbacks for the scan file list screen, with type choosing which returning page
 * is handled. Type 0 rebuilds the list from ScanFileListTransManager when the returned intent
 * reports an image change or the file count differs. Type 1 may hide the crop view, clears the two
 * VCodePrefs flags, and applies a returned folder or new name. The default also clears those
 * flags, then records image changes and passes the folder extras to setFolderName. All three read
 * and change fields of ScanFileListActivity directly.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.model.ScanList;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

import java.util.ArrayList;
import java.util.List;

public final class ScanFileListResultCallback extends BiCallback.BiCallbackAdapter {
    public final int type;
    public final ScanFileListActivity activity;

    public ScanFileListResultCallback(ScanFileListActivity scanFileListActivity, int type) {
        this.type = type;
        this.activity = scanFileListActivity;
    }

    @Override
    public final void onSuccess(RouterResult routerResult, Object activityResult) {
        ScanFileListActivity scanFileListActivity = this.activity;
        switch (this.type) {
            case 0: {
                super.onSuccess(routerResult, (ActivityResult)activityResult);
                ActivityResult result = (ActivityResult)activityResult;
                Intent intent = result.intentCheckAndGet();
                if (intent != null) {
                    boolean imageHasModify = intent.getBooleanExtra("image_has_modify", false);
                    // Data is read under the key "scan_file_list_activity" before the reload
                    // decision, because it feeds the size comparison.
                    List dataList = ScanFileListTransManager.INSTANCE.getDataList("scan_file_list_activity");
                    // A reload happens when the flag is set or the counts differ. Example: 5
                    // stored files against 4 shown triggers it. When scanFileList is null, only
                    // the flag can trigger a reload.
                    if (imageHasModify || (scanFileListActivity.scanFileList != null && dataList.size() != scanFileListActivity.scanFileList.getAllFiles().size())) {
                        int defaultValue = ScanFileListActivity.defaultValue;
                        scanFileListActivity.exitSelectMode();
                        // Selection mode is left first. The list is then rebuilt from a new
                        // ArrayList copy of the stored data and given to the adapter, if one
                        // exists.
                        ScanList create = ScanList.create(new ArrayList(dataList));
                        scanFileListActivity.scanFileList = create;
                        ScanFileListAdapter scanFileListAdapter = scanFileListActivity.adapter;
                        if (scanFileListAdapter != null) {
                            scanFileListAdapter.setData(create, true);
                        }
                        // The free count is refreshed only outside big-picture mode and only for
                        // the "doc_scan" and "paper_erasure" folder types; it passes 1 for
                        // "doc_scan" and 6 for the other.
                        if (!scanFileListActivity.bigPicMode && ("doc_scan".equals(scanFileListActivity.folderType) || "paper_erasure".equals(scanFileListActivity.folderType))) {
                            scanFileListActivity.freeCountView.refreshCount("doc_scan".equals(scanFileListActivity.folderType) ? 1 : 6);
                        }
                    }
                    // Big-picture mode hides the add button after any returned intent, whether or
                    // not the list was reloaded.
                    if (scanFileListActivity.bigPicMode) {
                        scanFileListActivity.addTv.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                super.onSuccess(routerResult, (ActivityResult)activityResult);
                ActivityResult result = (ActivityResult)activityResult;
                // A result code of 0 is Activity.RESULT_CANCELED. Any other code hides a visible
                // crop view, and this happens even when no intent comes back.
                if (result.resultCode != 0 && scanFileListActivity.cropSingleView != null && scanFileListActivity.cropSingleView.getVisibility() == View.VISIBLE) {
                    scanFileListActivity.hideCropView(false);
                }
                boolean hasFolder = false;
                // These two flags are cleared on every result in this branch, whether or not there
                // is an intent.
                VCodePrefs.pendingUpload = false;
                VCodePrefs.sendingTrace = false;
                Intent intent = result.intentCheckAndGet();
                if (intent != null) {
                    int defaultValue = ScanFileListActivity.defaultValue;
                    scanFileListActivity.exitSelectMode();
                    Folder serializableExtra = (Folder)intent.getSerializableExtra("folder");
                    // The folder is stored and its files reloaded only when the extra is present;
                    // a missing extra keeps the current folder.
                    if (serializableExtra != null) {
                        hasFolder = true;
                    }
                    if (hasFolder) {
                        scanFileListActivity.mFolder = serializableExtra;
                        ((ScanFileListViewModel)scanFileListActivity.viewModel).loadFolderFiles(serializableExtra);
                    }
                    String stringExtra = intent.getStringExtra("folder_rename");
                    // The rename is applied only when the extra is a non-empty string.
                    if (!TextUtils.isEmpty(stringExtra)) {
                        scanFileListActivity.setFolderName2(stringExtra);
                    }
                    // Unlike case 0, this checks addTv for null before hiding it.
                    if (scanFileListActivity.bigPicMode && scanFileListActivity.addTv != null) {
                        scanFileListActivity.addTv.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            }

            default: {
                super.onSuccess(routerResult, (ActivityResult)activityResult);
                ActivityResult result = (ActivityResult)activityResult;
                Intent intent = result.intentCheckAndGet();
                VCodePrefs.pendingUpload = false;
                VCodePrefs.sendingTrace = false;
                if (intent != null) {
                    // The modified flag is sticky: once true, a later result reporting false does
                    // not reset it.
                    if (!scanFileListActivity.imageModified) {
                        scanFileListActivity.imageModified = intent.getBooleanExtra("image_has_modify", false);
                    }
                    scanFileListActivity.exitSelectMode();
                    // Both extras are passed as they are, so either may be null when the returning
                    // page did not set it.
                    scanFileListActivity.setFolderName((Folder)intent.getSerializableExtra("folder"), intent.getStringExtra("folder_rename"));
                }
                return;
            }
        }
    }
}
