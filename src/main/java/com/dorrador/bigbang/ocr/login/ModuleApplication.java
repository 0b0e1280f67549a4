/*
 * Registered with the component framework through @ModuleAppAnno. Both lifecycle callbacks are
 * left empty, so loading this module runs no setup of its own.
 */
package com.dorrador.bigbang.ocr.login;

import android.app.Application;

import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;

/**
 * 登录模块入口
 */
@ModuleAppAnno
public class ModuleApplication implements IComponentApplication {
    
    @Override
    public void onCreate(Application application) {
    
    }
    
    @Override
    public void onDestroy() {
    
    }
}
