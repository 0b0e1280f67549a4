/*
 * Binds the scan module's service into ServiceManager for the module's lifetime: onCreate maps the
 * DocumentImageProcessor interface key to a callable that builds ScannerServiceImpl, and onDestroy
 * removes that key after the base teardown. getHost reports "scan".
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import app.raltevel.api.DocumentImageProcessor;
import app.scan.impl.ScannerServiceImpl;

/**
 * Host: scan
 */
@Keep
@ComponentGeneratedAnno
public final class ScanServiceGenerated extends MuduleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The key is an interface from a different package than the implementation, so callers ask
        // for DocumentImageProcessor.class and receive the ScannerServiceImpl object.
        ServiceManager.register(
                /* key path */
                DocumentImageProcessor.class,
                new SingletonCallable<ScannerServiceImpl>() {

                    @Override
                    public ScannerServiceImpl getRaw() {
                        return new ScannerServiceImpl();
                    }

                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.unregister(
                /* path */
                DocumentImageProcessor.class
        );
    }

    @Override
    public String getHost() {
        return "scan";
    }

}
