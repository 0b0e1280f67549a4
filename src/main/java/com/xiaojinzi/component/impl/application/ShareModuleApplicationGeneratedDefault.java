/*
 * Connects the host "share" to the component framework's lifecycle without adding any module
 * application object. onCreate registers the host with the router, service, interceptor,
 * router-degrade and fragment centers after the superclass step. onDestroy removes it from them in
 * the same order and then clears ClassCache.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

@Keep
@ComponentGeneratedAnno
public final class ShareModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    /**
     * Adds no entry to moduleAppList and only runs the superclass setup.
     */
    @Override
    public void initList() {
        super.initList();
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
        // The superclass step runs before the unregister calls, and ClassCache.clear() runs last,
        // after the host has been removed from all five centers.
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
     * Constant value, so the unregister calls in onDestroy name exactly the host that onCreate
     * registered.
     */
    @Override
    public String getHost() {
        return "share";
    }

}
