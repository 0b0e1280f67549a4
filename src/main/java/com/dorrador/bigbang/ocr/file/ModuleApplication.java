/*
 * Keeps the Application given by the component framework in static fields so module code can reach
 * it; both getters return null until onCreate has run.
 */
package com.dorrador.bigbang.ocr.file;

import android.app.Application;
import android.content.Context;

import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;

@ModuleAppAnno
public class ModuleApplication implements IComponentApplication {

    private static Context context;

    private static Application sInstance;

    /**
     * The same object is stored in both fields, once as a Context.
     */
    @Override
    public void onCreate(final Application application) {
        context = application;
        sInstance = application;
    }

    @Override
    public void onDestroy() {
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return sInstance;
    }
}
