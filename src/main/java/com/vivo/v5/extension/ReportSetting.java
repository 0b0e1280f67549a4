/*
 * Lazily builds one IReportSetting proxy over the object returned by ReflectorEx.invoke(11801),
 * using double-checked locking on a volatile field. The handler adds a fallback:
 * getMaxReportPerPage returns 20 when the handler has no target or AccessChecker reports that
 * method inaccessible, so it never reaches an unusable core. Every other call, and
 * getMaxReportPerPage when both checks pass, goes to LazyCoreProxyHandler's own invoke.
 */
package com.vivo.v5.extension;

import androidx.annotation.Keep;

import com.vivo.v5.compat.AccessChecker;
import com.vivo.v5.interfaces.IReportSetting;

import app.loader.proxy.LazyCoreProxyHandler;
import app.loader.proxy.MirrorInvocationHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * <p>上报配置</p>
 */
@Keep
public class ReportSetting {
    private static final String TAG = "ReportSetting";
    /**
     * Per-page report limit used whenever the core cannot answer getMaxReportPerPage.
     */
    private static final int DEFAULT_MAX_REPORT_COUNT_PER_PAGE = 20;
    private static volatile IReportSetting sReportSetting;

    private ReportSetting() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static IReportSetting getInstance() {
        if (sReportSetting == null) {
            synchronized (ReportSetting.class) {
                if (sReportSetting == null) {
                    IReportSetting setting = (IReportSetting) ReflectorEx.invoke(11801);
                    MirrorInvocationHandler coreProxyHandler = new LazyCoreProxyHandler() {
                        @Override
                        public final Object createCore() {
                            return ReflectorEx.invoke(11801);
                        }
                        @Override
                        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable { // NOSONAR
                            // Matches on the method name only. For example, with target null, a
                            // call to getMaxReportPerPage() yields 20 without touching the core.
                            if ((method.getName().equals("getMaxReportPerPage")) &&
                                    (target == null || !AccessChecker.isMethodAccessible(IReportSetting.class, "getMaxReportPerPage", null))) {
                                // The int is autoboxed to Integer, and the proxy unboxes it again
                                // for an int return type.
                                return DEFAULT_MAX_REPORT_COUNT_PER_PAGE;
                            }
                            // Every other method, and getMaxReportPerPage when the core is present
                            // and accessible, is handled by the parent handler.
                            return super.invoke(proxy, method, args);
                        }
                    };
                    coreProxyHandler.setTarget(setting);
                    sReportSetting = (IReportSetting) Proxy.newProxyInstance(ReportSetting.class.getClassLoader(),
                            new Class[]{IReportSetting.class}, coreProxyHandler);
                }
            }
        }
        return sReportSetting;
    }

    /**
     * 禁止克隆
     *
     * @return Object 对象
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Throws directly without calling super.clone, so copying is always refused.
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }
}
