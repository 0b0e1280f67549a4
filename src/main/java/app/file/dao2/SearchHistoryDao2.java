/*
 * Stores search history through the search-history DAO of the shared files database, cast to its
 * generated implementation. Inserts, updates and clears run in explicit transactions that end in
 * finally, so a failure rolls back. Reads are delegated to the implementation while holding a lock
 * on this class.
 */
package app.file.dao2;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase;

import app.http.HttpDispatcher;
import app.file.dao.SearchHistoryDaoImpl;
import app.file.dao.SearchHistoryRoomDao;

import java.util.List;

public class SearchHistoryDao2 extends HttpDispatcher implements SearchHistoryDao {

    /**
     * Resolved through the application instance when the object is built. Each method casts it to
     * SearchHistoryDaoImpl, so another implementation would throw ClassCastException.
     */
    public final SearchHistoryRoomDao searchHistoryDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getSearchHistoryDao();


    @Override
    public long insertSearchHistory(SearchHistory searchHistory) {
        SearchHistoryDaoImpl impl = (SearchHistoryDaoImpl) searchHistoryDao;
        impl.db.assertNotSuspendingTransaction();
        impl.db.beginTransaction();
        long insertAndReturnId;
        try {
            // The result is the row id of the inserted entry.
            insertAndReturnId = impl.insertionAdapter.insertAndReturnId(searchHistory);
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
        }
        return insertAndReturnId;
    }


    @Override
    public List<SearchHistory> getSearchHistory(int count) {
        synchronized (SearchHistoryDao2.class) {
            // count is passed straight through as the number of recent entries to fetch.
            return ((SearchHistoryDaoImpl) searchHistoryDao).getRecentSearchHistory(count);
        }
    }

    @Override
    public void saveSearchHistory(SearchHistory history) {
        SearchHistoryDaoImpl impl = (SearchHistoryDaoImpl) searchHistoryDao;
        impl.db.assertNotSuspendingTransaction();
        impl.db.beginTransaction();
        try {
            // The deletion-or-update adapter handles the given row; the number of affected rows it
            // returns is not used.
            impl.deletionOrUpdateAdapter.handle(history);
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
        }
    }

    @Override
    public void clearSearchHistory() {
        SearchHistoryDaoImpl impl = (SearchHistoryDaoImpl) searchHistoryDao;
        impl.db.assertNotSuspendingTransaction();
        // The clear statement has no bindings and runs once inside a transaction; the statement is
        // released in finally.
        SupportSQLiteStatement statement = impl.clearStatement.acquire();
        impl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.clearStatement.release(statement);
        }
    }

    @Override
    public List<SearchHistory> getAllSearchHistory() {
        synchronized (SearchHistoryDao2.class) {
            return ((SearchHistoryDaoImpl) searchHistoryDao).getAllSearchHistory();
        }
    }

    @Override
    public void release() {

    }

}
