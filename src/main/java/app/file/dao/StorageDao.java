package app.file.dao;

import androidx.room.Dao;

import com.dorrador.bigbang.ocr.login.bean.User;

import java.util.List;

/**
 * Room DAO over the user table, implemented by UserDaoImpl.
 */
@Dao
public interface StorageDao {
    List<User> findByUid(String uid);

    List<User> findLoggedIn();
}
