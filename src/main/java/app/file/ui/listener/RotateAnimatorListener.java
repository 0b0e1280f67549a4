/*
 * At the end of a rotate animation in ColorAdjustActivity, lowers the current scan file's angle
 * and temp angle by 90, refreshes the crop view, then resizes the image view and rotates it by a
 * further -90 degrees.
 */
package app.file.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.scan.crop.CropEditor;

import java.util.Objects;

public class RotateAnimatorListener extends AnimatorListenerAdapter {
    public final ColorAdjustActivity this$0;
    public final ImageView imageView;

    @Override
    public void onAnimationEnd(Animator animator) {
        int i;
        int i2;
        ScanFile scanFile = this.this$0.getCurrentScanFile();
        // Without a current file, only the image view is resized and rotated; no stored angles
        // change.
        if (scanFile != null) {
            scanFile.setAngle(scanFile.getAngle() - 90);
            scanFile.setTempAngle(scanFile.getTempAngle() - 90);
            CropEditor cropEditor = this.this$0.cropEditor;
            this.this$0.refreshCropView();
            Objects.requireNonNull(cropEditor);
        }
        float rotation = this.imageView.getRotation();
        // The test uses the rotation before this step: at 0 (0/90 = 0, even) the view gets adapter
        // width by height, at -90 (|-1| = 1, odd) the two are swapped; the view is then set to
        // rotation minus 90.
        if (Math.abs(rotation / ((float) 90)) % 2 == 0.0f) {
            i = this.this$0.adapter.viewWidth;
            i2 = this.this$0.adapter.viewHeight;
        } else {
            i = this.this$0.adapter.viewHeight;
            i2 = this.this$0.adapter.viewWidth;
        }
        ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = i2;
        this.imageView.setLayoutParams(layoutParams);
        this.imageView.setRotation(rotation - ((float) 90));
    }

    public RotateAnimatorListener(ColorAdjustActivity colorAdjustActivity, ImageView imageView2) {
        this.this$0 = colorAdjustActivity;
        this.imageView = imageView2;
    }
}
