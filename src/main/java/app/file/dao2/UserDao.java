/*
 * Persists User rows through the DAO that the shared files database returns from
 * getSignatureInfoDao, cast to UserDaoImpl. Each write asserts there is no suspending transaction
 * and runs inside an explicit transaction that is ended in finally, so a failure rolls back.
 * Lookups take the first row of a list query, or return null when the list is empty, while holding
 * a lock on this class.
 */
package app.file.dao2;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase;
import com.dorrador.bigbang.ocr.login.bean.User;

import app.file.dao.StorageDao;
import app.file.dao.UserDaoImpl;
import app.login.user.UserStore;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class UserDao implements UserStore {

    public final StorageDao userRoomDao = FilesDatabase.getDatabase(ModuleApplication.getApplication()).getSignatureInfoDao();

    @Override
    public void updateUser(@NotNull Object o) {
        // Any argument that is not a User throws ClassCastException before the database is
        // touched.
        User user = (User) o;
        UserDaoImpl impl = (UserDaoImpl) userRoomDao;
        impl.db.assertNotSuspendingTransaction();
        impl.db.beginTransaction();
        try {
            // The update adapter handles the given user; the number of affected rows it returns is
            // not used.
            impl.updateAdapter.handle(user);
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
        }
    }

    @Override
    public void clearCurrentUser() {
        UserDaoImpl impl = (UserDaoImpl) userRoomDao;
        impl.db.assertNotSuspendingTransaction();
        // This statement takes no arguments, and it is released in finally after the transaction
        // ends.
        SupportSQLiteStatement statement = impl.deleteLoggedInStatement.acquire();
        impl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.deleteLoggedInStatement.release(statement);
        }
    }

    @Override
    public long insertUser(@NotNull Object o) {
        User user = (User) o;
        UserDaoImpl impl = (UserDaoImpl) userRoomDao;
        impl.db.assertNotSuspendingTransaction();
        impl.db.beginTransaction();
        long insertAndReturnId;
        try {
            // The result is the row id the insertion adapter reports for the new user.
            insertAndReturnId = impl.insertionAdapter.insertAndReturnId(user);
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
        }
        return insertAndReturnId;
    }

    @Override
    public User findUserByPhone(String uid) {
        synchronized (UserDao.class) {
            // Queries by the given uid through findByUid; when several rows match, only the first
            // is returned.
            ArrayList<User> infoList = (ArrayList<User>) ((UserDaoImpl) userRoomDao).findByUid(uid);
            return infoList.isEmpty() ? null : infoList.get(0);
        }
    }

    @Override
    public User getCurrentUser() {
        synchronized (UserDao.class) {
            // This is the same findLoggedIn query that OperationFlowDao uses to get the current
            // uid.
            ArrayList<User> users = (ArrayList<User>) ((UserDaoImpl) userRoomDao).findLoggedIn();
            User user = users.isEmpty() ? null : users.get(0);
            return user;
        }
    }

    @Override
    public void deleteUser(@NotNull Object o) {
        User user = (User) o;
        UserDaoImpl impl = (UserDaoImpl) userRoomDao;
        impl.db.assertNotSuspendingTransaction();
        impl.db.beginTransaction();
        try {
            // The deletion adapter handles the given user inside the transaction.
            impl.deletionAdapter.handle(user);
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
        }
    }

    @Override
    public void release() {
    }
}
