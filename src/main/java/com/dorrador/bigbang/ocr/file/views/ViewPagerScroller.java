/*
 * A Scroller whose startScroll calls always run for the duration held in mDuration, whatever
 * duration the caller passes, so every page change scrolls at the same fixed length.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Function 自定义ViewPage滑动时长，改变滑动时间间隔
 */
public class ViewPagerScroller extends Scroller {
    /**
     * In milliseconds, as Scroller durations are; setDuration affects only scrolls started
     * afterwards.
     */
    private int mDuration = 100;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * ViewPager自定义切换动画的时长(就是划动的速率)
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
