package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Collection;

import skin.SkinAttr;

/**
 * Small shared helpers: empty checks, the skin attribute a layout attribute maps to, night mode and
 * tablet checks, the main-thread handler and one shared background handler thread.
 */
public final class ListUtils {

    /** The shared background thread, made by the first createHandlerThread call. */
    public static HandlerThread handlerThread;

    private static Handler mainHandler;

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The skin attribute for a layout attribute that references a resource: background is type 0,
     * divider 1, the image attributes (src, progressDrawable, drawableTop/Left/Right/Bottom,
     * button) 2, textColorHighlight and textCursorDrawable 3, listSelector 4, and textColor 5 (the
     * text colour SkinItem applies for every other type).
     */
    public static SkinAttr createAttr(int resId, String attrName, String entryName, String typeName) {
        int type;
        switch (attrName) {
            case "background":
                type = 0;
                break;
            case "divider":
                type = 1;
                break;
            case "src":
            case "progressDrawable":
            case "drawableTop":
            case "drawableLeft":
            case "drawableRight":
            case "drawableBottom":
            case "button":
                type = 2;
                break;
            case "textColorHighlight":
            case "textCursorDrawable":
                type = 3;
                break;
            case "listSelector":
                type = 4;
                break;
            case "textColor":
                type = 5;
                break;
            default:
                return null;
        }
        SkinAttr attr = new SkinAttr(type);
        attr.attrName = attrName;
        attr.attrValueRefId = resId;
        attr.attrValueRefName = entryName;
        attr.attrValueTypeName = typeName;
        return attr;
    }

    /** Whether the context's configuration is in night (dark) mode. */
    public static boolean isNightModeEnabled(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNightMode(Context context) {
        return isNightModeEnabled(context);
    }

    /** Whether the screen's smallest width is a tablet's (600 dp or more). */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Starts the shared background thread and keeps it in handlerThread. */
    public static synchronized HandlerThread createHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("ListUtils-worker");
            handlerThread.start();
        }
        return handlerThread;
    }
}
