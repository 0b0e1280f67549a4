/*
 * Applies LiveData updates to ScanFileListActivity, with one observer per action code. The codes
 * cover a folder switch, a new page list, a page removal, toasts, the selection and exit flags,
 * moved files, the loading and progress display, and sharing. Each case casts the delivered value
 * to the type that code carries, so an observer registered with the wrong code fails with a
 * ClassCastException. The handlers set the activity's fields and views first and then call its
 * refresh methods.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import app.common.util.card.data.type.CardTypeHelper;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import org.greenrobot.eventbus.EventBus;
import app.model.ScanList;
import app.settings.MultiTargetHandler;
import app.download.PolygonPathIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ScanFileListObserver implements Observer {
    /**
     * Values 0 to 11 pick a case; any higher or negative value is treated as a share request
     * carrying a String.
     */
    public final int action;
    public final ScanFileListActivity activity;

    public ScanFileListObserver(ScanFileListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (action) {
            case 0:
                switchFolder((Folder) object);
                break;
            case 1:
                setupScanFileList((ScanList) object);
                break;
            case 2:
                activity.imageModified = true;
                // The value is the removed page's position. The list is changed first, so the
                // checks below see the new size.
                activity.scanFileList.removeAt((int) object);
                if (activity.scanFileList.isEmpty()) {
                    AppUtils2.finishActivities(ScanFileListActivity.class);
                    activity.finish();
                    return;
                }
                activity.adapter.setData(activity.scanFileList, true);
                // Example: with pages 0 to 2, removing position 2 leaves two pages; 2 is not below
                // the size, so the view scrolls to 1, the new last page. Removing position 0 keeps
                // a page at 0; if 0 was already current, onPageSelected(0) refreshes it, because a
                // scroll would not change the page.
                int position = (int) object;
                if (activity.scanFileList.size2() > position) {
                    if (activity.currentIndex == position) {
                        activity.onPageSelected(position);
                    } else {
                        activity.mRecyclerView.smoothScrollToPosition(position);
                    }
                } else {
                    activity.mRecyclerView.smoothScrollToPosition(position - 1);
                }
                break;
            case 3:
                ToastUtils.showToast((String) object);
                break;
            case 4:
                if ((Boolean) object) {
                    activity.exitSelectMode();
                }
                break;
            case 5:
                if ((Boolean) object) {
                    activity.finish();
                }
                break;
            case 6:
                activity.needDownloadBeforeOcr = (Boolean) object;
                break;
            case 7:
                activity.needDownloadBeforeShare = (Boolean) object;
                break;
            case 8:
                // this event needs no handling here
                break;
            case 9:
                onFilesMoved((List<ScanFile>) object);
                break;
            case 10:
                // Unboxes to boolean, so a null value throws NullPointerException.
                activity.showLoading2((boolean) object);
                break;
            case 11:
                Pair<Integer, Integer> progress = (Pair<Integer, Integer>) object;
                // The pair's first and second values go straight to updateProgress; nothing is
                // shown if the dialog was never created.
                if (activity.loadingDialog4 != null) {
                    activity.loadingDialog4.updateProgress(progress.first, progress.second);
                }
                break;
            default:
                ShareHandler shareHandler = activity.exportHelper;
                if (shareHandler != null) {
                    shareHandler.shareCurrentFile((String) object);
                }
        }
    }

    private void switchFolder(Folder folder) {
        activity.mFolder = folder;
        activity.mTitle.setText(folder != null ? folder.getName() : "");
    }

    /**
     * Maps a page's stored type to the scan mode key used in reports, and any type not listed maps
     * to "doc". A null type throws NullPointerException, because a switch on a String calls
     * hashCode.
     */
    private static String getTypeForScanMode(String fileType) {
        switch (fileType) {
            case "recognize":         return "text";
            case "doc_scan":          return "doc";
            case "photo_oral_correction": return "oral_check";
            case "certificate":       return "card";
            case "table":             return "table";
            case "paper_erasure":     return "paper_erasure";
            case "photo_repair_scan": return "repic";
            case "photo_translate":   return "photo_translate";
            default:                  return "doc";
        }
    }

    private void setupScanFileList(ScanList scanList) {
        // A null or empty list closes the screen, since there is nothing left to show.
        if (scanList == null || scanList.isEmpty()) {
            activity.finish();
            return;
        }

        activity.scanFileList = scanList;

        if (activity.adapter != null) {
            // The first delivery (and the one after a cloud refresh, which clears isFirstResume)
            // sizes a fresh selection to the list; later deliveries keep the ticked pages.
            activity.adapter.setData(scanList, !activity.isFirstResume);
            activity.isFirstResume = true;
        }

        ScanFileListViewModel viewModel = (ScanFileListViewModel) activity.viewModel;
        ArrayList<ScanFile> scanFiles = activity.scanFileList.getAllFiles();
        viewModel.getClass();
        // The scan mode is taken from the first page only.
        if (scanFiles != null && scanFiles.size() > 0) {
            String fileType = scanFiles.get(0).getType();
            VCodePrefs.setScanMode(getTypeForScanMode(fileType));
        }

        activity.setAllSelectText(true);
        activity.updateEditButton();
        // canSelectAll limits the page enter report to one delivery: it is cleared right after
        // reporting, so later deliveries skip the report.
        if (activity.canSelectAll) {
            reportFmDialogOpenEvent(activity);
            activity.canSelectAll = false;
        }
        activity.updatePuzzleAndShareButtons();
        activity.onPageSelected(activity.currentIndex);
        // In big picture mode, the delete and add controls are hidden again on every delivery,
        // after the refresh calls above.
        if (activity.bigPicMode) {
            activity.mDeleteTv.setVisibility(View.GONE);
            activity.addTv.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the opening of the detail page.
     */
    private void reportFmDialogOpenEvent(ScanFileListActivity activity) {
        ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("_vcode_recent_doc", 3);
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        String pageId = "page_fm_detail";
        String mode = activity.pageType;
        // pic_num is counted through size2(), and is 0 when no list is set.
        int pageCount = activity.scanFileList != null ? activity.scanFileList.size2() : 0;

        String subModeType = "";
        // sub_mode_type is sent only for certificate folders whose card type key is not empty.
        // findNonCardPosition runs before nonCardType is read.
        if (activity.isCertificateFolder()) {
            activity.findNonCardPosition();
            subModeType = app.scan.file.business.ScanFileUtils.getCardTypeKey(activity.nonCardType);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page_id", pageId);
        params.put("source", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("_vcode_source", "1"));
        params.put("sub_mode", mode);
        params.put("pic_num", String.valueOf(pageCount));
        if (!TextUtils.isEmpty(subModeType)) {
            params.put("sub_mode_type", subModeType);
        }
        VCodePrefs.setDialogPageId(pageId);
        tracker.reportPageEnterWithExtras(pageId, params);
    }

    private void onFilesMoved(List<ScanFile> files) {
        activity.imageModified = true;
        Dialog dialog = activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        for (ScanFile file : files) {
            // Each moved file is taken out of the local list; the pages that remain are then shown
            // again from page 0.
            activity.scanFileList.remove(file);
        }
        if (activity.scanFileList.isEmpty()) {
            activity.finish();
        } else {
            activity.onPageSelected(0);
            activity.adapter.setData(activity.scanFileList, true);
            ScanFileListAdapter adapter = activity.adapter;
            PolygonPathIterator selectionState = adapter.selection;
            // The flag array is cleared in place, along with the selection type and extra, before
            // the action bar and the selected count are redrawn.
            boolean[] selected = (boolean[]) selectionState.bean;
            if (selected != null) {
                // clear the current selection
                Arrays.fill(selected, false);
                selectionState.type = 0;
                selectionState.extra = null;
            }
            adapter.updateActionBar();
            activity.updateSelectedNum();
        }
        // Runs in both branches, also after finish() has been called: the other screens reload the
        // folders the files moved between.
        EventBus.getDefault().post(new EventMessage("update_folder_data", 1024));
    }

}
