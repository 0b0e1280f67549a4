package app.ocr.core.impl.file.ui.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.SimplePhotoView;

/**
 * At the end of a rotate animation the file takes the quarter turn (minus 90 for
 * "rotate_anticlockwise", plus 90 otherwise) and the photo is drawn at the file's new angle.
 */
public final class RotateEndListener extends AnimatorListenerAdapter {
    public final RotateAnimHelper helper;
    public final SimplePhotoView photoView;
    public final ScanFile file;
    public final int startAngle;
    public final String action;

    public RotateEndListener(RotateAnimHelper helper, SimplePhotoView photoView, ScanFile file, int startAngle, String action) {
        this.helper = helper;
        this.photoView = photoView;
        this.file = file;
        this.startAngle = startAngle;
        this.action = action;
    }

    /** Only the file takes the quarter turn; the view was turned by its update listener. */
    public RotateEndListener(ScanFile file, String action) {
        this(null, null, file, 0, action);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if ("rotate_anticlockwise".equals(action)) {
            file.setTempAngle(file.getTempAngle() - 90);
        } else {
            file.setTempAngle(file.getTempAngle() + 90);
        }
        if (photoView != null) {
            photoView.setDrawableRotate(file.getRotateAngle());
        }
        if (helper != null) {
            helper.animatorMap.remove(file.getFileId());
        }
    }
}
