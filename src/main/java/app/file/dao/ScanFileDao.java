package app.file.dao;

import androidx.room.Dao;

/**
 * Room DAO with no declared methods; ScanFileDaoImpl implements it and adds its own.
 */
@Dao
public interface ScanFileDao {
}
