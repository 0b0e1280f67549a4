package app.file.dao;

import androidx.room.RoomDatabase;

/**
 * The signature_info DAO that FilesDatabase_Impl.getImageRecordDao() builds. Its users
 * (SignatureInfoDbManager, SignatureRepositoryImpl) run the statements themselves through these
 * fields: the database, the insert adapter (kind 7), the update adapter (kind 16) and the
 * "mark deleted" statement (kind 7).
 */
public final class SignatureInfoDaoImpl implements SignatureDao {
    public final RoomDatabase __db;
    public final MultiEntityInsertAdapter __insertionAdapterOfSignatureInfo;
    public final MultiEntityDeleteUpdateAdapter __updateAdapterOfSignatureInfo;
    public final ScanFileUpdateStatement __preparedStmtOfMarkDeleted;

    public SignatureInfoDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSignatureInfo = new MultiEntityInsertAdapter(database, 7);
        this.__updateAdapterOfSignatureInfo = new MultiEntityDeleteUpdateAdapter(database, 16);
        this.__preparedStmtOfMarkDeleted = new ScanFileUpdateStatement(database, 7);
    }
}
