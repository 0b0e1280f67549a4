/*
 * Final UI-thread step of the shareViewAsync chain, posted by SaveBitmapRunnable once the snapshot
 * is saved and registered. It toasts message when it is non-empty and, when shareWX is set, passes
 * imagePath to ShareManager.shareImageToWx.
 */
package app.share;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public final class ShareWxRunnable implements Runnable {
    public final ShareManager shareManager;

    public final String message;

    public final boolean shareWX;

    public final FragmentActivity activity;

    public final String imagePath;

    public ShareWxRunnable(ShareManager shareManager, String message, boolean shareWX, FragmentActivity activity, String imagePath) {
        this.shareManager = shareManager;
        this.message = message;
        this.shareWX = shareWX;
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        // 显示分享出去，提示信息.
        if (!TextUtils.isEmpty(this.message)) {
            ToastUtils.showToast(this.message);
        }
        // 分享图片到微信.
        if (this.shareWX) {
            // With shareWX true the request always goes to the timeline; whether sendReq succeeded
            // is discarded.
            this.shareManager.shareImageToWx(this.activity, this.imagePath, this.shareWX);
        }
    }
}
