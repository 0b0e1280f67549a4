package app.callback2;

import java.util.ArrayList;
import java.util.List;

/**
 * The live web activities (BaseWebActivity), oldest first, and the lifecycle callbacks that keep
 * the list (and keep at most three alive). The module application registers lifecycleCallbacks
 * and clears it when the web module shuts down.
 */
public final class WebViewActivityPools {
    private static volatile WebViewActivityPools instance;

    public List activities = new ArrayList();
    public Object lifecycleCallbacks = new ActivityPoolCallbacks(this);

    private WebViewActivityPools() {
    }

    public static WebViewActivityPools getInstance() {
        if (instance == null) {
            synchronized (WebViewActivityPools.class) {
                if (instance == null) {
                    instance = new WebViewActivityPools();
                }
            }
        }
        return instance;
    }
}
