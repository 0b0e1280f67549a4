/*
 * Declares the app's single Room database over nine entity tables and builds it once per process.
 * Callers go through getDatabase, which creates the instance under a class lock and then keeps
 * returning the cached one. The DAO getters are abstract here; the concrete objects and table
 * handling come from FilesDatabase_Impl. The static migration objects form an unbroken chain from
 * schema 5 to 37, one version per step, and getDatabase registers every step with the builder.
 */
package com.dorrador.bigbang.ocr.file.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.file.dao.ExtraColumnMigration;
import app.file.dao.FilesDatabaseMigration;
import app.file.dao.FolderDao;
import dao.GridCallbacks;
import app.file.dao.OperationFlowDao2;
import app.file.dao.ScanFileDao;
import app.file.dao.ResultCallback;
import app.file.dao.ResultVisitor;
import dao.ScannerPresenter;
import app.file.dao.SignatureDao;
import app.file.dao.TaskHandler;

import com.dorrador.bigbang.ocr.file.bean.Document;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ImageRecord;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFileCache;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.dorrador.bigbang.ocr.login.bean.User;

import java.lang.reflect.InvocationTargetException;

/**
 * The version must equal the end of the last registered migration, so a schema change needs a
 * version bump, a new step and its addMigrations call. The entity list also has to agree with the
 * table names FilesDatabase_Impl gives the invalidation tracker and clears in clearAllTables. With
 * exportSchema false, no schema file is written for comparing versions.
 */
@Database(entities = {
        Folder.class,
        ScanFile.class,
        Document.class,
        SearchHistory.class,
        OperationFlow.class,
        User.class,
        ImageRecord.class,
        SignatureInfo.class,
        ScanFileCache.class
}, version = 37, exportSchema = false)
public abstract class FilesDatabase extends RoomDatabase {
    // Room chains these steps, so a file at version 20 runs 20→21, then 21→22 and so on up to 37.
    // The third argument does not follow the version numbers: 5→6 passes 10, 14→15 passes 0 and
    // 24→25 passes 11.
    public static final FilesDatabaseMigration MIGRATION_5_6 = new FilesDatabaseMigration(5, 6, 10);
    public static final FilesDatabaseMigration MIGRATION_6_7 = new FilesDatabaseMigration(6, 7, 21);
    public static final FilesDatabaseMigration MIGRATION_7_8 = new FilesDatabaseMigration(7, 8, 25);
    public static final FilesDatabaseMigration MIGRATION_8_9 = new FilesDatabaseMigration(8, 9, 26);
    public static final FilesDatabaseMigration MIGRATION_9_10 = new FilesDatabaseMigration(9, 10, 27);
    public static final FilesDatabaseMigration MIGRATION_10_11 = new FilesDatabaseMigration(10, 11, 28);
    public static final FilesDatabaseMigration MIGRATION_11_12 = new FilesDatabaseMigration(11, 12, 29);
    // These two steps use ExtraColumnMigration instead; FilesDatabaseMigration passes the same
    // values 0 and 1 again at 14→15 and 15→16, so a value only identifies a step together with its
    // class.
    public static final ExtraColumnMigration MIGRATION_12_13 = new ExtraColumnMigration(12, 13, 0);
    public static final ExtraColumnMigration MIGRATION_13_14 = new ExtraColumnMigration(13, 14, 1);
    public static final FilesDatabaseMigration MIGRATION_14_15 = new FilesDatabaseMigration(14, 15, 0);
    public static final FilesDatabaseMigration MIGRATION_15_16 = new FilesDatabaseMigration(15, 16, 1);
    public static final FilesDatabaseMigration MIGRATION_16_17 = new FilesDatabaseMigration(16, 17, 2);
    public static final FilesDatabaseMigration MIGRATION_17_18 = new FilesDatabaseMigration(17, 18, 3);
    public static final FilesDatabaseMigration MIGRATION_18_19 = new FilesDatabaseMigration(18, 19, 4);
    public static final FilesDatabaseMigration MIGRATION_19_20 = new FilesDatabaseMigration(19, 20, 5);
    public static final FilesDatabaseMigration MIGRATION_20_21 = new FilesDatabaseMigration(20, 21, 6);
    public static final FilesDatabaseMigration MIGRATION_21_22 = new FilesDatabaseMigration(21, 22, 7);
    public static final FilesDatabaseMigration MIGRATION_22_23 = new FilesDatabaseMigration(22, 23, 8);
    public static final FilesDatabaseMigration MIGRATION_23_24 = new FilesDatabaseMigration(23, 24, 9);
    public static final FilesDatabaseMigration MIGRATION_24_25 = new FilesDatabaseMigration(24, 25, 11);
    public static final FilesDatabaseMigration MIGRATION_25_26 = new FilesDatabaseMigration(25, 26, 12);
    public static final FilesDatabaseMigration MIGRATION_26_27 = new FilesDatabaseMigration(26, 27, 13);
    public static final FilesDatabaseMigration MIGRATION_27_28 = new FilesDatabaseMigration(27, 28, 14);
    public static final FilesDatabaseMigration MIGRATION_28_29 = new FilesDatabaseMigration(28, 29, 15);
    public static final FilesDatabaseMigration MIGRATION_29_30 = new FilesDatabaseMigration(29, 30, 16);
    public static final FilesDatabaseMigration MIGRATION_30_31 = new FilesDatabaseMigration(30, 31, 17);
    public static final FilesDatabaseMigration MIGRATION_31_32 = new FilesDatabaseMigration(31, 32, 18);
    public static final FilesDatabaseMigration MIGRATION_32_33 = new FilesDatabaseMigration(32, 33, 19);
    public static final FilesDatabaseMigration MIGRATION_33_34 = new FilesDatabaseMigration(33, 34, 20);
    public static final FilesDatabaseMigration MIGRATION_34_35= new FilesDatabaseMigration(34, 35, 22);
    public static final FilesDatabaseMigration MIGRATION_35_36= new FilesDatabaseMigration(35, 36, 23);
    public static final FilesDatabaseMigration MIGRATION_36_37= new FilesDatabaseMigration(36, 37, 24);
    // Written only inside the synchronized block of getDatabase; volatile lets the unlocked first
    // null check see a fully built database once another thread has published it. Because it is
    // public, a direct read before the first getDatabase call yields null.
    public static volatile FilesDatabase instance;

    // The concrete class behind each getter is chosen in FilesDatabase_Impl; for example
    // getCacheDao builds a DocumentDaoImpl, and getUserDao, getSearchHistoryDao and
    // getSignatureInfoDao each build a separate GridManager.
    public abstract FolderDao getFolderDao();

    public abstract ScanFileDao getScanFileDao();

    public abstract ResultCallback getUserDao();

    public abstract GridCallbacks getCacheDao();

    public abstract OperationFlowDao2 getDocumentDao();

    public abstract ScannerPresenter getOperationFlowDao();

    public abstract TaskHandler getSearchHistoryDao();

    public abstract SignatureDao getImageRecordDao();

    public abstract ResultVisitor getSignatureInfoDao();

    // The outer check skips the lock once the database exists; the inner check stops a thread that
    // waited on the lock from building a second instance. Only the first call's Application is
    // used, and later calls get the cached instance whatever they pass. The two checked exceptions
    // are part of the signature, so every caller must catch or declare them.
    public static FilesDatabase getDatabase(Application application) throws NoSuchMethodException, InvocationTargetException {
        if (instance == null) {
            synchronized (FilesDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding on to an Activity.
                    // allowMainThreadQueries lets DAO calls run on the UI thread. The destructive
                    // fallback applies only when the file holds a version above 37; an upgrade
                    // from below 5 has no registered path, and Room refuses to open the file.
                    instance = Room.databaseBuilder(application.getApplicationContext(), FilesDatabase.class, "big_bang_ocr.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .addMigrations(MIGRATION_5_6)
                            .addMigrations(MIGRATION_6_7)
                            .addMigrations(MIGRATION_7_8)
                            .addMigrations(MIGRATION_8_9)
                            .addMigrations(MIGRATION_9_10)
                            .addMigrations(MIGRATION_10_11)
                            .addMigrations(MIGRATION_11_12)
                            .addMigrations(MIGRATION_12_13)
                            .addMigrations(MIGRATION_13_14)
                            .addMigrations(MIGRATION_14_15)
                            .addMigrations(MIGRATION_15_16)
                            .addMigrations(MIGRATION_16_17)
                            .addMigrations(MIGRATION_17_18)
                            .addMigrations(MIGRATION_18_19)
                            .addMigrations(MIGRATION_19_20)
                            .addMigrations(MIGRATION_20_21)
                            .addMigrations(MIGRATION_21_22)
                            .addMigrations(MIGRATION_22_23)
                            .addMigrations(MIGRATION_23_24)
                            .addMigrations(MIGRATION_24_25)
                            .addMigrations(MIGRATION_25_26)
                            .addMigrations(MIGRATION_26_27)
                            .addMigrations(MIGRATION_27_28)
                            .addMigrations(MIGRATION_28_29)
                            .addMigrations(MIGRATION_29_30)
                            .addMigrations(MIGRATION_30_31)
                            .addMigrations(MIGRATION_31_32)
                            .addMigrations(MIGRATION_32_33)
                            .addMigrations(MIGRATION_33_34)
                            .addMigrations(MIGRATION_34_35)
                            .addMigrations(MIGRATION_35_36)
                            .addMigrations(MIGRATION_36_37)
                            .build();
                }
            }
        }
        return instance;
    }
}
