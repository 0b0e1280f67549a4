package app.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A finishing load-more of a SmartRefreshLayout: the layout, whether the load succeeded, and
 * whether the footer's end should reset the layout when its animation ends.
 */
public final class RefreshContext {
    public SmartRefreshLayout refreshLayout;
    public boolean success;
    public boolean applyOnEnd;
}
