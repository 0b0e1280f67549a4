/*
 * Binds the file module's three services into ServiceManager for the module's lifetime. onCreate
 * registers ScanFileService, OralCorrectionService and ScanFileStore, each keyed by its interface
 * class and backed by a callable that builds FileModuleImpl, CorrectionServiceImpl and
 * FileSyncManagerImpl respectively. onDestroy unregisters the same three keys, and getHost reports
 * "file".
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import app.file.api.FileModuleImpl;
import app.file.store.ScanFileService;
import app.file.store.OralCorrectionService;
import app.file.store.ScanFileStore;
import app.file.dao2.FileSyncManagerImpl;
import app.file.dao2.CorrectionServiceImpl;

/**
 * Host: file
 */
@Keep
@ComponentGeneratedAnno
public final class FileServiceGenerated extends MuduleServiceImpl {

    @Override
    public void onCreate(Application application) {
        // The base setup runs before any registration, so the three services are added only after
        // the parent's onCreate has finished.
        super.onCreate(application);
        ServiceManager.register(
                /* key path */
                ScanFileService.class,
                new SingletonCallable<FileModuleImpl>() {

                    @Override
                    public FileModuleImpl getRaw() {
                        // Each getRaw creates a new instance per call; whether one instance is
                        // shared across lookups rests on SingletonCallable.
                        return new FileModuleImpl();
                    }

                }
        );
        ServiceManager.register(
                /* key path */
                OralCorrectionService.class,
                new SingletonCallable<CorrectionServiceImpl>() {

                    @Override
                    public CorrectionServiceImpl getRaw() {
                        return new CorrectionServiceImpl();
                    }

                }
        );
        ServiceManager.register(
                /* key path */
                ScanFileStore.class,
                new SingletonCallable<FileSyncManagerImpl>() {

                    @Override
                    public FileSyncManagerImpl getRaw() {
                        return new FileSyncManagerImpl();
                    }

                }
        );
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first here, mirroring onCreate; the keys removed below must match
        // the three registered there one for one, since removal is by key and any key left out
        // stays registered.
        super.onDestroy();
        ServiceManager.unregister(
                /* path */
                ScanFileService.class
        );
        ServiceManager.unregister(
                /* path */
                OralCorrectionService.class
        );
        ServiceManager.unregister(
                /* path */
                ScanFileStore.class
        );
    }

    @Override
    public String getHost() {
        return "file";
    }

}
