/*
 * Wraps VLog with fixed tag prefixes, and for the untagged variants adds a message prefix naming
 * the calling class and method. The DEBUG flag is read once when the class loads. Error, warn and
 * info calls always log, while debug and verbose calls are dropped unless DEBUG is set. Every
 * logging method first calls initBuildConfigVersions, which in debug mode reads LOG_TAG from each
 * listed BuildConfig class by reflection, guarded by buildConfigLoaded.
 */
package com.torviria.core.utils;

import java.lang.reflect.Field;

import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;

import vivo.util.VLog;

/**
 * Static logging helpers that prefix every tag with "TorviRia". In debug mode, the first log call
 * also dumps the library versions.
 */
public abstract class TorviRiaLog {
    /**
     * True only when getSystemPropertyInt returns 1 for the "com.torviria.debug" property; as a
     * static final it is not re-read later.
     */
    public static final boolean DEBUG = DrawUtils.getSystemPropertyInt(0, "com.torviria.debug") == 1;
    /**
     * Set to true before the dump starts, so later calls skip it; nothing resets it.
     */
    public static boolean buildConfigLoaded = false;

    public static void initBuildConfigVersions() {
        // When DEBUG is false this returns at once and the flag stays false.
        if (!buildConfigLoaded && DEBUG) {
            buildConfigLoaded = true;
            // Each call stands alone: a class that cannot be loaded logs "aar version: null", and
            // the remaining calls still run.
            logBuildConfigVersion("com.torviria.core.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.responsive.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.button.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.selection.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.vclickdrawable.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.components.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.edittext.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.edittextlayout.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.drawable.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.navigation.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.sidenavigation.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.vlinearmenu.BuildConfig");
            logBuildConfigVersion("androidx.preference.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.vbadgedrawable.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.components.indexbar.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.listitem.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.pageindicator.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.recyclerview.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.scrollbar.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.vgearseekbar.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.recommend.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.sideslip.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.timepicker.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.tipscard.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.launchersplash.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.about.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.blank.BuildConfig");
            logBuildConfigVersion("com.vivo.privacycompliance.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.address.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.dialog.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.popup.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.sheet.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.snackbar.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.spinner.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.tipspopupwindow.BuildConfig");
            logBuildConfigVersion("com.vivo.widget.hover.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.guide.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.vcoordinatorlayout.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.vholdinglayout.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.search.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.tabs.BuildConfig");
            logBuildConfigVersion("com.torviria.widget.toolbar.BuildConfig");
        }
    }

    /**
     * Logs "aar version: " followed by the LOG_TAG value found on the class or a superclass, under
     * the tag "TorviRiaWidget". Example: a class whose LOG_TAG is "x" logs "aar version: x", and
     * an unloadable class logs "aar version: null".
     */
    public static void logBuildConfigVersion(String buildConfigPath) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("aar version: ");
            Object logTag = null;
            try {
                Class<?> buildConfigClass = Class.forName(buildConfigPath);
                Field field = null;
                // Walk up the class hierarchy looking for the LOG_TAG field
                while (true) {
                    // Stopping at Object keeps the walk finite. getDeclaredField sees only a
                    // class's own fields, which is why the search climbs through superclasses.
                    if (buildConfigClass == Object.class) {
                        break;
                    }
                    try {
                        field = buildConfigClass.getDeclaredField("LOG_TAG");
                        break;
                    } catch (Exception ignored) {
                        buildConfigClass = buildConfigClass.getSuperclass();
                    }
                }
                // A null field from the search makes this line throw. The inner catch swallows
                // that, so logTag stays null.
                field.setAccessible(true);
                // get(null) works only for a static field; an instance field throws here and
                // logTag stays null.
                logTag = field.get(null);
            } catch (Exception ignored) {
            }
            sb.append(logTag);
            VLog.d("TorviRiaWidget", sb.toString());
        } catch (Exception e) {
            // Reached only if building the string or the debug log call itself throws; the failure
            // is then logged at error level.
            VLog.e("TorviRiaWidget", "error = " + e);
        }
    }

    public static void logError(String msg) {
        initBuildConfigVersions();
        // Takes the frame at fixed depth 3 as the caller, so calling logError through another
        // helper would change which frame is reported. Example: "oops" from a.b.Foo.bar logs
        // "a.b.Foo#bar--> oops" under tag "TorviRia".
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        VLog.e("TorviRia", className + "#" + caller.getMethodName() + "--> " + msg);
    }

    /**
     * The given tag is appended to the prefix: tag "Net" gives "TorviRia/Net".
     */
    public static void logErrorTagged(String tag, String msg) {
        initBuildConfigVersions();
        VLog.e("TorviRia/".concat(tag), msg);
    }

    /**
     * Same tag scheme as logErrorTagged, with the exception passed through as the third argument
     * of VLog.e.
     */
    public static void logErrorWithException(String tag, String msg, Exception e) {
        initBuildConfigVersions();
        VLog.e("TorviRia/".concat(tag), msg, e);
    }

    public static void logInfo(String msg) {
        initBuildConfigVersions();
        // Same fixed stack depth and message format as logError, at info level.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        VLog.i("TorviRia", className + "#" + caller.getMethodName() + "--> " + msg);
    }

    public static void logInfoTagged(String tag, String msg) {
        initBuildConfigVersions();
        VLog.i("TorviRia/".concat(tag), msg);
    }

    public static void logWarnTagged(String tag, String msg) {
        initBuildConfigVersions();
        VLog.w("TorviRia/" + tag, msg);
    }

    public static void logDebug(String msg) {
        // DEBUG is checked before any work, so when it is off neither the stack walk nor the
        // BuildConfig dump happens.
        if (DEBUG) {
            initBuildConfigVersions();
            StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
            String className = caller.getClassName();
            VLog.d("TorviRia", className + "#" + caller.getMethodName() + "--> " + msg);
        }
    }

    public static void logDebugTagged(String tag, String msg) {
        if (DEBUG) {
            initBuildConfigVersions();
            VLog.d("TorviRia/" + tag, msg);
        }
    }

    public static void logVerbose(String msg) {
        if (DEBUG) {
            initBuildConfigVersions();
            // The tag is always "TorviRia/VAppBarLayout", whoever calls this.
            VLog.v("TorviRia/" + "VAppBarLayout", msg);
        }
    }

    /**
     * Like logDebugTagged but at verbose level, keeping the caller's tag, unlike logVerbose.
     */
    public static void logVerboseTagged(String tag, String msg) {
        if (DEBUG) {
            initBuildConfigVersions();
            VLog.v("TorviRia/" + tag, msg);
        }
    }
}
