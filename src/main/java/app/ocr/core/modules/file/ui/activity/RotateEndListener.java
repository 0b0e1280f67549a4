package app.ocr.core.modules.file.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

/**
 * End of DocumentEditActivity's rotate animation: the shown page takes the crop view's new angle
 * (0, 90, 180 or 270), which the pager applies when it binds the page again and the crop applies
 * to the picture.
 */
public class RotateEndListener extends AnimatorListenerAdapter {
    public final DocumentEditActivity activity;
    public final CropImageView cropView;

    public RotateEndListener(DocumentEditActivity activity, CropImageView cropView) {
        this.activity = activity;
        this.cropView = cropView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int angle = (Math.round(cropView.getRotation() / 90) * 90 % 360 + 360) % 360;
        cropView.setRotation(angle);
        if (activity.scanFiles != null && activity.getCurrentIndex() < activity.scanFiles.size()) {
            ScanFile scanFile = activity.scanFiles.get(activity.getCurrentIndex());
            scanFile.setAngle(angle);
        }
    }
}
