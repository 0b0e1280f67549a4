/*
 * Listener for the scanner's flash-white animation that decides what the preview image shows once
 * the animation ends. In certificate mode the preview is hidden. Otherwise, if the activity is
 * still alive, the presenter's flashPreviewBytes are loaded into ivPreview with Glide, and the
 * preview is hidden when there are none. The start and end are logged, and repeats are ignored.
 */
package app.scan.handlers;

import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public class FlashAnimationListener implements Animation.AnimationListener {
    public final ScannerActivity activity;

    @Override
    public void onAnimationEnd(final Animation animation) {
        LogUtils.b("cz", "endFlashWhiteAnimation : onAnimationEnd");
        if (this.activity.documentType.equals("certificate")) {
            if (this.activity.ivPreview != null) {
                this.activity.ivPreview.setVisibility(View.GONE);
            }
        } else {
            // Glide.with rejects a destroyed activity, so the end callback stops here once the
            // activity is finishing or destroyed.
            if (this.activity.isFinishing() || this.activity.isDestroyed()) {
                return;
            }

            // 有预览数据时显示预览图，否则隐藏
            final byte[] previewData = this.activity.presenter.flashPreviewBytes;
            if (this.activity.ivPreview != null) {
                if (previewData != null) {
                    // Glide decodes the raw byte array into the view; the view's visibility is
                    // left as it is.
                    Glide.with(this.activity.ivPreview).load(previewData).into(this.activity.ivPreview);
                } else if (this.activity.ivPreview != null) {
                    this.activity.ivPreview.setVisibility(View.GONE);
                }
            }
        }
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
        LogUtils.b("cz", "endFlashWhiteAnimation : onAnimationStart");
    }
    
    public FlashAnimationListener(final ScannerActivity activity) {
        super();
        this.activity = activity;
    }
}
