/*
 * Layout listener that starts the photo-translate scanning animation once the translated image has
 * been laid out with a drawable. It removes itself, animates a value from just above the image's
 * display rect to its bottom, posts a PicTranslateTask on the heavy-work handler and records the
 * start time when the animator starts, and has the activity reset the animator when it ends.
 */
package app.file.ui.listener;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

import app.thread.HeavyworkThreadHolder;
import app.scan.task.OfficeExportPresenter;
import app.scan.task.PicTranslateTask;

public class PhotoTranslateLayoutListener implements View.OnLayoutChangeListener{
    public final PhotoTranslateActivity activity;

    public PhotoTranslateLayoutListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(bottom > 0 && activity.mTranslateImage.getDrawable() != null){
            // Removing the listener first makes this setup run once even though later layout
            // passes would again satisfy the check.
            activity.mTranslateImage.removeOnLayoutChangeListener(this);
            RectF display = activity.mTranslateImage.getDisplayRect();
            // Starting one scanning-bar height above display.top lets the bar enter from outside
            // the image; e.g. top 100 with a 40 px bar animates from 60 to display.bottom.
            float from = display.top - activity.ivScanning.getHeight();
            float to = display.bottom;
            activity.scaleAnimator = ValueAnimator.ofFloat(from, to);
            activity.scaleAnimator.addUpdateListener(new ScanningAnimationUpdateListener(this, display, from, to));
            activity.scaleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    OfficeExportPresenter presenter = activity.presenter;
                    // onAnimationStart fires once for the whole run, not per repeat, so the
                    // translation task is posted a single time.
                    presenter.postTask = new PicTranslateTask(presenter);
                    HeavyworkThreadHolder.getHandler().post(presenter.postTask);
                    activity.startTime = System.currentTimeMillis();
                    activity.ivScanning.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    activity.resetAnimatorScale();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // 通过反射调整动画时长缩放，失败时直接设置时长
            try {
                ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(activity.scaleAnimator, 3);
            } catch (Exception e) {
                // If the reflective call throws for any reason, a 1200 ms duration is set instead.
                activity.scaleAnimator.setDuration(1200L);
            }
            activity.scaleAnimator.setInterpolator(new LinearInterpolator());
            // A repeat count of 10 means 11 passes in all before onAnimationEnd.
            activity.scaleAnimator.setRepeatCount(10);
            activity.scaleAnimator.start();
        }
    }
}
