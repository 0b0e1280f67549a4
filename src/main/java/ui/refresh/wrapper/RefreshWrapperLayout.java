/*
 * Wraps a view so SmartRefreshLayout can treat it as a refresh header. When the wrapped view
 * itself implements RefreshHeader, most callbacks are forwarded to it, each guarded so a component
 * that is this same object is not called back into; otherwise some calls fall back to the wrapped
 * view's SmartRefreshLayout layout params or do nothing. When this wrapper and its component sit
 * on opposite sides, one an ExtendedRefreshHeader and the other a RefreshHeader2, refresh states
 * are mapped across and a FULLSCREEN component is flipped vertically. The spinner style is worked
 * out on first request and can then be cached.
 */
package ui.refresh.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.refresh.RefreshStateListener;
import app.refresh.listener.ExtendedRefreshHeader;
import app.refresh.listener.LayoutProvider;
import app.refresh.listener.RefreshHeader;
import app.refresh.listener.RefreshHeader2;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;
import layout.sizeclass.WindowMode;

public abstract class RefreshWrapperLayout extends RelativeLayout implements RefreshHeader {

    /**
     * View that getView reports; null only after the attribute constructor, and then getView
     * returns this.
     */
    public View mWrappedView;
    /**
     * The wrapped view as a RefreshHeader, or null when it does not implement it; all forwarding
     * goes here.
     */
    public RefreshHeader mWrappedComponent;
    /**
     * Set when getSpinnerStyle derives a style from the layout params and not cleared here, so
     * later layout param changes are not picked up.
     */
    public WindowMode cachedSpinnerStyle;

    @Override
    public void onRefreshLayoutReady(SmartRefreshLayout smartRefreshLayout, int height, int extendHeight) {
        RefreshHeader component = this.mWrappedComponent;
        if (component != null && component != this) {
            component.onRefreshLayoutReady(smartRefreshLayout, height, extendHeight);
        }
    }

    public boolean onNoMoreData(boolean noMoreData) {
        // Returns false unless the component is an ExtendedRefreshHeader, in which case its answer
        // is returned.
        RefreshHeader component = this.mWrappedComponent;
        return (component instanceof ExtendedRefreshHeader)
                && ((ExtendedRefreshHeader) component).onNoMoreData(noMoreData);
    }

    @Override
    public void onReleased(LayoutProvider layoutProvider, int height, int maxDragHeight) {
        RefreshHeader component = this.mWrappedComponent;
        if (component != null && component != this) {
            component.onReleased(layoutProvider, height, maxDragHeight);
        }
    }

    @Override
    public void onInitialized(ActivityDismissCallback activity, int fromColor, int toColor) {
        RefreshHeader component = this.mWrappedComponent;
        if (component != null && component != this) {
            component.onInitialized(activity, fromColor, toColor);
        } else {
            // With no component, field a of the wrapped view's SmartRefreshLayout layout params is
            // reported to onLayoutChanged with this wrapper; other layout param types report
            // nothing.
            View view = this.mWrappedView;
            if (view != null) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof SmartRefreshLayout.LayoutParams) {
                    activity.onLayoutChanged(this, ((SmartRefreshLayout.LayoutParams) lp).a);
                }
            }
        }
    }

    @Override
    public void onStateChanged(SmartRefreshLayout smartRefreshLayout, RefreshState oldState, RefreshState newState) {
        RefreshStateListener component = this.mWrappedComponent;
        if (component != null && component != this) {
            // Map the states to the wrapped component's side when header and footer roles differ
            if (this instanceof ExtendedRefreshHeader && component instanceof RefreshHeader2) {
                // E.g. an ExtendedRefreshHeader wrapper around a RefreshHeader2 turns a footer
                // state into its header counterpart with toHeader; states already on the header
                // side pass unchanged.
                oldState = oldState.isFooter ? oldState.toHeader() : oldState;
                newState = newState.isFooter ? newState.toHeader() : newState;
            } else if (this instanceof RefreshHeader2 && component instanceof ExtendedRefreshHeader) {
                oldState = oldState.isHeader ? oldState.toFooter() : oldState;
                newState = newState.isHeader ? newState.toFooter() : newState;
            }
            component.onStateChanged(smartRefreshLayout, oldState, newState);
        }
    }

    @Override
    public final boolean equals(Object object) {
        // Equal when identical, or when the other RefreshHeader reports the same view from
        // getView, so a wrapper equals another header reporting the view it wraps.
        if (super.equals(object)) {
            return true;
        }
        boolean same = false;
        if (object instanceof RefreshHeader) {
            RefreshHeader view = (RefreshHeader) object;
            if (getView() == view.getView()) same = true;
        }
        return same;
    }


    @Override
    public int onFinish(LayoutProvider layoutProvider, boolean success) {
        RefreshHeader component = this.mWrappedComponent;
        if (component != null && component != this) {
            return component.onFinish(layoutProvider, success);
        }
        // 0 is returned when there is nothing to forward to.
        return 0;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        RefreshHeader component = this.mWrappedComponent;
        if (component != null && component != this) {
            component.setPrimaryColors(colors);
        }
    }

    public RefreshWrapperLayout(View wrapped) {
        super(wrapped.getContext(), null, 0);
        // Only a view that implements RefreshHeader becomes the component; a plain view leaves it
        // null, so the forwarding methods take their fallback paths.
        RefreshHeader header = wrapped instanceof RefreshHeader ? (RefreshHeader) wrapped : null;
        this.mWrappedView = wrapped;
        this.mWrappedComponent = header;

        // Flip the wrapped component vertically when it is used on the opposite side
        if (this instanceof ExtendedRefreshHeader &&
                mWrappedComponent instanceof RefreshHeader2 &&
                mWrappedComponent.getSpinnerStyle() == WindowMode.FULLSCREEN) {
            mWrappedComponent.getView().setScaleY(-1f);
        } else if (this instanceof RefreshHeader2 &&
                mWrappedComponent instanceof ExtendedRefreshHeader &&
                mWrappedComponent.getSpinnerStyle() == WindowMode.FULLSCREEN) {
            mWrappedComponent.getView().setScaleY(-1f);
        }
    }

    public RefreshWrapperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Leaves both wrapped fields null: getView returns this and getSpinnerStyle returns
        // DEFAULT.
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    public View getView() {
        return mWrappedView == null ? this : mWrappedView;
    }

    /**
     * Walks down the chain of wrapped components; a wrapper with no component, or whose component
     * is itself, ends it with false.
     */
    public final boolean isNested() {
        // Any wrapped component other than this must be a RefreshWrapperLayout here, or the cast
        // throws. onPullingDown and onMoving skip components that are not a RefreshWrapperLayout.
        return mWrappedComponent != null && mWrappedComponent != this && ((RefreshWrapperLayout) mWrappedComponent).isNested();
    }

    /**
     * Passes the call down a chain of wrappers only; at the end of the chain nothing happens.
     */
    public final void onPullingDown(float percent, int offset, int footerHeight) {
        RefreshHeader component = this.mWrappedComponent;
        if (component instanceof RefreshWrapperLayout && component != this) {
            ((RefreshWrapperLayout) component).onPullingDown(percent, offset, footerHeight);
        }
    }

    /**
     * Same chain walk as onPullingDown.
     */
    public final void onMoving(boolean isDragging, int percent, int offset, int headerHeight, float maxDragHeight) {
        RefreshHeader component = this.mWrappedComponent;
        if (component instanceof RefreshWrapperLayout && component != this) {
            ((RefreshWrapperLayout) component).onMoving(isDragging, percent, offset, headerHeight, maxDragHeight);
        }
    }

    @Override
    @NonNull
    public WindowMode getSpinnerStyle() {
        // A cached style wins, so the lookup below runs only until a style has been cached.
        if (this.cachedSpinnerStyle != null) {
            return this.cachedSpinnerStyle;
        }
        RefreshHeader component = this.mWrappedComponent;
        // A component's style is returned but not cached, so the component is asked again on each
        // call.
        if (component != null && component != this) {
            return component.getSpinnerStyle();
        }
        View view = this.mWrappedView;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // Field b of SmartRefreshLayout layout params, when set, is cached and used.
                this.cachedSpinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).b;
                if (this.cachedSpinnerStyle != null) {
                    return this.cachedSpinnerStyle;
                }
            }
            // A height of 0 or MATCH_PARENT (-1) picks the first resizable entry of
            // WindowMode.VALUES; any other height, e.g. 120, or missing params gives DEFAULT. If
            // no entry is resizable, the code falls through to DEFAULT below.
            if (lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                WindowMode[] types = WindowMode.VALUES;
                for (WindowMode type : types) {
                    if (type.resizable) {
                        this.cachedSpinnerStyle = type;
                        return this.cachedSpinnerStyle;
                    }
                }
            } else {
                this.cachedSpinnerStyle = WindowMode.DEFAULT;
                return this.cachedSpinnerStyle;
            }
        }
        // Also reached when there is no wrapped view.
        this.cachedSpinnerStyle = WindowMode.DEFAULT;
        return this.cachedSpinnerStyle;
    }
}
