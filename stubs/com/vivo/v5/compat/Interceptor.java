// Stand-in for the vivo V5 web kernel SDK interface (no registry serves it); here the system path hands on to android.webkit.WebView.
package com.vivo.v5.compat;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public interface Interceptor {
    void computeScroll();
    void dispatchDraw(Canvas canvas);
    boolean dispatchKeyEvent(KeyEvent event);
    void onAttachedToWindow();
    void onConfigurationChanged(Configuration newConfig);
    InputConnection onCreateInputConnection(EditorInfo outAttrs);
    void onDetachedFromWindow();
    void onDraw(Canvas canvas);
    void onFinishTemporaryDetach();
    void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect);
    boolean onGenericMotionEvent(MotionEvent event);
    boolean onHoverEvent(MotionEvent event);
    boolean onKeyDown(int keyCode, KeyEvent event);
    boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
    boolean onKeyUp(int keyCode, KeyEvent event);
    void onScrollChanged(int l, int t, int oldl, int oldt);
    void onSizeChanged(int w, int h, int ow, int oh);
    void onStartTemporaryDetach();
    boolean onTouchEvent(MotionEvent event);
    boolean onTrackballEvent(MotionEvent event);
    void onVisibilityChanged(View changedView, int visibility);
    void onWindowFocusChanged(boolean hasWindowFocus);
    void onWindowVisibilityChanged(int visibility);
}
