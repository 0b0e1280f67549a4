/*
 * Runnable for search history. Mode 0 queries the stored histories and posts them to the
 * presenter's own handler in a PresenterTaskRunnable with mode 4. Any other mode clears the
 * histories and then posts a mode 0 task, so the list is reloaded after the clear.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;

import handler.MainHandler;

import java.util.List;

/**
 * 搜索历史任务
 */
public final class SearchHistoryTask implements Runnable {

    public final int mode;
    public final SearchHistoryPresenter presenter;

    public SearchHistoryTask(SearchHistoryPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                BusinessFileManager.searchManager().clearSearchHistories();
                // Stored on the presenter so that onDestroy can remove it if it has not run yet.
                presenter.historyTask = new SearchHistoryTask(presenter, 0);
                MainHandler.get().post(presenter.historyTask);
                break;
            case 0:
                List<SearchHistory> list = BusinessFileManager.searchManager().querySearchHistories();
                // Requires presenter.mainHandler to be set before this runs; the query itself
                // happens on whatever thread runs this task.
                presenter.mainHandler.post(new PresenterTaskRunnable(this, list, 4));
                break;
        }
    }
}
