// Stand-in for the xiaojinzi Component router library (component-impl, not served here): one route: the host/path, the extras and flags of the intent,
// the actions to run after it; forward()/navigate() start the activity the host/path names, forwardForResult
// delivers its result. Repeats of the same route within Config's routeRepeatCheckDuration are dropped when the
// config asks for the repeat check.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.Config;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.support.Action;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class Navigator {
    private static final String TAG = "Router";
    private static final AtomicInteger RESULT_KEYS = new AtomicInteger();
    private static String lastRoute;
    private static long lastRouteTime;
    /** The config the last route ran under: a new Component.init (a new start) begins a new history. */
    private static Config lastRouteConfig;

    private final Context context;
    private final Fragment fragment;
    private final Bundle bundle = new Bundle();
    private String host;
    private String path;
    private int flags;
    private Integer requestCode;
    private boolean useRouteRepeatCheck = true;
    private Action afterAction;
    private Action afterEventAction;

    Navigator(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public Navigator host(String host) {
        this.host = host;
        return this;
    }

    public Navigator path(String path) {
        this.path = path;
        return this;
    }

    /** "host/path". */
    public Navigator hostAndPath(String hostAndPath) {
        int slash = hostAndPath.indexOf('/');
        this.host = hostAndPath.substring(0, slash);
        this.path = hostAndPath.substring(slash + 1);
        return this;
    }

    public Navigator putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Navigator putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Navigator putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public Navigator putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public Navigator putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public Navigator putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public Navigator putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    public Navigator addIntentFlags(int... flags) {
        for (int flag : flags) {
            this.flags |= flag;
        }
        return this;
    }

    public Navigator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Navigator requestCodeRandom() {
        // Fragments take request codes of 16 bits only.
        this.requestCode = new Random().nextInt(0xffff);
        return this;
    }

    public Navigator useRouteRepeatCheck(boolean useRouteRepeatCheck) {
        this.useRouteRepeatCheck = useRouteRepeatCheck;
        return this;
    }

    /** Runs after the activity has been started. */
    public Navigator afterAction(Action action) {
        this.afterAction = action;
        return this;
    }

    /** Runs when the route has ended, started or not. */
    public Navigator afterEventAction(Action action) {
        this.afterEventAction = action;
        return this;
    }

    public void navigate() {
        forward();
    }

    public void forward() {
        Intent intent = intent();
        if (intent != null) {
            Activity activity = activity();
            if (fragment != null && requestCode != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivity(intent);
            } else if (activity != null && requestCode != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                if (activity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            run(afterAction);
        }
        run(afterEventAction);
    }

    /** Starts the activity and hands its result to the callback when it finishes. */
    public void forwardForResult(final BiCallback<ActivityResult> callback) {
        final Intent intent = intent();
        if (intent != null) {
            if (requestCode == null) {
                requestCodeRandom();
            }
            final int code = requestCode;
            ComponentActivity activity = (ComponentActivity) (fragment != null ? fragment.requireActivity() : activity());
            final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register("router_result_" + RESULT_KEYS.incrementAndGet(),
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                        @Override
                        public void onActivityResult(androidx.activity.result.ActivityResult result) {
                            launcher[0].unregister();
                            callback.onSuccess(new RouterResult(intent), new ActivityResult(code, result.getResultCode(), result.getData()));
                        }
                    });
            launcher[0].launch(intent);
            run(afterAction);
        }
        run(afterEventAction);
    }

    private Activity activity() {
        if (fragment != null) {
            return fragment.getActivity();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The intent for the route, or null (logged) when no activity is registered for it or it repeats too soon. */
    private Intent intent() {
        Class<?> target = RouterCenter.getInstance().getTarget(host, path);
        if (target == null) {
            Log.e(TAG, "no route for " + host + "/" + path);
            return null;
        }
        Config config = Component.getConfig();
        String route = host + "/" + path;
        long now = SystemClock.uptimeMillis();
        synchronized (Navigator.class) {
            if (config.isUseRouteRepeatCheckInterceptor() && useRouteRepeatCheck && config == lastRouteConfig
                    && route.equals(lastRoute) && now - lastRouteTime < config.getRouteRepeatCheckDuration()) {
                Log.w(TAG, "route " + route + " repeated within " + config.getRouteRepeatCheckDuration() + " ms, dropped");
                return null;
            }
            lastRoute = route;
            lastRouteTime = now;
            lastRouteConfig = config;
        }
        Context from = fragment != null ? fragment.requireContext() : context;
        Intent intent = new Intent(from, target);
        intent.putExtras(bundle);
        intent.addFlags(flags);
        return intent;
    }

    private static void run(Action action) {
        if (action == null) {
            return;
        }
        try {
            action.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
