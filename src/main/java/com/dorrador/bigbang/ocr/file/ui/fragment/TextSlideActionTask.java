/*
 * Runs one of five actions on a TextSlideRecognitionResultFragment, chosen by action. Action 0
 * syncs the button bar with the selection, 1 copies, 2 translates, 3 exports, and any other value
 * saves and closes the edit activity. Copy and translate share a gate. In doc scan mode, with more
 * than one file shown in display mode 9, they first check for recognized text and then open a
 * dialog built from two TextSlideClickListener instances, instead of acting on the current page.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.text.TextUtils;

import app.tasks.ShareDialogPresets;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.ArrayList;

public final class TextSlideActionTask implements Runnable {
    public final int action;
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideActionTask(TextSlideRecognitionResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                TextSlideRecognitionResultFragment fragment = this.fragment;
                // All four buttons are fully opaque when allSelected is true and at quarter alpha
                // otherwise; the host actions and the listener get the same flag.
                fragment.tvCopyAll.setAlpha(fragment.allSelected ? 1f : 0.25f);
                fragment.tvSava.setAlpha(fragment.allSelected ? 1f : 0.25f);
                fragment.tvExportFile.setAlpha(fragment.allSelected ? 1f : 0.25f);
                fragment.tvTranslate.setAlpha(fragment.allSelected ? 1f : 0.25f);
                TextResultActions actions = fragment.callback;
                if (actions != null) {
                    actions.setActionsEnabled(fragment.allSelected);
                }
                if (fragment.listener != null) { // the host screen's bar (copy, share, translate) follows too
                    fragment.listener.onCopyStateChanged(fragment.allSelected);
                }
                break;
            case 1:
                TextSlideRecognitionResultFragment fragment1 = this.fragment;
                // Marks the fragment dirty and saves the current edit before any text is read.
                fragment1.isDirty = true;
                fragment1.saveCurrentEdit();
                if (fragment1.docScanMode) {
                    ArrayList files = fragment1.files;
                    if (files != null && files.size() > 1 && fragment1.displayMode == 9) {
                        // When hasRecognizedText reports no text for the files, a toast is shown
                        // and no dialog opens.
                        if (!TextSlideRecognitionResultFragment.hasRecognizedText(fragment1.files)) {
                            ToastUtils.showToast(fragment1.getString(R.string.recognize_copy_error_tip));
                            return;
                        }
                        String currText = fragment1.getCurrentText();
                        // noRecognizedText is recomputed on each tap, so the dialog matches the current
                        // page. Null and empty text are treated the same.
                        if (currText == null || currText.length() == 0) {
                            fragment1.noRecognizedText = true;
                        } else {
                            fragment1.noRecognizedText = false;
                        }
                        // Copy dialog; its two buttons use listener types 1 and 2.
                        ShareDialogPresets.showCopyResultDialog(false, fragment1.noRecognizedText, fragment1.context, fragment1.getString(R.string.copy), new com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideClickListener(fragment1, 1), new com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideClickListener(fragment1, 2));
                        return;
                    }
                }
                // Outside text status (1), this case does nothing beyond the save above.
                if (fragment1.status == 1) {
                    // Saves again, then copies the current page text, or shows the error toast
                    // when that text is null or empty.
                    fragment1.saveCurrentEdit();
                    String selected = fragment1.getCurrentText();
                    if (TextUtils.isEmpty(selected)) {
                        ToastUtils.showToast(fragment1.getString(R.string.recognize_copy_error_tip));
                    } else {
                        AppUtils2.copyToClipboard(fragment1.context, selected, AppUtils2.getStringRes(R.string.clip_success));
                    }
                    return;
                }
                break;
            case 2:
                TextSlideRecognitionResultFragment fragment2 = this.fragment;
                if (fragment2.docScanMode) {
                    ArrayList files = fragment2.files;
                    // Same gate as copy, but the dialog uses the translate title and listener
                    // types 5 and 0.
                    if (files != null && files.size() > 1 && fragment2.displayMode == 9) {
                        if (!TextSlideRecognitionResultFragment.hasRecognizedText(fragment2.files)) {
                            ToastUtils.showToast(fragment2.getString(R.string.recognize_copy_error_tip));
                            return;
                        }
                        String text = fragment2.getCurrentText();
                        if (text == null || text.length() == 0) {
                            fragment2.noRecognizedText = true;
                        } else {
                            fragment2.noRecognizedText = false;
                        }
                        if (fragment2.files == null) {
                            return;
                        }
                        ShareDialogPresets.showCopyResultDialog(false, fragment2.noRecognizedText, fragment2.context, fragment2.getString(R.string.translate), new com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideClickListener(fragment2, 5), new com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideClickListener(fragment2, 0));
                        return;
                    }
                }
                // Outside the multi-file dialog, translate sends a page event named by docType and
                // then translates the current page.
                if (fragment2.displayMode == 9) {
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("trans_text", fragment2.buildStatsParams());
                } else {
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("trans_words", fragment2.buildStatsParams());
                }
                fragment2.translateText(false);
                return;
            case 3:
                TextSlideRecognitionResultFragment fragment3 = this.fragment;
                // Export runs first with -1 and true. The event name then follows the display
                // mode: 9 sends export_text and any other mode sends export_words.
                fragment3.onExportClick(-1, true);
                if (fragment3.displayMode == 9) {
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("export_text", fragment3.buildStatsParams());
                } else {
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("export_words", fragment3.buildStatsParams());
                }
                break;
            // Action 4 and any unknown action both save and close, so the host activity must be a
            // TextRecognitionResultEditActivity.
            case 4:
            default:
                ((TextRecognitionResultEditActivity) this.fragment.getActivity()).saveAndFinish();
                break;
        }
    }
}
