/*
 * Binds the cynodex module's painting service into ServiceManager for the module's lifetime:
 * onCreate maps the PaintService interface key to a callable that builds PaintServiceImpl, and
 * onDestroy removes the same key after the base teardown. getHost reports "cynodex", matching the
 * host named in the class comment.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import app.cynodex.impl.PaintServiceImpl;
import app.cynodex.api.PaintService;

/**
 * Host: cynodex
 */
@Keep
@ComponentGeneratedAnno
public final class CynodexServiceGenerated extends MuduleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The interface class is the lookup key, so callers ask for PaintService.class and receive
        // the PaintServiceImpl object behind it.
        ServiceManager.register(
                /* key path */
                PaintService.class,
                new SingletonCallable<PaintServiceImpl>() {

                    @Override
                    public PaintServiceImpl getRaw() {
                        return new PaintServiceImpl();
                    }

                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.unregister(
                /* path */
                PaintService.class
        );
    }

    @Override
    public String getHost() {
        return "cynodex";
    }

}
