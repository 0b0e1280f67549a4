/*
 * Tracks whether the on-screen navigation bar is in use and how tall it is, in static fields
 * shared by the whole process. A single instance, built on the first getInstance call, asks the
 * window manager service by reflection whether the device has a navigation bar. If it does, the
 * instance watches the gesture-navigation secure setting; on each change it refreshes navBarOn and
 * then notifies registered listeners on the worker thread. The height comes from a framework
 * dimension resource.
 */
package app.device.identity;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import vivo.util.VLog;

public class NavBarManager {


    public static volatile NavBarManager mInstance;
    public List<NavBarListener> listeners = new ArrayList<>();
    public static boolean navBarOn;
    /**
     * Stays -1 until the first instance is built. After that it holds the framework dimension in
     * pixels, or 0 when the resource is missing or a permanent menu key exists.
     */
    public static int navBarHeight = -1;

    public interface NavBarListener {
        void onNavBarChanged();
    }

    public final Uri navGestureUri =
            Settings.Secure.getUriFor("navigation_gesture_on");


    /**
     * The observer's handler runs on the shared worker looper, and getHandler creates that thread
     * if it does not exist yet. This field initializer runs before the constructor body, so the
     * worker thread exists before the observer is registered.
     */
    public ContentObserver observer = new ContentObserver(new NavBarHandler(WorkerThread.workerThread != null ? WorkerThread.workerThread.getLooper() : WorkerThread.getHandler().getLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            Logger.print("MiraFen.NavBarManager", "onChange, selfChange = " + selfChange);
            // State is refreshed before listeners are called, so they read the new navBarOn value.
            refreshNavBarState();
            if (listeners.size() > 0) {
                for (NavBarListener listener : listeners) {
                    if (listener != null) {
                        listener.onNavBarChanged();
                    }
                }
            }
        }
    };

    public static class NavBarHandler extends Handler {
        public NavBarHandler(Looper looper) {
            super(looper);
        }
    }

    public Context context;

    /**
     * Double-checked locking on the volatile field; the context passed on later calls is ignored.
     */
    public static NavBarManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NavBarManager.class) {
                if (mInstance == null) {
                    mInstance = new NavBarManager(context);
                }
            }
        }
        return mInstance;
    }

    public NavBarManager(Context context) {
        this.context = context;
        // An Activity context is replaced by the application context so the long-lived singleton
        // does not keep the Activity alive.
        if (context instanceof Activity) {
            this.context = context.getApplicationContext();
        }

        boolean mSupportNavBar = false;
        try {
            Class<?> windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
            Object windowManagerService = windowManagerGlobal.getDeclaredMethod("getWindowManagerService").invoke(null);
            Class<?> windowManager = Class.forName("android.view.IWindowManager");
            Logger.print("MiraFen.NavBarManager", "sdkInt: " + Build.VERSION.SDK_INT);
            // Above API 28 the display-id overload is called with display 0; the default display
            // id is only logged.
            if (Build.VERSION.SDK_INT > 28) {
                WindowManager windowManager1 = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                int displayId = windowManager1.getDefaultDisplay().getDisplayId();
                Logger.print("MiraFen.NavBarManager", "displayId: " + displayId);
                mSupportNavBar = (boolean) windowManager.getDeclaredMethod("hasNavigationBar", Integer.TYPE).invoke(windowManagerService, 0);
            } else {
                mSupportNavBar = (boolean) windowManager.getDeclaredMethod("hasNavigationBar").invoke(windowManagerService);
            }
        } catch (Exception e) {
            VLog.e("MiraFen.NavBarManager", "get windowManagerService failed", e);
        }
        if (mSupportNavBar) {
            // The observer is registered before the first refresh, so any change after this point
            // is caught.
            this.context.getContentResolver().registerContentObserver(navGestureUri, true, observer);
            refreshNavBarState();
        } else {
            Logger.print("MiraFen.NavBarManager", "mSupportNavBar is false ! ");
            // This branch is also reached when reflection throws, because mSupportNavBar stays
            // false.
            navBarOn = false;
        }

        boolean hasPermanentMenuKey;
        ViewConfiguration swConfig = ViewConfiguration.get(this.context);
        hasPermanentMenuKey = swConfig.hasPermanentMenuKey();
        int resourcesId = this.context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // A device with a permanent menu key is treated as having no bar height.
        if (resourcesId > 0 && !hasPermanentMenuKey) {
            navBarHeight = this.context.getResources().getDimensionPixelSize(resourcesId);
        } else {
            navBarHeight = 0;
        }
        Logger.print("MiraFen.NavBarManager", "init, mNavBarOn = " + navBarOn + "; mNavBarHeight = " + navBarHeight);

    }

    public void refreshNavBarState() {
        // A missing setting reads as 0, so navBarOn is true unless gesture navigation is set to a
        // non-zero value.
        navBarOn = Settings.Secure.getInt(this.context.getContentResolver(), "navigation_gesture_on", 0) == 0;
        Logger.print("MiraFen.NavBarManager", "updateVirKeyOnOff, mNavBarOn = " + navBarOn);
    }

}
