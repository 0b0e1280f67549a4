/*
 * Handles keyboard actions in the specification search box. An empty keyword shows a toast and
 * hides the loading dialog, whatever the action. Otherwise only the search action hides the
 * keyboard, shows loading, posts a TaskRunnable search for the keyword on the main handler and
 * sends a report.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.ui2.TipDialog;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.scan.presenter.ScanPresenterHolder;
import handler.MainHandler;

public final class SpecificationEditorActionListener implements TextView.OnEditorActionListener {
    public final SpecificationActivity activity;

    public SpecificationEditorActionListener(SpecificationActivity specificationActivity) {
        this.activity = specificationActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SpecificationActivity specificationActivity = this.activity;
        boolean isEmpty = TextUtils.isEmpty(specificationActivity.searchKeyword);
        String str = specificationActivity.tag;
        // The empty check runs before the action check, so even a non-search action on empty input
        // is consumed and shows the tip.
        if (isEmpty) {
            Log.e(str, "onEditorAction: empty");
            ToastUtils.showToastById(R.string.search_empty_tips, 0);
            Dialog dialog = specificationActivity.loadingDialog;
            if (dialog != null) {
                dialog.hide();
            }
            // Returning true marks the action as handled.
            return true;
        }
        // Other actions return false and keep their default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        Log.e(str, "onEditorAction: EditorInfo.IME_ACTION_SEARCH");
        InputMethodManager inputMethodManager = specificationActivity.inputMethodManager;
        if (inputMethodManager != null) {
            // HIDE_NOT_ALWAYS leaves in place a keyboard that was opened with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(specificationActivity.searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        TipDialog tipDialog = specificationActivity.loadingDialog;
        if (tipDialog != null) {
            tipDialog.show();
        }
        ScanPresenterHolder scanPresenterHolder = (ScanPresenterHolder) specificationActivity.presenter;
        String keyword = specificationActivity.searchKeyword;
        if (!TextUtils.isEmpty(keyword)) {
            // Kind 25 selects the task's search work. The runnable is stored as the presenter's
            // searchTask before it is posted.
            scanPresenterHolder.searchTask = new TaskRunnable(scanPresenterHolder, keyword, 25);
            MainHandler.get().post(scanPresenterHolder.searchTask);
        }
        // Sent on every search action with non-empty input.
        VCodeTracker.INSTANCE.reportFmFolderBtn("search_detail");
        return true;
    }
}
