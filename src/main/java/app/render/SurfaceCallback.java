/*
 * Surface lifecycle callback for a MagicSurfaceView: creation schedules a TaskRunnable on the
 * view, size changes are ignored, and destruction only dereferences the view's r field.
 */
package app.render;

import android.view.SurfaceHolder;

import app.task.TaskRunnable;

import com.gplibs.magicsurfaceview.MagicSurfaceView;

/**
 * SurfaceCallback 回调
 */
public final class SurfaceCallback implements SurfaceHolder.Callback {

    /**
     * view
     */
    public final MagicSurfaceView view;

    /**
     * @param view 渲染view
     */
    public SurfaceCallback(MagicSurfaceView view) {
        this.view = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int pixelFormat, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        TaskRunnable task = new TaskRunnable(this, 29);
        // The task runs on the view's message queue 50 ms after surfaceCreated returns, not inside
        // this callback.
        this.view.postDelayed(task, 50L);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MagicSurfaceView surfaceView = this.view;
        // 为空时抛出异常
        surfaceView.r.getClass();
    }
}
