/*
 * Routes clicks from export and copy popups to one of five actions chosen by an integer code.
 * Codes 0 to 3 act on a text recognition edit activity, copying or exporting all pages or only the
 * current one, and limitReached replaces the action with a hint toast. The constructor that takes
 * an AlertDialog fixes the code at 4, which reports how long the dialog was open and then
 * dismisses it.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import file.ui.dialog.DismissTimer;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.resource.R;

import app.settings.MultiTargetHandler;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExportDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * When true, codes 0 to 3 show a hint instead of acting, and code 4 reports exit type 2
     * instead of 1.
     */
    public final boolean limitReached;

    /**
     * Only this constructor produces code 4, the dialog-exit path.
     */
    public ExportDialogClickListener(boolean limitReached, AlertDialog alertDialog) {
        this.action = 4;
        this.limitReached = limitReached;
        this.target = alertDialog;
    }

    public ExportDialogClickListener(TextRecognitionResultEditActivity activity, boolean limitReached, int action) {
        this.action = action;
        this.target = activity;
        this.limitReached = limitReached;
    }

    @Override
    public final void onClick(View view) {
        boolean z = this.limitReached;
        Object obj = this.target;
        // Exit type reported by code 4 when the limit has not been reached.
        String str = "1";
        switch (this.action) {
            case 0:
                TextRecognitionResultEditActivity textRecognitionResultEditActivity = (TextRecognitionResultEditActivity) obj;
                // The all-pages copy is tracked only when it actually runs.
                if (z) {
                    ToastUtils.showToast(textRecognitionResultEditActivity.getString(R.string.table_recognition_all_hint));
                } else {
                    textRecognitionResultEditActivity.slideFragment.copyText(true);
                    VCodeTracker.INSTANCE.reportPopupButtonSimple("all_pic");
                }
                break;
            case 1:
                TextRecognitionResultEditActivity textRecognitionResultEditActivity2 = (TextRecognitionResultEditActivity) obj;
                // Tracking happens before the limit check, so a blocked click is still reported.
                VCodeTracker.INSTANCE.reportPopupButtonSimple("this_pic");
                if (z) {
                    ToastUtils.showToast(textRecognitionResultEditActivity2.getString(R.string.recognition_excel_empty_current_page));
                } else {
                    textRecognitionResultEditActivity2.slideFragment.copyText(false);
                }
                break;
            case 2:
                TextRecognitionResultEditActivity textRecognitionResultEditActivity3 = (TextRecognitionResultEditActivity) obj;
                if (z) {
                    ToastUtils.showToast(textRecognitionResultEditActivity3.getString(R.string.table_recognition_all_hint));
                } else {
                    // shareWordCount grows by the file count, and a null list counts as 0. With 5
                    // files, shareCount rises by 1 and shareWordCount by 5.
                    textRecognitionResultEditActivity3.shareCount++;
                    int total = textRecognitionResultEditActivity3.shareWordCount;
                    ArrayList arrayList = textRecognitionResultEditActivity3.scanFiles;
                    textRecognitionResultEditActivity3.shareWordCount = total + (arrayList != null ? arrayList.size() : 0);
                    TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = textRecognitionResultEditActivity3.slideFragment;
                    ArrayList arrayList2 = textRecognitionResultEditActivity3.scanFiles;
                    // The fragment receives the file count (0 for a null list) and true to mark an
                    // all-pages export.
                    textSlideRecognitionResultFragment.onExportClick(arrayList2 != null ? arrayList2.size() : 0, true);
                    HashMap hashMap = new HashMap();
                    hashMap.put("text_type", "2");
                    hashMap.put("popup_type", "export_text_content");
                    VCodeTracker.INSTANCE.reportPageBtnMerged("all_pic", hashMap);
                }
                break;
            case 3:
                TextRecognitionResultEditActivity textRecognitionResultEditActivity4 = (TextRecognitionResultEditActivity) obj;
                // Unlike code 2, the counters and tracking run before the limit check, so they
                // rise even when only the toast appears; shareWordCount grows by exactly 1 here.
                textRecognitionResultEditActivity4.shareCount++;
                textRecognitionResultEditActivity4.shareWordCount++;
                HashMap<String, String> createSingleEntryMap = TextResultUtils.createSingleEntryMap("text_type", "1");
                createSingleEntryMap.put("sub_mode", VCodePrefs.getScanMode());
                createSingleEntryMap.put("popup_type", "export_text_content");
                VCodeTracker.INSTANCE.reportPageBtnMerged("this_pic", createSingleEntryMap);
                if (z) {
                    ToastUtils.showToast(textRecognitionResultEditActivity4.getString(R.string.recognition_excel_empty_current_page));
                } else {
                    textRecognitionResultEditActivity4.slideFragment.onExportClick(1, false);
                }
                break;
            default:
                // The elapsed time is now minus DismissTimer.startTime; opened at 1000 ms and
                // clicked at 4500 ms gives "3500". Both timer fields are reset right after.
                String valueOf = String.valueOf(System.currentTimeMillis() - DismissTimer.startTime);
                DismissTimer.startTime = new Long(0L);
                DismissTimer.skipMarker = 0L;
                // The stored dialog count is read with 0 as the default and reported alongside the
                // fixed value "0".
                int decodeInt = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("add_new_file_dialog_count", 0);
                VCodeTracker vCodeTracker = VCodeTracker.INSTANCE;
                if (z) {
                    str = "2";
                }
                vCodeTracker.reportPopupExit(str, String.valueOf(decodeInt), "0", valueOf);
                ((AlertDialog) obj).dismiss();
                break;
        }
    }
}
