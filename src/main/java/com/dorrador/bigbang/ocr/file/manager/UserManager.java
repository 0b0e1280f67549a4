/*
 * Stores and looks up User rows through the DAO that FilesDatabase returns from
 * getSignatureInfoDao, reaching its Room database, adapters and shared delete statement through
 * GridManager fields. Every write follows the same steps: assert there is no suspending
 * transaction, begin a transaction, call the adapter, and mark success. The transaction is then
 * ended in finally, so a thrown exception rolls it back. The Object overloads required by
 * IUserManager cast their argument and delegate to the User versions. Read methods hold the
 * UserManager class lock while querying, and writes rely only on the transaction.
 */
package com.dorrador.bigbang.ocr.file.manager;

import androidx.annotation.Keep;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.login.db.IUserManager;

import app.file.dao.MultiEntityDeleteUpdateAdapter;
import app.file.dao.MultiEntityInsertAdapter;
import app.file.dao.ResultVisitor;
import app.file.dao.ScanFileUpdateStatement;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import grid.GridManager;

@Keep
public class UserManager implements IUserManager {

    private final ResultVisitor mUserDao;

    /**
     * The DAO is kept typed as ResultVisitor and is cast to GridManager in every method, so it
     * must be a GridManager instance.
     */
    public UserManager() throws NoSuchMethodException, InvocationTargetException {
        FilesDatabase database = FilesDatabase.getDatabase(ModuleApplication.getApplication());
        mUserDao = database.getSignatureInfoDao();
        init();
    }

    @Override
    public void init() {

    }

    @Override
    public void unInit() {

    }

    @Override
    public ArrayList<User> queryAll() {
        synchronized (UserManager.class) {
            return ((GridManager) mUserDao).queryAll();
        }
    }

    /**
     * Passing anything other than a User throws ClassCastException here, and the same holds for
     * the insert and update overloads below.
     */
    @Override
    public void delete(@NotNull Object o) {
        // The cast makes this call bind to delete(User) rather than recurse into this Object
        // overload.
        delete((User) o);
    }

    @Override
    public long insert(@NotNull Object o) {
        return insert((User) o);
    }

    @Override
    public void update(@NotNull Object o) {
        update((User) o);
    }

    public void delete(@NotNull User user) {
        GridManager userDao = (GridManager) mUserDao;
        RoomDatabase database = (FilesDatabase_Impl) userDao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((MultiEntityDeleteUpdateAdapter) userDao.cache).handle(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public long insert(@NotNull User user) {
        GridManager userDao = (GridManager) mUserDao;
        RoomDatabase database = (FilesDatabase_Impl) userDao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long insertAndReturnId;
        try {
            insertAndReturnId = ((MultiEntityInsertAdapter) userDao.items).insertAndReturnId(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return insertAndReturnId;
    }

    @Override
    public void insert(ArrayList<?> userArrayList) {
        // Copying into a User array throws ArrayStoreException if any element is not a User. An
        // empty list yields an empty array that is still inserted inside a transaction.
        User[] users = userArrayList.toArray(new User[userArrayList.size()]);
        GridManager userDao = (GridManager) mUserDao;
        RoomDatabase database = (FilesDatabase_Impl) userDao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((MultiEntityInsertAdapter) userDao.items).insert(users);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void update(@NotNull User user) {
        GridManager userDao = (GridManager) mUserDao;
        RoomDatabase database = (FilesDatabase_Impl) userDao.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((MultiEntityDeleteUpdateAdapter) userDao.secondary).handle(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


    @Override
    public void deleteCurUser() {
        GridManager userDao = (GridManager) mUserDao;
        RoomDatabase database = (FilesDatabase_Impl) userDao.primary;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = (ScanFileUpdateStatement) userDao.extra;
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement returns to the pool even if the delete or commit fails.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    @Override
    public User queryCurUser() {
        synchronized (UserManager.class) {
            // When several rows count as logged in, only the first one the query returns is used,
            // and an empty result gives null.
            ArrayList<User> userArrayList = ((GridManager) mUserDao).queryLoggedInUsers();
            if (!userArrayList.isEmpty()) {
                return userArrayList.get(0);
            }
        }
        return null;
    }

    @Override
    public User queryByUid(String uid) {
        synchronized (UserManager.class) {
            // Returns the first row matching uid, or null when none matches.
            ArrayList<User> userArrayList = ((GridManager) mUserDao).queryUserByUid(uid);
            if (!userArrayList.isEmpty()) {
                return userArrayList.get(0);
            }
        }
        return null;
    }
}
