/*
 * Draws a View's free scroll bar or thumb, fades it out, and lets the user drag the thumb to
 * scroll. scheduleFade posts FadeRunnable, whose run sets the alpha keyframes and fadeState 2.
 * draw then samples the alpha each frame and invalidates until the interpolator ends and fadeState
 * returns to 0; fadeState 0 is hidden, 1 is waiting at full opacity and 2 is fading. thumbState
 * selects the bar (1) or the thumb (2); a fast release fling switches to the thumb, and only the
 * thumb can be grabbed. theme is not set by the constructor and must be assigned before draw or
 * onTouchEvent.
 */
package scrollbar.ui;

import android.graphics.Canvas;
import android.graphics.Interpolator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.vivo.v5.compat.IWebViewProxy;

import app.loader.reflect.ReflectClass;
import app.loader.reflect.ReflectMethod;
import app.util3.CommonUtils2;

/**
 * 自由滚动条的绘制、渐隐和拖动处理<br>
 *
 *
 */
public final class ScrollBarController implements ScrollBarTheme
{

    /**
     * computeThumbBounds casts this to ResourceScrollTheme, so it must be that type.
     */
    public ThemeDrawables                                   theme;

    /**
     * The thumb top in view-local coordinates at touch-down, which is scroll padding plus track
     * offset; set to -1 after release.
     */
    public int                                              dragOffset;

    public boolean                                          dragging;

    /**
     * Minimum hit area; a smaller thumb is grown to this size for touch tests only.
     */
    public int                                              minTouchWidth = 0;
    public int                                              minTouchHeight = 0;
    public Rect                                             hitRect = new Rect();

    /**
     * 0 before the first draw, 1 while the bar is shown and 2 while the thumb is shown.
     */
    public int                                              thumbState = 0;
    public static final int[]                               PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[]                               EMPTY_STATE = new int[0];
    public View view;
    public IWebViewProxy                                    webViewProxy;

    public float                                            lastTouchY;
    /**
     * 滚动条与View边缘的间距
     */
    public int                                              edgeInset;
    public VelocityTracker velocityTracker;
    public int                                              maxFlingVelocity;
    public Rect                                             thumbRect;
    /**
     * 淡出延时
     */
    public int                                              activeDelay;
    /**
     * Release velocities are summed here while releases come less than 800 ms apart.
     */
    public float                                            flingVelocity;
    public long                                             lastFlingTime;
    public FadeRunnable fadeRunnable;
    public ReflectClass                                     viewClassHandle;

    public ScrollBarController(View view, IWebViewProxy webViewProxy)
    {
        this.view = view;
        this.webViewProxy = webViewProxy;
        ViewConfiguration.get(view.getContext());
        fadeRunnable = new FadeRunnable(this.view);
        this.velocityTracker = VelocityTracker.obtain();
        this.thumbRect = new Rect();
        this.viewClassHandle = ReflectClass.wrap(View.class);
        // Half the system maximum fling velocity; if that maximum is 8000 px/s, this is 4000, and
        // the switch-to-thumb threshold is 3200.
        this.maxFlingVelocity = (int) ((float) ViewConfiguration.get(this.view.getContext()).getScaledMaximumFlingVelocity() * 0.5f);
        float scale = this.view.getContext().getResources().getDisplayMetrics().density;
        this.minTouchWidth = (int) (scale * 48.0f);
        // At density 2 the minimum hit area is 96 x 240 px.
        this.minTouchHeight = (int) (this.minTouchWidth * 2.5f);
        this.edgeInset = (int) (scale * 2.0f);
        // Delay used after a drag or while the thumb is shown: four times the default scroll
        // delay.
        this.activeDelay = this.fadeRunnable.scrollDefaultDelay * 4;
    }

    public final void draw(Canvas canvas)
    {
        ThemeDrawables theme = this.theme;
        // A mask of 0 means the theme has neither drawable, so there is nothing to draw.
        if (theme.getStateMask() == 0)
        {
            return;
        }
        if (this.fadeRunnable == null || this.fadeRunnable.fadeState == 0)
        {
            return;
        }
        // 状态发生了改变，改变会直接影响scrollBar和thumb的绘制
        if (this.thumbState != this.theme.getStateMask() || this.thumbState == 3)
        {
            switch (theme.getStateMask())
            {
                case 1: // bar状态
                    this.thumbState = 1;
                    break;
                case 2: // thumb状态
                    this.thumbState = 2;
                    break;
                // With both drawables, a thumb chosen by a fling stays chosen; otherwise drawing
                // starts on the bar.
                case 3: // 两种状态都在
                    if (this.thumbState != 2)
                    {
                        this.thumbState = 1;
                    }
                    break;
                default:
                    return;
            }
        }

        int drawState = this.thumbState;
        Drawable drawable;
        if (drawState == 2)
        {
            drawable = this.theme.getThumbDrawable();
        }
        else
        {
            drawable = this.theme.getBarDrawable();
        }
        if (drawable == null)
        {
            return;
        }
        boolean invalidate = true;
        if (this.dragging || this.fadeRunnable.fadeState != 2)
        { // 正在拖动或未在渐隐时，完全不透明
            drawable.mutate().setAlpha(255);
            invalidate = false;
        }
        else
        { // 直接用int级别的alpha值去设置
            // Allocated lazily with one slot, because the interpolator carries one value (alpha).
            if ( this.fadeRunnable.alphaValues == null )
            {
                this.fadeRunnable.alphaValues = new float[1];
            }
            float[] alphaValues = this.fadeRunnable.alphaValues;
            // FREEZE_END means the last keyframe has passed. The state is cleared and the bar
            // becomes the default again, but this frame still draws with the previous alpha, and
            // the redraw it triggers then returns at the fadeState check.
            if ( this.fadeRunnable.alphaInterpolator.timeToValues(alphaValues) == Interpolator.Result.FREEZE_END )
            {
                this.fadeRunnable.fadeState = 0;
                this.thumbState = this.theme.getStateMask() == 3 ? 1 : this.theme.getStateMask();
                this.lastFlingTime = 0;
                this.flingVelocity = 0.0f;
            }
            else
            {
                // The interpolated alpha falls from 255 to 0 and is rounded to the int range that
                // setAlpha takes.
                drawable.mutate().setAlpha(Math.round(alphaValues[0]));
            }
        }
        Rect rect = this.thumbRect;
        this.computeThumbBounds(rect, drawState);
        if (rect.width() == 0 || rect.height() == 0)
        {
            // An empty rect results when reflection is unavailable, the extent is not positive, or
            // the content fits the view.
            return;
        }
        drawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
        drawable.draw(canvas);
        if (invalidate)
        {
            // Only the thumb area is invalidated during the fade, which keeps animation frames
            // coming until FREEZE_END.
            this.view.invalidate(rect);
        }
    }

    /**
     * Writes bounds in content coordinates (scroll offsets included) into the caller's rect. state
     * 1 with default drawables or auto-sizing gives a proportional bar; any other case takes its
     * size from the thumb drawable's bounds.
     */
    public final void computeThumbBounds( Rect rect, int state )
    {
        if ( rect == null )
        {
            return;
        }
        // A value of 1 is View.SCROLLBAR_POSITION_LEFT and places the bar on the left; any other
        // value places it on the right.
        int verticalScrollxPos = this.view.getVerticalScrollbarPosition();

        // 通过反射调用View的受保护方法
        ReflectMethod computeVerticalScrollExtentMethod = this.viewClassHandle.getMethod("computeVerticalScrollExtent");
        ReflectMethod computeVerticalScrollRangeMethod = this.viewClassHandle.getMethod("computeVerticalScrollRange");
        int scrollbarHeight = 0;
        int scrollbarRange = 0;
        int scrollyPos = 0;
        int barSize = 0;
        int thumbHeight = 0;
        int barHeight = 0;
        // View's computeVerticalScroll methods are protected, so if reflection cannot reach them
        // no bounds can be computed.
        if (!computeVerticalScrollExtentMethod.isValid() || !computeVerticalScrollRangeMethod.isValid())
        {
            rect.set(0, 0, 0, 0);
            return;
        }
        scrollbarHeight = (int) computeVerticalScrollExtentMethod.call(this.view);
        if (this.webViewProxy != null)
        {
            float offset = this.webViewProxy.getExtension().getWebViewEx().getContentTopOffset();
            // The content top offset shortens the track; for example, an extent of 1000 with an
            // offset of 120 gives 880.
            if (offset > 0) {scrollbarHeight = (int) (scrollbarHeight - offset);}
        }
        scrollbarRange = (int) computeVerticalScrollRangeMethod.call(this.view);
        scrollyPos = this.view.getScrollY();
        if (scrollbarHeight <= 0)
        {
            rect.set(0, 0, 0, 0);
            return;
        }
        if (state == 1 && (((ResourceScrollTheme) this.theme).webViewProxy.getFreeScrollBar() == null && ((ResourceScrollTheme) this.theme).webViewProxy.getFreeScrollThumb() == null
                || ((ResourceScrollTheme) this.theme).webViewProxy.isFreeScrollBarAutoSizing()))
        {
            barSize = this.fadeRunnable.thumbWidth;
            // The bar length is proportional to the visible fraction: extent 880 with range 4400
            // gives 176, and it is at least twice the bar width. If it equals the extent, the
            // content fits, so the height becomes 0 and draw skips the frame.
            thumbHeight = Math.round((float) scrollbarHeight * scrollbarHeight / scrollbarRange);
            thumbHeight = Math.max(thumbHeight, barSize * 2);
            if (thumbHeight == scrollbarHeight)
            {
                thumbHeight = 0;
            }
            // The result is used below as the thumb's offset down from the top padding.
            barHeight = CommonUtils2.scaleOffset(scrollbarHeight, thumbHeight, scrollbarHeight, scrollbarRange, scrollyPos);
        }
        else
        {
            Drawable drawable = this.theme.getThumbDrawable();
            Rect tempRect = drawable.getBounds();
            barSize = tempRect.width();
            thumbHeight = tempRect.height();
            barHeight = CommonUtils2.scaleOffset(scrollbarHeight, thumbHeight, scrollbarHeight, scrollbarRange, scrollyPos);
        }
        if (verticalScrollxPos != 1)
        {
            // The right-side bar sits inside the right padding and edgeInset; with scrollX 0,
            // width 1080, bar 8, padding 0 and inset 4, left is 1068.
            rect.left = this.view.getScrollX() + this.view.getWidth() - barSize - this.view.getPaddingRight() - this.edgeInset;
        }
        else
        {
            rect.left = this.view.getScrollX() + this.view.getPaddingLeft() + this.edgeInset;
        }
        rect.right = rect.left + barSize;
        // scrollY is added so the rect is in content coordinates; onTouchEvent subtracts the
        // scroll again to compare it with touch points.
        rect.top = scrollyPos + this.view.getPaddingTop();
        rect.top = rect.top + barHeight;
        rect.bottom = rect.top + thumbHeight;
    }

    /**
     * 显示滚动条，并在延时后开始渐隐<br>
     *
     * @param delay 开始渐隐前的延时
     * @param dwnp 是否立即请求重绘
     * @return 总是返回false
     */
    public final boolean scheduleFade(int delay, boolean dwnp)
    {
        if (this.fadeRunnable == null)
        {
            return false;
        }
        if ( dwnp )
        {
            this.view.postInvalidateOnAnimation();
        }
        if ( this.thumbState == 2 )
        {
            // While the thumb is shown, the fade waits at least activeDelay, leaving time to grab
            // it.
            delay = Math.max(this.activeDelay, delay);
        }
        if ( this.fadeRunnable.fadeState == 0 )
        {
            // When the bar appears from hidden, it stays opaque for at least 750 ms.
            delay = Math.max(750, delay);
        }
        // If the runnable fires before this time it does nothing and is not posted again, so this
        // start time and the posted delay must match.
        this.fadeRunnable.fadeStartTime = AnimationUtils.currentAnimationTimeMillis() + delay;
        this.fadeRunnable.fadeState = 1;
        // Removing the pending runnable first means each call restarts the wait instead of
        // stacking fades.
        this.view.removeCallbacks(this.fadeRunnable);
        this.view.postDelayed(this.fadeRunnable, delay);
        return false;
    }

    /**
     * 触摸事件<br>
     *
     * @param event 触摸事件
     * @return 按下时是否开始拖动滚动条
     */
    public final boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked();
        // Action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel.
        if (action == 0)
        {
            // Clearing on down limits the velocity to the current gesture.
            this.velocityTracker.clear();
        }
        this.velocityTracker.addMovement(event);
        ReflectMethod computeVerticalScrollExtentMethod;
        ReflectMethod computeVerticalScrollRangeMethod;
        switch (action)
        {
            case 0:
            {
                // A drag starts only when the thumb is shown and visible.
                if (this.thumbState != 2 || this.fadeRunnable.fadeState == 0)
                {
                    break;
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                this.computeThumbBounds(this.hitRect, this.thumbState);
                // The hit rect is converted from content to view-local coordinates to match the
                // event's x and y.
                this.hitRect.offset(-this.view.getScrollX(), -this.view.getScrollY());
                int thumbWidth = this.hitRect.width();
                int thumbHeight = this.hitRect.height();
                if (thumbWidth < this.minTouchWidth || thumbHeight < this.minTouchHeight)
                {
                    int xAdded = 0;
                    int yAdded = 0;
                    // Example: a 44 x 110 thumb against a 96 x 240 minimum grows 52 px toward the
                    // view's interior and 65 px above and below.
                    if (this.minTouchWidth > thumbWidth) {xAdded = this.minTouchWidth - thumbWidth;}
                    if (this.minTouchHeight > thumbHeight) {yAdded = this.minTouchHeight - thumbHeight;}
                    if (this.view.getVerticalScrollbarPosition() != 1)
                    {
                        this.hitRect.set(this.hitRect.left - xAdded, this.hitRect.top - yAdded / 2, this.hitRect.right, this.hitRect.bottom + yAdded / 2);
                    }
                    else
                    {
                        this.hitRect.set(this.hitRect.left, this.hitRect.top - yAdded / 2, this.hitRect.right + xAdded, this.hitRect.bottom + yAdded / 2);
                    }
                }
                this.dragging = this.hitRect.contains(x, y);
                this.lastTouchY = event.getY();
                // Recomputed with state 2 so the drag follows the thumb drawable's geometry,
                // whatever hitRect used.
                this.computeThumbBounds(this.thumbRect, 2);
                this.dragOffset = this.thumbRect.top - this.view.getScrollY();
                if (this.dragging)
                {
                    this.view.removeCallbacks(this.fadeRunnable);
                    this.theme.getThumbDrawable().setState(PRESSED_STATE);
                }
                // Returning true tells the caller that the scroll bar took this gesture.
                return this.dragging;
            }
            case 1:
            case 3:
            {
                if (this.dragging)
                {
                    this.lastTouchY = -1.0f;
                    this.dragOffset = -1;
                    this.dragging = false;
                    this.theme.getThumbDrawable().setState(EMPTY_STATE);
                    // After a drag, the thumb stays visible for at least activeDelay before
                    // fading.
                    this.scheduleFade(this.activeDelay, true);
                }
                else if (this.theme.getStateMask() == 3 && this.thumbState == 1 && this.fadeRunnable.fadeState != 0)
                {
                    // Only a bar shown with both drawables available can turn into the thumb.
                    // Releases less than 800 ms apart add up, so with a threshold of 3200, two
                    // flings of 2000 px/s switch to the thumb.
                    this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                    float magnitude = this.velocityTracker.getYVelocity();
                    long newTime = SystemClock.uptimeMillis();
                    if (newTime - this.lastFlingTime < 800)
                    {
                        this.flingVelocity += magnitude;
                    }
                    else
                    {
                        this.flingVelocity = magnitude;
                    }
                    this.lastFlingTime = newTime;
                    if (Math.abs(this.flingVelocity) >= this.maxFlingVelocity * 0.8f)
                    {
                        this.theme.getBarDrawable().setAlpha(255);
                        this.thumbState = 2;
                    }
                }
            }
            break;
            case 2:
            {
                if (this.dragging)
                {
                    // lastTouchY is set only on down, so delta is the total movement since down,
                    // added to the thumb's starting top.
                    float delta = event.getY() - this.lastTouchY;
                    computeVerticalScrollExtentMethod = this.viewClassHandle.getMethod("computeVerticalScrollExtent");
                    computeVerticalScrollRangeMethod = this.viewClassHandle.getMethod("computeVerticalScrollRange");
                    if (!computeVerticalScrollExtentMethod.isValid() || !computeVerticalScrollRangeMethod.isValid())
                    {
                        this.dragging = false;
                        // If reflection becomes unavailable mid-drag, dragging stops and the thumb
                        // is made transparent.
                        this.theme.getThumbDrawable().setAlpha(0);
                        return false;
                    }
                    int scrollbarHeight = (int) computeVerticalScrollExtentMethod.call(this.view);
                    if (this.webViewProxy != null)
                    {
                        float offset = this.webViewProxy.getExtension().getWebViewEx().getContentTopOffset();
                        if (offset > 0) {scrollbarHeight = (int) (scrollbarHeight - offset);}
                    }
                    int scrollbarRange = (int) computeVerticalScrollRangeMethod.call(this.view);
                    Rect rect = this.theme.getThumbDrawable().getBounds();
                    int top = (int) (this.dragOffset + delta);
                    // The thumb can travel the track minus its height. Example: track 880, thumb
                    // 110 gives range 770; a top of 385 gives progress 0.5, so scrollY is 0.5 ×
                    // (4400 - 880) = 1760.
                    int range = scrollbarHeight - rect.height();
                    top = Math.min(Math.max(0, top), range);
                    float progress = (float) top * 1.0F / range;
                    int scrollTemp = Math.round((scrollbarRange - scrollbarHeight) * progress);
                    this.view.scrollTo(this.view.getScrollX(), scrollTemp);
                }
            }
            default:
                break;
        }
        return false;
    }

    /**
     * 用于处理渐隐策略的Runnable
     *
     *
     */
    public static final class FadeRunnable implements Runnable
    {
        /**
         * Keyframe values: fully opaque at the fade start, fully transparent at its end.
         */
        public static final float[]                         OPAQUE_ALPHAS      = {255.0F};
        public static final float[]                         TRANSPARENT_ALPHAS = {0.0F};
        public View                                         view;
        public int                                          fadeState          = 0;
        public long                                         fadeStartTime;
        public float[]                                      alphaValues;
        public int                                          scrollDefaultDelay;
        public int                                          thumbWidth;
        public int                                          fadeDuration;
        /**
         * One value (alpha) with two keyframes, filled in by run.
         */
        public final Interpolator                           alphaInterpolator  = new Interpolator(1, 2);

        public FadeRunnable(View v)
        {
            super();
            // 4 dp bar width, used by computeThumbBounds for the proportional bar.
            this.thumbWidth = (int) (4 * v.getContext().getResources().getDisplayMetrics().density);
            this.scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
            this.fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            this.view = v;
        }

        @Override
        public void run()
        {
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            // If called before fadeStartTime, nothing changes, and draw keeps the bar opaque while
            // fadeState is 1.
            if (currentTime >= this.fadeStartTime)
            {
                int startOffset = (int) currentTime;
                // The fade runs from now to now plus fadeDuration; draw samples it with
                // timeToValues.
                this.alphaInterpolator.setKeyFrame(0, startOffset, OPAQUE_ALPHAS);
                this.alphaInterpolator.setKeyFrame(1, startOffset + this.fadeDuration, TRANSPARENT_ALPHAS);
                this.fadeState = 2;
                // The invalidate starts the draw loop that carries the fade forward.
                this.view.invalidate();
            }
        }
    }
}
