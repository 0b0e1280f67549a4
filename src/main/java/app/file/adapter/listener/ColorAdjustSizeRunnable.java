/*
 * Deferred bind step for a color-adjust page. It copies the photo view's current width and height
 * into the adapter, logs them, and then hands the holder, position and image size to
 * setBitmapToPhoneView. The sizes are read when the runnable runs, not when it is built, so they
 * reflect the view's layout at that moment. A view that has not been laid out reports 0.
 */
package app.file.adapter.listener;

import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;

import app.util2.AppUtils;

import java.util.Objects;

public final class ColorAdjustSizeRunnable implements Runnable {
    public final ColorAdjustAdapter adapter;
    public final ColorAdjustHolder holder;
    public final int position;
    public final int imageWidth;
    public final int imageHeight;

    @Override
    public final void run() {
        ColorAdjustAdapter adapter = this.adapter;
        ColorAdjustHolder holder = this.holder;
        int position = this.position;
        int imageWidth = this.imageWidth;
        int imageHeight = this.imageHeight;
        Objects.requireNonNull(adapter);
        // viewWidth and viewHeight are single adapter fields shared by all pages, so every run
        // overwrites them with this holder's size.
        adapter.viewWidth = holder.adjustPhotoView.getWidth();
        adapter.viewHeight = holder.adjustPhotoView.getHeight();
        String logTag = adapter.logTag;
        StringBuilder builder = AppUtils.newBuilder("onBindViewHolder: photo view width=");
        builder.append(adapter.viewWidth);
        builder.append(", height=");
        AppUtils.appendAndLog(builder, adapter.viewHeight, true, logTag);
        // This comes last so that setBitmapToPhoneView works with the width and height just
        // stored.
        adapter.setBitmapToPhoneView(holder, position, imageWidth, imageHeight);
    }

    public ColorAdjustSizeRunnable(ColorAdjustAdapter adapter, ColorAdjustHolder holder, int position, int imageWidth, int imageHeight) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
}
