/*
 * Detects the soft keyboard by tracking the height of the window's visible frame on each global
 * layout of an activity's decor view. register builds a watcher whose listener compares each new
 * height with the last one. A drop of more than 200 px is reported as shown, and a rise of more
 * than 200 px as hidden. unregister removes the listener stored for that decor view in LISTENERS.
 */
package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * KeyboardHeightWatcher
 * <p>
 * desc:
 * watches the visible window height to detect the soft keyboard
 */
public class KeyboardHeightWatcher {

    public View decorView;
    public int lastHeight;
    /**
     * The listener of the most recently constructed watcher.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Holds both the decor view and its listener weakly, so this map alone keeps neither alive.
     * While the listener is registered, the view's observer holds it.
     */
    private static final Map<View, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> LISTENERS =
            new WeakHashMap<>();
    public KeyboardCallback callback;

    /**
     * keyboard callback for the input-shown status
     */
    public interface KeyboardCallback {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public static void unregister(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        WeakReference<ViewTreeObserver.OnGlobalLayoutListener> ref = LISTENERS.remove(decorView);
        // A cleared reference, or a view that was never registered, leaves nothing to remove.
        ViewTreeObserver.OnGlobalLayoutListener listener = ref == null ? null : ref.get();
        if (listener == null) {
            return;
        }
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        // Clears the static field only when it still points at this listener, so a later watcher's
        // listener stays in place.
        if (layoutListener == listener) {
            layoutListener = null;
        }
    }

    /**
     * bind activity for register,
     * call unregister to remove the listener
     *
     * @param activity      activity
     * @param callback like onKeyboardShown and onKeyboardHidden
     */
    public static void register(Activity activity, KeyboardCallback callback) {
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(activity);
        watcher.callback = callback;
    }

    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the baseline height and reports nothing.
                if (lastHeight == 0) {
                    lastHeight = height;
                    return;
                }
                if (lastHeight == height) {
                    return;
                }
                // Only changes above 200 px count. A drop from 2000 to 1100 reports shown with
                // 900. A 150 px change is ignored, and lastHeight keeps its old value.
                if (lastHeight - height > 200) {      // 用200px来判断软键盘状态
                    if (callback != null) {
                        callback.onKeyboardShown(lastHeight - height);
                    }
                    lastHeight = height;
                    return;
                }
                if (height - lastHeight > 200) {
                    if (callback != null) {
                        callback.onKeyboardHidden(height - lastHeight);
                    }
                    lastHeight = height;
                    return;
                }

            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(decorView, new WeakReference<>(layoutListener));
    }

}
