// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.compat;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/** The core view's own View behaviour, for a proxy that overrides the same callbacks. */
public interface IView {
    void super_dispatchDraw(Canvas canvas);
    boolean super_dispatchKeyEvent(KeyEvent event);
    InputConnection super_onCreateInputConnection(EditorInfo outAttrs);
    void super_onDraw(Canvas canvas);
    boolean super_onGenericMotionEvent(MotionEvent event);
    boolean super_onHoverEvent(MotionEvent event);
    boolean super_onKeyDown(int keyCode, KeyEvent event);
    boolean super_onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
    boolean super_onKeyUp(int keyCode, KeyEvent event);
    void super_onScrollChanged(int l, int t, int oldl, int oldt);
    boolean super_onTouchEvent(MotionEvent event);
    boolean super_onTrackballEvent(MotionEvent event);
}
