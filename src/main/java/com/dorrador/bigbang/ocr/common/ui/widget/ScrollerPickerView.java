/*
 * A vertical wheel picker that draws the item at selectedIndex in the middle at full size and
 * opacity, with every other item above and below it shrinking and fading with distance from the
 * centre. Dragging moves all rows by scrollOffset; once the drag passes half a row, the list
 * itself is rotated by one entry and the offset pulled back, so selectedIndex stays fixed while
 * the content moves through it. On release a task on a Timer calls the g helper every 10 ms, and a
 * new touch or detaching from the window cancels it. Drawing waits until onMeasure has set the
 * sizes.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.media.a_2;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torviria.widget.toolbar.g;

import app.bubble.HandlerTimerTask;
import bubble.HttpDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ScrollerPickerView extends View {
    public List items; // 选项列表
    public final Paint paint; // 笔刷
    public int selectedIndex; // 选中项索引
    /**
     * Starting values only; onMeasure replaces both from the view height.
     */
    public float maxTextSize = 80, minTextSize = 40; // 字体最大最小尺寸
    public final float maxAlpha = 0xFF, minAlpha = 0x78; // 透明度最大最小值

    /**
     * Pixel shift of every row, positive downward, kept near half a row gap or less by the list
     * rotation in onTouchEvent.
     */
    public float scrollOffset = 0; // 选项Y轴浮动距离

    public float lastTouchY; // 上次触摸位置的Y坐标

    public int viewHeight; // 控件高度
    public int viewWidth; // 控件宽度
    public boolean measured = false; // 控件长宽是否已经被测过的标识位

    public final g scrollHelper; // 滑动处理不间断回调实现助手
    public Timer timer; // Timer
    public HandlerTimerTask scrollTask; // TimerTask

    public ScrollerPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollHelper = new g(this); // 滑动处理不间断回调
        items = new ArrayList();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0x333333);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 按照View的高度计算字体大小
        maxTextSize = viewHeight / 4f;
        // Example: a 400 px tall view gives 100 px for the centre text and 50 px for the smallest,
        // so the row gap used in drawItem and onTouchEvent, minTextSize * 2.8, is 140 px.
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }

    // 用来绘制选项文字
    public final void drawItem(Canvas canvas, int offset, int posOff) {
        // Must match the gap in onTouchEvent, or rows would jump when the list rotates.
        final float gap = minTextSize * 2.8f;
        // offset counts rows from the centre and posOff is -1 above or 1 below, so off is this
        // row's distance from the middle; scrollOffset is added for rows below and subtracted for
        // rows above because all rows move the same way.
        float off = offset * gap + scrollOffset * posOff; // Y轴坐标偏移量
        // 插值系数 y = 1 - x^2，x 为偏移量相对四分之一高度的比例
        float scale = (float) (1 - Math.pow(off / (viewHeight / 4f), 2));
        // The clamp keeps scale at 0 once a row is more than a quarter height from the middle.
        // With height 400 and gap 140, an unscrolled neighbour has off 140, ratio 1.4 and 1 - 1.96
        // below zero, so it gets scale 0; at scrollOffset -60 the row below has off 80 and scale
        // 0.36.
        scale = scale < 0 ? 0 : scale;
        // 通过线性插值计算文字大小和透明度
        float size = a_2.b(maxTextSize, minTextSize, scale, minTextSize);
        paint.setTextSize(size);
        paint.setAlpha((int) a_2.b(maxAlpha, minAlpha, scale, minAlpha));
        // Multiplying by posOff places rows above the centre upward and rows below downward.
        float y = (float) (viewHeight / 2.0 + (off * posOff));
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Font metrics top is negative and bottom positive, so subtracting their average moves the
        // baseline until the glyphs are centred on y.
        y -= (fmi.bottom / 2.0 + fmi.top / 2.0);
        // The index stays in range only because onDraw stops its loops at the list ends.
        canvas.drawText((String) items.get(selectedIndex + (offset * posOff)), (float) (viewWidth / 2.0), y, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured) {
            // 等待调用onMeasure()函数
            return;
        }

        // 通过scrollOffset计算插值系数
        float scale = (float) (1f - Math.pow(scrollOffset / (viewHeight / 4f), 2));
        // Same curve as drawItem with off equal to scrollOffset, so the centre row shrinks and
        // fades as it is dragged away.
        scale = scale < 0 ? 0 : scale;
        // 通过线性插值计算文字大小和透明度
        float size = a_2.b(maxTextSize, minTextSize, scale, minTextSize);
        paint.setTextSize(size);
        paint.setAlpha((int) a_2.b(maxAlpha, minAlpha, scale, minAlpha));
        float x = (float) (viewWidth / 2.0), y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        y -= (fmi.bottom / 2.0 + fmi.top / 2.0);
        // The list must not be empty once the view is measured, since this reads
        // items.get(selectedIndex).
        canvas.drawText((String) items.get(selectedIndex), x, y, paint); // 绘制选中项文字
        // 使用循环分别向上向下绘制选项文字
        for (int i = 1; (selectedIndex - i) >= 0; i++)
            drawItem(canvas, i, -1);
        // Runs for every item in the list, whether or not its row lies inside the view.
        for (int i = 1; (selectedIndex + i) < items.size(); i++)
            drawItem(canvas, i, 1);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            default:
                break;
            // Stops any settling task so the finger takes over from the current offset.
            case MotionEvent.ACTION_DOWN:
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY; // 滚动偏移量更新
                final float gap = minTextSize * 2.8f;
                // 当偏移量超出尺寸一半时，选中项向上或向下调整一项
                if (scrollOffset > (gap / 2)) {
                    // Dragged down past half a gap: the last entry is removed and the value from
                    // a_2.d placed at index 0, then one gap is taken off. With gap 140 an offset
                    // of 75 becomes -65, and the entry that was above selectedIndex is now at it.
                    String topItem = (String) a_2.d(1, items);
                    // This changes the list given to setData directly, so that list must allow
                    // remove and add.
                    items.remove(items.size() - 1);
                    items.add(0, topItem);
                    scrollOffset -= gap;
                } else if (scrollOffset < (-gap / 2)) {
                    // Dragged up past half a gap: the first entry moves to the end and one gap is
                    // added back, bringing the entry below selectedIndex into the centre.
                    String bottomItem = (String) items.get(0);
                    items.remove(0);
                    items.add(bottomItem);
                    scrollOffset += gap;
                }
                // Updated after the rotation check so the next move measures only its own delta.
                lastTouchY = event.getY();
                invalidate(); // 重绘
                break;
            case MotionEvent.ACTION_UP:
                // Offsets under 0.0001 px snap to 0. Anything larger starts one fresh task on the
                // shared timer, created on first use, with no delay and a 10 ms period.
                if (Math.abs(scrollOffset) < 0.0001)
                    scrollOffset = 0; // 如果滚动偏移量比较小就完全归零
                else {
                    // Cancels any earlier task so two never run on the timer at once.
                    if (scrollTask != null) {
                        scrollTask.cancel();
                        scrollTask = null;
                    }
                    scrollTask = new HandlerTimerTask(scrollHelper);
                    if (timer == null)
                        timer = new Timer();
                    timer.schedule(scrollTask, 0, 10);
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what makes the MOVE and UP events of
        // the gesture arrive here.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the task and the Timer ends the timer's thread when the view leaves the
        // window; onTouchEvent creates a new Timer on the next release.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnSelectListener(HttpDispatcher onSelectListener) {
    }

    /**
     * Only stores the index; it shows on the next redraw.
     */
    public void setSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setData(List<String> items) {
        this.items = items;
        // Example: 5 items select index 2, and 4 items also select index 2.
        selectedIndex = items.size() / 2; // 默认居中
        invalidate(); // 数据变化时重绘
    }

}
