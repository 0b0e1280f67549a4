/*
 * A callback that takes a refresh layout plus the old and new RefreshState of a change.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshStateListener {
    void onStateChanged(SmartRefreshLayout smartRefreshLayout, RefreshState from, RefreshState to);
}
