/*
 * Hooks the "cynodex" host into the component framework. initList adds one ModuleApplication to
 * the inherited moduleAppList. onCreate and onDestroy run the superclass step before touching any
 * center, then register or unregister the host with five singleton centers. Teardown ends with
 * ClassCache.clear(). The host string reaches every center through getHost(), so changing that
 * literal changes the key for all ten register and unregister calls together.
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

// this class is generated, it should not be modified
@Keep
@ComponentGeneratedAnno
public final class CynodexModuleApplicationGenerated extends com.xiaojinzi.component.impl.application.ModuleApplicationImpl {

  /**
   * The new module entry is added after super.initList(), so it comes after anything the
   * superclass put in moduleAppList.
   */
  @Override
  public void initList() {
    super.initList();
    // 添加ModuleApplication到列表中
    moduleAppList.add(new com.dorrador.bigbang.ocr.cynodex.ModuleApplication());
  }

  /**
   * super runs first, then the host "cynodex" is registered with all five centers.
   */
  @Override
  public void onCreate(Application application) {
    super.onCreate(application);
    // 调用执行RouterCenter注册的方法
    RouterCenter.getInstance().register(getHost());
    // 调用ServiceCenter注册的方法
    ServiceCenter.getInstance().register(getHost());
    // 调用InterceptorCenter注册的方法
    InterceptorCenter.getInstance().register(getHost());
    // 调用RouterDegradeCenter注册的方法
    RouterDegradeCenter.getInstance().register(getHost());
    // 调用FragmentCenter注册的方法
    FragmentCenter.getInstance().register(getHost());
  }

  /**
   * Mirrors onCreate: super first, then the five centers in the same order, and the class cache is
   * cleared only at the very end.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    RouterCenter.getInstance().unregister(getHost());
    ServiceCenter.getInstance().unregister(getHost());
    InterceptorCenter.getInstance().unregister(getHost());
    RouterDegradeCenter.getInstance().unregister(getHost());
    FragmentCenter.getInstance().unregister(getHost());
    ClassCache.clear();
  }

  @Override
  public String getHost() {
    // CynodexModuleApplicationGeneratedDefault returns this same literal, so both classes share
    // one host key.
    return "cynodex";
  }

}
