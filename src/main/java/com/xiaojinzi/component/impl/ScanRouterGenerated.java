/*
 * Fills the router map inherited from ModuleRouterImpl with entries for the scan host. One
 * RouterBean variable is passed through successive AppUtils calls, and each call's result is the
 * bean for the next target activity.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dorrador.bigbang.ocr.scan.ui.EasyCropActivity;
import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import app.util2.AppUtils;

@ComponentGeneratedAnno
@Keep
public final class ScanRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        super.initMap();

        RouterBean routerBean0 = new RouterBean();
        routerBean0.setDesc("");
        routerBean0.setTargetClass(EasyShootActivity.class);
        AppUtils.setInterceptorCapacity(0, routerBean0);
        // Stores the bean under the path and returns a fresh bean for the next target class
        routerBean0 = AppUtils.registerRoute(routerBeanMap,"scan/shoot", routerBean0, "", ScannerActivity.class);

        // The bean returned above already has ScannerActivity as its target, so only the capacity
        // call is needed before it is registered.
        AppUtils.setInterceptorCapacity(0, routerBean0);

        routerBean0 = AppUtils.registerRoute(routerBeanMap,"scan/main", routerBean0, "", EasyCropActivity.class);

        AppUtils.setInterceptorCapacity(0, routerBean0);

        // Put directly instead of through registerRoute, since no later target class needs a bean
        // returned.
        routerBeanMap.put("scan/crop", routerBean0);
    }

    @Override
    public String getHost(){
        // Matches the "scan/" prefix of every key registered in initMap.
        return "scan";
    }

}
