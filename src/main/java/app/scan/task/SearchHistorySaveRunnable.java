/*
 * Inserts a search history entry, then replaces the presenter's refresh task with a new
 * RetryRefreshTask built from its retry limit and posts it to the heavy-work handler.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.SearchHistory;

import app.scan.file.business.ScanFileUtils;
import app.thread.HeavyworkThreadHolder;

public class SearchHistorySaveRunnable implements Runnable {

    public final SearchHistoryPresenter presenter;

    public final SearchHistory history;


    public SearchHistorySaveRunnable(SearchHistoryPresenter presenter, SearchHistory history) {
        this.presenter = presenter;
        this.history = history;
    }

    @Override
    public void run() {
        ScanFileUtils.getSortDao().insertSearchHistory(history);
        // The task is stored on the presenter before posting, so the presenter always holds the
        // latest one.
        presenter.refreshTask = new RetryRefreshTask(presenter,presenter.retryLimit);
        HeavyworkThreadHolder.getHandler().post(presenter.refreshTask);
    }
}
