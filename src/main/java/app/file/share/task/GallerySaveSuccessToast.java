/*
 * A Runnable that shows the save-to-gallery success toast. ImageSaveUtils posts it to the main
 * looper once all images are saved.
 */
package app.file.share.task;

import android.content.Context;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import com.dorrador.bigbang.ocr.file.R;

import java.lang.ref.WeakReference;

/**
 * 图片保存成功提示
 */
public final class GallerySaveSuccessToast implements Runnable {
    public final WeakReference contextRef;

    public GallerySaveSuccessToast(WeakReference contextRef) { this.contextRef = contextRef; }

    @Override
    public final void run() {
        Context context = (Context) contextRef.get();
        // The weak reference does not keep the Context alive, so the toast is skipped if it has
        // been collected.
        if (context == null) {
            return;
        }
        ToastUtils.showToast(context.getString(R.string.save_to_gallery_success));
    }
}
