// Stand-in for the xiaojinzi Component router library (component-impl, not served here): base of a module's generated route table
// (the tree's XxxRouterGenerated classes fill routerBeanMap in initMap).
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;

import java.util.HashMap;
import java.util.Map;

public abstract class ModuleRouterImpl {
    /** Keys are "scheme://host/path" or "host/path". */
    protected final Map<String, RouterBean> routerBeanMap = new HashMap<>();

    public void initMap() {
    }

    public abstract String getHost();
}
