/*
 * Loads at most limit search-history entries from the sort DAO on the thread that runs it. It then
 * posts them to the main handler, where the view receives them tagged "limitQueryWay".
 * QueryAllWaysTask uses "allQueryWay" for the full list.
 */
package app.scan.task;

import app.scan.callback.SearchHistoryView;
import app.scan.file.business.ScanFileUtils;
import mvp.view.DialogView;

import java.util.List;

public class LimitQueryTask implements Runnable {
    public final ScanFolderPresenter presenter;
    public final int limit;

    public LimitQueryTask(ScanFolderPresenter presenter, int limit) {
        this.presenter = presenter;
        this.limit = limit;
    }

    @Override
    public void run() {
        List limitedWays = ScanFileUtils.getSortDao().querySearchHistoriesLimit(limit);
        presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogView view = presenter.view;
                // The view is read when the posted block runs, not when the query finished. A view
                // detached in between receives nothing.
                if (view != null) {
                    ((SearchHistoryView) view).showQueryResult(limitedWays, "limitQueryWay");
                }
            }
        });
    }
}
