package dao;

import androidx.room.Dao;

/**
 * DAO that FilesDatabase.getCacheDao() returns, cast by its users to the class that implements it.
 */
@Dao
public interface GridCallbacks {
}
