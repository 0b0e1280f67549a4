/*
 * A factory contract that maps a context and a SmartRefreshLayout to a RefreshHeader2 instance.
 */
package app.refresh;

import android.content.Context;

import app.refresh.listener.RefreshHeader2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshFooterCreator {
    RefreshHeader2 createRefreshFooter(Context context, SmartRefreshLayout smartRefreshLayout);
}
