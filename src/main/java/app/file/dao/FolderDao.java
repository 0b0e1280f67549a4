package app.file.dao;

import androidx.room.Dao;

/**
 * Room DAO that declares no methods, so it exposes no queries.
 */
@Dao
public interface FolderDao {
}
