/*
 * Turns activity lifecycle callbacks into public tracking events for one module. It sends a launch
 * or first-launch event when the app goes from zero to one started activity, and an exit event
 * when it drops back to zero. It also sends per-page exposure events on resume or on pause,
 * depending on each page's configured exposure type. Callbacks only capture names and timestamps,
 * while config lookups and Tracker.onPublicEvent calls run later as tasks on GlobalExecutor's
 * cache executor. Nothing is reported until startObserving has run with an Application, and the
 * singleton keeps the counter, the configuration-change flag and the page start times across
 * activities.
 */
package com.vivo.vcode.impl.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.PublicEvent;
import com.vivo.vcode.executor.GlobalExecutor;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.module.CommonEventUtil;
import com.vivo.vcodeimpl.config.ConfigStore;
import com.vivo.vcodeimpl.config.ModuleConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityPageTracker {

    private static final ActivityPageTracker INSTANCE = new ActivityPageTracker();

    private static final String logTag = RuleUtil.genTag(ActivityPageTracker.class);

    /**
     * Guards against registering the callbacks a second time.
     */
    private boolean registered;

    /**
     * Static and overwritten on every startObserving call, even when already registered or when
     * the application is null. Queued tasks read it when they run, not when they are queued.
     */
    private static String moduleName;

    /**
     * Number of started but not yet stopped activities, so 0 means no activity is visible.
     */
    private final AtomicInteger startedCount = new AtomicInteger();

    /**
     * True when the last stopped activity was stopping for a configuration change.
     */
    private boolean configChanging;

    /**
     * Keyed by fully qualified class name, with the time of the last resume in milliseconds as the
     * value. Two instances of the same activity class share one entry.
     */
    private final Map<String, Long> pageStartTimes = new ConcurrentHashMap<>();
    /**
     * Local class name of the most recently resumed activity. The exit task reads it when it runs.
     */
    private String currentPage;


    private ActivityPageTracker() {

    }

    public String getCurrentPage() {
        return currentPage;
    }

    public static ActivityPageTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two concurrent calls cannot both register the callbacks.
     */
    public synchronized void startObserving(Application application , String module) {
        moduleName = module;
        if (registered || application == null) {
            return;
        }
        LogUtil.i(logTag, "start activity observer");
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        registered = true;
    }


    /**
     * Only the started, resumed, paused and stopped callbacks have bodies.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityPreResumed(Activity activity) {

        }

        @Override
        public void onActivityPrePaused(Activity activity) {

        }

        @Override
        public void onActivityPreStopped(Activity activity) {

        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {

        }

        @Override
        public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityPreStarted(Activity activity) {

        }

        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityPostResumed(Activity activity) {

        }

        @Override
        public void onActivityPostPaused(Activity activity) {

        }

        @Override
        public void onActivityPostStopped(Activity activity) {

        }

        @Override
        public void onActivityPostDestroyed(Activity activity) {

        }

        @Override
        public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityPostStarted(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

            String localClassName = activity.getLocalClassName();
            LogUtil.d(logTag, " start : " + localClassName + " and count = " + startedCount.get());

            // The flag is read and cleared, so a stop caused by a configuration change suppresses
            // only the start that follows it.
            boolean restarting = configChanging;
            configChanging = false;
            // getAndIncrement returns the prior count. Example: a rotation stops A (count 1 to 0,
            // flag true, no exit), then the recreated A starts (count 0 to 1, restarting true, no
            // launch). A cold start from 0 with the flag false queues the launch event.
            if (startedCount.getAndIncrement() == 0 && !restarting) {
                GlobalExecutor.getInstance().doCacheRunnable(new Runnable() {
                    @Override
                    public void run() {
                        String eventId;
                        // A first launch uses a different event id from later launches.
                        if(SystemUtil.isFirstLaunch(moduleName)){
                            eventId= CommonEventUtil.getPubFirstLaunchEventId(moduleName);
                        }else{
                            eventId = CommonEventUtil.getLaunchEventId(moduleName);
                        }
                        // The event is sent only when it is configured with auto flag "1".
                        if (!isAutoEvent(eventId)) {
                            return;
                        }

                        Map<String, String> params = new HashMap<>();
                        PublicEvent publicEvent = new PublicEvent(moduleName, eventId, params);
                        // The page is the started activity, captured when the task was queued.
                        params.put("page", localClassName);
                        Tracker.onPublicEvent(publicEvent);
                    }
                });
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtil.d(logTag, " resume : " + activity.getLocalClassName());
            String pageName = activity.getLocalClassName();
            // Set on the callback thread before the task is queued, so onActivityStopped and the
            // exit task can read it.
            currentPage = pageName;
            // A start time is recorded for every resumed activity, configured or not, and
            // onActivityPaused removes it.
            pageStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());

            GlobalExecutor.getInstance().doCacheRunnable(new Runnable() {
                @Override
                public void run() {
                    String eventId = CommonEventUtil.getExposureEventId(moduleName);
                    // The page name is captured when the task is queued.
                    ModuleConfig.PageConfig pageConfig = findPageConfig(pageName, eventId);
                    // Null when tracking is disabled or the page has no config for the exposure
                    // event.
                    if (pageConfig == null) {
                        return;
                    }
                    String afterOrBefore = pageConfig.getExposureType();
                    // "1": exposure is reported on pause, not on resume
                    if ("1".equals(afterOrBefore)) {
                        LogUtil.d(logTag, " exposure is after , can not excute ");
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("page", pageName);
                    PublicEvent publicEvent = new PublicEvent(moduleName, eventId, params);
                    Tracker.onPublicEvent(publicEvent);

                }
            });
        }


        @Override
        public void onActivityPaused(Activity activity) {
            String pageClsName = activity.getLocalClassName();
            String cls = activity.getClass().getName();
            LogUtil.d(logTag, " pause : " + pageClsName);
            // The entry is removed now and its value is captured by the task, so a quick re-resume
            // of the same class cannot change this pause's duration.
            Object time = pageStartTimes.remove(cls);
            // The pause time is captured now, so executor delay does not inflate the duration.
            // Example: resumed at 1000 and paused at 4500 gives duration "3500".
            long pauseTime = System.currentTimeMillis();
            GlobalExecutor.getInstance().doCacheRunnable(new Runnable() {
                @Override
                public void run() {
                    String eventId = CommonEventUtil.getExposureEventId(moduleName);
                    ModuleConfig.PageConfig pageConfig = findPageConfig(pageClsName, eventId);
                    if (pageConfig == null) {
                        return;
                    }
                    String inOrOut = pageConfig.getExposureType();
                    // "0": exposure was already reported on resume
                    if ("0".equals(inOrOut)) {
                        LogUtil.d(logTag, " exposure is before , can not excute ");
                        return;
                    }
                    Long start = null;
                    if (time != null && time instanceof Long) {
                        start = (Long) time;
                    }
                    // This happens when no resume was recorded, for example when observing began
                    // after the activity had already resumed.
                    if (start == null) {
                        LogUtil.d(logTag, " exposure have not start time , can not excute ");
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("page", pageClsName);
                    params.put("duration",String.valueOf(pauseTime-start));
                    PublicEvent publicEvent = new PublicEvent(moduleName, eventId, params);
                    Tracker.onPublicEvent(publicEvent);
                }
            });
        }

        @Override
        public void onActivityStopped(Activity activity) {

            LogUtil.d(logTag, " stop : " + activity.getLocalClassName() + " and count = " + startedCount.get());
            // Only the change from 1 to 0 reports an exit, unless it is for a configuration change.
            configChanging = activity.isChangingConfigurations();
            if (startedCount.decrementAndGet() == 0 && !configChanging) {

                GlobalExecutor.getInstance().doCacheRunnable(new Runnable() {
                    @Override
                    public void run() {
                        String eventId = CommonEventUtil.getExitEventId(moduleName);
                        if (!isAutoEvent(eventId)) {
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        PublicEvent publicEvent = new PublicEvent(moduleName, eventId, params);
                        // currentPage is read when the task runs, so it may already reflect a
                        // later resume.
                        params.put("page", currentPage);
                        Tracker.onPublicEvent(publicEvent);
                    }
                });
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }


    };


    /**
     * True only when the event config exists and its auto flag is "1". Unlike findPageConfig, it
     * does not check TrackerConfig.isTrackerEnabled.
     */
    private boolean isAutoEvent(String eventId) {
        ModuleConfig.EventConfig eventConfig = ConfigStore.getInstance().getEventConfig(moduleName, eventId);

        if (eventConfig == null) {
            return false;
        }
        boolean isPage = "1".equals(eventConfig.getAutoFlag());
        if (!isPage) {
            LogUtil.w(logTag, " eventConfig is not auto , eventId = " + eventId);
        }
        return isPage;

    }

    /**
     * Returns the first page config whose name equals pageName. It returns null when tracking is
     * disabled, the event is not configured, its auto flag is not "1", it has no pages, or no page
     * matches.
     */
    private ModuleConfig.PageConfig findPageConfig(String pageName, String eventId) {
        if(!TrackerConfig.isTrackerEnabled()){
            return null;
        }
        ModuleConfig.EventConfig eventConfig = ConfigStore.getInstance().getEventConfig(moduleName, eventId);
        if (eventConfig == null) {
            return null;
        }
        if (!"1".equals(eventConfig.getAutoFlag())) {
            LogUtil.w(logTag, " eventConfig is not auto , eventId = " + eventId);
            return null;
        }
        List<ModuleConfig.PageConfig> pageConfigs = eventConfig.getPageConfigs();
        if (pageConfigs == null || pageConfigs.size() == 0) {
            LogUtil.w(logTag, " pageConfigs is null , eventId = " + eventId);
            return null;
        }

        for (ModuleConfig.PageConfig pageConfig : pageConfigs) {
            if (pageName.equals(pageConfig.getPageName())) {
                return pageConfig;
            }
        }
        LogUtil.w(logTag, " pageConfigs is not exit , eventId = " + eventId);
        return null;
    }


}
