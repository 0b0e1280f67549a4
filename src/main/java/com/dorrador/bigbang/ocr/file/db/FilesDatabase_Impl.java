/*
 * Supplies the concrete database: it wires the open helper to FilesSchemaHelper, registers the
 * nine tables for change tracking, empties them all on request, and hands out one lazily built DAO
 * object per getter. Each DAO field starts null and is filled on first use under the database
 * object's own lock, after which that same object is returned. The static accessors let
 * FilesSchemaHelper reach the protected callback list and connection field of RoomDatabase.
 */
package com.dorrador.bigbang.ocr.file.db;


import app.file.dao.DocumentDaoImpl;
import app.file.dao.FileSqlStatement;
import app.file.dao.FilesSchemaHelper;
import app.file.dao.FolderDao;
import app.file.dao.FolderDaoImpl;
import dao.GridCallbacks;
import app.file.dao.MultiEntityDeleteUpdateAdapter;
import app.file.dao.MultiEntityInsertAdapter;
import app.file.dao.OperationFlowDao2;
import app.file.dao.OperationFlowDaoImpl;
import app.file.dao.ScanFileCacheDaoImpl;
import app.file.dao.ScanFileDao;
import app.file.dao.ScanFileDaoImpl;
import app.file.dao.SignatureInfoDaoImpl;
import app.file.dao.ResultCallback;
import app.file.dao.ResultVisitor;
import dao.ScannerPresenter;
import app.file.dao.SignatureDao;
import app.file.dao.TaskHandler;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import grid.GridManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesDatabase_Impl extends FilesDatabase {
  // Every DAO field is volatile so the getters can test it without taking the lock; the fields
  // hold concrete classes, while the getters return the interfaces FilesDatabase declares.
  public volatile FolderDaoImpl folderDao;

  public volatile ScanFileDaoImpl scanFileDao;

  // userDao, searchHistoryDao and signatureInfoDao hold GridManager objects built with 6, 5 and 7.
  // They are returned as ResultCallback, TaskHandler and ResultVisitor, so GridManager implements
  // all three, and each field holds its own instance.
  public volatile GridManager userDao;

  public volatile DocumentDaoImpl cacheDao;

  public volatile OperationFlowDaoImpl documentDao;

  public volatile ScanFileCacheDaoImpl operationFlowDao;

  public volatile GridManager searchHistoryDao;

  public volatile SignatureInfoDaoImpl imageRecordDao;

  public volatile GridManager signatureInfoDao;

  // Accessors for the protected RoomDatabase state, used by the schema helper
  public static List getCallbacksForDestructiveMigration(FilesDatabase_Impl impl) {
    // Returns the same mCallbacks list as the other two callback accessors; they differ only in
    // name.
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreate(FilesDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(FilesDatabase_Impl impl, SupportSQLiteDatabase database) {
    // Assigns RoomDatabase's protected mDatabase field, which code outside RoomDatabase's
    // subclasses cannot write directly.
    impl.mDatabase = database;
  }

  public static List getCallbacksForOpen(FilesDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // RoomDatabase.internalInitInvalidationTracker is protected, so the schema helper starts the
  // tracker on the opened connection through here.
  public static void initInvalidationTracker(FilesDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper calls into the schema helper when the file is created, validated and opened.
    // The two strings are the hashes Room compares with the one stored in the file on open, so
    // they must change whenever the entity schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new FilesSchemaHelper(this), "b36e6b1d5479342449df7feb0c8152dc", "8742610672d2a4915c0bc1916152e9a6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory and name come from the builder configuration, so the file name set in
    // FilesDatabase.getDatabase reaches the helper here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views are declared. Observers can only
    // be registered for tables named in the list after them, so a new entity's table has to be
    // added there.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "folder","scanFile","document","search_history","operationFlow","user","imageRecord","signature_info","scanFileCache");
  }

  @Override
  public final void clearAllTables() {
    // On the main thread this check passes only because FilesDatabase enables
    // allowMainThreadQueries; without that it would throw there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction: if any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every table.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `folder`");
      _db.execSQL("DELETE FROM `scanFile`");
      _db.execSQL("DELETE FROM `document`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `operationFlow`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `imageRecord`");
      _db.execSQL("DELETE FROM `signature_info`");
      _db.execSQL("DELETE FROM `scanFileCache`");
      super.setTransactionSuccessful();
    } finally {
      // This cleanup runs even when a delete throws, and the exception still propagates
      // afterwards. SQLite rejects VACUUM inside a transaction, so if a caller's outer transaction
      // is still open after this nested one ends, the file is not compacted.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO getter, nine in all, each mapped to an empty list because no DAO needs a
    // type converter.
    _typeConvertersMap.put(FolderDao.class, Collections.emptyList());
    _typeConvertersMap.put(GridCallbacks.class, Collections.emptyList());
    _typeConvertersMap.put(ScanFileDao.class, Collections.emptyList());
    _typeConvertersMap.put(ResultCallback.class, Collections.emptyList());
    _typeConvertersMap.put(OperationFlowDao2.class, Collections.emptyList());
    _typeConvertersMap.put(ResultVisitor.class, Collections.emptyList());
    _typeConvertersMap.put(TaskHandler.class, Collections.emptyList());
    _typeConvertersMap.put(SignatureDao.class, Collections.emptyList());
    _typeConvertersMap.put(ScannerPresenter.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist here or below, so every upgrade must come from the manual steps
    // registered in FilesDatabase.
    return new HashSet<>();
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public final FolderDao getFolderDao() {
    // All nine getters use the same pattern: the volatile read avoids the lock after the first
    // call, and the second check inside synchronized(this) keeps two racing threads from creating
    // two DAOs. The lock is the database object itself, shared by all the getters.
    if (folderDao != null) {
      return folderDao;
    } else {
      synchronized(this) {
        if(folderDao == null) {
          folderDao = new FolderDaoImpl(this);
        }
        return folderDao;
      }
    }
  }

  @Override
  public final ScanFileDao getScanFileDao() {
    if (scanFileDao != null) {
      return scanFileDao;
    } else {
      synchronized(this) {
        if(scanFileDao == null) {
          scanFileDao = new ScanFileDaoImpl(this);
        }
        return scanFileDao;
      }
    }
  }

  @Override
  public final ResultCallback getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new GridManager(this, 6);
        }
        return userDao;
      }
    }
  }

  @Override
  public final GridCallbacks getCacheDao() {
    if (cacheDao != null) {
      return cacheDao;
    } else {
      synchronized(this) {
        if(cacheDao == null) {
          // Every field is filled before the object is assigned to the volatile cacheDao.
          // Publishing it earlier could let another thread see a DAO with null adapters.
          DocumentDaoImpl repository = new DocumentDaoImpl();
          repository.database = this;
          repository.insertAdapter = new MultiEntityInsertAdapter(this, 0);
          repository.deleteAdapter = new MultiEntityDeleteUpdateAdapter(this, 0);
          repository.updateAdapter = new MultiEntityDeleteUpdateAdapter(this, 1);
          // instance is not stored
          new FileSqlStatement(this, 0);
          cacheDao = repository;
        }
        return cacheDao;
      }
    }
  }

  @Override
  public final OperationFlowDao2 getDocumentDao() {
    if (documentDao != null) {
      return documentDao;
    } else {
      synchronized(this) {
        if(documentDao == null) {
          documentDao = new OperationFlowDaoImpl(this);
        }
        return documentDao;
      }
    }
  }

  @Override
  public final ScannerPresenter getOperationFlowDao() {
    if (operationFlowDao != null) {
      return operationFlowDao;
    } else {
      synchronized(this) {
        if(operationFlowDao == null) {
          operationFlowDao = new ScanFileCacheDaoImpl(this);
        }
        return operationFlowDao;
      }
    }
  }

  @Override
  public final TaskHandler getSearchHistoryDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new GridManager(this, 5);
        }
        return searchHistoryDao;
      }
    }
  }

  @Override
  public final SignatureDao getImageRecordDao() {
    if (imageRecordDao != null) {
      return imageRecordDao;
    } else {
      synchronized(this) {
        if(imageRecordDao == null) {
          imageRecordDao = new SignatureInfoDaoImpl(this);
        }
        return imageRecordDao;
      }
    }
  }

  @Override
  public final ResultVisitor getSignatureInfoDao() {
    if (signatureInfoDao != null) {
      return signatureInfoDao;
    } else {
      synchronized(this) {
        if(signatureInfoDao == null) {
          signatureInfoDao = new GridManager(this, 7);
        }
        return signatureInfoDao;
      }
    }
  }
}
