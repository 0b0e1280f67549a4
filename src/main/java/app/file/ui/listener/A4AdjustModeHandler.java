/*
 * Handles the crop editor's rotate-left and selection buttons for the A4 adjust screen, working
 * directly on the activity's current crop view and its shared fields. A left rotation reports the
 * click and ends any running rotation. It then works out the page box the view should resize to
 * and starts a short animator. The animator's update listener resizes and turns the view, and
 * A4RotateEndListener applies the angle change to the file when it ends. Both selection handlers
 * report the click, apply a crop through the inherited editor methods and then refresh the
 * activity's crop state.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import app.report.EventReporter;
import app.scan.crop.CropEditor;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4CropPagerAdapter;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

public class A4AdjustModeHandler extends CropEditor {
    public final A4AdjustActivity adjustActivity;

    public A4AdjustModeHandler(A4AdjustActivity activity, AppCompatActivity appCompatActivity, ViewGroup viewGroup, CropEditor.AdjustCallback adjustCallback) {
        super(appCompatActivity, viewGroup, adjustCallback);
        this.adjustActivity = activity;
    }

    @Override
    public void onRotateLeft() {
        A4AdjustActivity activity = this.adjustActivity;
        // The counter goes up on every press, even when no crop view is available and nothing
        // rotates.
        activity.rotateCount++;
        EventReporter.instance.reportBtnWithMapShare("left_rotation", activity.buildReportParams(null));
        CropImageView cropView = activity.getCurrentCropView();
        if (cropView != null) {
            // Ending a running rotation jumps it to its final state and fires its end listener
            // first. That way the previous turn's angle is stored on the file before this turn
            // reads the view's rotation.
            if (activity.rotateAnimator != null && activity.rotateAnimator.isRunning()) {
                activity.rotateAnimator.end();
            }
            int width = cropView.getWidth();
            int height = cropView.getHeight();
            LogUtils.log(true, "A4AdjustActivity", AppUtils.concatMixedFour("rotateCropView: viewWidth=", width, ", viewHeight=", height));
            float rotation = cropView.getRotation();
            int rotateAngleOffset = activity.cropEditor.getCurrentFile().getRotateAngleOffset();
            float f = (float) rotateAngleOffset;
            int targetHeight;
            int targetWidth;
            // An odd number of quarter turns between the view's rotation and the file's offset
            // swaps the page sides. Rotation 90 with offset 0 gives 1 % 2 = 1, so targetWidth
            // takes pageHeight; rotation 180 gives 0 and keeps them. A negative result such as -90
            // gives -1, which also swaps.
            if (((rotation + (f * -1.0f)) / 90.0f) % 2.0f != 0.0f) {
                A4CropPagerAdapter pagerAdapter = activity.pagerAdapter;
                targetWidth = pagerAdapter.pageHeight;
                targetHeight = pagerAdapter.pageWidth;
            } else {
                A4CropPagerAdapter pagerAdapter = activity.pagerAdapter;
                targetWidth = pagerAdapter.pageWidth;
                targetHeight = pagerAdapter.pageHeight;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("rotateCropView: rotation=");
            sb.append(rotation);
            sb.append(", targetWidth=");
            sb.append(targetWidth);
            sb.append(", targetHeight=");
            AppUtils.appendAndLog(sb, targetHeight, true, "A4AdjustActivity");
            // The animator runs a 0-to-1 fraction over 100 ms at constant speed. The update
            // listener turns that fraction into size and rotation, and the end listener passes the
            // anticlockwise action and offset on to the file.
            activity.rotateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            activity.rotateAnimator.addUpdateListener(new RotateAnimatorListener2(width, targetWidth, height, targetHeight, cropView, "rotate_anticlockwise", rotation, rotateAngleOffset));
            activity.rotateAnimator.setDuration(100L);
            activity.rotateAnimator.setInterpolator(new LinearInterpolator());
            activity.rotateAnimator.addListener(new A4RotateEndListener(activity, "rotate_anticlockwise", rotateAngleOffset));
            activity.rotateAnimator.start();
        }
    }

    @Override
    public void onSelectAll() {
        EventReporter eventReporter = EventReporter.instance;
        A4AdjustActivity activity = this.adjustActivity;
        int i = A4AdjustActivity.placeholderCode;
        eventReporter.reportBtnWithMapShare("auto_selected", activity.buildReportParams(null));
        // applyCrop runs before refreshCropState, so the refreshed state reflects the new crop
        // selection.
        applyCrop(this.adjustActivity.getCurrentCropView());
        this.adjustActivity.refreshCropState();
    }

    @Override
    public void onSelectAuto() {
        EventReporter eventReporter = EventReporter.instance;
        A4AdjustActivity activity = this.adjustActivity;
        int i = A4AdjustActivity.placeholderCode;
        eventReporter.reportBtnWithMapShare("auto_selected", activity.buildReportParams(null));
        applyFullImageCrop(this.adjustActivity.getCurrentCropView());
        this.adjustActivity.refreshCropState();
    }
}
