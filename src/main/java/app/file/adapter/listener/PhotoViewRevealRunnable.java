/*
 * Runnable that hides the mask and retry overlays of a paper erasure photo view. If an image view
 * is given, it then attaches a ScanStartListener to that view and makes it visible. The listener
 * receives the photo view, image id, position, visible flag, the image view twice, and the
 * adapter.
 */
package app.file.adapter.listener;

import android.view.View;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn;

public final class PhotoViewRevealRunnable implements Runnable {

    public PhotoViewRevealRunnable(PhotoViewWithDeleteBtn photoView,
                                   PaperErasureAdapter adapter,
                                   String imageId,
                                   int position,
                                   ImageView imageView,
                                   boolean visible) {
        this.photoView = photoView;
        this.adapter = adapter;
        this.imageId = imageId;
        this.position = position;
        this.imageView = imageView;
        this.visible = visible;
    }

    @Override
    public final void run() {
        PhotoViewWithDeleteBtn photoView = this.photoView;
        PaperErasureAdapter adapter = this.adapter;
        String imageId = this.imageId;
        int position = this.position;
        ImageView imageView = this.imageView;
        boolean visible = this.visible;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Throws if the adapter or image id is null. The photo view is not checked here, and a
        // null one fails on the next call.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageId, "$imageId");
        photoView.setMaskViewVisible(false);
        photoView.setRetryViewVisible(false);

        // With no image view, only the overlays are hidden.
        if (imageView != null) {
            // The layout listener is added before the view is made visible, so the layout pass
            // that the visibility change triggers reaches it.
            imageView.addOnLayoutChangeListener(new ScanStartListener(imageView, photoView, imageId,
                    position, visible, imageView, adapter));
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public final PhotoViewWithDeleteBtn photoView;
    public final PaperErasureAdapter adapter;
    public final String imageId;
    public final int position;
    public final ImageView imageView;
    public final boolean visible;
}
