/*
 * A factory contract that maps a context and a SmartRefreshLayout to an ExtendedRefreshHeader
 * instance.
 */
package app.refresh;

import android.content.Context;

import app.refresh.listener.ExtendedRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshHeaderCreator {
    ExtendedRefreshHeader createRefreshHeader(Context context, SmartRefreshLayout smartRefreshLayout);
}
