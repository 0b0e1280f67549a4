/*
 * Deferred bind step for a crop pager page. It copies the image view's current width and height
 * into the adapter's pageWidth and pageHeight, then calls loadPhoto with the page position, image
 * index and cache key. The sizes are read at run time, so a view that has not been laid out yet
 * gives 0.
 */
package app.file.adapter.listener;

import com.dorrador.bigbang.ocr.file.ui.adapter.A4CropPagerAdapter;

import java.util.Objects;

public final class CropSizeRunnable implements Runnable {
    public final A4CropPagerAdapter adapter;
    public final A4CropPagerAdapter.Holder holder;
    public final int position;
    public final int imageIndex;
    public final String cacheKey;

    @Override
    public final void run() {
        A4CropPagerAdapter adapter = this.adapter;
        A4CropPagerAdapter.Holder holder = this.holder;
        int position = this.position;
        int imageIndex = this.imageIndex;
        String cacheKey = this.cacheKey;
        Objects.requireNonNull(adapter);
        adapter.pageWidth = holder.imageView.getWidth();
        adapter.pageHeight = holder.imageView.getHeight();
        // loadPhoto runs after the size update, so it sees this page's values.
        adapter.loadPhoto(holder, position, imageIndex, cacheKey);
    }

    public CropSizeRunnable(A4CropPagerAdapter adapter, A4CropPagerAdapter.Holder holder, int position, int imageIndex, String cacheKey) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.imageIndex = imageIndex;
        this.cacheKey = cacheKey;
    }
}
