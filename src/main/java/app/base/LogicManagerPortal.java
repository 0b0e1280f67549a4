/*
 * Process-wide singleton that caches one object per class, keyed by the class's fully qualified
 * name. getLogicManager returns the cached object if there is one; otherwise it creates the object
 * reflectively through the no-argument constructor, stores it, and hands back that same object on
 * every later call.
 */
package app.base;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class LogicManagerPortal {

    public static volatile LogicManagerPortal instance;
    public Map<String, Object> logicManagers = new HashMap<>();

    /**
     * Both the method and the inner block are synchronized, so concurrent first callers still get
     * a single instance.
     */
    public synchronized static LogicManagerPortal getInstance() {
        if (instance == null) {
            synchronized (LogicManagerPortal.class) {
                if (instance == null) {
                    instance = new LogicManagerPortal();
                }
            }
        }
        return instance;
    }

    /**
     * Only a non-null result is cached. If reflection fails, the error is logged and null is
     * returned, so the next call for the same class tries again.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getLogicManager(Class<T> clazz) {
        String key = clazz.getName();
        T ret = null;
        if (logicManagers.containsKey(key)) {
            ret = (T) logicManagers.get(key);
        }

        if (ret == null) {
            try {
                ret = clazz.newInstance();
            } catch (IllegalAccessException e) {
                LogUtils.e("Http-BaseLogicManagerPortal", e.getMessage());
            } catch (InstantiationException e) {
                LogUtils.e("Http-BaseLogicManagerPortal", e.getMessage());
            }
            if (ret != null) {
                logicManagers.put(key, ret);
            } else {
                LogUtils.e("Http-BaseLogicManagerPortal",
                        String.format("fail to find logic manager %s", key));
            }
        }
        return ret;
    }
}
