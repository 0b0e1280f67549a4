/*
 * Declares the View lifecycle, drawing, scrolling, focus and input callbacks that a WebView proxy
 * handles, on top of what IWebViewUser requires. The boolean methods follow the Android View
 * contract, where true means the event was consumed. setInterceptorCore gives the proxy a
 * WebView.CompatInterceptor, the same type InterceptorAdapter forwards these callbacks to. @Keep
 * stops code shrinking from renaming or removing these methods.
 */
package com.vivo.v5.compat;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.Keep;

import com.vivo.v5.webkit.WebView;

/**
 * WebView代理接口
 */
@Keep
public interface IWebViewProxy extends IWebViewUser {
    void computeScroll();

    void dispatchDraw(Canvas canvas);

    boolean dispatchKeyEvent(KeyEvent event);

    void onAttachedToWindow();

    void onConfigurationChanged(Configuration newConfig);

    /**
     * Fills outAttrs and returns the connection the input method should use; under the View
     * contract, null means the view takes no text input.
     */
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

    /**
     * 设置兼容层拦截器
     *
     * @param interceptor 拦截器
     */
    void setInterceptorCore(WebView.CompatInterceptor interceptor);

    void onVisibilityChanged(View changedView, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void onWindowVisibilityChanged(int visibility);

}
