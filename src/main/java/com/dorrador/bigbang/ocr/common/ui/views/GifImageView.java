/*
 * Plays a GIF resource with android.graphics.Movie, picking the frame from the time elapsed since
 * playback started and redrawing on each animation frame while playing and shown. The GIF source,
 * autoplay, loop count and whether to stop on the last frame come from XML. If the resource cannot
 * be decoded as a movie, it is shown as a plain bitmap instead. Frames are scaled to the measured
 * content height, which is the given height minus 129dp. When a play listener is set, the view
 * tells the guide view linked to that listener to hide its replay control when playback starts and
 * show it when the loop count runs out.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import prefs.VCodePrefs2;

import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.scan.ui.widget.CertificateGuideView;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

public class GifImageView extends AppCompatImageView {
    public Movie movie;
    //gif总时长
    public int durationMs;

    public long startTime;
    /**
     * Volatile so a change from another thread is seen by the draw loop.
     */
    public volatile boolean playing;
    public int movieHeight;
    public int movieWidth;
    /**
     * The canvas from the latest onDraw; loadGif clears it before decoding a new GIF.
     */
    public Canvas lastCanvas;
    //动画循环次数
    public int playCount = -1;


    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifImageView, defStyle, 0);
        int resId = a.getResourceId(R.styleable.GifImageView_gif_src, 0);
        boolean autoPlay = a.getBoolean(R.styleable.GifImageView_auth_play, true);
        playCount = a.getInt(R.styleable.GifImageView_play_count, -1);
        endOnLastFrame = a.getBoolean(R.styleable.GifImageView_end_last_frame, false);
        if (resId > 0) {
            loadGif(resId);
            if (autoPlay) {
                play(playCount);
            } else {
                playing = false;
            }
        }
        a.recycle();
        // Movie frames are drawn through a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public boolean shown = true;
    public boolean endOnLastFrame = false;

    @Override
    public final void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // shown follows the latest of the screen, window or view visibility events, so the last
        // event to arrive decides whether redraws continue.
        shown = screenState == SCREEN_STATE_ON;
        scheduleRedraw();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        shown = visibility == VISIBLE;
        scheduleRedraw();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        shown = visibility == VISIBLE;
        scheduleRedraw();
    }

    /**
     * Frames are requested only while shown, so a hidden view stops its own redraw loop, and a
     * later visibility event restarts it.
     */
    public final void scheduleRedraw() {
        if (shown) {
            postInvalidateOnAnimation();
        }
    }

    public final void loadGif(int resId) {
        if (lastCanvas != null) {
            lastCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        // Resetting startTime restarts the clock, so the new GIF begins at frame 0.
        startTime = SystemClock.uptimeMillis();
        playing = true;
        InputStream is = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // If the data is not a decodable movie, the same resource is shown as a still bitmap and
        // the method returns early. If the bitmap also fails, movie stays null and onDraw draws
        // nothing of its own.
        if (movie == null) {
            if (playListener != null) {
                markReplayVisibility(false);
            }
            //直接显示图片
            Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
            if (bm != null) {
                setImageBitmap(bm);
                return;
            }
        }

        if (movie != null) {
            durationMs = movie.duration();
            if (durationMs == 0) {
                // gif reports no duration, fall back to one second
                durationMs = 1000;
            }
        }
        scheduleRedraw();
        if (playListener != null) {
            markReplayVisibility(false);
        }
    }

    public int getDuration() {
        // This is the raw movie duration, so it can be 0 even where durationMs was raised to 1000.
        return movie != null ? movie.duration() : 0;
    }

    /**
     * Maps elapsed time to a position in the loop. With durationMs 2000 and 4500ms elapsed,
     * circleCount is 2. If playCount is 2, playback stops and the result is 2000 (endOnLastFrame)
     * or 0. Otherwise the position is 500 and playPercent is 0.25.
     */
    private int getCurrentFrameTime() {
        if (durationMs == 0) {
            return 0;
        }
        long now = SystemClock.uptimeMillis();
        long frameHasPlayedTime = now - startTime;
        int circleCount = (int) (frameHasPlayedTime / durationMs);
        if (playCount != -1 && circleCount >= playCount) {
            playing = false;
            if (playListener != null) {
                markReplayVisibility(true);
            }
            return (endOnLastFrame) ? durationMs : 0;
        } else {
            float tmpPer = frameHasPlayedTime % durationMs;
            playPercent = tmpPer / durationMs;
            if (playListener != null && playing) {
                new BigDecimal(playPercent).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
            }
            return (int) tmpPer;
        }
    }

    /**
     * Fraction of the current loop played, from 0 up to just below 1.
     */
    public float playPercent;
    public int viewWidth;
    public int contentHeight;
    public ViewAction playListener;

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        lastCanvas = c;
        if (movie != null) {  //如果是gif动画
            if (playing) {
                // The frame is chosen from wall time each draw, so a slow frame skips ahead
                // instead of slowing the animation.
                movie.setTime(getCurrentFrameTime());
                drawFrame(c);
                scheduleRedraw();
            } else {
                drawFrame(c);
            }
        }
    }


    /**
     * The scale fits the movie height to contentHeight, and offset is half of the width left over
     * after scaling. With contentHeight 600, movie 400x300 and viewWidth 1080, scale is 2 and
     * offset is 140, passed as x inside the scaled canvas.
     */
    public final void drawFrame(Canvas c) {
        this.movieHeight = movie.height();
        this.movieWidth = movie.width();

        if (movie == null || movieHeight == 0) {
            return;
        }
        float scale = contentHeight * 1f / movieHeight;
        // save and restore keep the scale from leaking into later drawing on the shared canvas.
        c.save();
        c.scale(scale, scale); //缩放原图
        float offset = (viewWidth - scale * movieWidth) / 2f;
        movie.draw(c, offset, 0);
        c.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        contentHeight = MeasureSpec.getSize(heightMeasureSpec) - AppUtils2.dpToPx(129F);
        setMeasuredDimension(viewWidth, contentHeight);
    }


    /**
     * 开始播放gif
     */
    private void play(int playCount) {
        // Restarts the loop count from zero, since getCurrentFrameTime counts loops from
        // startTime.
        startTime = SystemClock.uptimeMillis();
        playing = true;
        this.playCount = playCount;
        if (playListener != null) {
            markReplayVisibility(false);
        }
        invalidate();
    }

    /**
     * Reaches the guide view through the listener's target field. Showing the replay control also
     * stores false under the "git_auto_play0" preference.
     */
    private void markReplayVisibility(boolean replayVisibility) {
        CertificateGuideView.applyReplayVisibility(
                (CertificateGuideView) ((ActivityDismissCallback) playListener).target, replayVisibility);
        if (replayVisibility) {
            VCodePrefs2.instance.updateBoolean("git_auto_play0", false);
        }

    }

    public void setOnPlayListener(ViewAction playListener) {
        this.playListener = playListener;
    }


    /**
     * percent is a fraction of one loop; 0.5 of a 2000ms GIF seeks to 1000ms. While playing is
     * true, the next onDraw replaces this time with the clock-based one.
     */
    public void setPercent(float percent) {
        if (movie != null && durationMs > 0) {
            this.playPercent = percent;
            int time = (int) (percent * durationMs);
            movie.setTime(time);
            scheduleRedraw();
        }
    }
}
