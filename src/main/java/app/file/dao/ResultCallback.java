package app.file.dao;

import androidx.room.Dao;

/**
 * DAO that FilesDatabase.getUserDao() returns; SearchHistoryManager reads the search history through
 * it, cast to the class that implements it.
 */
@Dao
public interface ResultCallback {
}
