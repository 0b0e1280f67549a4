/*
 * The frame size comes from the screen width. The four points go clockwise from top-left into
 * activity.points, which must already hold four slots. The FrameView then gets the width and
 * height and is redrawn. The view finder's height feeds the top coordinate, so this must run after
 * that view has been measured.
 */
package app.scan.handlers;

import android.graphics.Point;

import androidx.camera.view.PreviewView;

import com.dorrador.bigbang.ocr.common.ui.views.FrameView;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;

import app.common.DisplayUtils;

// Lays out the shooting frame in the middle of the view finder and stores its corner points.
public final class EasyShootLayoutTask implements Runnable {
    public final EasyShootActivity activity;

    public EasyShootLayoutTask(EasyShootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EasyShootActivity activity = this.activity;
        int frameViewId = R.id.fiv;
        ((FrameView) activity._$_findCachedViewById(frameViewId)).requestLayout();
        // Example: a 1080 px screen gives width 1080/5*3 = 648 and height 324, with integer
        // division at each step.
        int width = DisplayUtils.getScreenWidth() / 5 * 3;
        int height = width / 2;
        LogUtils.d(activity.tag, "width = " + width);
        LogUtils.d(activity.tag, "height = " + height);
        // Because height is width/2, subtracting it from half the screen centres the frame: 540 -
        // 324 = 216, so the frame spans 216 to 864.
        int left = DisplayUtils.getScreenWidth() / 2 - height;
        int[] location = new int[2];
        LogUtils.d(activity.tag, "left = " + left);
        int viewFinderId = R.id.view_finder;
        ((PreviewView) activity._$_findCachedViewById(viewFinderId)).getLocationOnScreen(location);
        int y = location[1];
        LogUtils.d(activity.tag, "y = " + y);
        // Example: a view finder height of 1600 gives top 800 - 162 = 638 and bottom 962.
        int top = ((PreviewView) activity._$_findCachedViewById(viewFinderId)).getHeight() / 2 - height / 2;
        int viewFinderHeight = ((PreviewView) activity._$_findCachedViewById(viewFinderId)).getHeight();
        LogUtils.d(activity.tag, "view finder height = " + viewFinderHeight);
        LogUtils.d(activity.tag, "top = " + top);
        activity.points[0] = new Point(left, top);
        int right = width + left;
        activity.points[1] = new Point(right, top);
        int bottom = top + height;
        activity.points[2] = new Point(right, bottom);
        activity.points[3] = new Point(left, bottom);
        LogUtils.d(activity.tag, "points = " + activity.points[0]);
        LogUtils.d(activity.tag, "points = " + activity.points[1]);
        LogUtils.d(activity.tag, "points = " + activity.points[2]);
        LogUtils.d(activity.tag, "points = " + activity.points[3]);
        FrameView frameView = (FrameView) activity._$_findCachedViewById(frameViewId);
        // The size fields are set directly and then postInvalidate schedules the redraw, which
        // also works when called off the UI thread.
        frameView.frameWidth = width;
        frameView.frameHeight = height;
        frameView.postInvalidate();
    }
}
