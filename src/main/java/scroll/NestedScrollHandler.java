/*
 * Drives a wrapped view during pull gestures. It finds the scrollable child under a touch point,
 * asks SmartUtil whether that child can still scroll toward its top or bottom, and shifts the
 * header, the footer or the root by a pull offset. As an animator listener it scrolls target by
 * each animated change. tryScroll must run first, since it seeds lastOffset, which each frame's
 * delta is measured from.
 */
package scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import app.device3.DeviceLimitCallback;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * NestedScrollHandler handles nested scroll events and animations for a target view.
 */
public final class NestedScrollHandler implements ValueAnimator.AnimatorUpdateListener {
    public int lastOffset = 0;
    public View target;
    public final View root;
    public final DeviceLimitCallback state;
    /**
     * target, root and scrollTarget all start as the given view. scrollTarget feeds the
     * scrollability checks, target the animated scrolling and root the translations.
     */
    public View scrollTarget;
    public View topView;
    public View bottomView;
    public boolean topEnabled = true;
    public boolean bottomEnabled = true;

    public NestedScrollHandler(View view) {
        DeviceLimitCallback state = new DeviceLimitCallback();
        state.flag = true;
        this.state = state;
        target = view;
        root = view;
        scrollTarget = target;
    }

    /**
     * Children are checked from last to first, so the topmost drawn child under the point wins.
     * For a ViewPager or a non-scrollable child, the point is shifted into that child's
     * coordinates for the recursive search and then shifted back. A scrollable hit is returned
     * directly, and vi is returned when no child contains the point.
     */
    public static View findScrollTarget(View view, PointF pointF, View vi) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int n = viewGroup.getChildCount();
            PointF p = new PointF();
            while (n > 0) {
                View v = viewGroup.getChildAt(n - 1);
                if (SmartUtil.isTransformedTouchPointInView(viewGroup, v, pointF.x, pointF.y, p)) {
                    if ((v instanceof ViewPager) || !SmartUtil.isScrollableView(v)) {
                        pointF.offset(p.x, p.y);
                        View vv = findScrollTarget(v, pointF, vi);
                        pointF.offset(-p.x, -p.y);
                        return vv;
                    } else return v;
                }
                n--;
            }
        }
        return vi;
    }

    public final boolean isBottomScrollable() {
        return bottomEnabled && SmartUtil.canLoadMore(scrollTarget, (PointF) state.target, state.flag);
    }

    public final boolean isTopScrollable() {
        return topEnabled && SmartUtil.canRefresh(scrollTarget, (PointF) state.target);
    }

    /**
     * Example: an offset of 40 with a found head moves the head down 40 and keeps root at 0. An
     * offset of -30 with footId NO_ID moves root up 30. A head or footer left translated from an
     * earlier pull is reset to 0 once the offset's sign changes.
     */
    public final void translateViews(int offset, int headId, int footId) {
        View root = this.root;
        boolean keepTranslation = false;
        if (headId != View.NO_ID) {
            View head = root.findViewById(headId);
            if (head != null) {
                if (offset > 0) {
                    head.setTranslationY(offset);
                    keepTranslation = true;
                } else if ((head.getTranslationY() > 0f)) head.setTranslationY(0f);
            }
        }
        if (footId != View.NO_ID) {
            View bottom = root.findViewById(footId);
            if (bottom != null) {
                if (offset < 0) {
                    bottom.setTranslationY(offset);
                    keepTranslation = true;
                } else if (bottom.getTranslationY() < 0f) bottom.setTranslationY(0f);
            }
        }
        if (!keepTranslation) root.setTranslationY(offset);
        else root.setTranslationY(0f);

        if (topView != null) topView.setTranslationY(Math.max(0, offset));
        if (bottomView != null) bottomView.setTranslationY(Math.min(0, offset));
    }

    public final NestedScrollHandler tryScroll(int dy) {
        // Accepts dy only when the target can still scroll in the opposite direction; a returned
        // null means there is no scroll to animate.
        if (target != null && dy != 0 && ((dy < 0 && target.canScrollVertically(1))
                || (dy > 0 && this.target.canScrollVertically(-1)))) {
            lastOffset = dy;
            return this;
        }
        return null;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // scroll the target by the change since the last animated value
        final int offset = (int) animation.getAnimatedValue();
        try {
            // Example: a lastOffset of 100 and an animated value of 60 at scale 1 give a delta of
            // -40. Lists use scrollListBy so their items move, and lastOffset is updated even if
            // scrolling threw.
            final float delta = (offset - lastOffset) * target.getScaleY();
            if (target instanceof AbsListView) {
                ((AbsListView) target).scrollListBy((int) delta);
            } else target.scrollBy(0, (int) delta);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        lastOffset = offset;
    }
}
