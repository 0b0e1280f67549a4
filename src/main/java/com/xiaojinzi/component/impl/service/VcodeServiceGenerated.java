/*
 * Binds the vcode module's service into ServiceManager for the module's lifetime: onCreate maps
 * the RepairMarker interface key to a callable that builds VCodeServiceImpl, onDestroy removes the
 * same key, and getHost reports "vcode". Lookups by RepairMarker.class can succeed only between
 * these two calls.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import app.vcode.VCodeServiceImpl;
import app.photo.repair.base.RepairMarker;

/**
 * Host: vcode
 */
@Keep
@ComponentGeneratedAnno
public final class VcodeServiceGenerated extends MuduleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        ServiceManager.register(
                /* key path */
                RepairMarker.class,
                new SingletonCallable<VCodeServiceImpl>() {

                    @Override
                    public VCodeServiceImpl getRaw() {
                        // Creates a new VCodeServiceImpl on each call; whether one instance is
                        // reused across lookups rests on SingletonCallable.
                        return new VCodeServiceImpl();
                    }

                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.unregister(
                /* path */
                RepairMarker.class
        );
    }

    @Override
    public String getHost() {
        return "vcode";
    }

}
