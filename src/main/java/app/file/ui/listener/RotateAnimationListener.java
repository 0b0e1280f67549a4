/*
 * Completes a rotation when its animation ends. It moves the current ScanFile's angle and
 * tempAngle by 90 degrees, then resizes the given image view to the swapped item dimensions and
 * turns it by the same 90 degrees. Any animation type other than "rotate_anticlockwise" is treated
 * as clockwise.
 */
package app.file.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

import app.scan.crop.CropEditor;

import java.util.Objects;

/**
 *
 * 旋转动画结束监听器
 */
public class RotateAnimationListener extends AnimatorListenerAdapter {
    public final PhotoTranslateActivity activity;
    public final String animationType;
    public final ImageView view;

    public RotateAnimationListener(PhotoTranslateActivity activity, String animationType, ImageView view) {
        super();
        this.activity = activity;
        this.animationType = animationType;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        String tag = PhotoTranslateActivity.TAG;
        ScanFile scanFile = activity.getCurrentScanFile();
        if (scanFile != null) {
            // Angles are not normalized: anticlockwise from 0 gives -90 and -90, and clockwise
            // from 270 gives 360.
            if (animationType.equals("rotate_anticlockwise")) {
                scanFile.setAngle(scanFile.getAngle() - 90);
                scanFile.setTempAngle(scanFile.getTempAngle() - 90);
            } else {
                scanFile.setAngle(scanFile.getAngle() + 90);
                scanFile.setTempAngle(scanFile.getTempAngle() + 90);
            }
            CropEditor cropRotateHelper = activity.cropRotateHelper;
            // The activity is marked as changed only when a scan file was present.
            PhotoTranslateActivity.hasCropChanges(activity);
            // Throws if the activity has no cropRotateHelper, after the angles have already
            // changed.
            Objects.requireNonNull(cropRotateHelper);

        }

        // The view is resized and turned even when there is no current scan file.
        float rotation = view.getRotation();
        int targetWidth;
        int targetHeight;
        // Parity is taken from the rotation before the turn. A view at 0 degrees with items 300
        // wide and 400 tall becomes 400 by 300 and then turns to -90, so its layout matches the
        // new orientation.
        if ((rotation / 90) % 2 == 0) {
            targetWidth = activity.adjustAdapter.itemHeight;
            targetHeight = activity.adjustAdapter.itemWidth;
        } else {
            targetWidth = activity.adjustAdapter.itemWidth;
            targetHeight = activity.adjustAdapter.itemHeight;
        }
        // The layout params are changed in place and reassigned so the new size takes effect.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = targetWidth;
        layoutParams.height = targetHeight;
        view.setLayoutParams(layoutParams);
        if (animationType.equals("rotate_anticlockwise")) {
            view.setRotation(rotation - 90);
        } else {
            view.setRotation(rotation + 90);
        }
    }
}
