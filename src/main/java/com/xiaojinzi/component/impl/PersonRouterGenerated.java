/*
 * Builds the person module's routing table: initMap adds ten activity routes to the inherited
 * routerBeanMap. Each key is the default scheme followed by a path. Beans are produced in a chain.
 * registerRoute files the current bean and returns a new one carrying the description meant for
 * the next activity, configureRouteBean pairs that new bean with its activity class, and the last
 * bean is filed by a direct put. The sequence therefore decides which path, activity and
 * description end up together.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.AlgorithmRecordActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.AllUserAgreementActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.EditUserActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.PersonModuleActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.RemoveAccountActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.RewardCenterActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.UserInfoListActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@RouterGeneratedAnno
@ComponentGeneratedAnno
@Keep
final public class PersonRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        // Apart from the first key, which uses "person", every key in initMap uses the
        // "person_host" segment, so this host value does not appear in most keys.
        return "person";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();

        // The first bean, for PersonModuleActivity, is built by hand because the chain needs a
        // starting bean before the first registerRoute call.
        RouterBean routerBean = new RouterBean();
        routerBean.setDesc("\u4E2A\u4EBA\u4E2D\u5FC3\u9875\u9762");
        routerBean.setTargetClass(PersonModuleActivity.class);
        routerBean.setPageInterceptors(new ArrayList<>(0));
        // each registerRoute call files the current bean under its path and starts the next one with the given description
        routerBean = TextResultUtils.registerRoute(scheme,"://person/person_activity", routerBeanMap,routerBean, "\u6CE8\u9500\u8D26\u53F7\u9875\u9762");

        // The bean configured here is filed under the remove account path by the next
        // registerRoute call, and that call's description argument moves on to FeedBackActivity's
        // bean.
        TextResultUtils.configureRouteBean(routerBean, RemoveAccountActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://person_host/remove_account_activity", routerBeanMap,routerBean, "\u610F\u89C1\u53CD\u9988\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, FeedBackActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://person_host/feedback_activity", routerBeanMap,routerBean, "\u79EF\u5206\u4E2D\u5FC3\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, RewardCenterActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://person_host/reward_points_center_activity", routerBeanMap,routerBean, "\u4E2A\u4EBA\u4FE1\u606F\u4FEE\u6539\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, EditUserActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://person_host/edit_user_activity", routerBeanMap,routerBean, "\u8D26\u53F7\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, AccountActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://person_host/account_activity", routerBeanMap,routerBean, "\u8BBE\u5907\u7BA1\u7406\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, DeviceListActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://person_host/device_list_activity", routerBeanMap,routerBean, "\u5907\u6848\u53F7/\u7F51\u4FE1\u7B97\u5907\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, AlgorithmRecordActivity.class, 0);
        
        // Each path in a call belongs to the bean configured just above it. Here that is
        // AlgorithmRecordActivity, while the description argument belongs to
        // AllUserAgreementActivity below.
        routerBean =
                TextResultUtils.registerRoute(scheme,"://person_host/algorithm_record_activity", routerBeanMap,routerBean, "\u5B89\u5168\u4E0E\u9690\u79C1\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, AllUserAgreementActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://person_host/all_agreement_activity", routerBeanMap,routerBean, "\u4E2A\u4EBA\u4FE1\u606F\u6536\u96C6\u6E05\u5355\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, UserInfoListActivity.class, 0);
        
        // UserInfoListActivity's bean ends the chain, so it is filed directly and no further bean
        // is created.
        routerBeanMap.put(scheme  + "://person_host/user_info_list_activity", routerBean);
    }

}
