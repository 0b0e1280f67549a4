package app.file.dao;

import androidx.room.RoomDatabase;

import dao.GridCallbacks;

/**
 * The document-table DAO that FilesDatabase_Impl.getCacheDao() builds. DocumentManager runs the
 * statements itself through these fields: the database, the insert adapter (kind 0), the delete
 * adapter (kind 0) and the update adapter (kind 1).
 */
public final class DocumentDaoImpl implements GridCallbacks {
    public RoomDatabase database;
    public MultiEntityInsertAdapter insertAdapter;
    public MultiEntityDeleteUpdateAdapter deleteAdapter;
    public MultiEntityDeleteUpdateAdapter updateAdapter;
}
