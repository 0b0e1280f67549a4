/*
 * Runs on the UI thread after InsertImageRunnable has registered the image with the gallery. It
 * shows message as a toast when it is non-empty, then, if shareWX is set, sends imagePath to
 * WeChat through ShareManager.shareImageToWx.
 */
package app.share;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public final class ShareMessageRunnable implements Runnable {
    public final ShareManager shareManager;

    public final String message;

    public final boolean shareWX;

    public final FragmentActivity activity;

    public final String imagePath;

    public ShareMessageRunnable(ShareManager shareManager, String message, boolean shareWX, FragmentActivity activity, String imagePath) {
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
        // 分享图片到微信
        if (this.shareWX) {
            // shareWX is true on this path, so the request targets the timeline scene; the boolean
            // send result is ignored.
            this.shareManager.shareImageToWx(this.activity, this.imagePath, this.shareWX);
        }
    }
}
