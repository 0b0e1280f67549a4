/*
 * Inserts one search-history entry through the sort DAO on whatever thread runs it. It posts
 * nothing back to any view.
 */
package app.scan.task;

import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;

public class SaveHistoryTask implements Runnable {
    public final SearchHistory history;

    public SaveHistoryTask(ScanFolderPresenter scanFolderPresenter, SearchHistory history) {
        this.history = history;
    }

    @Override
    public void run() {
        ScanFileUtils.getSortDao().insertSearchHistory(history);
    }
}
