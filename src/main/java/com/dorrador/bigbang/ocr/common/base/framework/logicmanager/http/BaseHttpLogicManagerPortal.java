/*
 * Holds one lazily created instance of each logic manager class, keyed by class name. getInstance
 * builds the singleton on first use, calling OpenIdClient.initClient just before.
 * findByLogicManagerClass then creates a manager through its no-argument constructor the first
 * time its class is requested and returns that same object on later calls.
 */
package com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import app.log2.Logger;
import app.openid.OpenIdClient;

/**
 * 逻辑处理器中台，按类名缓存并提供逻辑处理器实例
 */
@Keep
public class BaseHttpLogicManagerPortal {
    public static final String TAG = "Http-BaseLogicManagerPortal";
    private Map<String, Object> mLogicManagerMap = new HashMap<>();
    private static volatile BaseHttpLogicManagerPortal instance;

    public static synchronized BaseHttpLogicManagerPortal getInstance() {
        if (instance == null) {
            synchronized (BaseHttpLogicManagerPortal.class) {
                if (instance == null) {
                    OpenIdClient.initClient();
                    instance = new BaseHttpLogicManagerPortal();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T findByLogicManagerClass(Class<T> mClass) {
        String key = getLogicManagerClassName(mClass);
        // Only non-null managers are stored, so a failed creation caches nothing and the next call
        // tries again. The caller gets null in that case.
        Object manager = mLogicManagerMap.containsKey(key) ? mLogicManagerMap.get(key) : null;
        if (manager == null) {
            try {
                // newInstance needs a concrete class with an accessible no-argument constructor.
                // An abstract class or a private constructor ends in one of the catches below.
                manager = mClass.newInstance();
            } catch (IllegalAccessException e) {
                Logger.logErrorArgs(TAG, e.getMessage());
            } catch (InstantiationException e) {
                Logger.logErrorArgs(TAG, e.getMessage());
            }
            if (manager != null) {
                mLogicManagerMap.put(key, manager);
            } else {
                Logger.logErrorArgs(TAG, "fail to find logic manager " + key);
            }
        }
        return (T) manager;
    }

    /**
     * getName gives the binary name, so a nested class Inner inside Outer is keyed as Outer$Inner.
     */
    public <T> String getLogicManagerClassName(Class<T> mClass) {
        return mClass.getName();
    }
}
