package app.file.dao;

import androidx.room.Dao;

/**
 * DAO that FilesDatabase.getSignatureInfoDao() returns; FolderManager and UserManager read the stored
 * users through it, cast to the class that implements it.
 */
@Dao
public interface ResultVisitor {
}
