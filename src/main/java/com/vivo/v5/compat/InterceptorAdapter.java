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
     * Stays null until setCoreInterceptor receives a non-null value. Until then every void
     * callback does nothing, every boolean callback returns false (event not consumed), and
     * onCreateInputConnection returns null.
     */
    private WebView.CompatInterceptor mCoreInterceptor;

    @Override
    public void computeScroll() {
        // Every forward goes to the Compat variant on superView, never to the plain View method of
        // the same name.
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.computeScrollCompat();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.dispatchDrawCompat(canvas);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Short-circuits, so with no core interceptor the key event is reported as unhandled.
        return mCoreInterceptor != null && mCoreInterceptor.superView.dispatchKeyEventCompat(event);
    }

    @Override
    public void onAttachedToWindow() {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onAttachedToWindowCompat();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onConfigurationChangedCompat(newConfig);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // With no core interceptor the view exposes no input connection, so no text input reaches
        // it through here.
        return mCoreInterceptor != null ? mCoreInterceptor.superView.onCreateInputConnectionCompat(outAttrs) : null;
    }

    @Override
    public void onDetachedFromWindow() {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onDetachedFromWindowCompat();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onDrawCompat(canvas);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onFinishTemporaryDetachCompat();
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onFocusChangedCompat(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.superView.onGenericMotionEventCompat(event);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.superView.onHoverEventCompat(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.superView.onKeyDownCompat(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.superView.onKeyMultipleCompat(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.superView.onKeyUpCompat(keyCode, event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onScrollChangedCompat(l, t, oldl, oldt);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onSizeChangedCompat(w, h, ow, oh);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onStartTemporaryDetachCompat();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.superView.onTouchEventCompat(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return mCoreInterceptor != null && mCoreInterceptor.superView.onTrackballEventCompat(event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onVisibilityChangedCompat(changedView, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onWindowFocusChangedCompat(hasWindowFocus);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (mCoreInterceptor != null) {
            mCoreInterceptor.superView.onWindowVisibilityChangedCompat(visibility);
        }
    }

    /**
     * A null argument is ignored rather than clearing the field. Once set, the interceptor can be
     * replaced but never removed, so the no-op branches above apply only before the first
     * successful call.
     */
    public final void setCoreInterceptor(WebView.CompatInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        mCoreInterceptor = interceptor;
    }

}
