/*
 * A separate singleton with the same per-class reflective cache as LogicManagerPortal, but with
 * its own map. The first creation of the portal also calls HttpRouter.ensureProcessor, before the
 * instance is stored.
 */
package app.http;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import h.s.a.a.m1.net.router.HttpRouter;

import java.util.HashMap;
import java.util.Map;

public class HttpLogicManagerPortal {

    public static volatile HttpLogicManagerPortal instance;
    public Map<String, Object> logicManagers = new HashMap<>();

    public synchronized static HttpLogicManagerPortal getInstance() {
        if (instance == null) {
            synchronized (HttpLogicManagerPortal.class) {
                if (instance == null) {

                    // Runs only on the first creation, inside the class lock, so later getInstance
                    // calls return the stored instance without calling it again.
                    HttpRouter.ensureProcessor();

                    instance = new HttpLogicManagerPortal();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up the cache by fully qualified class name. On a miss it calls the no-argument
     * constructor; if reflection fails, it logs the error and returns null without caching, so a
     * later call tries again. Two successful calls with the same class return the same object.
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
