/*
 * Finishes a rotation on the A4 adjust screen once its animator ends. It turns the current file's
 * temporary angle by the given offset, refreshes the crop state and thumbnails, and hands the
 * changed file to the view model.
 */
package app.file.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.scan.crop.CropEditor;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import java.util.Objects;

public class A4RotateEndListener extends AnimatorListenerAdapter {
    public final A4AdjustActivity activity;
    public final String action;
    public final int rotateOffset;

    public A4RotateEndListener(A4AdjustActivity activity, String action, int rotateOffset) {
        this.activity = activity;
        this.action = action;
        this.rotateOffset = rotateOffset;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ScanFile currentFile = this.activity.cropEditor.getCurrentFile();
        // With no current file, nothing is changed or refreshed.
        if (currentFile != null) {
            // Only the exact "rotate_anticlockwise" action subtracts; any other action adds. With
            // a temp angle of 180 and an offset of 90, anticlockwise leaves 90 and clockwise gives
            // 270.
            if (this.action.equals("rotate_anticlockwise")) {
                currentFile.setTempAngle(currentFile.getTempAngle() - this.rotateOffset);
            } else {
                currentFile.setTempAngle(currentFile.getTempAngle() + this.rotateOffset);
            }
            A4AdjustActivity activity = this.activity;
            CropEditor cropEditor = activity.cropEditor;
            activity.refreshCropState();
            Objects.requireNonNull(cropEditor);
            this.activity.thumbnailAdapter.notifyDataSetChanged();
            this.activity.viewModel.updateFile(currentFile);
        }
    }
}
