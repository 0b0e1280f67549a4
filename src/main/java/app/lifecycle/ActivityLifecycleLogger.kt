/*
 * Receives activity lifecycle callbacks. Only started, stopped and destroyed have bodies: each
 * builds a text from the event name and the activity's class and reads Logger.TAG. Created,
 * resumed, paused and save-instance-state do nothing.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle
import app.lifecycle2.LifecycleCallbacks
import app.log2.Logger

class ActivityLifecycleLogger : LifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The message is built but never written out
        StringBuilder("onActivityStarted ").append(activity::class.java)
        val tag = Logger.TAG
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        StringBuilder("onActivityStopped ").append(activity::class.java)
        val tag = Logger.TAG
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        StringBuilder("onActivityDestroyed ").append(activity::class.java)
        val tag = Logger.TAG
    }
}
