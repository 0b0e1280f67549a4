/*
 * Draws a thin horizontal progress bar: a rounded background filling the bounds and a rounded
 * foreground span whose two ends are pixel positions held in progress and secondaryProgress. Two
 * ProgressAnimatorListener instances write those positions from animator updates, and the ends
 * swap for right-to-left locales. stopAnimation cancels and detaches the animators and sets
 * stopped, after which draw paints nothing. Alpha applies to both paints; color filters are
 * ignored.
 */
package app.drawable;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.net.FolderBusiness;
import ui.animation.AnimListener;
import app.util2.AndroidUtils;

import com.torviria.widget.components.R;

import java.util.Locale;

/**
 * 水平进度条辅助
 */
public final class HorizontalProgressDrawable extends Drawable {

    public int startOffset;
    public int endOffset;

    /**
     * 前景笔刷
     */
    public final Paint progressPaint;

    /**
     * 进度
     */
    public float progress = -1;

    /**
     * 第二进度条
     */
    public float secondaryProgress = -1;

    /**
     * 背景笔刷
     */
    public final Paint backgroundPaint;

    /**
     * progress复用
     */
    public final RectF progressRect;

    /**
     * 背景矩形复用
     */
    public final RectF backgroundRect;

    /**
     * 圆角半径
     */
    public final float cornerRadius;

    public final AnimatorSet animatorSet;

    /**
     * 是否为从右向左布局
     */
    public final boolean isRtl;

    /**
     * 已停止
     */
    public boolean stopped = false;

    /**
     * 已完成
     */
    public boolean finished = false;

    /**
     * 进度更新器
     */
    public final ProgressAnimatorListener progressUpdater;

    /**
     * 第二进度条更新器
     */
    public final ProgressAnimatorListener secondaryUpdater;

    /**
     * 动画监听器
     */
    public final AnimListener finishListener;

    /**
     * Either may be null; stopAnimation checks each before use.
     */
    public ValueAnimator progressAnimator;
    public ValueAnimator indeterminateAnimator;


    /**
     * @param context c
     */

    public HorizontalProgressDrawable(Context context) {
        // Corner radius is 2 dp and the stroke width 1 dp; the listeners take this drawable as
        // owner, index 0 driving progress and index 1 driving secondaryProgress.
        this.cornerRadius = FolderBusiness.dpToPx(2);
        final int height = FolderBusiness.dpToPx(1);
        this.progressPaint = new Paint();
        this.backgroundPaint = new Paint();
        this.progressRect = new RectF();
        this.backgroundRect = new RectF();
        this.animatorSet = new AnimatorSet();
        this.progressUpdater = new ProgressAnimatorListener(this, 0);
        this.secondaryUpdater = new ProgressAnimatorListener(this, 1);
        this.finishListener = new AnimListener(this, 3);

        Locale locale = Locale.getDefault();
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL; the locale is read once here, so a
        // later locale change does not flip an existing drawable.
        this.isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == 1;

        com.torviria.core.utils.TorviRiaLog.logDebugTagged("f", " init");

        // 进度条Paint
        int color = AndroidUtils.getColorSafe(context, R.color.torviria_progressbar_horizontal_progress_rom15_0);
        this.progressPaint.setColor(color);
        this.progressPaint.setStrokeWidth(height);
        this.progressPaint.setStyle(Paint.Style.FILL); // 设置为填充模式

        // 进度条背景Paint
        color = AndroidUtils.getColorSafe(context, R.color.torviria_progressbar_horizontal_background_rom15_0);
        this.backgroundPaint.setColor(color);
        this.backgroundPaint.setStrokeWidth(height);
        this.backgroundPaint.setStyle(Paint.Style.FILL); // 同样设置为填充模式
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        com.torviria.core.utils.TorviRiaLog.logDebugTagged("f", " stopAnimation");
        // stopped is raised before anything is cancelled, so a redraw triggered while cancelling
        // already skips drawing.
        this.stopped = true;

        ValueAnimator progressAnimator = this.progressAnimator;
        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.pause();
                progressAnimator.cancel();
            }
            // Removing update listeners stops the ProgressAnimatorListener objects from writing
            // positions into this drawable even if the animator is started again.
            progressAnimator.removeAllUpdateListeners();
        }

        ValueAnimator indeterminateAnimator = this.indeterminateAnimator;
        if (indeterminateAnimator != null) {
            if (indeterminateAnimator.isRunning()) {
                indeterminateAnimator.pause();
                indeterminateAnimator.cancel();
            }
            indeterminateAnimator.removeAllUpdateListeners();
        }

        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet.isRunning()) {
            animatorSet.pause();
            animatorSet.cancel();
        }
        // The set keeps its child animators but loses every listener registered on it.
        animatorSet.removeAllListeners();

        this.finished = true;
    }

    /**
     * 渲染
     * @param canvas 画布
     */
    @Override
    public void draw(Canvas canvas) {
        // Once stopped, nothing is painted, not even the background.
        if (this.stopped) {
            return;
        }

        float r, b, l ,t; // 右，下，左，上坐标

        RectF backgroundRect = this.backgroundRect;
        backgroundRect.set(getBounds());

        canvas.save();

        Paint backgroundPaint = this.backgroundPaint;
        float cornerRadius = this.cornerRadius;

        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        RectF progressRect = this.progressRect;
        // Left-to-right, the span runs from progress to secondaryProgress, e.g. 50 and 200 give x
        // 50 to 200; in RTL secondaryProgress becomes the left edge, so it must then be the
        // smaller value. While both are still -1 the span has zero width.
        boolean isRtl = this.isRtl;

        // 从右向左布局时交换左右两端
        l = (isRtl ? this.secondaryProgress : this.progress );
        t = 0; // 从上向下为 0
        r = isRtl ? this.progress : this.secondaryProgress;
        b = getBounds().height();

        // 设置前景矩形
        progressRect.set(l, t, r, b);

        Paint progressPaint = this.progressPaint;

        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);

        canvas.restore();
    }

    /**
     * 透明度
     * @param alpha 透明度
     */
    @Override
    public void setAlpha(int alpha) {
        this.progressPaint.setAlpha(alpha);
        this.backgroundPaint.setAlpha(alpha);
        // invalidateSelf asks the attached callback to redraw with the new alpha.
        invalidateSelf();
    }

    /**
     * 颜色过滤（不处理）
     * @param colorFilter 颜色
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * 不透明度
     * @return PixelFormat.TRANSLUCENT = -3
     */
    @Override
    public int getOpacity() {
        return -3;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
