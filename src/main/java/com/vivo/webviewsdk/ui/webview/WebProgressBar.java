/*
 * Draws an animated page-load bar whose painted progress eases toward the values reported through
 * setProgress. setProgress clamps each report and records a target. onDraw schedules its own next
 * frame about every 30 ms, advances progress by elapsed time in shrinking stages, and paints
 * track, head and a sliding highlight. After completion it stretches and fades the track until
 * reset hides the view. Both methods share the fields below, and reset returns them to the
 * starting state.
 */
package com.vivo.webviewsdk.ui.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.vivo.webviewsdk.R;

public class WebProgressBar extends View {
    /**
     * Fixed bar height in pixels used for every drawable's bounds, not scaled by density.
     */
    public final int barHeight;
    public final Context context;
    public final Rect progressBounds = new Rect();
    /**
     * Painted fraction from 0 to 1; reset starts it at 0.02 so a sliver shows before any frame
     * advances it.
     */
    public float progress;
    /**
     * Grows by 4000 per unit of progressStep each frame and measures how far the finish animation
     * has run.
     */
    public float slideOffset;
    /**
     * Highest fraction reported below 1; within one load it never moves backwards.
     */
    public float targetProgress;
    /**
     * Elapsed milliseconds of the last frame divided by 500, e.g. a 30 ms frame gives 0.06.
     */
    public float progressStep;
    public long lastFrameTime;
    public boolean finished;
    public final Drawable headDrawable;
    public final Drawable trackDrawable;
    public final Drawable highlightDrawable;
    /**
     * Left edge of the highlight; -10000 parks it off screen until onDraw snaps it to minus its
     * own width.
     */
    public int highlightX;
    /**
     * Last alpha given to highlightDrawable, compared first so setAlpha runs only on a change.
     */
    public int highlightAlpha = 255;

    public WebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = 6;
        this.context = context;
        int screenWidth = 0;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Uses the longer screen side so the full-width track covers the view in either
            // orientation.
            screenWidth = dm.heightPixels > dm.widthPixels ? dm.heightPixels : dm.widthPixels;
        }
        setWillNotDraw(false);
        setBackgroundColor(Color.TRANSPARENT);
        setBackgroundDrawable(null);
        reset();
        headDrawable = this.context.getResources().getDrawable(R.drawable.webview_sdk_webprogress_head);
        headDrawable.setBounds(0, 0, headDrawable.getIntrinsicWidth(), barHeight);
        trackDrawable = this.context.getResources().getDrawable(R.drawable.webview_sdk_webprogress_tail);
        trackDrawable.setBounds(0, 0, screenWidth, barHeight);
        highlightDrawable = this.context.getResources().getDrawable(R.drawable.webview_sdk_webprogress_highlight);
        highlightDrawable.setBounds(0, 0, highlightDrawable.getIntrinsicWidth(), barHeight);
    }

    public final void setProgress(int progress) {
        // Clamps to 0..100 and scales to a fraction, e.g. 150 becomes 1.0 and -5 becomes 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        float newProgress = progress * 0.01f;

        // A value below full arriving after the finish animation started means a new load, so
        // state is reset first.
        if (finished && newProgress != 1f) {
            reset();
        }

        if (newProgress == 0) {
            this.progress = 0.02f;
            targetProgress = 0;
            lastFrameTime = System.currentTimeMillis();
            progressStep = 0;
            if (getVisibility() != VISIBLE) {
                trackDrawable.setAlpha(255);
                this.setVisibility(VISIBLE);
            }
            reset();
        } else if (newProgress == 1) {
            this.progress = 1;
            targetProgress = 0;
            lastFrameTime = 0;
            progressStep = 0;
            highlightX = -10000;
            if (getVisibility() != VISIBLE) {
                trackDrawable.setAlpha(255);
                this.setVisibility(VISIBLE);
            }
        } else {
            // 上次加载完成（progress == 1）时重置为0.02f
            if (this.progress == 1f) {
                this.progress = 0.02f;
            }

            // 检查 targetProgress 是否倒退
            if (newProgress > this.progress && newProgress > targetProgress) {
                targetProgress = newProgress;
            }

            // Showing a hidden bar restarts the frame clock so the first step is not inflated by
            // idle time.
            if (getVisibility() != VISIBLE) {
                lastFrameTime = System.currentTimeMillis();
                progressStep = 0;
                trackDrawable.setAlpha(255);
                this.setVisibility(VISIBLE);
            }
        }
    }

    public final void reset() {
        progress = 0.02f;
        targetProgress = 0;
        finished = false;
        slideOffset = 0;
        highlightX = -10000;
        if (getVisibility() != INVISIBLE) setVisibility(INVISIBLE);
    }

    /**
     * Truncates, e.g. 0.958 gives 95.
     */
    public int getProgress() {
        return (int) (progress * 100f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        //梯度绘制：progress低于10%时增量系数0.35，低于目标时0.3，低于50%时0.15，低于95.8%时0.05，低于99%时0.005
        long currentMillis = System.currentTimeMillis();
        long delta = currentMillis - lastFrameTime;
        progressStep = Math.abs(delta / 500F);
        slideOffset += 4000 * progressStep;
        lastFrameTime = currentMillis;
        // The next frame is requested after the rest of a 30 ms slot, or at once when this frame
        // was already late.
        long sleepMills = 30 - delta;
        postInvalidateDelayed(sleepMills < 0 ? 0 : sleepMills);

        if (finished) {
            // Fades over twice the width: with a 1000 px view and slideOffset 500, alpha is 150;
            // once slideOffset exceeds the width, reset hides the bar.
            int alpha = (int) ((1 - (slideOffset / (2.0 * this.getMeasuredWidth()))) * 200);
            if (alpha < 0) alpha = 0;
            if (slideOffset > this.getMeasuredWidth()) {
                reset();
            }
            trackDrawable.setAlpha(alpha);
            float processWidth = progressBounds.width();
            float leftWidth = this.getMeasuredWidth() - progressBounds.width();
            // The track stretches from the last partial bar width to full width as slideOffset
            // grows, because progressBounds is not updated once progress is 1; width 1000, bar 990
            // and offset 500 give right 995.
            int right = (int) ((slideOffset / (float) this.getMeasuredWidth()) * leftWidth + processWidth);
            if (slideOffset == 0f) right = this.getMeasuredWidth();
            trackDrawable.setBounds(0, 0, right, barHeight);
            trackDrawable.draw(canvas);
        } else {
            int alpha = (int) ((1 - (slideOffset / (15.0 * this.getMeasuredWidth()))) * 200);
            // slideOffset is never negative, so the formula is at most 200 and the track is drawn
            // at alpha 200 while loading.
            if (alpha < 200) alpha = 200;
            trackDrawable.setAlpha(alpha);
            // Each stage adds progressStep times a smaller rate and caps at its boundary, except
            // the follow-target stage; e.g. at 0.2 with target 0.6, a 30 ms frame adds 0.018.
            if (progress < 0.1f) {
                progress = progress + (progressStep * 0.35f);  // 快速阶段
                if (progress > 0.1f) progress = 0.1f;
            } else if (progress < targetProgress) {
                progress = progress + (progressStep * 0.3f);   // 跟随目标
            } else if (progress < 0.5f) {
                progress = progress + (progressStep * 0.15f);  // 缩小增量
                if (progress > 0.5f) progress = 0.5f;
            } else if (progress < 0.958f) {
                progress = progress + (progressStep * 0.05f);  // 进一步缩小
                if (progress > 0.958f) progress = 0.958f;
            } else if (progress < 0.99f) {
                progress = progress + (progressStep * 0.005f); // 极小增量
                if (progress > 0.99f) progress = 0.99f;
            } else {
                // Completion happens only once progress is essentially 1, which only
                // setProgress(100) provides, so otherwise the bar stalls at 0.99.
                if (Math.abs(progress - 1f) < 0.001f || progress > 1) {
                    progress = 1;
                    finished = true;
                    slideOffset = 0;
                }
            }
            if (progress < 1) {
                progressBounds.right = (int) (progress * getMeasuredWidth());
                progressBounds.bottom = getMeasuredHeight();
            }
            int right = progressBounds.width();
            trackDrawable.setBounds(0, 0, right, barHeight);
            trackDrawable.draw(canvas);

            // 绘制进度条头部
            canvas.save();
            // Aligns the head's right edge with the end of the bar.
            canvas.translate(progressBounds.width() - headDrawable.getIntrinsicWidth(), 0);
            headDrawable.draw(canvas);
            canvas.restore();

            // 高光项（反光）：逐帧动画，完全跟随进度条
            int barWidth = progressBounds.width();
            int highlightWidth = highlightDrawable.getIntrinsicWidth();
            int next = highlightX;
            int maxX = barWidth - highlightWidth;
            int screenWidth = getMeasuredWidth() - highlightWidth;
            // 进度条宽度超过80%时高光才移动
            if (barWidth > getMeasuredWidth() * 0.8) {
                next += 10;
            }

            // Past the bar end the highlight turns invisible, and once it is also past the view
            // edge it wraps back to minus its width for another pass.
            if (next > maxX) {
                if (next > screenWidth) {
                    next = -highlightWidth;
                }
                // 在进度条外，降低alpha
                if (highlightAlpha != 0) {
                    highlightAlpha = 0;
                    highlightDrawable.setAlpha(highlightAlpha);
                }
            } else if (next < -highlightWidth) {
                // A parked or far-left highlight is snapped to just left of the view and drawn at
                // the lower alpha.
                next = -highlightWidth;
                // 刚开始反光，低alpha
                if (highlightAlpha != 204f) {
                    highlightAlpha = 204;
                    highlightDrawable.setAlpha(highlightAlpha);
                }
            } else {
                // 在进度条内，根据位置调整alpha
                if (next >= barWidth * 0.8f - highlightWidth) {
                    // 接近结束，高alpha
                    if (highlightAlpha != 255f) {
                        highlightAlpha = 255;
                        highlightDrawable.setAlpha(highlightAlpha);
                    }
                } else {
                    // 在进度条中部，正常alpha
                    if (highlightAlpha != 204f) {
                        highlightAlpha = 204;
                        highlightDrawable.setAlpha(highlightAlpha);
                    }
                }
            }

            highlightX = next;
            canvas.save();
            canvas.translate(highlightX, 0);
            highlightDrawable.draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    public void setNeedNightMode(boolean state) {
    }
}
