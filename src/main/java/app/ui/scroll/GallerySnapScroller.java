/*
 * Smooth scroller that, once the target view is laid out, asks the GallerySnapHelper for the
 * distance to its snap position and scrolls that far with a decelerating interpolator.
 */
package app.ui.scroll;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.ui.views.layoutManager.GallerySnapHelper;

/**
 * 滑动到指定位置的 LinearSmoothScroller
 */
public final class GallerySnapScroller extends LinearSmoothScroller {

    /**
     * 依赖
     */
    public final GallerySnapHelper helper;

    /**
     * @param helper 依赖
     */
    public GallerySnapScroller(GallerySnapHelper helper, Context context) {
        super(context);
        this.helper = helper;
    }

    /**
     * 设置滚动速度，每PIXEL多少毫秒
     * @param dm 显示参数
     * @return 速度
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics dm) {
        // Returns 40 ms per inch of travel: at 440 dpi a pixel takes 40 / 440 ≈ 0.091 ms, so 1000
        // px take about 91 ms at linear speed.
        return 40f / dm.densityDpi;
    }

    /**
     * 滚动到指定位置
     * @param view 目标view
     * @param state 状态
     * @param action 动作
     */
    @Override
    public void onTargetFound(View view, RecyclerView.State state,
                                 Action action) {
        GallerySnapHelper helper  = this.helper;
        RecyclerView.LayoutManager layoutManager = helper.recyclerView.getLayoutManager();

        // 计算将目标 view 移动到吸附位置的 offset 差值
        int[] offsets = helper.calculateDistanceToFinalSnap(layoutManager, view);
        int dx = offsets[0];
        int dy = offsets[1];
        // The longer axis sets the duration: dx -120 and dy 30 give 120.
        int max = Math.max(Math.abs(dx), Math.abs(dy));

        // 使用减速插值器，实现平滑滚动
        int time = calculateTimeForDeceleration(max);
        // A zero time, as for a view already at its snap position, leaves the action untouched.
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator);
        }
    }
}
