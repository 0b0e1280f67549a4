/*
 * Routes clicks on the text slide result buttons by the action number fixed at construction, and
 * each path reports a tracking event tagged this_pic or all_pic. The single page actions, 0
 * translate, 2 copy and 4 export, first check the fragment's noRecognizedText flag and show a
 * short toast in its place when it is set. The whole set actions, 1 copy, 3 export and any other
 * value translate, run without that check.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class TextSlideClickListener implements View.OnClickListener {
    public final int action;
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideClickListener(TextSlideRecognitionResultFragment textSlideRecognitionResultFragment, int i) {
        this.action = i;
        this.fragment = textSlideRecognitionResultFragment;
    }

    @Override
    public final void onClick(View view) {
        TextSlideRecognitionResultFragment fragment = this.fragment;
        switch (action) {
            case 0:
                if (fragment.noRecognizedText) {
                    ToastUtils.showToast("\u5f53\u524d\u9875\u9762\u672a\u627e\u5230\u6587\u5b57", 0);
                } else {
                    // Tracking happens only once text is known to exist, and before the
                    // translation starts.
                    VCodeTracker.INSTANCE.reportPageBtn("this_pic");
                    fragment.translateText(false);
                }
                return;
            case 1:
                // Copies the text of all pages and reports the event afterwards.
                fragment.copyText(true);
                VCodeTracker.INSTANCE.reportPageBtn("all_pic");
                return;
            case 2:
                // Unlike actions 0 and 4, this is reported before the check, so it fires even when
                // the toast is shown.
                VCodeTracker.INSTANCE.reportPageBtn("this_pic");
                if (fragment.noRecognizedText) {
                    ToastUtils.showToast("\u5f53\u524d\u9875\u9762\u672a\u627e\u5230\u6587\u5b57", 0);
                } else {
                    fragment.copyText(false);
                }
                return;
            case 3:
                {
                    HashMap map = new HashMap<>();
                    map.put("text_type", "2");
                    map.put("popup_type", "export_text_content");
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("all_pic", map);
                    ArrayList resultList = fragment.files;
                    // The count is the size of the file list, or 0 when the list is null; with 5
                    // files the call is exportTextOrFile(1, 5, true).
                    fragment.exportTextOrFile(1, resultList != null ? resultList.size() : 0, true);
                    return;
                }
            case 4:
                if (fragment.noRecognizedText) {
                    ToastUtils.showToast("\u5f53\u524d\u9875\u9762\u672a\u627e\u5230\u6587\u5b57", 0);
                } else {
                    // The map starts with text_type "1" and then gains the scan sub mode and the
                    // popup type.
                    HashMap map = TextResultUtils.createSingleEntryMap("text_type", "1");
                    map.put("sub_mode", VCodePrefs.getScanMode());
                    map.put("popup_type", "export_text_content");
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("this_pic", map);
                    // Export runs only when currentPosition is a valid index into files; otherwise
                    // the click ends after tracking with no toast.
                    if (AppUtils2.isValidIndex(fragment.currentPosition, fragment.files)) {
                        fragment.exportTextOrFile(1, 1, false);
                    }
                }
                return;
            default:
                // Every action other than 0 to 4 lands here and translates all pages.
                VCodeTracker.INSTANCE.reportPageBtn("all_pic");
                fragment.translateText(true);
        }
    }
}
