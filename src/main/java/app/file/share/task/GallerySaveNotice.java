/*
 * A Runnable that shows the save-to-gallery success toast, using the text from the Context held by
 * the weak reference at the moment it runs.
 */
package app.file.share.task;

import android.content.Context;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import com.dorrador.bigbang.ocr.file.R;

import java.lang.ref.WeakReference;

public final class GallerySaveNotice implements Runnable {
    public final WeakReference contextRef;

    public GallerySaveNotice(WeakReference contextRef) { this.contextRef = contextRef; }

    @Override
    public final void run() {
        ToastUtils.showToast(((Context) contextRef.get()).getString(R.string.save_to_gallery_success));
    }
}
