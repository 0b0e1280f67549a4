/*
 * Callback contract for a refresh header, building on RefreshStateListener. It is told of state
 * changes, of movement offsets with a height, and of a ready SmartRefreshLayout with its heights.
 * It returns an int from onFinish and exposes its View, colors and WindowMode.
 */
package app.refresh.listener;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;

import app.refresh.RefreshStateListener;
import layout.sizeclass.WindowMode;

public interface RefreshHeader extends RefreshStateListener {
    void onStateChanged(ActivityDismissCallback oldState, int fromValue, int toValue);

    void onMoving(LayoutProvider layoutProvider, int offset, int height);

    void onRefreshLayoutReady(SmartRefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(LayoutProvider layoutProvider, boolean success);

    void setPrimaryColors(int... colors);

    View getView();

    WindowMode getSpinnerStyle();
}
