/*
 * Handles taps on a search history entry. The history item at the stored position is read from the
 * adapter's items, and nothing happens while the adapter has no callback. Type 0 hides the
 * keyboard, fills the search box with that entry, puts the cursor at its end, and runs the search
 * through the activity's presenter. Any other type builds a presenter task with code 6 for the
 * entry and posts it to the main handler.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.ui.activity.SearchActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.SearchCancelListener;
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterTaskRunnable;
import com.dorrador.bigbang.ocr.file.ui.presenter.SearchHistoryPresenter;

import handler.MainHandler;

public final class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final int position;
    public final int type;

    public SearchHistoryClickListener(SearchAdapter adapter, int position, int type) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                SearchCancelListener searchCancelListener = adapter.callback;
                if (searchCancelListener != null) {
                    // The item at this position must be a SearchHistory, or the cast throws
                    // ClassCastException.
                    SearchHistory history = (SearchHistory) adapter.items.get(position);
                    SearchActivity activity = searchCancelListener.activity;
                    InputMethodManager inputMethodManager = activity.inputMethodManager;
                    if (inputMethodManager != null) {
                        // 2 is InputMethodManager.HIDE_NOT_ALWAYS; the keyboard is hidden only
                        // when an input method manager is available.
                        inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 2);
                    }
                    activity.searchEdit.setText(history.getSearch());
                    // Moves the cursor to the end of the filled-in text. For example, "invoice"
                    // puts it at 7.
                    activity.searchEdit.setSelection(history.getSearch().length());
                    ((SearchHistoryPresenter) activity.presenter).search(activity.searchEdit.getText().toString());
                }
                break;
            }
            default: {
                SearchCancelListener searchCancelListener = adapter.callback;
                if (searchCancelListener != null) {
                    SearchHistory history = (SearchHistory) adapter.items.get(position);
                    SearchHistoryPresenter presenter = (SearchHistoryPresenter) searchCancelListener.activity.presenter;
                    // The task is stored on the presenter before posting, so the presenter holds
                    // the pending runnable.
                    presenter.resultTask = new PresenterTaskRunnable(presenter, history, 6);
                    MainHandler.getHandler().post(presenter.resultTask);
                }
                break;
            }
        }
    }
}
