/*
 * Handles the keyboard action key in two search fields, chosen by type: 0 for SearchActivity and
 * any other value for SplitScanFileActivity. Each branch first rejects empty input with a toast
 * and hides its loading indicator. It then reacts only to the search action and reports any other
 * action as not handled. The return value tells the TextView whether the event was consumed.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.presenter.SearchHistoryPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.SearchHistoryTask;
import com.dorrador.bigbang.ocr.resource.R;

import handler.MainHandler;
import app.ui2.TipDialog;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final BaseMvpActivity activity;

    public EditorActionListener(BaseMvpActivity baseMvpActivity, int i) {
        this.type = i;
        this.activity = baseMvpActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        BaseMvpActivity activity = this.activity;
        // The event counts as consumed by default; only a non-search action on non-empty input
        // sets this to false, which lets the system handle that key.
        boolean z = true;
        switch (this.type) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) activity;
                // An empty keyword is consumed whatever the action id, so the toast appears even
                // for a non-search key.
                if (TextUtils.isEmpty(searchActivity.keyword)) {
                    Log.e(searchActivity.TAG, "onEditorAction: empty");
                    ToastUtils.showToastById(R.string.search_empty_tips, 0);
                    Dialog dialog = searchActivity.loadingDialog;
                    if (dialog != null) {
                        dialog.hide();
                    }
                } else if (actionId == 3) {
                    Log.e(searchActivity.TAG, "onEditorAction: EditorInfo.IME_ACTION_SEARCH");
                    InputMethodManager inputMethodManager = searchActivity.inputMethodManager;
                    if (inputMethodManager != null) {
                        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                        inputMethodManager.hideSoftInputFromWindow(searchActivity.searchEdit.getWindowToken(), 2);
                    }
                    TipDialog tipDialog = searchActivity.loadingDialog;
                    if (tipDialog != null) {
                        tipDialog.show();
                    }
                    SearchHistoryPresenter searchHistoryPresenter = (SearchHistoryPresenter) searchActivity.presenter;
                    searchHistoryPresenter.getClass();
                    // A new history task replaces the old one and is only queued on the main
                    // handler, not run here, while search is called directly on the next line.
                    searchHistoryPresenter.historyTask = new SearchHistoryTask(searchHistoryPresenter, 0);
                    MainHandler.getHandler().post(searchHistoryPresenter.historyTask);
                    ((SearchHistoryPresenter) searchActivity.presenter).search(searchActivity.keyword);
                    VCodeTracker.INSTANCE.reportFmFolderBtn("search_detail");
                } else {
                    z = false;
                }
                break;
            default:
                SplitScanFileActivity splitScanFileActivity = (SplitScanFileActivity) activity;
                if (TextUtils.isEmpty(splitScanFileActivity.fileId)) {
                    Log.e("SplitScanFileActivity", "onEditorAction: empty");
                    ToastUtils.showToastById(R.string.search_empty_tips, 0);
                    splitScanFileActivity.hideLoading();
                } else if (actionId == 3) {
                    Log.e("SplitScanFileActivity", "onEditorAction: EditorInfo.IME_ACTION_SEARCH");
                    SplitScanFileActivity.hideKeyboard(splitScanFileActivity);
                    splitScanFileActivity.hideLoading();
                } else {
                    z = false;
                }
                break;
        }
        return z;
    }
}
