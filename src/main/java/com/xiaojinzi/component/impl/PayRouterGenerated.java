/*
 * Builds the pay module's routing table: initMap registers five activities in routerBeanMap under
 * keys made of the default scheme and a "Router" path. It uses the same chain as the other
 * modules, in which each registerRoute call files the current bean and hands back the next one,
 * which configureRouteBean then pairs with its activity class. A final put files the last bean.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;
import com.dorrador.bigbang.ocr.pay.ui.activity.InvoiceWebActivity;
import com.dorrador.bigbang.ocr.pay.ui.activity.PaymentRecordWebActivity;
import com.dorrador.bigbang.ocr.pay.ui.activity.PrivilegeActivity;
import com.dorrador.bigbang.ocr.pay.ui.activity.StorageDetailActivity;
import com.dorrador.bigbang.ocr.pay.ui.activity.SubscribeMangeActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@RouterGeneratedAnno
@ComponentGeneratedAnno
@Keep
final public class PayRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        // The keys below all use the "Router" host segment rather than this "pay" value.
        return "pay";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();

        // The chain starts from a hand-built bean for PaymentRecordWebActivity with an empty
        // interceptor list.
        RouterBean routerBean = new RouterBean();
        routerBean.setDesc("\u4ED8\u6B3E\u8BB0\u5F55h5\u4E3B\u9875");
        routerBean.setTargetClass(PaymentRecordWebActivity.class);
        routerBean.setPageInterceptors(new ArrayList<>(0));
        // each registerRoute call files the current bean under its path and starts the next one with the given description
        routerBean = TextResultUtils.registerRoute(scheme,"://Router/payment_record_web_activity", routerBeanMap,routerBean, "\u8BA2\u9605\u7BA1\u7406\u9875\u9762");

        // This bean already holds the description given in the previous call, and it is filed
        // under the subscribe manage path by the next one.
        TextResultUtils.configureRouteBean(routerBean, SubscribeMangeActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/subscribe_manage_activity", routerBeanMap,routerBean, "\u5F00\u53D1\u7968h5\u4E3B\u9875");

        TextResultUtils.configureRouteBean(routerBean, InvoiceWebActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/invoice_web_activity", routerBeanMap,routerBean, "\u6211\u7684\u7279\u6743\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, PrivilegeActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/privilege_activity", routerBeanMap,routerBean, "\u8BA2\u9605\u7BA1\u7406\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, StorageDetailActivity.class, 0);
        
        // StorageDetailActivity's bean closes the chain, so it is put directly under its key
        // without starting another bean.
        routerBeanMap.put(scheme  + "://Router/storage_detail_activity", routerBean);
    }

}
