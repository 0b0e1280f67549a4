/*
 * Builds the login module's routing table: initMap fills the inherited routerBeanMap with one
 * RouterBean per activity, keyed by the default scheme joined to a path string. The beans form a
 * chain. registerRoute files the bean in hand and returns a fresh one, configureRouteBean is then
 * given that fresh bean with the next activity class, and a direct put files the last bean.
 * Because each description is passed one call ahead of the path it ends up under, the order of
 * these calls is what pairs each path with its activity and description.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;
import com.dorrador.bigbang.ocr.login.ui.ResetPwdActivity;
import com.dorrador.bigbang.ocr.login.ui.SetPwdActivity;
import com.dorrador.bigbang.ocr.login.ui.activity.BindPhoneActivity;
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginBindModuleMainActivity;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginBindModuleMainDialogActivity;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginInvitationCodeModuleMainActivity;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginModuleMainActivity;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginModuleMainDialogActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@RouterGeneratedAnno
@ComponentGeneratedAnno
@Keep
final public class LoginRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        // Only this host string is reported for the module; the keys built in initMap carry their
        // own host segments, "login" and "Router".
        return "login";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();

        // The first bean is filled in by hand with its description, its target activity and an
        // empty interceptor list, because no earlier registerRoute call exists to create it.
        RouterBean routerBean = new RouterBean();
        routerBean.setDesc("\u8BBE\u7F6E\u5BC6\u7801\u754C\u9762");
        routerBean.setTargetClass(SetPwdActivity.class);
        routerBean.setPageInterceptors(new ArrayList<>(0));
        // each registerRoute call files the current bean under its path and starts the next one with the given description
        routerBean = TextResultUtils.registerRoute(scheme,"://login/set_activity", routerBeanMap,routerBean, "\u9080\u8BF7\u7801\u8F93\u5165\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, LoginInvitationCodeModuleMainActivity.class, 0);
        
        // The description passed here goes to the bean for LoginBindModuleMainDialogActivity, not
        // to the invitation code route filed by this call; inserting or removing a step shifts
        // every later pairing by one.
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/invitation_code_activity", routerBeanMap,routerBean, "\u4E00\u952E\u767B\u5F55\u9875\u9762\u5FAE\u4FE1\u767B\u5F55\u540E\u8DF3\u7684\u7ED1\u5B9A\u9875\u9762\u5F39\u7A97\u6837\u5F0F");

        TextResultUtils.configureRouteBean(routerBean, LoginBindModuleMainDialogActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/bind_dialog_activity", routerBeanMap,routerBean, "\u767B\u9646\u6CE8\u518C\u6A21\u5757\u4E3B\u754C\u9762\u5F39\u7A97\u6837\u5F0F");

        TextResultUtils.configureRouteBean(routerBean, LoginModuleMainDialogActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/login_dialog_activity", routerBeanMap,routerBean, "\u767B\u9646\u6CE8\u518C\u6A21\u5757\u4E3B\u754C\u9762");

        TextResultUtils.configureRouteBean(routerBean, LoginModuleMainActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/login_activity", routerBeanMap,routerBean, "\u624B\u673A\u6362\u5B89\u5168\u9A8C\u8BC1\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, BindPhoneActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/bind_phone_activity", routerBeanMap,routerBean, "\u624B\u673A\u6362\u7ED1\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, ChangePhoneActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/change_phone_activity", routerBeanMap,routerBean, "\u4E00\u952E\u767B\u5F55\u9875\u9762\u5FAE\u4FE1\u767B\u5F55\u540E\u8DF3\u7684\u7ED1\u5B9A\u9875\u9762");

        TextResultUtils.configureRouteBean(routerBean, LoginBindModuleMainActivity.class, 0);
        
        routerBean =
                TextResultUtils.registerRoute(scheme,"://Router/bind_activity", routerBeanMap,routerBean, "\u91CD\u65B0\u8BBE\u7F6E\u5BC6\u7801\u754C\u9762");

        TextResultUtils.configureRouteBean(routerBean, ResetPwdActivity.class, 0);
        
        // ResetPwdActivity's bean is put directly, since a registerRoute call would only start a
        // bean that nothing uses.
        routerBeanMap.put(scheme  + "://login/reset_activity", routerBean);
    }

}
