/*
 * Keeps a stack of live activities for the app, fed by the Android lifecycle callbacks at the
 * bottom of the class: creation pushes and destruction removes, so the top is the most recently
 * created activity still tracked. Every method first checks useWeakRefs and works on only one of
 * the two stacks. In weak mode, every ActivityStack shares the holder's stack, and references the
 * collector has cleared are dropped lazily when getTopActivity, finishActivity, finishActivitiesOf
 * or removeActivity walks the stack. getInstance hands out a weak-mode singleton; instances built
 * directly with the constructor are separate objects.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;

/**
 * Tracks open activities in one of two stacks: weak references in the shared ActivityStackHolder
 * when useWeakRefs is true, otherwise strong references in activities. Registered with the
 * application, it pushes each activity as it is created and removes it as it is destroyed.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Decides which stack every method reads and writes. Because it is public and mutable,
     * changing it after pushes makes methods look at the other stack, and entries already pushed
     * stay where they were.
     */
    public boolean useWeakRefs = false;

    /**
     * Strong-mode stack, owned by this instance and null until the first push; every method treats
     * null as empty.
     */
    public Stack<Activity> activities;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built object to
     * another thread.
     */
    public static volatile ActivityStack instance;

    /**
     * Every ActivityStack gets the same holder, so in weak mode all instances push to and read one
     * shared stack.
     */
    public ActivityStackHolder holder;

    public ActivityStack(boolean initUseWeakRefs) {
        this.useWeakRefs = initUseWeakRefs;
        // Double-checked creation: the outer check skips the lock once the holder exists, and the
        // inner check stops two threads that both passed the outer check from each creating one.
        if (ActivityStackHolder.instance == null) {
            synchronized (ActivityStackHolder.class) {
                if (ActivityStackHolder.instance == null) {
                    ActivityStackHolder.instance = new ActivityStackHolder();
                }
            }
        }

        this.holder = ActivityStackHolder.instance;
    }

    /**
     * Always builds a weak-mode stack, whatever mode other instances use.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack(true);
                }
            }
        }

        return instance;
    }

    /**
     * Appends to the end, which is the top; there is no duplicate check, so an activity pushed
     * twice is listed twice.
     */
    public void pushActivity(Activity activity) {
        if (useWeakRefs) {
            if (holder.activities == null) {
                holder.activities = new Stack<>();
            }
            // The weak reference lets the collector reclaim a destroyed activity even if
            // onActivityDestroyed never removed it; the cleared entry stays until a walk prunes
            // it.
            holder.activities.add(new WeakReference<>(activity));
        } else {
            if (this.activities == null) {
                this.activities = new Stack<>();
            }

            this.activities.add(activity);
        }
    }

    /**
     * The tracked activities still alive, bottom of the stack first, as a copy: finishing them
     * while iterating does not touch the stack.
     */
    public LinkedList<Activity> getActivities() {
        LinkedList<Activity> list = new LinkedList<>();
        if (useWeakRefs) {
            if (holder.activities != null) {
                for (WeakReference<Activity> ref : holder.activities) {
                    // Cleared references are skipped here but left in the stack.
                    Activity activity = ref.get();
                    if (activity != null) {
                        list.add(activity);
                    }
                }
            }
        } else if (activities != null) {
            list.addAll(activities);
        }
        return list;
    }

    /**
     * 顶栈的值
     */
    public Activity getTopActivity() {
        if (!useWeakRefs) {
            if ((activities != null && !activities.isEmpty())) {
                // The last element is the most recently pushed activity.
                return activities.lastElement();
            }
            return null;
        } else {
            // 使用弱引用时，如果弱引用对象已被回收，在返回顶栈时需要判断
            if (holder.activities != null) {
                // Pruning comes first so a cleared reference on top cannot hide a live one below
                // it: with [A, B] where B was collected, the stack becomes [A] and A is returned
                // instead of null.
                Iterator<WeakReference<Activity>> iterator = holder.activities.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().get() == null) {
                        iterator.remove();
                    }
                }
            }

            if (holder.activities != null && !holder.activities.isEmpty()) {
                return holder.activities.lastElement().get();
            }

            return null;
        }
    }

    public void finishActivity(Activity activity) {
        if (useWeakRefs) {
            // Compares by identity and removes every entry for this activity, duplicates included,
            // pruning cleared references on the same pass.
            Iterator<WeakReference<Activity>> iterator = holder.activities.iterator();
            while (iterator.hasNext()) {
                Activity current = iterator.next().get();
                if (current == null) {
                    iterator.remove();
                    continue;
                }
                if (current == activity) {
                    iterator.remove();
                }
            }
            activity.finish();
        } else {
            // Stack.remove(Object) removes only the first equal entry, so an activity pushed twice
            // still has one copy left.
            if (this.activities != null && this.activities.contains(activity)) {
                this.activities.remove(activity);
            }

            // finish is called even when the activity was not tracked.
            activity.finish();
        }
    }

    public void finishActivitiesOf(Class<?> cls) {
        if (useWeakRefs) {
            // 使用弱引用时，如果弱引用对象已被回收，在遍历查找单个目标时需要判断
            // 直接遍历移除，在移除的同时调用finish
            if (holder.activities == null) {
                return;
            }

            Iterator<WeakReference<Activity>> iterator = holder.activities.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> weakActivityRef = iterator.next();
                Activity activity = weakActivityRef.get();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }

                // Matches only the exact runtime class: with cls set to a base class, an instance
                // of its subclass is not finished.
                if (!activity.getClass().equals(cls)) {
                    continue;
                }

                iterator.remove();
                activity.finish();
            }
        } else {
            if (activities == null) {
                return;
            }

            // Iterates over a copy because finishActivity removes from activities; walking the
            // Stack itself while removing would make its fail-fast iterator throw
            // ConcurrentModificationException.
            for (Activity activity : new ArrayList<>(activities)) {
                if (!activity.getClass().equals(cls)) {
                    continue;
                }

                finishActivity(activity);
            }
        }
    }

    /**
     * Same removal as finishActivity but without calling finish, for activities that are already
     * going away.
     */
    public void removeActivity(Activity activity) {
        if (useWeakRefs) {
            Iterator<WeakReference<Activity>> iterator = holder.activities.iterator();
            while (iterator.hasNext()) {
                Activity current = iterator.next().get();
                if (current == null) {
                    iterator.remove();
                    continue;
                }
                if (current == activity) {
                    iterator.remove();
                }
            }
        } else {
            if (this.activities != null && this.activities.contains(activity)) {
                this.activities.remove(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Pushing on creation means stack order follows creation order, not which activity was
        // resumed last.
        pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
