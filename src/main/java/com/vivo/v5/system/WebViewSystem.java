/*
 * Subclasses the platform WebView so that an attached IWebViewProxy can take over input, drawing
 * and lifecycle callbacks, and each override falls back to the platform behaviour while no proxy
 * is set. The super_ methods let the proxy reach the platform implementation directly instead of
 * being routed back to itself. Free scrolling depends on setWebViewProxy, because only that method
 * creates the ScrollBarController that dispatchDraw, onTouchEvent and awakenScrollBars cast and
 * use whenever the proxy reports free scroll enabled. overScrollBy records edge hits into a
 * ScrollBarState, onTouchEvent clears it per gesture, and canScrollHorizontally and
 * canScrollVertically answer from it.
 */
package com.vivo.v5.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import com.vivo.v5.compat.IView;
import com.vivo.v5.compat.IWebViewProxy;
import com.vivo.v5.compat.IWebViewUser;

import scrollbar.state.ScrollBarState;
import scrollbar.ui.ResourceScrollTheme;
import scrollbar.ui.ScrollBarController;
import scrollbar.ui.ScrollBarTheme;

import vivo.util.VLog;

public final class WebViewSystem extends WebView implements IView {

    /**
     * Null until setWebViewProxy runs and again after destroy. Every delegating method checks it
     * before use and takes the platform path when it is null.
     */
    public IWebViewProxy proxy;
    /**
     * Assigned only in setWebViewProxy and always used by casting to ScrollBarController.
     * Free-scroll paths therefore need the proxy to have been set through that method, not by
     * writing the field directly.
     */
    public ScrollBarTheme freeScrollHelper;
    /**
     * Edge flags filled in by overScrollBy when a move passes a limit, and cleared by onTouchEvent
     * on down, up and cancel.
     */
    public ScrollBarState scrollState;

    public WebViewSystem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // add a log for distinguishing system webview and webcore
        VLog.i("WebV5", "you are using android os webview");
        scrollState = new ScrollBarState();
    }

    /**
     * With the proxy's free scroll on, the fade goes to the custom controller through the
     * one-argument overload with a start delay of 420. Otherwise the platform default runs.
     */
    public final boolean awakenScrollBars() {
        if (proxy != null && proxy.isFreeScrollEnabled()) {
            return awakenScrollBars(420);
        }
        return super.awakenScrollBars();
    }

    /**
     * Answers from the recorded edge flags, not from content size. A negative direction reads the
     * negative-side flag, and zero or any positive value reads the positive-side flag, so
     * direction 0 counts as positive.
     */
    public final boolean canScrollHorizontally(int direction) {
        ScrollBarState state = scrollState;
        return (direction < 0) ? state.horizontalNegEnabled : state.horizontalPosEnabled;
    }

    /**
     * Same rule as the horizontal check: direction -1 reads verticalNegEnabled, and 0 or 1 reads
     * verticalPosEnabled.
     */
    public final boolean canScrollVertically(int direction) {
        ScrollBarState state = scrollState;
        return (direction < 0) ? state.verticalNegEnabled : state.verticalPosEnabled;
    }

    public final int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    public final int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    /**
     * The platform scroll step runs first, and then the proxy runs its own computeScroll in the
     * same pass.
     */
    public final void computeScroll() {
        super.computeScroll();
        if (proxy != null) {
            proxy.computeScroll();
        }
    }

    public final int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    public final int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    public final int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Must run on the main thread. From any other thread it only logs an error and returns, so
     * neither the proxy nor the platform WebView is destroyed.
     */
    public final void destroy() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            VLog.e("WebV5", "make sure weboscore-destroy is called from ui-thread!");
            return;
        }

        IWebViewUser proxy = this.proxy;
        // With no proxy, only the platform WebView is destroyed.
        if (proxy == null) {
            super.destroy();
            return;
        }

        // The proxy is destroyed and the field cleared before the platform destroy, so any
        // callback arriving during super.destroy takes the no-proxy path.
        proxy.destroy();

        this.proxy = null;
        super.destroy();
    }

    /**
     * With free scroll on, the controller's scroll bars are drawn first and then the proxy's
     * dispatchDraw runs. The platform dispatchDraw runs here only without a proxy; the proxy
     * reaches it through super_dispatchDraw.
     */
    public final void dispatchDraw(Canvas canvas) {
        if (proxy != null) {
            if (proxy.isFreeScrollEnabled()) {
                ((ScrollBarController) freeScrollHelper).draw(canvas);
            }
            proxy.dispatchDraw(canvas);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * With a proxy set, key dispatch and the key callbacks below return the proxy's result alone;
     * the matching super_ methods expose the platform handling.
     */
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (proxy != null) {
            return proxy.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public final AccessibilityNodeProvider getAccessibilityNodeProvider() {
        return super.getAccessibilityNodeProvider();
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Over-scroll is forced off on every attach. With free scroll on, the platform scroll bars
        // are disabled so that only the controller's bars show. Exceptions here are swallowed, so
        // the proxy is still notified afterwards.
        try {
            super.setOverScrollMode(View.OVER_SCROLL_NEVER);
            if (proxy != null && proxy.isFreeScrollEnabled()) {
                setHorizontalScrollBarEnabled(false);
                setVerticalScrollBarEnabled(false);
            }
        } catch (Exception e) {

        }

        if (proxy != null) {
            proxy.onAttachedToWindow();
        }
    }

    /**
     * Lifecycle, focus and size callbacks run the platform step first and then notify the proxy.
     * Input and drawing callbacks instead replace the platform step.
     */
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxy != null) {
            proxy.onConfigurationChanged(newConfig);
        }
    }

    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (proxy != null) {
            return proxy.onCreateInputConnection(outAttrs);
        }
        return super.onCreateInputConnection(outAttrs);
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (proxy != null) {
            proxy.onDetachedFromWindow();
        }
    }

    /**
     * The proxy replaces drawing rather than extending it; super_onDraw is its route to the
     * platform drawing.
     */
    public final void onDraw(Canvas canvas) {
        if (proxy != null) {
            proxy.onDraw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    public final void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (proxy != null) {
            proxy.onFinishTemporaryDetach();
        }
    }

    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (proxy != null) {
            proxy.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    public final boolean onGenericMotionEvent(MotionEvent event) {
        if (proxy != null) {
            return proxy.onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    public final boolean onHoverEvent(MotionEvent event) {
        if (proxy != null) {
            return proxy.onHoverEvent(event);
        }
        return super.onHoverEvent(event);
    }

    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
    }

    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (proxy != null) {
            return proxy.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (proxy != null) {
            return proxy.onKeyMultiple(keyCode, repeatCount, event);
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (proxy != null) {
            return proxy.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * With a proxy set, the platform onScrollChanged is skipped entirely unless the proxy calls
     * super_onScrollChanged.
     */
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (proxy != null) {
            proxy.onScrollChanged(l, t, oldl, oldt);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (proxy != null) {
            proxy.onSizeChanged(w, h, ow, oh);
        }
    }

    public final void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (proxy != null) {
            proxy.onStartTemporaryDetach();
        }
    }

    public final boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // A cancel is rewritten as an up when the proxy's brands panel is on and
        // scrollState.isEnabled(-1) is false. actionMasked still holds the original cancel value,
        // so the reset below applies either way.
        if (actionMasked == MotionEvent.ACTION_CANCEL) {
            if (proxy != null && proxy.isBrandsPanelEnabled() && !scrollState.isEnabled(-1)) {
                event.setAction(MotionEvent.ACTION_UP);
            }
        }

        // Edge flags last for one gesture: any value recorded by overScrollBy is cleared on the
        // next down, up or cancel.
        if (actionMasked == MotionEvent.ACTION_DOWN
                || actionMasked == MotionEvent.ACTION_UP
                || actionMasked == MotionEvent.ACTION_CANCEL) {
            scrollState.reset();
        }

        // When free scroll is on and the controller consumes the event, true is returned and the
        // event goes no further. On a down, the proxy is still sent a copy of the down followed at
        // once by a cancel, so it sees the gesture both begin and end.
        if (proxy != null && proxy.isFreeScrollEnabled() && ((ScrollBarController) freeScrollHelper).onTouchEvent(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                MotionEvent down = MotionEvent.obtain(event);
                // Both events come from obtain, so the incoming event is left untouched, and each
                // copy is recycled once it has been delivered.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                if (proxy != null) {
                    proxy.onTouchEvent(down);
                    proxy.onTouchEvent(cancel);
                } else {
                    super.onTouchEvent(down);
                    super.onTouchEvent(cancel);
                }
                down.recycle();
                cancel.recycle();
            }

            return true;
        }

        if (proxy != null) {
            return proxy.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public final boolean onTrackballEvent(MotionEvent event) {
        if (proxy != null) {
            return proxy.onTrackballEvent(event);
        }
        return super.onTrackballEvent(event);
    }

    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (proxy != null) {
            proxy.onVisibilityChanged(changedView, visibility);
        }
    }

    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (proxy != null) {
            proxy.onWindowFocusChanged(hasWindowFocus);
        }
    }

    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (proxy != null) {
            proxy.onWindowVisibilityChanged(visibility);
        }
    }

    /**
     * Repeats the platform clamp test to find which axes pass their limits and records that in
     * scrollState. The real scroll is still left to super, using the same adjusted over-scroll
     * allowances.
     */
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int overscrollMode = getOverScrollMode();
        boolean canScrollHorizontal = computeHorizontalScrollRange() > computeHorizontalScrollExtent();
        boolean canScrollVertical = computeVerticalScrollRange() > computeVerticalScrollExtent();
        // An axis may over-scroll only with OVER_SCROLL_ALWAYS, or with
        // OVER_SCROLL_IF_CONTENT_SCROLLS when its range exceeds its extent. Otherwise its
        // allowance is zeroed, which makes the bound the exact content edge; onAttachedToWindow
        // sets OVER_SCROLL_NEVER.
        boolean overscrollHorizontal = (overscrollMode == View.OVER_SCROLL_ALWAYS ||
                (overscrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontal));
        boolean overscrollVertical = (overscrollMode == View.OVER_SCROLL_ALWAYS ||
                (overscrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertical));
        int newScrollX = scrollX + deltaX;
        if (!overscrollHorizontal) {
            maxOverScrollX = 0;
        }

        int newScrollY = scrollY + deltaY;
        if (!overscrollVertical) {
            maxOverScrollY = 0;
        }

        // Record whether the new position goes past the limits
        final int left = -maxOverScrollX;
        final int right = maxOverScrollX + scrollRangeX;
        final int top = -maxOverScrollY;
        final int bottom = maxOverScrollY + scrollRangeY;

        // Example: with over-scroll off, scrollX 0, deltaX -30 and scrollRangeX 500 give bounds
        // 0..500 and newScrollX -30, so clampedX is true.
        boolean clampedX = false;
        if (newScrollX > right || newScrollX < left) {
            clampedX = true;
        }

        boolean clampedY = false;
        if (newScrollY > bottom || newScrollY < top) {
            clampedY = true;
        }

        // The state is updated only when some axis passes its bound, so in-range moves keep the
        // flags already recorded in this gesture.
        if (clampedX || clampedY) {
            scrollState.update(deltaX, deltaY, clampedX, clampedY);
        }

        // The possibly zeroed maxOverScrollX and maxOverScrollY are passed on, so the platform
        // clamps against the same bounds computed above.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        return super.performAccessibilityAction(action, arguments);
    }

    public final boolean performLongClick() {
        return super.performLongClick();
    }

    public final boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        return super.requestChildRectangleOnScreen(child, rect, immediate);
    }

    public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public final void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public final void setLayerType(int layerType, Paint paint) {
        super.setLayerType(layerType, paint);
    }

    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    public final void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
    }

    public final void setScrollBarStyle(int style) {
        super.setScrollBarStyle(style);
    }

    /**
     * Each call builds a fresh controller and resource-based theme for the new proxy, so state
     * held by any earlier controller is dropped.
     */
    public final void setWebViewProxy(IWebViewProxy proxy) {
        this.proxy = proxy;
        freeScrollHelper = new ScrollBarController(this, proxy);
        ResourceScrollTheme scrollTheme = new ResourceScrollTheme(proxy, getContext());
        ((ScrollBarController) freeScrollHelper).theme = scrollTheme;
    }

    public final boolean shouldDelayChildPressedState() {
        return super.shouldDelayChildPressedState();
    }

    /**
     * The super_ methods call straight into the platform WebView. The proxy can use them to get
     * default behaviour that the public overrides would otherwise route back to it.
     */
    public final void super_dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public final boolean super_dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public final InputConnection super_onCreateInputConnection(EditorInfo outAttrs) {
        return super.onCreateInputConnection(outAttrs);
    }

    @SuppressLint("WrongCall")
    public final void super_onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final boolean super_onGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    public final boolean super_onHoverEvent(MotionEvent event) {
        return super.onHoverEvent(event);
    }

    public final boolean super_onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public final boolean super_onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    public final boolean super_onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public final void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public final boolean super_onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public final boolean super_onTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    /**
     * With free scroll on, the controller's fade is scheduled with invalidation and false is
     * returned. Otherwise the platform two-argument overload runs with invalidate set to true.
     */
    @Override
    public final boolean awakenScrollBars(int startFadeDelay) {
        if (proxy != null && proxy.isFreeScrollEnabled()) {
            ((ScrollBarController) freeScrollHelper).scheduleFade(startFadeDelay, true);
            return false;
        }
        return super.awakenScrollBars(startFadeDelay, true);
    }


    /**
     * Routes the same way as the one-argument overload, but passes the caller's invalidate flag
     * through to whichever path runs.
     */
    @Override
    public final boolean awakenScrollBars(int startFadeDelay, boolean invalidate) {
        if (proxy != null && proxy.isFreeScrollEnabled()) {
            ((ScrollBarController) freeScrollHelper).scheduleFade(startFadeDelay, invalidate);
            return false;
        }
        return super.awakenScrollBars(startFadeDelay, invalidate);
    }
}
