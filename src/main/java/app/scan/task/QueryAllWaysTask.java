/*
 * Reads every stored search-history entry from the sort DAO on the thread that runs it. It then
 * posts the list to the main handler and hands it to the view tagged "allQueryWay". A view that is
 * gone when the posted block runs receives nothing.
 */
package app.scan.task;

import app.scan.callback.SearchHistoryView;
import app.scan.file.business.ScanFileUtils;
import mvp.view.DialogView;

import java.util.List;

public class QueryAllWaysTask implements Runnable {
    public final ScanFolderPresenter presenter;

    public QueryAllWaysTask(ScanFolderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List allWays = ScanFileUtils.getSortDao().querySearchHistories();
        presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogView view = presenter.view;
                if (view != null) {
                    ((SearchHistoryView) view).showQueryResult(allWays, "allQueryWay");
                }
            }
        });
    }
}
