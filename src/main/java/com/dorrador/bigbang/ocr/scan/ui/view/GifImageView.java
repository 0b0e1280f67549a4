/*
 * Plays an animation from a raw resource with android.graphics.Movie, falling back to a static
 * bitmap when the resource does not decode as a movie. onDraw drives playback: while playing it
 * sets the movie time from uptime elapsed since start(), draws the frame scaled to the view
 * height, then posts another invalidate while visible, so each frame schedules the next. After
 * playCount loops (-1 loops forever) playing turns false. The attached listener is cast to
 * CertificateGuidePlayListener, and its guide view's finished flag is updated.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.widget.CertificateGuideView;

import shared.platform.app.core.scan.guide.listener.CertificateGuidePlayListener;
import app.common.DisplayUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * <pre>
 *      业务: gif展示
 * </pre>
 */

public class GifImageView extends AppCompatImageView {

    public Movie movie;
    /**
     * Set by start(); cleared once getCurrentFrameTime finds the loop count used up, which ends
     * the redraw loop in onDraw.
     */
    public volatile boolean playing;
    /**
     * Loops to play before stopping; -1 means no limit.
     */
    public int playCount = -1;
    /**
     * Set in onMeasure; viewHeight is the height every frame is scaled to.
     */
    public int viewWidth, viewHeight;
    public int movieWidth, movieHeight;
    /**
     * Uptime in ms of the last start(); elapsed time and loop count are measured from here.
     */
    public long startTime;
    /**
     * Loop length in ms; 0 until a movie is decoded, which makes getCurrentFrameTime return 0.
     */
    public int duration;
    /**
     * Only recorded when setGifResource runs with force false.
     */
    public int resId;
    /**
     * Cleared by screen-off or non-VISIBLE callbacks; while false no further frames are posted.
     */
    public boolean visible = true;
    public @FloatRange(from = 0f, to = 1f)
    float percent;

    /**
     * Every use casts this to CertificateGuidePlayListener, so other implementations fail with
     * ClassCastException.
     */
    public OnPlayListener onPlayListener;
    /**
     * When loops run out, hold the final frame (time = duration) instead of returning to frame 0.
     */
    public boolean endOnLastFrame = false;

    /**
     * Last canvas handed to onDraw, cleared to transparent when a new resource is loaded.
     */
    public Canvas canvas;

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GifImageView, defStyleAttr, 0);

        // A gif_src of 0 means none; loading and autoplay happen only for a positive id.
        int resId = array.getResourceId(R.styleable.GifImageView_gif_src, 0);
        boolean isAuthPlay = array.getBoolean(R.styleable.GifImageView_auth_play, true);
        playCount = array.getInt(R.styleable.GifImageView_play_count, -1);
        endOnLastFrame = array.getBoolean(R.styleable.GifImageView_end_last_frame, false);
        if (resId > 0) {
            setGifResource(resId, true);
            if (isAuthPlay) {
                playCount = playCount;
                start();
                if (onPlayListener != null) {
                    CertificateGuideView.setPlayFinished(((CertificateGuidePlayListener) onPlayListener).certificateGuideView, false);
                }
                invalidate();
            } else {
                // setGifResource already called start(), so this undoes it and the first frame
                // stays still.
                playing = false;
            }
        }
        array.recycle();

        // 使用软件图层绘制（关闭硬件加速）
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    public interface OnPlayListener {
    }

    /**
     * 设置来自raw资源中的动图
     *
     * @param resId 资源id
     * @param force 为true时不与当前资源id比较，也不记录该资源id
     */
    public void setGifResource(int resId, boolean force) {
        if (!force) {
            if (resId == this.resId) {
                return;
            }
            this.resId = resId;
        }
        // Runs start() before decoding so the new movie counts loops from now with playing set.
        if (this.canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        start();

        try (InputStream is = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(is);
        } catch (IOException ignored) {
            // only closing can throw here
        }
        // Not a movie: show it as a bitmap and return, leaving movie null so onDraw draws only the
        // bitmap.
        if (movie == null) {
            if (onPlayListener != null) {
                CertificateGuideView.setPlayFinished(((CertificateGuidePlayListener) onPlayListener).certificateGuideView, false);
            }
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap != null) {
                setImageBitmap(bitmap);
                return;
            }
        }

        if (movie != null) {
            // A movie reporting 0 ms gets 1000 ms so the division and modulo in
            // getCurrentFrameTime never divide by zero.
            duration = movie.duration() == 0 ? 1000 : movie.duration();
        }
        postInvalidateIfVisible();

        if (onPlayListener != null) {
            CertificateGuideView.setPlayFinished(((CertificateGuidePlayListener) onPlayListener).certificateGuideView, false);
        }
    }

    /**
     * 根据资源，计算出GIF的时长，如果资源不是GIF，则返回0
     *
     * @return GIF时长，ms
     */
    public int getDuration() {
        // Returns the movie's own duration, so this can be 0 while the field duration is 1000.
        if (movie != null) {
            return movie.duration();
        }
        return 0;
    }

    /**
     * 计算当前应该播放的tick，对于停止的gif，如果需要显示最后一帧，则对于每次循环结束，播放最后一帧
     *
     * @return 当前循环中的tick
     */
    private int getCurrentFrameTime() {
        if (duration == 0) {
            return 0;
        }
        long time = SystemClock.uptimeMillis();
        long start = 0;
        time -= start;
        time -= startTime;
        // Example: duration 2000, elapsed 5300 gives loop index 2, time in loop 1300 and percent
        // 0.65.
        int currentDuration = (int) (time / duration); // 当前是第几个循环。
        // With playCount 2, elapsed 4000 gives index 2 ≥ 2, so playback stops, the listener is
        // marked finished and its content view hidden.
        if (playCount != -1 && currentDuration >= playCount) { // 判断已循环次数，超了则停止播放
            playing = false;
            if (onPlayListener != null) {
                CertificateGuideView.setPlayFinished(((CertificateGuidePlayListener) onPlayListener).certificateGuideView, true);
                ViewUtils.setVisible(false, ((CertificateGuidePlayListener) onPlayListener).certificateGuideView.contentView);
            }
            if (endOnLastFrame) {
                return this.duration;
            } else {
                return 0;
            }
        }
        long currTime = time % duration;
        percent = currTime * 1f / duration;
        if (onPlayListener != null && playing) {
            BigDecimal bigDecimal = new BigDecimal(percent);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            double dValue = bigDecimal.doubleValue();
            Objects.requireNonNull((CertificateGuidePlayListener) onPlayListener);
        }
        return (int) currTime;
    }

    /**
     * 将gif按高度缩放后水平居中画出
     *
     * @param canvas 画布
     */
    public final void drawFrame(@NonNull Canvas canvas) {
        // Example: viewHeight 800 and movie 300x400 give scale 2; with viewWidth 1080, dx = (1080
        // - 600) / 2 = 240.
        movieHeight = movie.height();
        movieWidth = movie.width();
        float scale;
        if (movie != null && movieHeight != 0) {
            scale = viewHeight * 1.0f / movieHeight;
            // save/restore keeps the scale from affecting anything drawn after the movie.
            canvas.save();
            canvas.scale(scale, scale);

            float dx = (viewWidth - movieWidth * scale) / 2;
            float dy = 0;

            movie.draw(canvas, dx, dy);
            canvas.restore();
        }
    }


    public final void postInvalidateIfVisible() {
        if (!visible) {
            return;
        }
        // Draws on the next animation frame; when hidden the loop pauses until a visibility
        // callback calls this again.
        postInvalidateOnAnimation();
    }

    /**
     * 开始播放
     */
    public final void start() {
        // Also resets the loop origin, so playCount is counted again from this moment.
        startTime = SystemClock.uptimeMillis();
        playing = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super draws any fallback bitmap; the movie frame is drawn on top.
        super.onDraw(canvas);
        this.canvas = canvas;
        if (movie != null) {
            // When stopped, the frame is drawn at whatever time was last set, such as a setPercent
            // seek or the final frame.
            if (playing) {
                movie.setTime(getCurrentFrameTime());
                drawFrame(canvas);
                postInvalidateIfVisible();
            } else {
                drawFrame(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Spec sizes are taken whatever the mode; the height loses 129dp, and that reduced value
        // is both the measured height and the scale target.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeightTemp = MeasureSpec.getSize(heightMeasureSpec);
        viewHeight = viewHeightTemp - DisplayUtils.dp2px(129.0F);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        postInvalidateIfVisible();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor, so the flag follows whichever view last changed.
        visible = visibility == VISIBLE;
        postInvalidateIfVisible();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        postInvalidateIfVisible();
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void setPercent(float percent) {
        // Ignored until a movie with positive duration exists.
        if (movie == null || duration <= 0) {
            return;
        }
        this.percent = percent;
        // Example: percent 0.25 with duration 2000 seeks to 500 ms; while playing, the next onDraw
        // replaces this with elapsed time.
        int currentFrameTime = (int) (this.percent * duration);
        movie.setTime(currentFrameTime);
        postInvalidateIfVisible();

        if (onPlayListener != null) {
            CertificateGuidePlayListener listener = (CertificateGuidePlayListener) onPlayListener;
        }
    }
}
