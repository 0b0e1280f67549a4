/*
 * Implements Interceptor by forwarding each View callback to a WebView.CompatInterceptor supplied
 * through setCoreInterceptor. Until that call, void callbacks do nothing, boolean ones return
 * false and onCreateInputConnection returns null, so callers get a "not handled" answer instead of
 * a NullPointerException. setCoreInterceptor ignores null, so once a core is set it can be
 * replaced but never cleared.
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
 * WebView兼容层拦截器
 */
@Keep
public class InterceptorAdapter implements Interceptor {
    /**
     * Target of every forward; null until setCoreInterceptor gets a non-null value, which is why
     * each method checks it before use.
     */
    private WebView.CompatInterceptor mCoreInterceptor;

    @Override
    public void computeScroll() {
        // Every forward goes to the core interceptor, which calls WebView's Compat variant, never
        // the plain View method of the same name.
        if (mCoreInterceptor != null) {
            mCoreInterceptor.computeScroll();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.dispatchDraw(canvas);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The short-circuit && yields false, meaning not consumed, while no core is set, so the
        // key event can fall through to other handlers.
        return mCoreInterceptor != null && mCoreInterceptor.dispatchKeyEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onAttachedToWindow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Null with no core matches what a View without text input returns, so no input connection
        // is opened.
        return mCoreInterceptor != null ? mCoreInterceptor.onCreateInputConnection(outAttrs) : null;
    }

    @Override
    public void onDetachedFromWindow() {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onDetachedFromWindow();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onDraw(canvas);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onFinishTemporaryDetach();
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.onGenericMotionEvent(event);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.onHoverEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.onKeyUp(keyCode, event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Arguments pass through unchanged: new horizontal and vertical scroll offsets first, then
        // the old ones.
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onSizeChanged(w, h, ow, oh);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onStartTemporaryDetach();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same pattern as the other boolean callbacks: false without a core, otherwise the core's
        // own answer about whether it consumed the touch.
        return mCoreInterceptor != null && mCoreInterceptor.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.onTrackballEvent(event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.onWindowVisibilityChanged(visibility);
        }
    }

    /**
     * Final, so subclasses can't change how the core is installed.
     */
    public final void setCoreInterceptor(WebView.CompatInterceptor interceptor) {
        // A null argument leaves the field as it was, so an earlier interceptor stays in place
        // instead of being cleared.
        if (interceptor == null) {
            return;
        }
        mCoreInterceptor = interceptor;
    }

}
