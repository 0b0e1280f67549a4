/*
 * Registers as an annotated component application and, in onCreate, records itself and the
 * Application in static fields that the two static getters hand to other code.
 */
package com.dorrador.bigbang.ocr.scan;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;

import config.StartupConfig;

@ModuleAppAnno
public class ModuleApp implements IComponentApplication {
    private static ModuleApp instance;
    private static Application app;

    /**
     * Returns null until onCreate has run.
     */
    public static Application getApplication() {
        return app;
    }

    /**
     * Also null before onCreate; each later call of onCreate replaces both statics.
     */
    public static ModuleApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate(@androidx.annotation.NonNull Application application) {
        ModuleApp.instance = this;
        ModuleApp.app = application;
        // Reading the field loads its class early.
        String value = StartupConfig.value;
    }

    @Override
    public void onDestroy() {
    }
}
