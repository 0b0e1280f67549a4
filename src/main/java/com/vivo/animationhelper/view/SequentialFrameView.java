/*
 * Plays a frame-by-frame animation in an image view whose frames come from drawable resource ids,
 * asset paths or file paths. setFrameIds stores the ids and reads only the first frame's bounds,
 * so onMeasure can size the view to one frame. setThreadCount then starts DecoderThread workers
 * and a pool of decode options; setFrameIds returns early once those threads exist, so it must be
 * called first. Each worker sleeps on its own lock until its pending flag is set, decodes one
 * frame from the view's ResourceSource, and hands back decoded and finished under that lock.
 * Workers hold the view only weakly, and detaching the view clears that reference and wakes them
 * so they exit.
 */
package com.vivo.animationhelper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class SequentialFrameView extends AppCompatImageView {
    private static final String TAG = "SequentialFrameView";
    public static boolean DBG = false;
    public static final boolean isEngBuild = Build.TYPE.equals("eng");

    static {
        // Evaluated once at class load, so a log level changed later is not seen; eng builds
        // always log.
        DBG = isEngBuild || Log.isLoggable(TAG, Log.VERBOSE);
    }

    public Paint paint = null;
    /**
     * Stays null until setThreadCount fills it with poolSize fresh Options.
     */
    public Options[] decodeOptionsPool = null;
    /**
     * The constructor sets inJustDecodeBounds, so decodes through these options only fill outWidth
     * and outHeight and return no bitmap.
     */
    public Options decodeOptions = new Options();
    public long lastInvalidateTime = 0;
    public long lastFrameTime = 0;
    /**
     * Handed to every decoder thread; clearing it in onDetachedFromWindow is what ends their
     * loops.
     */
    public final WeakReference<SequentialFrameView> viewRef = new WeakReference<>(this);
    public int threadCount = 1;
    /**
     * setThreadCount raises this to at least threadCount, so each thread can have its own Options.
     */
    public int poolSize = 2;

    public int sampleSize = 1;

    public int currentIndex = 0;
    public int frameOffset = 0;
    public int frameStep = 1;
    public DecoderThread[] decoderThreads = null;
    public ResourceSource resourceSource = null;

    public Context context = null;
    public Bitmap bitmap = null;
    public Rect dstRect = null;
    public int invalidateInterval = 16;
    /**
     * 1000 / 60 is 16 by integer division, so this holds -16.
     */
    public int fallbackInterval = -(1000 / 60);
    /**
     * Per-frame intervals, kept only when the length matches frameCount or no frames are set yet.
     */
    public int[] intervalArray = null;
    public int repeatCount = 0;
    public int playedRepeats = 0;
    public SequentialFrameAnimationListener listener = null;
    public long startTime = 0;

    public int[] frameIds = null;
    public int frameCount = 0;
    public boolean loaded = false;

    public SequentialFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        decodeOptions.inJustDecodeBounds = true;
    }

    /**
     * Integer.MAX_VALUE means no frame size is known yet; setFrameIds replaces both with the first
     * frame's bounds.
     */
    public int measureWidth = Integer.MAX_VALUE;
    public int measureHeight = Integer.MAX_VALUE;

    /**
     * EXACTLY uses the parent's size as given. AT_MOST uses the smaller of the preset frame size
     * and the spec size, and UNSPECIFIED uses the preset frame size once it is known. A 300-wide
     * frame under AT_MOST 200 measures 200, and an AT_MOST spec size of 0 gives 0.
     */
    public final int measureSize(int measureSpec, boolean isWidth) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // 父布局已给出明确尺寸（如 match_parent 或固定 dp），直接使用
            result = specSize;
        } else {
            // 使用预设的 measureWidth
            if (isWidth) {
                result = measureWidth;
            } else {
                result = measureHeight;
            }
            // 建议取父布局给出的 specSize 和 measureWidth/Height 的较小值
            if (specMode == MeasureSpec.AT_MOST || result == Integer.MAX_VALUE) {
                // The MAX_VALUE check covers UNSPECIFIED before any frames are set, e.g. spec size
                // 0 then yields 0 rather than Integer.MAX_VALUE.
                result = Math.min(result, specSize); // 取较小值
            }
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view is gone: clear the threads' reference and wake them so they take the view-gone exit.
        viewRef.clear();
        // Null when setThreadCount was never called.
        if (decoderThreads != null) {
            for (DecoderThread thread : decoderThreads) {
                synchronized (thread.lock) {
                    // Setting pending lets the worker leave its wait loop; it then reads the
                    // cleared reference, gets null and returns.
                    thread.pending = true;
                    thread.lock.notifyAll();
                }
            }
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        super.onLayout(isChanged, left, top, right, bottom);
        // 初始化绘制区域（在首次布局后确定实际尺寸后初始化）
        if (dstRect == null) {
            dstRect = new Rect(
                    0, 0,
                    getWidth(), // 绘制区域可根据需求调整（如保持宽高比）
                    getHeight()
            );
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size chosen by super is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = measureSize(widthMeasureSpec, true);//测量宽度
        int h = measureSize(heightMeasureSpec, false);//测量高度

        setMeasuredDimension(w, h);//设置测量宽度和高度,必须调用此方法
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
    }

    // 后台解码线程：等待解码请求，再从 assets、文件或资源解码一帧
    public static class DecoderThread extends Thread {
        /**
         * Held weakly so the thread does not keep the view alive. The loop ends at its next wake-up
         * once the view is collected; detaching the view clears this and wakes the thread.
         */
        public WeakReference<SequentialFrameView> viewRef;

        /**
         * Monitor for all request and result fields below; any hand-off must hold it, and
         * notifyAll on it wakes waiters.
         */
        public final Object lock = new Object();
        public int threadIndex = 0;
        /**
         * -1 means no resource id; a non-null filePath takes precedence when both are set.
         */
        public int resId = -1;
        public String filePath = null;
        /**
         * Set to request a decode; the worker clears it after writing decoded.
         */
        public boolean pending = false;
        /**
         * Set to true after each decode and again when the thread exits.
         */
        public boolean finished = false;
        public Bitmap decoded = null;
        /**
         * May be null, in which case BitmapFactory uses its default options.
         */
        public Options decodeOpts = null;

        public DecoderThread(WeakReference<SequentialFrameView> viewRef, int threadIndex) {
            this.viewRef = viewRef;
            this.threadIndex = threadIndex;
        }

        /**
         * The lock is held for the whole loop, including while decoding; wait() releases it only
         * while idle. Each pass handles one request and returns to waiting.
         */
        public final void decodeLoop() throws InterruptedException, IOException {
            synchronized (lock) {
                while (true) {
                    // 等待任务
                    while (!pending) {
                        lock.wait();
                    }
                    SequentialFrameView view = viewRef.get();
                    // The view was collected or detached: wake any waiter and stop; run's finally
                    // then marks finished.
                    if (view == null) {
                        lock.notifyAll();
                        return;
                    }
                    if (filePath != null) {
                        ResourceSource resourceSource = view.resourceSource;
                        // In asset mode the path is opened through the AssetManager; otherwise it
                        // is read as a file system path.
                        if (resourceSource.useAssets) {
                            try {
                                InputStream in = resourceSource.assets.open(filePath);
                                decoded = BitmapFactory.decodeStream(in, null, decodeOpts);
                            } catch (IOException e) {
                                // A missing asset gives a null result instead of ending the
                                // thread.
                                e.printStackTrace();
                                decoded = null;
                            }
                        } else {
                            decoded = BitmapFactory.decodeFile(filePath, decodeOpts);
                        }
                    } else if (resId != -1) {
                        ResourceSource resourceSource = view.resourceSource;
                        decoded = BitmapFactory.decodeResource(resourceSource.resources,
                                resId, decodeOpts);
                    } else {
                        decoded = null;
                    }
                    // decoded may be null if decoding failed; notifyAll wakes whoever waits for
                    // the result.
                    finished = true;
                    pending = false;
                    lock.notifyAll();
                }
            }
        }

        @Override
        public void run() {
            setName("DecoderThread " + threadIndex);
            long tid = getId();
            try {
                decodeLoop();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Marks finished even when the loop ends by exception, so a thread waiting for a
                // result is woken.
                synchronized (lock) {
                    finished = true;
                    lock.notifyAll();
                }
                viewRef = null;
            }
        }
    }

    // 帧图片来源：assets 或 Resources
    public static class ResourceSource {
        public Resources resources = null;
        public AssetManager assets = null;
        public boolean useAssets = true;

        /**
         * With useAssets false only resources is set. With useAssets true the field takes
         * deleteAssets's value and the asset manager is fetched only when that is true. A null
         * context leaves both sources null and useAssets true.
         */
        public ResourceSource(Context context, boolean useAssets, boolean deleteAssets) {
            if (context != null) {
                if (!useAssets) {
                    this.resources = context.getResources();
                } else {
                    this.useAssets = deleteAssets;

                    if (deleteAssets) {
                        this.assets = context.getAssets();
                    }
                }
            }
        }
    }

    /**
     * Ignored once decoder threads exist. Because decodeOptions is bounds-only, bitmap ends up
     * null and measureWidth/Height take the first frame's size; an empty array throws on list[0].
     */
    public void setFrameIds(int[] list) {
        if (list == null) {
            return;
        }
        if (decoderThreads != null) {
            return;
        }
        resourceSource = new ResourceSource(context, false, false);
        frameIds = list;
        frameCount = frameIds.length;
        bitmap = BitmapFactory.decodeResource(resourceSource.resources, list[0],
                decodeOptions);
        measureWidth = decodeOptions.outWidth;
        measureHeight = decodeOptions.outHeight;
    }

    /**
     * Non-positive values are ignored; a fixed interval drops any per-frame array and resets
     * fallbackInterval to -16.
     */
    public void setInvalidateInterval(int invalidateInterval) {
        if (invalidateInterval > 0) {
            this.invalidateInterval = invalidateInterval;
            intervalArray = null;
            fallbackInterval = -(1000 / 60);
        }
    }

    public void setInvalidateIntervalFromArray(int[] intervalArray) {
        if (intervalArray != null) {
            // With 10 frames and 9 intervals the stored array becomes null; with frameCount 0 any
            // length is accepted.
            if (frameCount > 0 && frameCount != intervalArray.length)
                this.intervalArray = null;
            else {
                this.intervalArray = intervalArray;
                invalidateInterval = 16;
            }
        }
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setRepeatCount(int repeatCount) {
        // Negative counts are clamped to 0.
        if (repeatCount < 0) {
            repeatCount = 0;
        }
        this.repeatCount = repeatCount;
    }

    public void setSequentialFrameAnimationListener(SequentialFrameAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * if already isOpen, do nothing
     * */
    public void setThreadCount(int threadCount) {
        if (decoderThreads != null) {
            return;
        }

        // Values outside 1 to 8 keep the previous threadCount (default 1), and threads are still
        // started.
        if (threadCount >= 1 && threadCount <= 8) {
            this.threadCount = threadCount;
        }

        // e.g. 4 threads raise poolSize from 2 to 4, while 1 thread keeps 2.
        if (this.poolSize < this.threadCount) {
            this.poolSize = this.threadCount;
        }

        decoderThreads = new DecoderThread[this.threadCount];
        for (int i = 0; i < this.threadCount; i++) {
            decoderThreads[i] = new DecoderThread(viewRef, i);
            // Each thread starts at once and blocks in wait until its pending flag is set.
            decoderThreads[i].start();
        }
        decodeOptionsPool = new Options[poolSize];
        for (int i = 0; i < poolSize; i++) {
            decodeOptionsPool[i] = new Options();
        }
    }

    public interface SequentialFrameAnimationListener {

    }


}
