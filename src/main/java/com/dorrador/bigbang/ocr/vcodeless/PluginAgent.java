package com.dorrador.bigbang.ocr.vcodeless;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lifecycle2.LifecycleCallbacks;

/**
 * The codeless tracking agent: clicks, checks, seek bars, activity and fragment lifecycle and
 * annotated methods (aop) are recorded as events, in memory only; activity lifecycle is also
 * passed on to the view handlers App adds.
 */
public final class PluginAgent {
    private static final int MAX_EVENTS = 500;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static final List<Object> vcodeHandlers = new CopyOnWriteArrayList<>();
    private static final List<LifecycleCallbacks> viewHandlers = new CopyOnWriteArrayList<>();
    private static Context appContext;

    private PluginAgent() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void addVCodeHandler(Object handler) {
        vcodeHandlers.add(handler);
    }

    public static void addVCodeViewHandler(LifecycleCallbacks handler) {
        viewHandlers.add(handler);
    }

    /** The events recorded so far, oldest first. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static void record(String event) {
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) {
                events.remove(0);
            }
            events.add(System.currentTimeMillis() + " " + event);
        }
    }

    private static String name(Object target) {
        return target == null ? "null" : target.getClass().getName();
    }

    private static String viewName(View view) {
        if (view == null) {
            return "null";
        }
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id with no resource name
            }
        }
        return view.getClass().getSimpleName();
    }

    public static void onClick(View view) {
        record("click " + viewName(view));
    }

    public static void onCheckedChanged(Object target, RadioGroup group, int checkedId) {
        record("checked " + name(target) + " " + viewName(group) + " " + checkedId);
    }

    public static void onCheckedChanged(Object target, CompoundButton button, boolean checked) {
        record("checked " + name(target) + " " + viewName(button) + " " + checked);
    }

    public static void onStopTrackingTouch(Object target, SeekBar seekBar) {
        record("seek " + name(target) + " " + viewName(seekBar) + " " + (seekBar == null ? "" : seekBar.getProgress()));
    }

    /** An annotated method ran: eventType (e.g. dialog_exposure), its name and arguments. */
    public static void aop(String eventType, String method, Object annotation, Object target, Object[] args) {
        record(eventType + " " + method + " " + name(target) + " " + (args == null ? 0 : args.length));
    }

    public static void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record("activity created " + name(activity));
        for (LifecycleCallbacks handler : viewHandlers) {
            handler.onActivityCreated(activity, savedInstanceState);
        }
    }

    public static void onActivityStarted(Activity activity) {
        for (LifecycleCallbacks handler : viewHandlers) {
            handler.onActivityStarted(activity);
        }
    }

    public static void onActivityResumed(Activity activity) {
        record("activity resumed " + name(activity));
        for (LifecycleCallbacks handler : viewHandlers) {
            handler.onActivityResumed(activity);
        }
    }

    public static void onActivityPaused(Activity activity) {
        record("activity paused " + name(activity));
        for (LifecycleCallbacks handler : viewHandlers) {
            handler.onActivityPaused(activity);
        }
    }

    public static void onActivityStopped(Activity activity) {
        for (LifecycleCallbacks handler : viewHandlers) {
            handler.onActivityStopped(activity);
        }
    }

    public static void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (LifecycleCallbacks handler : viewHandlers) {
            handler.onActivitySaveInstanceState(activity, outState);
        }
    }

    public static void onActivityDestroyed(Activity activity) {
        record("activity destroyed " + name(activity));
        for (LifecycleCallbacks handler : viewHandlers) {
            handler.onActivityDestroyed(activity);
        }
    }

    public static void onFragmentResume(Object fragment) {
        record("fragment resumed " + name(fragment));
    }

    public static void onFragmentPause(Object fragment) {
        record("fragment paused " + name(fragment));
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        record("fragment hidden " + name(fragment) + " " + hidden);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
        record("fragment visible " + name(fragment) + " " + visible);
    }
}
