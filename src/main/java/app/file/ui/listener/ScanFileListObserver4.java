/*
 * Reacts to each new scan list for the file list screen. An empty or missing list closes the
 * screen. Otherwise the list is stored and bound, a scan mode is derived from the first file's
 * type, the view is refreshed and a one-time page event is reported. The action buttons and
 * current folder are then updated. Its steps share the activity's flags filesBound, needReport and
 * hideButtons, which change how later deliveries behave.
 */
package app.file.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.report.EventReporter;
import app.report.VcodePrefs;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import app.model.ScanList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ScanFileListObserver4 implements Observer {
    public final /* synthetic */ ScanFileListActivity activity;

    public /* synthetic */ ScanFileListObserver4(ScanFileListActivity scanFileListActivity) {
        this.activity = scanFileListActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String subModeType = "";
        ScanFileListActivity scanFileListActivity = this.activity;
        ScanList scanFileList = (ScanList) obj;
        int i = ScanFileListActivity.placeholderCode;
        Objects.requireNonNull(scanFileListActivity);
        // Finishing here also skips every later step, including the report.
        if (scanFileList == null || scanFileList.isEmpty()) {
            scanFileListActivity.finish();
            return;
        }
        scanFileListActivity.scanFiles = scanFileList;
        ScanFileListAdapter scanFileListAdapter = scanFileListActivity.adapter;
        if (scanFileListAdapter != null) {
            // The current flag is passed first and only then set. So after one bind with false,
            // every later bind gets true.
            scanFileListAdapter.setData(scanFileList, scanFileListActivity.filesBound);
            scanFileListActivity.filesBound = true;
        }
        ScanFileListViewModel scanFileListViewModel = scanFileListActivity.viewModel;
        ArrayList<ScanFile> allFiles = scanFileListActivity.scanFiles.getAllFiles();
        Objects.requireNonNull(scanFileListViewModel);
        // Only the first file's type decides the stored scan mode, so a mixed list takes the mode
        // of its first entry. "recognize" stores "text", "certificate" stores "card", and a type
        // with no case falls back to "doc", as "doc_scan" does.
        if (allFiles != null && allFiles.size() > 0) {
            String type = allFiles.get(0).getType();
            type.hashCode();
            switch (type) {
                case "certificate":
                    VcodePrefs.setScanMode("card");
                    break;
                case "recognize":
                    VcodePrefs.setScanMode("text");
                    break;
                case "table":
                    VcodePrefs.setScanMode("table");
                    break;
                case "photo_repair_scan":
                    VcodePrefs.setScanMode("repic");
                    break;
                case "paper_erasure":
                    VcodePrefs.setScanMode("paper_erasure");
                    break;
                case "photo_oral_correction":
                    VcodePrefs.setScanMode("oral_check");
                    break;
                case "doc_scan":
                    VcodePrefs.setScanMode("doc");
                    break;
                case "photo_translate":
                    VcodePrefs.setScanMode("photo_translate");
                    break;
                default:
                    VcodePrefs.setScanMode("doc");
                    break;
            }
        }
        // The scan mode is stored before the view refresh and the report that follow.
        scanFileListActivity.updateLoadingState(true);
        scanFileListActivity.refreshView();
        // needReport is cleared at the end of this block, so the page event is sent once each time
        // the flag is set, not on every list change.
        if (scanFileListActivity.needReport) {
            StringBuilder builder = AppUtils.newBuilderWith("vCodeSend: VCodeKV.getRecentDocument() = ");
            builder.append(VcodePrefs.getVcodeRecentDoc());
            LogUtils.log(true, scanFileListActivity.logTag, builder.toString());
            EventReporter eventReporter = EventReporter.instance;
            String subMode = scanFileListActivity.subMode;
            ScanList currentFiles = scanFileListActivity.scanFiles;
            // The picture count uses size2 and falls back to 0 when no list is stored.
            int picNum = currentFiles != null ? currentFiles.size2() : 0;
            // A sub mode is prepared before its type key is read. Without one, the key stays empty
            // and the map gets no sub_mode_type entry.
            if (scanFileListActivity.hasSubMode()) {
                scanFileListActivity.prepareSubMode();
                subModeType = ScanFileUtils.getCardTypeKey(-1);
            }
            Objects.requireNonNull(eventReporter);
            HashMap hashMap = new HashMap();
            hashMap.put("page_id", "page_fm_detail");
            hashMap.put("source", VcodePrefs.getVcodeSource());
            hashMap.put("sub_mode", subMode);
            hashMap.put("pic_num", String.valueOf(picNum));
            if (!TextUtils.isEmpty(subModeType)) {
                hashMap.put("sub_mode_type", subModeType);
            }
            VcodePrefs.setVcodeDialogPageId("page_fm_detail");
            eventReporter.trackEvent("A553|2|1|7", hashMap);
            scanFileListActivity.needReport = false;
        }
        scanFileListActivity.updateActionButtons();
        scanFileListActivity.setCurrentFolder(scanFileListActivity.currentFolder);
        // 8 is View.GONE, so both buttons are taken out of the layout, not just made invisible.
        // This runs after updateActionButtons, so it overrides whatever that set.
        if (scanFileListActivity.hideButtons) {
            scanFileListActivity.mDeleteTv.setVisibility(8);
            scanFileListActivity.addTv.setVisibility(8);
        }
    }
}
