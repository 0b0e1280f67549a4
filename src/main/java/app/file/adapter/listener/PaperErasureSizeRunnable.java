/*
 * Runnable that measures a paper erasure item's adjust image view and stores its width and height
 * on the adapter. It logs the sizes, then asks the adapter to set the bitmap for that item. A
 * missing adjust view gives 0 for both sizes.
 */
package app.file.adapter.listener;

import android.widget.ImageView;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter;

public final class PaperErasureSizeRunnable implements Runnable {

    public PaperErasureSizeRunnable(PaperErasureAdapter adapter,
                                    PaperErasureAdapter.PaperErasureHolder editHolder,
                                    ScanFile scanFile,
                                    int position) {
        this.adapter = adapter;
        this.editHolder = editHolder;
        this.scanFile = scanFile;
        this.position = position;
    }

    @Override
    public final void run() {
        PaperErasureAdapter adapter = this.adapter;
        PaperErasureAdapter.PaperErasureHolder editHolder = this.editHolder;
        ScanFile scanFile = this.scanFile;
        int position = this.position;
        // These three checks throw if the adapter, holder or scan file is null, before any field
        // is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editHolder, "$editHolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        // Width and height come from the view's current layout, so a view not yet laid out reads
        // as 0 for both.
        int size = editHolder.adjustView == null ? 0 : editHolder.adjustView.getWidth();
        adapter.imageWidth = size;
        ImageView imageView = editHolder.adjustView;
        int width;
        if (imageView == null) {
            size = 0;
        } else {
            size = imageView.getHeight();
        }

        adapter.imageHeight = size;
        StringBuilder stringBuilder = AppUtils.newBuilderWith("onBindViewHolder: photo view width=");
        width = adapter.imageWidth;
        size = adapter.imageHeight;
        AppUtils.appendAndLog(stringBuilder.append(width).append(", height="),
                size,
                true,
                "PaperErasureAdapter");
        // Both sizes are stored before this call, so anything it reads from imageWidth and
        // imageHeight reflects this measurement.
        adapter.setBitmapToPhoneView(editHolder, scanFile, position);
    }

    public final PaperErasureAdapter adapter;
    public final PaperErasureAdapter.PaperErasureHolder editHolder;
    public final ScanFile scanFile;
    public final int position;
}
