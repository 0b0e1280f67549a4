/*
 * Names the host "vcode", reports priority 0 and contributes one module application object, here
 * of class ModuleApp.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ModuleApplicationGeneratedAnno;

@ModuleApplicationGeneratedAnno
@Keep
@ComponentGeneratedAnno
public final class VcodeModuleAppGenerated extends ModuleApplicationImpl {
    @Override
    public void initList() {
        // Parent setup runs first, then one new ModuleApp is appended to the inherited
        // moduleAppList.
        super.initList();
        moduleAppList.add(new com.dorrador.bigbang.ocr.vcode.ModuleApp());
    }

    @Override
    public String getHost() {
        return "vcode";
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
