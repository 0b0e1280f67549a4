/*
 * Reads and writes search history rows through the DAO that FilesDatabase exposes, reaching its
 * Room database, adapters and shared statement through GridManager fields. Each write asserts it
 * is not inside a suspending transaction, opens a transaction, and marks it successful only after
 * the adapter call returns. It then ends the transaction in a finally block, so an exception
 * leaves the change rolled back. Queries and updateSearchHistory hold the SearchHistoryManager
 * class lock, while clear, delete and insert do not take it.
 */
package com.dorrador.bigbang.ocr.file.manager;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl;

import app.file.dao.MultiEntityDeleteUpdateAdapter;
import app.file.dao.MultiEntityInsertAdapter;
import app.file.dao.ResultCallback;
import app.file.dao.ScanFileUpdateStatement;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import grid.GridManager;

public class SearchHistoryManager extends BaseHttpLogicManager implements ISearchManager {

    private static final String KEY_PICTURE_OBSERVER = "KEY_SEARCH_HISTORY_OBSERVER";
    private final ResultCallback mSearchDao;

    /**
     * The DAO is stored typed as ResultCallback and is cast to GridManager in every method, so it
     * must be a GridManager instance.
     */
    public SearchHistoryManager() throws NoSuchMethodException, InvocationTargetException {
        FilesDatabase database = FilesDatabase.getDatabase(ModuleApplication.getApplication());
        mSearchDao = database.getUserDao();
        init();
    }

    @Override
    public void init() {

    }

    @Override
    public void unInit() {

    }

    @Override
    public List<SearchHistory> querySearchHistories() {
        synchronized (SearchHistoryManager.class) {
            return ((GridManager) mSearchDao).querySearchHistory();
        }
    }

    @Override
    public List<SearchHistory> querySearchHistoriesLimit(int number) {
        // number is passed straight to the DAO query, with no range check here.
        synchronized (SearchHistoryManager.class) {
            return ((GridManager) mSearchDao).querySearchHistoryLimit(number);
        }
    }

    @Override
    public void clearSearchHistories() {
        GridManager searchDao = (GridManager) mSearchDao;
        RoomDatabase database = (FilesDatabase_Impl) searchDao.primary;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement clearStatement = (ScanFileUpdateStatement) searchDao.extra;
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared pool even when the delete or commit throws.
        SupportSQLiteStatement statement = clearStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearStatement.release(statement);
        }
    }

    @Override
    public void deleteSearchHistory(SearchHistory searchHistory) {
        GridManager searchDao = (GridManager) mSearchDao;
        RoomDatabase database = (FilesDatabase_Impl) searchDao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((MultiEntityDeleteUpdateAdapter) searchDao.cache).handle(searchHistory);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int updateSearchHistory(SearchHistory searchHistory) {
        int handle;
        synchronized (SearchHistoryManager.class) {
            GridManager searchDao = (GridManager) mSearchDao;
            RoomDatabase database = (FilesDatabase_Impl) searchDao.primary;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                // The adapter's result is kept and returned only after endTransaction. If handle
                // throws, nothing is returned and the exception propagates.
                handle = ((MultiEntityDeleteUpdateAdapter) searchDao.secondary).handle(searchHistory);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        return handle;
    }

    @Override
    public long insertSearchHistory(SearchHistory searchHistory) {
        GridManager searchDao = (GridManager) mSearchDao;
        RoomDatabase database = (FilesDatabase_Impl) searchDao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long insertAndReturnId;
        try {
            // The id from insertAndReturnId is returned only after endTransaction completes.
            insertAndReturnId = ((MultiEntityInsertAdapter) searchDao.items).insertAndReturnId(searchHistory);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return insertAndReturnId;
    }
}
