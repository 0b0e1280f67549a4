/*
 * A horizontal text selector: the selected string sits centred, and its neighbours are placed to
 * its left and right by their measured widths. Finger drags, flings, the snap Scroller and
 * startAnimation all add into dragOffset. normalizeOffset turns each whole item width of drift
 * into a change of selectedPosition. When motion stops, settleScroll snaps to the nearer item, and
 * dispatchSelection recentres it and reports the index. setData builds itemSizes alongside data,
 * and drawItem reads a size for each index it draws.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.scan.ui.ScannerCallback;

import java.util.ArrayList;
import java.util.List;


import app.scan.ScrollGestureListener;
import app.scan.OnSelectedListener;

import app.resource.ThemeManager;

public class CustomMenuBar extends View {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    //数据
    public List data;
    //当前选中的position
    public int selectedPosition;
    //用来记选中的position
    public int lastPosition;
    //已选中条目的宽
    public int itemWidth;
    //当时Selecteditem 左侧的偏移量
    public int offsetX;
    //初始时的偏移量
    public int initialOffset;
    //两侧绘制Item数量的基准值
    public int sideCount = -1;
    //FIing 滑动 和快速滑动的偏移量
    public float dragOffset = 0;
    //Scroller上一次的水平位置
    public int scrollStartX = 0;
    /**
     * While true, onTouchEvent consumes events without acting on them; startAnimation sets it for
     * its run and restores the earlier value afterwards.
     */
    public boolean disallowTouch = false;
    //手指最后一次点的坐标
    public float lastTouchX;
    public final boolean autoCenter = true;
    //是否设置过选中位置
    public boolean positionSet = false;
    //动画正在切换开关
    public boolean isAnimating = false;
    //点击的position
    public int pressPosition;
    //未选中时字体的颜色
    public final int unselectedColor = ContextCompat.getColor(AppUtils2.appContext, R.color.Tertiary_White);
    //对齐方式
    public final Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    //View的宽 真实的
    public int viewWidth;
    //View的高 真实的
    public int viewHeight;
    //子项目尺寸
    public ArrayList itemSizes;
    public final boolean isLooping = true;
    //监听selected改变
    public OnSelectedListener listener;
    public final GestureDetector gestureDetector;
    public final Scroller scroller;
    public final ValueAnimator snapAnimator;
    public final TextPaint textPaint;
    /**
     * True while a smoothScrollTo run is pending; computeScroll dispatches the selection when that
     * run ends.
     */
    public boolean isSnapping;
    /**
     * Marks a Scroller-driven fling. When the fling runs out, computeScroll dispatches or snaps,
     * and normalizeOffset stops it at either end of the list.
     */
    public boolean isFling;

    /**
     * 开始切换Item动画
     */
    // position:目标position分量, duration:动画时长, interpolator:插值器(动画切换的样式)
    public final void startAnimation(int position, long duration, LinearInterpolator interpolator) {
        // A call made while a run is active is ignored, not queued.
        if (isAnimating) {
            return;
        }

        boolean disallowTouch = this.disallowTouch; // snapshot 主要用于创建动画完成监听使用
        this.disallowTouch = true; // 不允许点击
        this.isAnimating = true; // 动画切换中

        // 取消并更新动画内容(currentPosition,target:当前分量,targetPosition:目标分量)
        ValueAnimator animator = snapAnimator; // 动画开始
        animator.cancel(); // 取消之前的
        // The end value is a pixel distance, not an index: 240 moves dragOffset by 240 pixels in
        // total, and normalizeOffset turns each full itemWidth of that into one step of
        // selectedPosition.
        animator.setIntValues(0, position); // 设值
        animator.setInterpolator(interpolator); // 插值器
        animator.setDuration(duration); // 动画时长
        // snapAnimator is reused across calls, so the old update and end listeners are removed
        // first; otherwise listeners from earlier runs would fire as well.
        animator.removeAllUpdateListeners();
        // 动画监听
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            // The value runs from 0 to position; as in computeScroll, each frame adds its change
            // since the last (scrollStartX, 0 after onDown) and normalizeOffset moves the selection.
            dragOffset += animatedValue - scrollStartX; // 设置触点位置
            scrollStartX = animatedValue;
            normalizeOffset();
            invalidate();
        });
        animator.removeAllListeners();
        // 动画完成监听
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束
                isAnimating = false;
                // Any partial offset left over is dropped before dispatchSelection recentres the
                // selected item.
                dragOffset = 0;
                CustomMenuBar.this.disallowTouch = disallowTouch; // 结束后恢复还原设置
                dispatchSelection(); // 结束后分发item选中
                invalidate();
            }
        });
        animator.start();
    }


    /**
     * 更新ItemSizes
     */
    public final void updateItemSizes() {
        // Before layout viewWidth is 0, so the screen width serves as the wrap width for
        // measuring.
        if (viewWidth == 0) {
            viewWidth = AppUtils2.getScreenRealWidth();
        }

        if (itemSizes == null) {
            itemSizes = new ArrayList();
        } else {
            itemSizes.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            CharSequence item = (CharSequence) data.get(i);
            TextPaint paint = textPaint;
            int width = viewWidth;
            Layout.Alignment align = alignment;
            Layout layout = new StaticLayout(item, paint, width, align, 1.0F, 0.0F, false);
            ArrayList sizes = itemSizes;
            // Only the first line's width counts, plus 24dp of padding, and drawItem puts 12dp of
            // that on the left. For example, if 24dp is 72px, a 100px line gives a 172px item.
            int lineWidth = (int) layout.getLineWidth(0);
            int sizeWidth = AppUtils2.dpToPx(24.0f) + lineWidth;
            int height = layout.getHeight();
            sizes.add(i, new Size(sizeWidth, height));

        }
    }

    public void setData(List<String> data) {
        if (this.data == null) {
            this.data = new ArrayList();
        } else {
            this.data.clear();
        }
        // The caller's elements are added to the view's own list, so later changes to the caller's
        // list are not seen here.
        this.data.addAll(data);
        updateItemSizes();
        //设置默认选中中间第一个的位置
        setmSelected(this.data.size() / 2);
        invalidate();
    }

    public final boolean isBusy() {
        return isFling || isSnapping || isAnimating;
    }

    //重置滚动参数
    public final void resetScroll() {
        // Stops both motion sources and clears their flags. scrollStartX returns to 0, so the next
        // Scroller or animator run measures its deltas from zero.
        scrollStartX = 0;
        isSnapping = false;
        isFling = false;
        scroller.abortAnimation();
        isAnimating = false;
        snapAnimator.cancel();
    }

    @Override
    public final void computeScroll() {
        // The framework calls this while drawing. Each step adds the Scroller's movement since the
        // previous step, so dragOffset accumulates distance rather than holding an absolute
        // position.
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            int dX = currX - scrollStartX; // 距离初始点的差距值
            dragOffset += dX;
            scrollStartX = currX;
            normalizeOffset();
            invalidate();
        } else {
            // A fling that ended exactly on an item boundary dispatches at once; otherwise
            // settleScroll snaps to the nearer item. isFling is cleared first because settleScroll
            // returns early while it is set.
            if (isFling) {
                isFling = false;
                if (dragOffset == 0) {
                    dispatchSelection();
                } else {
                    settleScroll();
                }
            } else if (isSnapping) {
                dispatchSelection();
            }
        }
    }


    //滑动归一化的方法
    public final void normalizeOffset() {
        float offset = dragOffset;
        // Every step uses the width of the item selected on entry, because itemWidth is refreshed
        // only by setmSelected.
        int itemWidth = this.itemWidth;
        float diff;
        // A positive offset means the content moved right, bringing lower indexes to the centre.
        // With itemWidth 100 and offset 250, count is 2, the selection moves two left, and the
        // offset becomes (250 - 100) % 100 = 50.
        if (offset >= itemWidth) {
            // 偏移向右移动超过一个item宽度,需要减少下标
            diff = offset / (float) itemWidth;
            int count = (int) diff;
            selectedPosition -= count;
            int position = selectedPosition;
            // Past the first item the selection is clamped to 0 with a full item width of offset.
            // Any fling is stopped, and a running snap is restarted toward 0.
            if (position < 0) {
                // 下标减到低于0,需要重置为0
                setmSelected(0);
                // 更新偏移量为当前ItemWidth
                this.dragOffset = this.itemWidth;
                boolean isFling = this.isFling;
                if (isFling) {
                    this.scroller.forceFinished(true);
                }
                //正在回弹时重新滚动
                boolean isDrawScroller = this.isSnapping;
                if (isDrawScroller) {
                    float start = this.dragOffset;
                    smoothScrollTo(start, 0);
                }
            } else {
                // 否则 当前偏移量-一个item宽度 取余 item宽度
                int balance = this.itemWidth;
                this.dragOffset = (offset - (float) balance) % ((float) balance);
            }
        } else if (offset <= -itemWidth) {
            // 向左移动超过一个item宽度
            diff = -offset;
            int count = (int) (diff / itemWidth);
            selectedPosition += count;
            // Clamped at the last item in the same way as at the first, with the offset set to
            // -itemWidth.
            if (selectedPosition >= data.size()) {
                // 已经到底,重置
                setmSelected(data.size() - 1);
                dragOffset = -this.itemWidth;
                boolean isFling = this.isFling;
                if (isFling) {
                    this.scroller.forceFinished(true);
                }

                boolean isDrawScroller = this.isSnapping;
                if (isDrawScroller) {
                    float start = dragOffset;
                    smoothScrollTo(start, 0);
                }
            } else {
                float current = dragOffset;
                int balance = this.itemWidth;
                dragOffset = (current + (float) balance) % ((float) balance);
            }
        }
    }

    //在x坐标 initX 处绘制Item
    public final void drawItem(Canvas canvas, List<?> mData, int position, float initX) {
        CharSequence item = (CharSequence) mData.get(position);
        Size itemSize = (Size) this.itemSizes.get(position);

        // initX is the item's left edge, and the text starts 12dp inside it, which is half of the
        // padding added in updateItemSizes.
        float startX = initX + AppUtils2.dpToPx(12.0f);
        // ascent() is negative, so subtracting it turns the top of the vertically centred text
        // block into a baseline.
        float startY = (float) ((this.viewHeight - itemSize.getHeight()) / 2) - textPaint.ascent();
        if (position == selectedPosition) {
            textPaint.setColor(ThemeManager.getInstance().getColor(R.color.Brand_function));
        } else {
            textPaint.setColor(unselectedColor);
        }
        canvas.drawText(item.toString(), startX, startY, textPaint);
        canvas.save();
    }

    /**
     * The left sum adds the widths of the distanceCount items just before the selection. The right
     * sum starts at the selection itself, because an item that many places to the right begins
     * after the selected item and the ones in between. With selection 3 and distance 2, left adds
     * widths 2 and 1, and right adds widths 3 and 4. Indexes outside itemSizes add nothing.
     */
    public final int sumItemWidths(int distanceCount, boolean isLeft) {
        int remainSum = 0;
        int start;
        if (isLeft) {
            start = selectedPosition - 1;
            while (start > selectedPosition - 1 - distanceCount) {
                if (AppUtils2.isValidIndex(start, itemSizes)) {
                    remainSum += ((Size) itemSizes.get(start)).getWidth();
                }

                --start;
            }
        } else {
            start = selectedPosition;
            while (start < selectedPosition + distanceCount) {
                if (AppUtils2.isValidIndex(start, itemSizes)) {
                    remainSum += ((Size) itemSizes.get(start)).getWidth();
                }

                ++start;
            }
        }
        return remainSum;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (data != null && data.size() > 0) {
            int side = sideCount;
            // With the default sideCount of 2 both bounds are 3, so up to three neighbours are
            // drawn on each side, and drawCount also caps this at the list size.
            int maxCount = Math.max(side + 1, 5 - side);
            int drawCount = Math.min(maxCount, data.size());

            for (int distance = drawCount; distance >= 1; --distance) {
                if (distance <= sideCount + 1) {
                    int previousPosition = selectedPosition - distance;
                    if (previousPosition >= 0) {
                        this.drawItem(canvas, data, previousPosition, offsetX + dragOffset - sumItemWidths(distance, true));
                    }
                }

                if (distance <= 5 - sideCount) {
                    int nextPosition = selectedPosition + distance >= data.size() ? selectedPosition + distance - data.size() : selectedPosition + distance;
                    // Right-hand neighbours are drawn only while their index stays inside the
                    // list, so near the end fewer of them appear.
                    if (selectedPosition + distance < data.size()) {
                        this.drawItem(canvas, data, nextPosition, offsetX + dragOffset + sumItemWidths(distance, false));
                    }
                }
            }

            // The selected item is drawn last, at offsetX shifted by the current drag.
            this.drawItem(canvas, data, selectedPosition, offsetX + dragOffset);
        }
    }

    //控件大小变化的方法
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (data != null) {
            // Recomputes offsetX from the new width so the selection stays centred.
            setmSelected(selectedPosition);
        }
        // sideCount stays -1 until the first size change, then defaults to 2.
        if (sideCount < 0) {
            sideCount = 2;
        }
    }

    //手指放到手机上以后划出去
    public final void settleScroll() {
        // Snapping waits until the Scroller has stopped and no fling is active; with no offset
        // there is nothing to settle.
        if (!scroller.isFinished() || isFling || dragOffset == 0) { // 是否达到了目标或者是触摸时
            return;
        }

        resetScroll(); // 重置滚动参数
        if (dragOffset > 0) { // 当前向右侧划动
            // Half of itemWidth, by integer division, is the threshold. With itemWidth 120, an
            // offset of 50 scrolls back to 0. An offset of 70 scrolls on to 120, where
            // normalizeOffset moves the selection one left and leaves (120 - 120) % 120 = 0.
            if (dragOffset < itemWidth / 2) { // 是否超过了半个item宽度,如果没有不需要切换,直接实现弹回

                smoothScrollTo(dragOffset, 0); // 弹回
            } else {
                smoothScrollTo(dragOffset, itemWidth); // 超过需要切换到左侧item
            }
        } else { // 向左侧递增
            if (-dragOffset < itemWidth / 2) {
                smoothScrollTo(dragOffset, 0); // 返回
            } else {
                smoothScrollTo(dragOffset, -itemWidth);// 切换到右侧的item
            }
        }

    }

    //手指滑动
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While touch is blocked or an animation runs, events are still consumed by the return
        // true below, but they change nothing.
        if (!disallowTouch && !isAnimating) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Recording the selection at press time lets ACTION_UP tell a real change from a
                // plain tap.
                pressPosition = selectedPosition;
                lastPosition = selectedPosition; //当前position 就是选中的
            }

            // Events the gesture detector consumes stop here; only the rest reach the manual
            // handling below.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    // Moves under 0.1px are swallowed without a redraw.
                    if (Math.abs(event.getX() - lastTouchX) < 0.1f) {
                        return true;
                    }
                    dragOffset = event.getX() - lastTouchX + dragOffset;
                    lastTouchX = event.getX();
                    normalizeOffset();
                    invalidate();
                    break;

                }
                case MotionEvent.ACTION_UP: {
                    lastTouchX = event.getX();
                    // With no offset left there is nothing to snap, and the listener is told only
                    // if the selection changed since the press.
                    if (dragOffset == 0) {
                        //如果点击的是一样的就不分发
                        if (pressPosition != selectedPosition) {
                            dispatchSelection();
                        }
                        break;
                    }
                    settleScroll(); // 结束弹回
                    break;

                }
            }

        }

        return true;
    }


    /**
     * 分发选中的Item
     */
    public final void dispatchSelection() {
        dragOffset = 0;
        // Stops the Scroller and the animator and clears their flags before the selection is
        // reported.
        resetScroll();
        // The settled selection is centred with its own width.
        setmSelected(selectedPosition);

        if (listener != null) {
            // The listener is cast to ScannerCallback, so whatever is passed to
            // setOnSelectedListener must implement it.
            int item = selectedPosition;
            ((ScannerCallback) listener).onScanTypeSelected(item);
        }

    }

    //选中哪个
    public void setmSelected(int selected) {
        selectedPosition = selected;
        int itemWidth;
        // An index outside itemSizes gives width 0, so a zero-width point is centred.
        if (AppUtils2.isValidIndex(selected, itemSizes)) {
            itemWidth = ((Size) itemSizes.get(selected)).getWidth();
        } else {
            itemWidth = 0;
        }
        this.itemWidth = itemWidth;
        // Centring example: a 1080px view and a 172px item give offsetX = (1080 - 172) / 2 = 454.
        this.offsetX = (this.viewWidth - itemWidth) / 2;
        this.initialOffset = offsetX;
    }

    public List<String> getData() {
        return data;
    }

    public void setDisallowTouch(boolean disallowTouch) {
        this.disallowTouch = disallowTouch;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored, and data must already be set.
        if (position >= 0 && position <= data.size() - 1) {
            // The first call always applies, even for the current index, so the listener hears an
            // initial selection once.
            if (position != selectedPosition || !positionSet) {
                positionSet = true;
                lastPosition = position;
                setmSelected(position);
                invalidate();
                dispatchSelection();
            }

        }
    }

    public int getLastPosition() {
        return this.lastPosition;
    }

    public OnSelectedListener getListener() {
        return this.listener;
    }

    /**
     * 开始滚动
     */
    public final void smoothScrollTo(float from, int to) {
        new StringBuilder("====scrollfrom=").append(from).append(",to=").append(to);

        // The start is truncated to whole pixels, and computeScroll measures its first delta from
        // it.
        scrollStartX = (int) from;
        isSnapping = true;
        // startScroll with zero distance followed by setFinalX extends the target, so the Scroller
        // runs from "from" to "to" over its default duration.
        scroller.startScroll((int) from, 0, 0, 0);
        scroller.setFinalX(to);
        invalidate();
    }

    public CustomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ContextCompat.getColor(AppUtils2.appContext, R.color.Brand_function);
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this, 0));
        scroller = new Scroller(getContext());
        snapAnimator = ValueAnimator.ofInt(0, 0);
        //画笔
        textPaint = new TextPaint(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize((float) AppUtils2.dpToPx(14.0f));
    }
}
