/*
 * Gives the "cynodex" host the same lifecycle wiring as CynodexModuleApplicationGenerated, except
 * that no ModuleApplication is contributed. The superclass always runs first in initList,
 * onCreate, and onDestroy. After the superclass, onCreate registers the host with five singleton
 * centers and onDestroy unregisters it in matching order. ClassCache.clear() is the final step of
 * teardown. Each center receives its key from getHost(), so all registration and unregistration
 * calls use one string.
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
public final class CynodexModuleApplicationGeneratedDefault extends com.xiaojinzi.component.impl.application.ModuleApplicationImpl {

  /**
   * Adds no ModuleApplication, unlike CynodexModuleApplicationGenerated.
   */
  @Override
  public void initList() {
    super.initList();
  }

  /**
   * Registers host "cynodex" with the same five centers as the non-Default class.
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
   * Unregistration follows the registration order in onCreate exactly: router, service,
   * interceptor, degrade, then fragment. Only after that is ClassCache cleared.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    RouterCenter.getInstance().unregister(getHost());
    ServiceCenter.getInstance().unregister(getHost());
    InterceptorCenter.getInstance().unregister(getHost());
    RouterDegradeCenter.getInstance().unregister(getHost());
    FragmentCenter.getInstance().unregister(getHost());
    // Runs only after every center has been told to drop the host.
    ClassCache.clear();
  }

  @Override
  public String getHost() {
    // Identical to the value in CynodexModuleApplicationGenerated, so both classes register under
    // one key.
    return "cynodex";
  }

}
