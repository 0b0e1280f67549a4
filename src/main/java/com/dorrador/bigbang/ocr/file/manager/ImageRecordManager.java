/*
 * Wraps a table-access object from the app's FilesDatabase with read, insert, update and delete
 * calls for ImageRecord rows. Each method casts that object to GridManager, whose fields supply
 * the RoomDatabase (primary) and the statement or adapter each operation uses (extra, cache,
 * items, secondary). Every write runs inside its own database transaction, which commits only if
 * the adapter or statement returns without throwing. The read takes a class-wide lock instead.
 * Construction only calls the empty init(), so an instance can be used as soon as it exists.
 */
package com.dorrador.bigbang.ocr.file.manager;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.ImageRecord;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl;

import app.file.dao.FileSqlStatement;
import app.file.dao.MultiEntityDeleteUpdateAdapter;
import app.file.dao.MultiEntityInsertAdapter;
import app.file.dao.OperationFlowDaoBase;
import app.file.dao.TaskHandler;

import grid.GridManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class ImageRecordManager implements OperationFlowDaoBase {

    /**
     * Fetched when each instance is built. Every method casts it to GridManager, so any other DAO
     * type fails with ClassCastException on the first call.
     */
    private TaskHandler mImageRecordDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getSearchHistoryDao();

    public ImageRecordManager() throws NoSuchMethodException, InvocationTargetException {
        init();
    }

    public ArrayList<ImageRecord> queryAll() {
        // The lock is the class object, so reads from all ImageRecordManager instances run one at
        // a time. The write methods below do not take this lock.
        synchronized (ImageRecordManager.class) {
            return ((GridManager) mImageRecordDao).queryAll();
        }
    }

    public void deleteAll() {
        GridManager dao = (GridManager) this.mImageRecordDao;
        RoomDatabase database = (FilesDatabase_Impl) dao.primary;
        // Room's check that this thread is not inside a suspending transaction, run before a
        // blocking transaction starts; every write in this class begins with it.
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteAllStatement = (FileSqlStatement) dao.extra;
        // The statement is acquired before the transaction and given back in the outer finally, so
        // it returns to its shared pool even if the update or the commit throws. No arguments are
        // bound before it runs.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marking success is what lets endTransaction commit. If executeUpdateDelete
                // throws, this line is skipped and endTransaction rolls the work back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    public void delete(ImageRecord record) {
        GridManager dao = (GridManager) this.mImageRecordDao;
        RoomDatabase database = (FilesDatabase_Impl) dao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((MultiEntityDeleteUpdateAdapter) dao.cache).handle(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(Object record) {
        GridManager dao = (GridManager) this.mImageRecordDao;
        RoomDatabase database = (FilesDatabase_Impl) dao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // id is assigned inside the try but returned only after endTransaction, so the caller
            // receives the row id from insertAndReturnId once the insert has committed.
            id = ((MultiEntityInsertAdapter) dao.items).insertAndReturnId(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    public void update(ImageRecord record) {
        GridManager dao = (GridManager) this.mImageRecordDao;
        RoomDatabase database = (FilesDatabase_Impl) dao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((MultiEntityDeleteUpdateAdapter) dao.secondary).handle(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(ArrayList<?> list) {
        // toArray into an ImageRecord[] throws ArrayStoreException for any element that is not an
        // ImageRecord, and it does so before the transaction opens. An empty list becomes an empty
        // array, which is handed to the adapter as is.
        ImageRecord[] records = list.toArray(new ImageRecord[list.size()]);
        GridManager dao = (GridManager) this.mImageRecordDao;
        RoomDatabase database = (FilesDatabase_Impl) dao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((MultiEntityInsertAdapter) dao.items).insert(records);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void unInit() {
    }
}
