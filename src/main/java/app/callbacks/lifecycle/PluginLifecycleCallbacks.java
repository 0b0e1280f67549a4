/*
 * Forwards each of the seven activity lifecycle callbacks unchanged to the matching static method
 * on PluginAgent, passing along the same activity and bundle. It holds no state, so one instance
 * registered with the Application can serve every activity.
 */
package app.callbacks.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class PluginLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public PluginLifecycleCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PluginAgent.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PluginAgent.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PluginAgent.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PluginAgent.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // outState is the same Bundle the framework saves, so whatever PluginAgent puts into it is
        // kept with the activity's saved state.
        PluginAgent.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PluginAgent.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        PluginAgent.onActivityStopped(activity);
    }
}
