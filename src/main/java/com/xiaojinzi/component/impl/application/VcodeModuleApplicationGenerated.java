/*
 * Connects the vcode module to the component framework's lifecycle. initList adds one ModuleApp
 * from the vcode module's package to the inherited moduleAppList. onCreate and onDestroy register
 * and unregister the host "vcode" with the router, service, interceptor, router-degrade and
 * fragment centers.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import androidx.annotation.Keep;

import com.dorrador.bigbang.ocr.vcode.ModuleApp;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

@Keep
@ComponentGeneratedAnno
public final class VcodeModuleApplicationGenerated extends ModuleApplicationImpl {

    /**
     * The superclass setup runs first, and then a new ModuleApp is added to moduleAppList after
     * it.
     */
    @Override
    public void initList() {
        super.initList();
        moduleAppList.add(new ModuleApp());
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // 注册信息给框架
        RouterCenter.getInstance().register(this.getHost());
        ServiceCenter.getInstance().register(this.getHost());
        InterceptorCenter.getInstance().register(this.getHost());
        RouterDegradeCenter.getInstance().register(this.getHost());
        FragmentCenter.getInstance().register(this.getHost());
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate: superclass step first, then the five centers in registration
        // order, then ClassCache.clear() once every unregister call has returned.
        super.onDestroy();
        // 取消注册
        RouterCenter.getInstance().unregister(this.getHost());
        ServiceCenter.getInstance().unregister(this.getHost());
        InterceptorCenter.getInstance().unregister(this.getHost());
        RouterDegradeCenter.getInstance().unregister(this.getHost());
        FragmentCenter.getInstance().unregister(this.getHost());
        ClassCache.clear();
    }

    /**
     * The same constant keys every register and unregister call;
     * VcodeModuleApplicationGeneratedDefault also returns "vcode", so both classes use one key
     * with each center.
     */
    @Override
    public String getHost() {
        return "vcode";
    }

}
