/*
 * Defers a page load for A4CropPagerAdapter: when run, it copies the holder's crop view width and
 * height into the adapter's pageWidth and pageHeight, then calls loadPhoto with the stored
 * rotation, position and path, so the load sees the view's size at that moment.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

public final class CropRunnable implements Runnable {
    public final String path;
    public final A4CropPagerAdapter adapter;
    public final int rotation;
    public final int position;
    public final A4CropPagerAdapter.Holder holder;

    public CropRunnable(A4CropPagerAdapter adapter, A4CropPagerAdapter.Holder holder, int rotation, int position, String path) {
        this.adapter = adapter;
        this.holder = holder;
        this.rotation = rotation;
        this.position = position;
        this.path = path;
    }

    @Override
    public final void run() {
        A4CropPagerAdapter cropAdapter = this.adapter;
        A4CropPagerAdapter.Holder cropHolder = this.holder;
        // The size is read when run is called, not at construction; a view that has not been laid
        // out yet reports 0 for both.
        cropAdapter.pageWidth = cropHolder.cropView.getWidth();
        cropAdapter.pageHeight = cropHolder.cropView.getHeight();
        cropAdapter.loadPhoto(cropHolder, this.rotation, this.position, this.path);
    }
}
