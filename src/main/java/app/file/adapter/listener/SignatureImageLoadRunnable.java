/*
 * Binds a signature page image and reuses the already loaded image when the view shows the same
 * file. The image view's tag holds the file id that was last bound to it. If the tag matches this
 * file and the view has an image size, only the signatures are reloaded at that size with
 * "NotFirstLoad". Otherwise the image is cleared and the adapter's interaction loads it again.
 */
package app.file.adapter.listener;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureImageAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureImageLoadRunnable implements Runnable {
    public final SignatureImageAdapter.ViewHolder holder;
    public final ScanFile scanFile;
    public final SignatureImageAdapter adapter;


    @Override
    public final void run() {
        SignatureImageAdapter.ViewHolder holder = this.holder;
        ScanFile scanFile = this.scanFile;
        SignatureImageAdapter adapter = this.adapter;
        int i = SignatureImageAdapter.ViewHolder.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Object tag = holder.binding.imageView.getTag();
        String str = tag instanceof String ? (String) tag : null;
        Point imageSize = holder.binding.imageView.getImageSize();
        // The tag is overwritten before the comparison, which uses the old value saved just above,
        // so the next run sees this file id.
        holder.binding.imageView.setTag(scanFile.getFileId());
        // Both checks must pass. A recycled holder that showed another file, or the same file with
        // no image size yet, takes the full load.
        if (Intrinsics.areEqual(str, scanFile.getFileId()) && imageSize != null) {
            holder.loadSignatures(scanFile, imageSize.x, imageSize.y, "NotFirstLoad");
        } else {
            // The old drawable is cleared first, so the previous file's page is not shown while
            // the new image loads.
            holder.binding.imageView.setImageDrawable(null);
            adapter.interaction.loadImage(scanFile, holder);
        }
    }

    public SignatureImageLoadRunnable(SignatureImageAdapter.ViewHolder holder, ScanFile scanFile, SignatureImageAdapter adapter) {
        this.holder = holder;
        this.scanFile = scanFile;
        this.adapter = adapter;
    }
}
