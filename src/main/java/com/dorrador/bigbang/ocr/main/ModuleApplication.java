package com.dorrador.bigbang.ocr.main;

import android.app.Application;

import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;

/**
 * The main module's application object; keeps the Application for the module's code.
 */
@ModuleAppAnno
public class ModuleApplication implements IComponentApplication {

    /**
     * Null until onCreate runs.
     */
    private static Application sInstance;

    @Override
    public void onCreate(Application application) {
        sInstance = application;
    }

    @Override
    public void onDestroy() {
    }

    public static Application getApplication() {
        return sInstance;
    }
}
