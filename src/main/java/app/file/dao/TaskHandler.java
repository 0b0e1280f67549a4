package app.file.dao;

import androidx.room.Dao;

/**
 * DAO that FilesDatabase.getSearchHistoryDao() returns; ImageRecordManager reads the image records
 * through it, cast to the class that implements it.
 */
@Dao
public interface TaskHandler {
}
