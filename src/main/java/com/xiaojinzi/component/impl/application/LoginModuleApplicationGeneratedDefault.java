/*
 * Connects the login module to the component framework's lifecycle without adding any module
 * application object of its own. The host string from getHost keys every registration with the
 * router, service, interceptor, router-degrade and fragment centers on create, and every removal
 * from them on destroy.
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

/**
 * 模块所标记的 ModuleApp 注解生成的辅助文件,使用者不要调用这个类的任何 api
 */
@Keep
@ComponentGeneratedAnno
public final class LoginModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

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
        // Teardown mirrors onCreate: superclass step first, then the five centers in the same
        // order they were registered, then ClassCache.clear(), so the cache is cleared only after
        // this host has been removed from every center.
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
        return "login";
    }

}
