package com.dorrador.bigbang.ocr.common.base.manager

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * One object for several callers; `mode` says what `target` is. Mode 0 is the shared activity
 * stack behind ActivityStackManager: `stack` holds WeakReferences to the open activities, oldest
 * first.
 */
open class ActivityDismissCallback(@JvmField var target: Any?, @JvmField val mode: Int) {

    constructor(mode: Int) : this(null, mode)

    @JvmField
    var stack: Any? = null

    /** The thread pool this object carries (ExecutorHolder's log pool, mode 25). */
    @JvmField
    var executor: java.util.concurrent.Executor? = null

    /**
     * A guarded request was not sent (StateGuard): reason 11 = no network, 13 = the tip was
     * already shown. It is logged.
     */
    fun onRequestBlocked(statusCode: Int, reason: Int) {
        android.util.Log.d("ActivityDismissCallback", "request blocked: status = $statusCode, reason = $reason")
    }

    /** The newest activity still alive, or null. Cleared references on top are dropped. */
    fun top(): Activity? {
        val activities = stack as Stack<WeakReference<Activity>>? ?: return null
        while (!activities.isEmpty()) {
            val activity = activities.lastElement().get()
            if (activity != null) {
                return activity
            }
            activities.removeAt(activities.size - 1)
        }
        return null
    }

    /** Takes the activity off the stack and finishes it. A null activity is ignored. */
    fun finish(activity: Activity?) {
        if (activity == null) {
            return
        }
        val activities = stack as Stack<WeakReference<Activity>>?
        if (activities != null) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next().get()
                if (item == null || item === activity) {
                    iterator.remove()
                }
            }
        }
        activity.finish()
    }

    companion object {
        /** The shared activity stack (mode 0), created by ActivityStackManager.getInstance. */
        @Volatile
        @JvmField
        var sInstance: ActivityDismissCallback? = null
    }
}
